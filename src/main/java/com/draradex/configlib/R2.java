/*
 * Holds the configlib module's integer resource ids as compile-time constants, grouped by resource
 * kind into nested string, id, drawable, dimen, color and attr classes. Nothing here reads or
 * computes anything; callers pass these numbers to Android lookups such as getString,
 * findViewById, getDrawable or obtainStyledAttributes, which map each number to the actual
 * resource. Every field is static final with a literal initializer, so Java treats it as a
 * constant expression: it may appear in annotation arguments and switch case labels, and its value
 * is copied into each class that uses it. Within one nested class all values share the same upper
 * 16 bits, so an id of one kind never equals an id of another kind.
 */
package com.draradex.configlib;

import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;

/**
 * The outer class declares no fields or methods of its own and serves only as a namespace; code
 * names a value as R2.kind.name, for example R2.string.app_name, which evaluates to 0x7f0600a1.
 */
public final class R2 {

    /**
     * Holds 167 string ids whose values run without a gap from 0x7f060000 to 0x7f0600a6, so no two
     * fields share a value. Fields appear in ASCII order of their names, not in value order:
     * config_choose_router_auth_activity_1 holds the lowest value, while app_name, listed first,
     * holds 0x7f0600a1.
     */
    public static final class string {
        /**
         * StringRes, from the Android support annotations, lets lint flag a call that hands this
         * value to a parameter marked for another resource kind, such as a color or drawable id;
         * it has no effect while the app runs.
         */
        @StringRes
        public static final int app_name = 0x7f0600a1;

        /**
         * The value 0x7f060081 comes right after the str-prefixed block, which ends at 0x7f060080,
         * so this field sits apart from its neighbours in the listing; code must not assume that
         * fields listed together have adjacent values.
         */
        @StringRes
        public static final int choose_router_auth_activity_1 = 0x7f060081;

        /**
         * The lowest string value. Passing a number that is absent from the app's resource table
         * to Resources.getString throws Resources.NotFoundException, so these numbers only resolve
         * in the package whose resource table contains them.
         */
        @StringRes
        public static final int config_choose_router_auth_activity_1 = 0x7f060000;

        @StringRes
        public static final int config_chooserouterauthactivity_1 = 0x7f060001;

        @StringRes
        public static final int config_wifi_set_dialog = 0x7f060002;

        /**
         * The configlib_ prefixed strings start here at 0x7f060003 and continue without a break to
         * configlib_phone_8 at 0x7f060068, which makes 102 values.
         */
        @StringRes
        public static final int configlib_config_choose_route_activity_1 = 0x7f060003;

        @StringRes
        public static final int configlib_config_choose_route_lv_item_input_1 = 0x7f060004;

        @StringRes
        public static final int configlib_config_choose_route_lv_item_input_2 = 0x7f060005;

        /**
         * Numeric suffixes sort as text, so _10 through _19 come between _1 and _2. For example,
         * configlib_config_dialog_1 is 0x7f060006 and configlib_config_dialog_2 is 0x7f060011,
         * eleven entries later.
         */
        @StringRes
        public static final int configlib_config_dialog_1 = 0x7f060006;

        @StringRes
        public static final int configlib_config_dialog_10 = 0x7f060007;

        @StringRes
        public static final int configlib_config_dialog_11 = 0x7f060008;

        @StringRes
        public static final int configlib_config_dialog_12 = 0x7f060009;

        @StringRes
        public static final int configlib_config_dialog_13 = 0x7f06000a;

        @StringRes
        public static final int configlib_config_dialog_14 = 0x7f06000b;

        @StringRes
        public static final int configlib_config_dialog_15 = 0x7f06000c;

        @StringRes
        public static final int configlib_config_dialog_16 = 0x7f06000d;

        @StringRes
        public static final int configlib_config_dialog_17 = 0x7f06000e;

        @StringRes
        public static final int configlib_config_dialog_18 = 0x7f06000f;

        @StringRes
        public static final int configlib_config_dialog_19 = 0x7f060010;

        @StringRes
        public static final int configlib_config_dialog_2 = 0x7f060011;

        @StringRes
        public static final int configlib_config_dialog_20 = 0x7f060012;

        @StringRes
        public static final int configlib_config_dialog_21 = 0x7f060013;

        @StringRes
        public static final int configlib_config_dialog_22 = 0x7f060014;

        @StringRes
        public static final int configlib_config_dialog_23 = 0x7f060015;

        @StringRes
        public static final int configlib_config_dialog_24 = 0x7f060016;

        @StringRes
        public static final int configlib_config_dialog_25 = 0x7f060017;

        @StringRes
        public static final int configlib_config_dialog_26 = 0x7f060018;

        @StringRes
        public static final int configlib_config_dialog_27 = 0x7f060019;

        @StringRes
        public static final int configlib_config_dialog_28 = 0x7f06001a;

        @StringRes
        public static final int configlib_config_dialog_29 = 0x7f06001b;

        @StringRes
        public static final int configlib_config_dialog_3 = 0x7f06001c;

        @StringRes
        public static final int configlib_config_dialog_30 = 0x7f06001d;

        @StringRes
        public static final int configlib_config_dialog_31 = 0x7f06001e;

        /**
         * No _32 or _33 field exists, yet the values stay contiguous: _31 is 0x7f06001e and _34 is
         * 0x7f06001f, so a missing suffix leaves no hole in the numbering.
         */
        @StringRes
        public static final int configlib_config_dialog_34 = 0x7f06001f;

        @StringRes
        public static final int configlib_config_dialog_35 = 0x7f060020;

        @StringRes
        public static final int configlib_config_dialog_36 = 0x7f060021;

        @StringRes
        public static final int configlib_config_dialog_37 = 0x7f060022;

        @StringRes
        public static final int configlib_config_dialog_38 = 0x7f060023;

        @StringRes
        public static final int configlib_config_dialog_39 = 0x7f060024;

        /**
         * Single-digit suffixes land after the two-digit ones that begin with the same digit.
         * configlib_config_dialog_4 is 0x7f060025, which is one above _39 at 0x7f060024 and one
         * below _40 at 0x7f060026.
         */
        @StringRes
        public static final int configlib_config_dialog_4 = 0x7f060025;

        @StringRes
        public static final int configlib_config_dialog_40 = 0x7f060026;

        @StringRes
        public static final int configlib_config_dialog_41 = 0x7f060027;

        @StringRes
        public static final int configlib_config_dialog_42 = 0x7f060028;

        @StringRes
        public static final int configlib_config_dialog_43 = 0x7f060029;

        @StringRes
        public static final int configlib_config_dialog_44 = 0x7f06002a;

        @StringRes
        public static final int configlib_config_dialog_45 = 0x7f06002b;

        @StringRes
        public static final int configlib_config_dialog_46 = 0x7f06002c;

        @StringRes
        public static final int configlib_config_dialog_47 = 0x7f06002d;

        @StringRes
        public static final int configlib_config_dialog_48 = 0x7f06002e;

        @StringRes
        public static final int configlib_config_dialog_49 = 0x7f06002f;

        @StringRes
        public static final int configlib_config_dialog_5 = 0x7f060030;

        @StringRes
        public static final int configlib_config_dialog_50 = 0x7f060031;

        @StringRes
        public static final int configlib_config_dialog_51 = 0x7f060032;

        @StringRes
        public static final int configlib_config_dialog_52 = 0x7f060033;

        @StringRes
        public static final int configlib_config_dialog_6 = 0x7f060034;

        @StringRes
        public static final int configlib_config_dialog_7 = 0x7f060035;

        @StringRes
        public static final int configlib_config_dialog_8 = 0x7f060036;

        @StringRes
        public static final int configlib_config_dialog_9 = 0x7f060037;

        @StringRes
        public static final int configlib_config_input_router_param_activity_3 = 0x7f060038;

        @StringRes
        public static final int configlib_config_input_router_param_activity_4 = 0x7f060039;

        @StringRes
        public static final int configlib_config_route_require_activity_1 = 0x7f06003a;

        /**
         * configlib_configing_activity_ and configlib_configingactivity_ are separate name
         * families. The underscore sorts before lowercase letters, so the two configing_activity
         * fields, 0x7f06003b and 0x7f06003c, come before configingactivity_10 at 0x7f06003d.
         */
        @StringRes
        public static final int configlib_configing_activity_1 = 0x7f06003b;

        @StringRes
        public static final int configlib_configing_activity_2 = 0x7f06003c;

        @StringRes
        public static final int configlib_configingactivity_10 = 0x7f06003d;

        @StringRes
        public static final int configlib_configingactivity_11 = 0x7f06003e;

        @StringRes
        public static final int configlib_configingactivity_12 = 0x7f06003f;

        @StringRes
        public static final int configlib_configingactivity_13 = 0x7f060040;

        @StringRes
        public static final int configlib_configingactivity_14 = 0x7f060041;

        @StringRes
        public static final int configlib_configingactivity_15 = 0x7f060042;

        @StringRes
        public static final int configlib_configingactivity_16 = 0x7f060043;

        @StringRes
        public static final int configlib_configingactivity_17 = 0x7f060044;

        /**
         * No _18 field exists. _17 holds 0x7f060044 and _19 takes the next value, 0x7f060045.
         */
        @StringRes
        public static final int configlib_configingactivity_19 = 0x7f060045;

        @StringRes
        public static final int configlib_configingactivity_20 = 0x7f060046;

        @StringRes
        public static final int configlib_configingactivity_21 = 0x7f060047;

        @StringRes
        public static final int configlib_configingactivity_22 = 0x7f060048;

        @StringRes
        public static final int configlib_configingactivity_23 = 0x7f060049;

        @StringRes
        public static final int configlib_configingactivity_24 = 0x7f06004a;

        @StringRes
        public static final int configlib_configingactivity_25 = 0x7f06004b;

        @StringRes
        public static final int configlib_configingactivity_26 = 0x7f06004c;

        /**
         * Because '7' sorts after '2', _7, _8 and _9 follow _26 and take 0x7f06004d to 0x7f06004f.
         */
        @StringRes
        public static final int configlib_configingactivity_7 = 0x7f06004d;

        @StringRes
        public static final int configlib_configingactivity_8 = 0x7f06004e;

        @StringRes
        public static final int configlib_configingactivity_9 = 0x7f06004f;

        /**
         * This family has suffixes 8, 9, 10 and 12 to 15, with no _11. The two-digit ones take
         * 0x7f060050 to 0x7f060054, and _8 and _9 follow at 0x7f060055 and 0x7f060056.
         */
        @StringRes
        public static final int configlib_configinputrouterparamactivity_10 = 0x7f060050;

        @StringRes
        public static final int configlib_configinputrouterparamactivity_12 = 0x7f060051;

        @StringRes
        public static final int configlib_configinputrouterparamactivity_13 = 0x7f060052;

        @StringRes
        public static final int configlib_configinputrouterparamactivity_14 = 0x7f060053;

        @StringRes
        public static final int configlib_configinputrouterparamactivity_15 = 0x7f060054;

        @StringRes
        public static final int configlib_configinputrouterparamactivity_8 = 0x7f060055;

        @StringRes
        public static final int configlib_configinputrouterparamactivity_9 = 0x7f060056;

        @StringRes
        public static final int configlib_configutil_1 = 0x7f060057;

        /**
         * Suffixes in this family begin at 3, with _3 at 0x7f060058 and _4 at 0x7f060059.
         */
        @StringRes
        public static final int configlib_customalertdialog_3 = 0x7f060058;

        @StringRes
        public static final int configlib_customalertdialog_4 = 0x7f060059;

        @StringRes
        public static final int configlib_input_param_activity_1 = 0x7f06005a;

        @StringRes
        public static final int configlib_input_param_activity_2 = 0x7f06005b;

        /**
         * permission_1 to _5 hold 0x7f06005c to 0x7f060060, and phone_1 to _8 follow directly at
         * 0x7f060061 to 0x7f060068.
         */
        @StringRes
        public static final int configlib_permission_1 = 0x7f06005c;

        @StringRes
        public static final int configlib_permission_2 = 0x7f06005d;

        @StringRes
        public static final int configlib_permission_3 = 0x7f06005e;

        @StringRes
        public static final int configlib_permission_4 = 0x7f06005f;

        @StringRes
        public static final int configlib_permission_5 = 0x7f060060;

        @StringRes
        public static final int configlib_phone_1 = 0x7f060061;

        @StringRes
        public static final int configlib_phone_2 = 0x7f060062;

        @StringRes
        public static final int configlib_phone_3 = 0x7f060063;

        @StringRes
        public static final int configlib_phone_4 = 0x7f060064;

        @StringRes
        public static final int configlib_phone_5 = 0x7f060065;

        @StringRes
        public static final int configlib_phone_6 = 0x7f060066;

        @StringRes
        public static final int configlib_phone_7 = 0x7f060067;

        @StringRes
        public static final int configlib_phone_8 = 0x7f060068;

        /**
         * From here to strUpgradeDialogVersionLabel, the values run from 0x7f060069 to 0x7f060080
         * in listing order. This is the last unbroken stretch before the listing order and the
         * value order part ways.
         */
        @StringRes
        public static final int strNetworkTipsCancelBtn = 0x7f060069;

        @StringRes
        public static final int strNetworkTipsConfirmBtn = 0x7f06006a;

        @StringRes
        public static final int strNetworkTipsMessage = 0x7f06006b;

        @StringRes
        public static final int strNetworkTipsTitle = 0x7f06006c;

        @StringRes
        public static final int strNotificationClickToContinue = 0x7f06006d;

        @StringRes
        public static final int strNotificationClickToInstall = 0x7f06006e;

        @StringRes
        public static final int strNotificationClickToRetry = 0x7f06006f;

        @StringRes
        public static final int strNotificationClickToView = 0x7f060070;

        @StringRes
        public static final int strNotificationDownloadError = 0x7f060071;

        @StringRes
        public static final int strNotificationDownloadSucc = 0x7f060072;

        @StringRes
        public static final int strNotificationDownloading = 0x7f060073;

        @StringRes
        public static final int strNotificationHaveNewVersion = 0x7f060074;

        @StringRes
        public static final int strToastCheckUpgradeError = 0x7f060075;

        @StringRes
        public static final int strToastCheckingUpgrade = 0x7f060076;

        @StringRes
        public static final int strToastYourAreTheLatestVersion = 0x7f060077;

        @StringRes
        public static final int strUpgradeDialogCancelBtn = 0x7f060078;

        @StringRes
        public static final int strUpgradeDialogContinueBtn = 0x7f060079;

        @StringRes
        public static final int strUpgradeDialogFeatureLabel = 0x7f06007a;

        @StringRes
        public static final int strUpgradeDialogFileSizeLabel = 0x7f06007b;

        @StringRes
        public static final int strUpgradeDialogInstallBtn = 0x7f06007c;

        @StringRes
        public static final int strUpgradeDialogRetryBtn = 0x7f06007d;

        @StringRes
        public static final int strUpgradeDialogUpdateTimeLabel = 0x7f06007e;

        @StringRes
        public static final int strUpgradeDialogUpgradeBtn = 0x7f06007f;

        @StringRes
        public static final int strUpgradeDialogVersionLabel = 0x7f060080;

        /**
         * The unitutil fields are the most scattered. unitutil_1 is 0x7f060082 and unitutil_16 is
         * 0x7f060083, while unitutil_11 to unitutil_15, listed between them, hold 0x7f0600a2 to
         * 0x7f0600a6, the five highest string values.
         */
        @StringRes
        public static final int unitutil_1 = 0x7f060082;

        @StringRes
        public static final int unitutil_11 = 0x7f0600a2;

        @StringRes
        public static final int unitutil_12 = 0x7f0600a3;

        @StringRes
        public static final int unitutil_13 = 0x7f0600a4;

        @StringRes
        public static final int unitutil_14 = 0x7f0600a5;

        @StringRes
        public static final int unitutil_15 = 0x7f0600a6;

        @StringRes
        public static final int unitutil_16 = 0x7f060083;

        @StringRes
        public static final int unitutil_17 = 0x7f060084;

        @StringRes
        public static final int unitutil_18 = 0x7f060085;

        @StringRes
        public static final int unitutil_19 = 0x7f060086;

        @StringRes
        public static final int unitutil_2 = 0x7f060087;

        @StringRes
        public static final int unitutil_20 = 0x7f060088;

        @StringRes
        public static final int unitutil_21 = 0x7f060089;

        @StringRes
        public static final int unitutil_22 = 0x7f06008a;

        @StringRes
        public static final int unitutil_23 = 0x7f06008b;

        @StringRes
        public static final int unitutil_24 = 0x7f06008c;

        @StringRes
        public static final int unitutil_25 = 0x7f06008d;

        @StringRes
        public static final int unitutil_26 = 0x7f06008e;

        @StringRes
        public static final int unitutil_27 = 0x7f06008f;

        @StringRes
        public static final int unitutil_28 = 0x7f060090;

        @StringRes
        public static final int unitutil_29 = 0x7f060091;

        @StringRes
        public static final int unitutil_3 = 0x7f060092;

        @StringRes
        public static final int unitutil_30 = 0x7f060093;

        @StringRes
        public static final int unitutil_31 = 0x7f060094;

        @StringRes
        public static final int unitutil_32 = 0x7f060095;

        @StringRes
        public static final int unitutil_33 = 0x7f060096;

        @StringRes
        public static final int unitutil_34 = 0x7f060097;

        @StringRes
        public static final int unitutil_35 = 0x7f060098;

        @StringRes
        public static final int unitutil_36 = 0x7f060099;

        @StringRes
        public static final int unitutil_37 = 0x7f06009a;

        @StringRes
        public static final int unitutil_4 = 0x7f06009b;

        @StringRes
        public static final int unitutil_5 = 0x7f06009c;

        @StringRes
        public static final int unitutil_6 = 0x7f06009d;

        @StringRes
        public static final int unitutil_7 = 0x7f06009e;

        @StringRes
        public static final int unitutil_8 = 0x7f06009f;

        /**
         * unitutil_9 is the last field listed but holds 0x7f0600a0, not the highest value. The
         * maximum, 0x7f0600a6, belongs to unitutil_15.
         */
        @StringRes
        public static final int unitutil_9 = 0x7f0600a0;

    }

    /**
     * Every value in this class has the upper 16 bits 0x7f0a, and the low 16 bits range from
     * 0x0000 to 0x0035. These are view ids, so each one has to be passed to findViewById or a
     * similar lookup on a view that actually contains that id. Otherwise the lookup finds nothing.
     */
    public static final class id {
        /**
         * IdRes lets lint catch a view id passed where another resource kind is expected, for
         * instance handing this value to TextView.setText(int), whose parameter expects a string
         * id.
         */
        @IdRes
        public static final int btnDismiss = 0x7f0a0011;

        @IdRes
        public static final int btnLogger = 0x7f0a0017;

        @IdRes
        public static final int btnNegative = 0x7f0a0024;

        @IdRes
        public static final int btnNext = 0x7f0a0016;

        @IdRes
        public static final int btnPhone = 0x7f0a0010;

        @IdRes
        public static final int btnPositive = 0x7f0a0026;

        @IdRes
        public static final int btnSettingWifi = 0x7f0a000d;

        /**
         * btnNext (0x7f0a0016) and btn_next (0x7f0a0031) are distinct ids despite their similar
         * names, so a lookup with one never finds a view declared with the other.
         */
        @IdRes
        public static final int btn_next = 0x7f0a0031;

        /**
         * This is the lowest view id, 0x7f0a0000. Since these fields are constant expressions,
         * they can serve as case labels in a switch over View.getId() inside a click handler,
         * which a non-constant field could not.
         */
        @IdRes
        public static final int button = 0x7f0a0000;

        @IdRes
        public static final int circle = 0x7f0a0004;

        /**
         * etSSID (0x7f0a0029) and etPwd (0x7f0a002b) are separate from et_routerssid (0x7f0a0033)
         * and et_router_password (0x7f0a0032). A layout that declares one pair cannot be queried
         * with the other pair.
         */
        @IdRes
        public static final int etPwd = 0x7f0a002b;

        @IdRes
        public static final int etSSID = 0x7f0a0029;

        @IdRes
        public static final int et_router_password = 0x7f0a0032;

        @IdRes
        public static final int et_routerssid = 0x7f0a0033;

        @IdRes
        public static final int imageButton = 0x7f0a0001;

        @IdRes
        public static final int iv = 0x7f0a001c;

        @IdRes
        public static final int ivResult = 0x7f0a0013;

        @IdRes
        public static final int line = 0x7f0a0025;

        @IdRes
        public static final int lv = 0x7f0a0007;

        @IdRes
        public static final int ly1 = 0x7f0a0019;

        @IdRes
        public static final int lyContent = 0x7f0a0022;

        @IdRes
        public static final int lyResult = 0x7f0a0012;

        @IdRes
        public static final int lyWiFiIncorrect = 0x7f0a0008;

        @IdRes
        public static final int progressBar1 = 0x7f0a002f;

        @IdRes
        public static final int square = 0x7f0a0005;

        @IdRes
        public static final int subtoolbar = 0x7f0a0006;

        @IdRes
        public static final int textView = 0x7f0a0002;

        @IdRes
        public static final int textView1 = 0x7f0a0030;

        @IdRes
        public static final int toolbar = 0x7f0a0018;

        @IdRes
        public static final int tv = 0x7f0a002d;

        @IdRes
        public static final int tv1 = 0x7f0a001a;

        @IdRes
        public static final int tv2 = 0x7f0a001b;

        @IdRes
        public static final int tv3 = 0x7f0a001d;

        @IdRes
        public static final int tv4 = 0x7f0a001e;

        @IdRes
        public static final int tvCancel = 0x7f0a0021;

        @IdRes
        public static final int tvChangeRouter = 0x7f0a002a;

        @IdRes
        public static final int tvChangeWifi = 0x7f0a0028;

        @IdRes
        public static final int tvContent = 0x7f0a002e;

        @IdRes
        public static final int tvIncorrectDialogTip = 0x7f0a000a;

        @IdRes
        public static final int tvIncorrectDialogTitle = 0x7f0a0009;

        @IdRes
        public static final int tvLoggerWiFiHelp = 0x7f0a000c;

        @IdRes
        public static final int tvMessage = 0x7f0a0023;

        @IdRes
        public static final int tvProcess = 0x7f0a0020;

        @IdRes
        public static final int tvResultTip1 = 0x7f0a0014;

        @IdRes
        public static final int tvResultTip2 = 0x7f0a0015;

        @IdRes
        public static final int tvRouterAsk = 0x7f0a0027;

        @IdRes
        public static final int tvRouterTip = 0x7f0a000f;

        @IdRes
        public static final int tvTargetSSID = 0x7f0a000b;

        @IdRes
        public static final int tvTitle = 0x7f0a000e;

        /**
         * tv_change_router is 0x7f0a0034 while tvChangeRouter is 0x7f0a002a. The same split holds
         * for tv_router_ask (0x7f0a0035) and tvRouterAsk (0x7f0a0027).
         */
        @IdRes
        public static final int tv_change_router = 0x7f0a0034;

        @IdRes
        public static final int tv_router_ask = 0x7f0a0035;

        /**
         * tvlogger sorts after tv_router_ask because '_' comes before 'l' in ASCII. Its value,
         * 0x7f0a002c, shows that the listing order says nothing about the value order.
         */
        @IdRes
        public static final int tvlogger = 0x7f0a002c;

        @IdRes
        public static final int viewGroup = 0x7f0a0003;

        @IdRes
        public static final int waveLoadingView = 0x7f0a001f;

    }

    /**
     * The 34 drawable ids run from 0x7f020000 to 0x7f020021, each one step above the field before
     * it. Unlike the string, id, color and attr classes, listing position here matches value
     * order.
     */
    public static final class drawable {
        /**
         * DrawableRes marks the value as a drawable id for lint. The int is not a Drawable; it has
         * to be resolved, for example with ContextCompat.getDrawable or
         * ImageView.setImageResource, before anything can be drawn.
         */
        @DrawableRes
        public static final int bg_toast = 0x7f020000;

        @DrawableRes
        public static final int bottom_shadow_rect_gray = 0x7f020001;

        @DrawableRes
        public static final int bottom_shadow_rect_white = 0x7f020002;

        @DrawableRes
        public static final int bottom_shadow_rect_white_padleft17 = 0x7f020003;

        @DrawableRes
        public static final int btn_back = 0x7f020004;

        @DrawableRes
        public static final int btn_close = 0x7f020005;

        @DrawableRes
        public static final int btn_delete = 0x7f020006;

        @DrawableRes
        public static final int btn_pwd_invisiable = 0x7f020007;

        @DrawableRes
        public static final int btn_pwd_visiable = 0x7f020008;

        @DrawableRes
        public static final int common_loading_bg = 0x7f020009;

        @DrawableRes
        public static final int ic_arrow = 0x7f02000a;

        @DrawableRes
        public static final int ic_arrow_blue = 0x7f02000b;

        @DrawableRes
        public static final int ic_config_failed = 0x7f02000c;

        @DrawableRes
        public static final int ic_config_success = 0x7f02000d;

        @DrawableRes
        public static final int ic_config_type_checked = 0x7f02000e;

        @DrawableRes
        public static final int ic_config_type_unchecked = 0x7f02000f;

        @DrawableRes
        public static final int ic_launcher = 0x7f020010;

        @DrawableRes
        public static final int ic_route = 0x7f020011;

        @DrawableRes
        public static final int ic_wifi_sys_set = 0x7f020012;

        @DrawableRes
        public static final int selector_btn_choose_or_not_bottom = 0x7f020013;

        @DrawableRes
        public static final int selector_btn_choose_or_not_left = 0x7f020014;

        @DrawableRes
        public static final int selector_btn_choose_or_not_right = 0x7f020015;

        @DrawableRes
        public static final int selector_circle_enable_or_not = 0x7f020016;

        @DrawableRes
        public static final int selector_config_type_checkbox = 0x7f020017;

        @DrawableRes
        public static final int shape_btn_chooseed_gray_bg_bottom = 0x7f020018;

        @DrawableRes
        public static final int shape_btn_chooseed_gray_bg_left = 0x7f020019;

        @DrawableRes
        public static final int shape_btn_chooseed_gray_bg_right = 0x7f02001a;

        @DrawableRes
        public static final int shape_btn_not_choose_white_bottom = 0x7f02001b;

        @DrawableRes
        public static final int shape_btn_not_choose_white_left = 0x7f02001c;

        @DrawableRes
        public static final int shape_btn_not_choose_white_right = 0x7f02001d;

        @DrawableRes
        public static final int shape_circle_blue = 0x7f02001e;

        @DrawableRes
        public static final int shape_circle_gray = 0x7f02001f;

        @DrawableRes
        public static final int shape_custom_alert_dialog = 0x7f020020;

        /**
         * This is the highest drawable value. 0x7f020021 is 0x21, or 33, steps above bg_toast,
         * which matches 34 entries counted from zero.
         */
        @DrawableRes
        public static final int top_bottom_shadow_rect = 0x7f020021;

    }

    /**
     * Holds a single dimension id.
     */
    public static final class dimen {
        /**
         * The value names a dimension resource, not a size. Resources.getDimensionPixelSize
         * converts it into pixels for the current screen density, whereas using the raw number
         * 0x7f090000, which is 2131296256, as a pixel count would be wildly off.
         */
        @DimenRes
        public static final int divide_height = 0x7f090000;

    }

    /**
     * Holds 91 color ids covering 0x7f080000 to 0x7f08005a without a gap. All but one follow the
     * listing order: selector_blue_enabled_gray_normal takes the top value, 0x7f08005a, although
     * it is listed between result_view (0x7f08002b) and selector_gray (0x7f08002c).
     */
    public static final class color {
        /**
         * ColorRes marks a color resource id. A color id and a packed color value are both int, so
         * only lint, not the compiler, separates them.
         */
        @ColorRes
        public static final int arc_color_blue = 0x7f080000;

        @ColorRes
        public static final int arc_color_red = 0x7f080001;

        @ColorRes
        public static final int bg_blue = 0x7f080002;

        @ColorRes
        public static final int black = 0x7f080003;

        @ColorRes
        public static final int blue_3 = 0x7f080004;

        @ColorRes
        public static final int chart_fill_bg = 0x7f080005;

        @ColorRes
        public static final int chart_grid_bg = 0x7f080006;

        @ColorRes
        public static final int chart_item_text = 0x7f080007;

        @ColorRes
        public static final int chart_line = 0x7f080008;

        @ColorRes
        public static final int chart_x_grid_line = 0x7f080009;

        @ColorRes
        public static final int chart_x_lable_text = 0x7f08000a;

        @ColorRes
        public static final int chart_xaixs_line = 0x7f08000b;

        @ColorRes
        public static final int chart_y_grid_line = 0x7f08000c;

        @ColorRes
        public static final int chart_y_lable_text = 0x7f08000d;

        @ColorRes
        public static final int chart_yaixs_line = 0x7f08000e;

        @ColorRes
        public static final int clip_gray = 0x7f08000f;

        @ColorRes
        public static final int collector_inner = 0x7f080010;

        @ColorRes
        public static final int collector_outer = 0x7f080011;

        @ColorRes
        public static final int common_bg = 0x7f080012;

        @ColorRes
        public static final int device_chart_anhong = 0x7f080013;

        @ColorRes
        public static final int device_chart_fense = 0x7f080014;

        @ColorRes
        public static final int device_chart_huangse = 0x7f080015;

        @ColorRes
        public static final int device_chart_juse = 0x7f080016;

        @ColorRes
        public static final int device_chart_lanse = 0x7f080017;

        @ColorRes
        public static final int device_chart_lvse = 0x7f080018;

        @ColorRes
        public static final int device_chart_qianlan = 0x7f080019;

        @ColorRes
        public static final int device_chart_zise = 0x7f08001a;

        @ColorRes
        public static final int device_rg_dark_gray = 0x7f08001b;

        @ColorRes
        public static final int divider_gray = 0x7f08001c;

        @ColorRes
        public static final int et_text_light_black = 0x7f08001d;

        @ColorRes
        public static final int gray = 0x7f08001e;

        @ColorRes
        public static final int gray_3 = 0x7f08001f;

        @ColorRes
        public static final int hintColor = 0x7f080020;

        @ColorRes
        public static final int light_white = 0x7f080021;

        @ColorRes
        public static final int line_color = 0x7f080022;

        @ColorRes
        public static final int polygon_fill = 0x7f080023;

        @ColorRes
        public static final int polygon_point = 0x7f080024;

        @ColorRes
        public static final int polygon_stroke = 0x7f080025;

        @ColorRes
        public static final int range_seekbar_line_in = 0x7f080026;

        @ColorRes
        public static final int range_seekbar_line_out = 0x7f080027;

        @ColorRes
        public static final int range_seekbar_text_in_pop = 0x7f080028;

        @ColorRes
        public static final int range_seekbar_text_out_pop = 0x7f080029;

        /**
         * Passing this id straight to setTextColor(int) would compile and paint with 0x7f08002a
         * read as ARGB, that is alpha 0x7f, red 0x08, green 0x00 and blue 0x2a, instead of the
         * resource's color. Resolve it first with ContextCompat.getColor.
         */
        @ColorRes
        public static final int red = 0x7f08002a;

        @ColorRes
        public static final int result_view = 0x7f08002b;

        @ColorRes
        public static final int selector_blue_enabled_gray_normal = 0x7f08005a;

        @ColorRes
        public static final int selector_gray = 0x7f08002c;

        @ColorRes
        public static final int signColor = 0x7f08002d;

        @ColorRes
        public static final int station_barchart_fill_color = 0x7f08002e;

        @ColorRes
        public static final int station_device_list_checked_color = 0x7f08002f;

        @ColorRes
        public static final int station_error = 0x7f080030;

        @ColorRes
        public static final int station_ing = 0x7f080031;

        @ColorRes
        public static final int station_linechart_fill_color = 0x7f080032;

        @ColorRes
        public static final int station_linechart_label_text_color = 0x7f080033;

        @ColorRes
        public static final int station_linechart_line_color = 0x7f080034;

        @ColorRes
        public static final int station_linechart_point_color = 0x7f080035;

        @ColorRes
        public static final int station_offline = 0x7f080036;

        @ColorRes
        public static final int station_online = 0x7f080037;

        @ColorRes
        public static final int textColor = 0x7f080038;

        @ColorRes
        public static final int text_blue = 0x7f080039;

        @ColorRes
        public static final int text_dark_gray = 0x7f08003a;

        @ColorRes
        public static final int text_gray = 0x7f08003b;

        @ColorRes
        public static final int text_hint_gray = 0x7f08003c;

        @ColorRes
        public static final int text_light_black = 0x7f08003d;

        @ColorRes
        public static final int text_light_blue = 0x7f08003e;

        @ColorRes
        public static final int title_bg_color = 0x7f08003f;

        @ColorRes
        public static final int toolbar_gray = 0x7f080040;

        @ColorRes
        public static final int transparent = 0x7f080041;

        @ColorRes
        public static final int transparent_black = 0x7f080042;

        @ColorRes
        public static final int transparent_gray = 0x7f080043;

        @ColorRes
        public static final int transparent_white = 0x7f080044;

        @ColorRes
        public static final int un_checked_msg = 0x7f080045;

        @ColorRes
        public static final int underline_default_color = 0x7f080046;

        @ColorRes
        public static final int underline_selected_color = 0x7f080047;

        @ColorRes
        public static final int viewfinder_mask = 0x7f080048;

        @ColorRes
        public static final int warning_error = 0x7f080049;

        @ColorRes
        public static final int warning_important = 0x7f08004a;

        @ColorRes
        public static final int warning_secondary = 0x7f08004b;

        @ColorRes
        public static final int warning_serious = 0x7f08004c;

        @ColorRes
        public static final int warning_warn = 0x7f08004d;

        @ColorRes
        public static final int weather_cloud = 0x7f08004e;

        @ColorRes
        public static final int weather_fog = 0x7f08004f;

        @ColorRes
        public static final int weather_overcast = 0x7f080050;

        @ColorRes
        public static final int weather_rain = 0x7f080051;

        @ColorRes
        public static final int weather_snow = 0x7f080052;

        @ColorRes
        public static final int weather_sun = 0x7f080053;

        @ColorRes
        public static final int weather_thunder = 0x7f080054;

        @ColorRes
        public static final int weather_thunder_rain = 0x7f080055;

        @ColorRes
        public static final int weather_thunder_snow = 0x7f080056;

        @ColorRes
        public static final int weather_unknow = 0x7f080057;

        @ColorRes
        public static final int white = 0x7f080058;

        /**
         * window_bg_gray is listed last and holds 0x7f080059, one below the value given to
         * selector_blue_enabled_gray_normal.
         */
        @ColorRes
        public static final int window_bg_gray = 0x7f080059;

    }

    /**
     * Holds 46 attribute ids from 0x7f010000 to 0x7f01002d. An attribute id names something that
     * layouts and styles can set; it is not the value. A view reads the value through
     * Context.obtainStyledAttributes or a theme lookup such as Theme.resolveAttribute.
     */
    public static final class attr {
        /**
         * Listing order differs from value order here as well. backgroundDrawable, listed first,
         * is 0x7f010019, while the lowest value, 0x7f010000, belongs to minTextSize.
         */
        @AttrRes
        public static final int backgroundDrawable = 0x7f010019;

        @AttrRes
        public static final int canToggleSelf = 0x7f010006;

        @AttrRes
        public static final int eTextSize = 0x7f010009;

        @AttrRes
        public static final int isBold = 0x7f010007;

        /**
         * The values run left, right, mid. isLeftShow is 0x7f01000d, isRightShow 0x7f01000e and
         * isMidShow 0x7f01000f, whereas the alphabetical listing shows Left, Mid, Right. leftText,
         * midText and rightText hold 0x7f010010 to 0x7f010012.
         */
        @AttrRes
        public static final int isLeftShow = 0x7f01000d;

        @AttrRes
        public static final int isMidShow = 0x7f01000f;

        @AttrRes
        public static final int isMidTextBold = 0x7f010016;

        @AttrRes
        public static final int isPwdEditText = 0x7f010004;

        @AttrRes
        public static final int isRightShow = 0x7f01000e;

        @AttrRes
        public static final int isShowDelBtn = 0x7f010005;

        @AttrRes
        public static final int isShowPressEffect = 0x7f010003;

        @AttrRes
        public static final int leftDrawable = 0x7f010013;

        @AttrRes
        public static final int leftText = 0x7f010010;

        @AttrRes
        public static final int leftTextColor = 0x7f01001c;

        @AttrRes
        public static final int leftTextSize = 0x7f01001a;

        /**
         * leftWidgetType, midWidgetType and rightWidgetType hold the consecutive values
         * 0x7f01000a, 0x7f01000b and 0x7f01000c, though the listing spreads them apart.
         */
        @AttrRes
        public static final int leftWidgetType = 0x7f01000a;

        @AttrRes
        public static final int midDrawable = 0x7f010014;

        @AttrRes
        public static final int midLayoutResource = 0x7f010015;

        @AttrRes
        public static final int midText = 0x7f010011;

        @AttrRes
        public static final int midTextColor = 0x7f01001d;

        @AttrRes
        public static final int midTextSize = 0x7f010017;

        @AttrRes
        public static final int midWidgetType = 0x7f01000b;

        @AttrRes
        public static final int minTextSize = 0x7f010000;

        /**
         * The mlv_ fields take the fifteen highest attribute values, 0x7f01001f to 0x7f01002d, and
         * no other attribute falls between them. mlv_borderWidth holds the lowest of these,
         * 0x7f01001f.
         */
        @AttrRes
        public static final int mlv_borderColor = 0x7f010020;

        @AttrRes
        public static final int mlv_borderWidth = 0x7f01001f;

        @AttrRes
        public static final int mlv_progressValue = 0x7f010021;

        @AttrRes
        public static final int mlv_shapeType = 0x7f010022;

        @AttrRes
        public static final int mlv_titleBottom = 0x7f01002d;

        @AttrRes
        public static final int mlv_titleBottomColor = 0x7f01002a;

        @AttrRes
        public static final int mlv_titleBottomSize = 0x7f010027;

        @AttrRes
        public static final int mlv_titleCenter = 0x7f01002c;

        @AttrRes
        public static final int mlv_titleCenterColor = 0x7f010029;

        @AttrRes
        public static final int mlv_titleCenterSize = 0x7f010026;

        @AttrRes
        public static final int mlv_titleTop = 0x7f01002b;

        @AttrRes
        public static final int mlv_titleTopColor = 0x7f010028;

        @AttrRes
        public static final int mlv_titleTopSize = 0x7f010025;

        @AttrRes
        public static final int mlv_waveAmplitude = 0x7f010024;

        @AttrRes
        public static final int mlv_waveColor = 0x7f010023;

        @AttrRes
        public static final int precision = 0x7f010001;

        @AttrRes
        public static final int rightDrawable = 0x7f010018;

        @AttrRes
        public static final int rightText = 0x7f010012;

        @AttrRes
        public static final int rightTextColor = 0x7f01001e;

        @AttrRes
        public static final int rightTextSize = 0x7f01001b;

        @AttrRes
        public static final int rightWidgetType = 0x7f01000c;

        @AttrRes
        public static final int sizeToFit = 0x7f010002;

        /**
         * typeface closes the listing with 0x7f010008. Like every field here, changing this
         * literal requires recompiling every class that reads it, because Java copies constant
         * values into the code that uses them.
         */
        @AttrRes
        public static final int typeface = 0x7f010008;

    }

}
