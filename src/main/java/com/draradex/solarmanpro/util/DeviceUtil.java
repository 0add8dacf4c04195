/*
 * Converts raw device and collector codes and strings into Type enums, drawable and color resource
 * ids, and readable labels for display. The format* methods turn integer codes into enums, and
 * most icon and text mappers then switch on those enums. getInverterParamsDescribeByKey routes a
 * parameter either to one of the per-field status decoders or to getValueWithUnit, which formats
 * numbers through UnitUtil. parseInverterStatus reads an InverterEntity by reflection to classify
 * the grid power flow, and inverterGridStatusToString labels the result. Localized text comes from
 * MyApplication.getAppContext(), except in getValueWithUnit, which takes its Context as a
 * parameter.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.trannergypro.R;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.TimeZone;

/**
 * Holds only static methods and no fields, so nothing is kept between calls; each result depends
 * only on the arguments, the app resources and, for calculateUpdateTime, the current clock.
 */
public class DeviceUtil {

    /**
     * Only codes 1 and 3 are recognised; any other code, including 0, 2 and negatives, becomes
     * OFF_LINE. For example, status 3 yields ALARM and status 7 yields OFF_LINE.
     */
    public static Type.InverterStatus formatInverterStatus(int status) {
        return (status == 1) ? Type.InverterStatus.NORMAL : (status == 3 ? Type.InverterStatus.ALARM : Type.InverterStatus.OFF_LINE);
    }

    /**
     * Decodes through formatInverterStatus, so unknown codes get the offline icon; status 1
     * returns R.drawable.ic_normal and status 3 returns R.drawable.ic_alert.
     */
    public static int getInverterStatusIcon(int status) {
        Type.InverterStatus inverterStatus = formatInverterStatus(status);
        switch (inverterStatus) {
            case NORMAL:
                return R.drawable.ic_normal;
            case OFF_LINE:
                return R.drawable.ic_offline;
            case ALARM:
                return R.drawable.ic_alert;
            default:
                // The offline icon is also the fallback for any constant the switch does not list,
                // matching the OFF_LINE default of the decoder.
                return R.drawable.ic_offline;
        }
    }

    /**
     * Uses the same rule as formatInverterStatus but yields the separate collector enum: 1 gives
     * NORMAL, 3 gives ALARM, and everything else gives OFF_LINE.
     */
    public static Type.CollectorStatus formatCollectorStatus(int status) {
        return (status == 1 ? Type.CollectorStatus.NORMAL : (status == 3 ? Type.CollectorStatus.ALARM : Type.CollectorStatus.OFF_LINE));
    }

    /**
     * Same icon set as getInverterStatusIcon, so an unknown collector code such as 0 shows the
     * offline icon.
     */
    public static int getCollectorStatusIcon(int status) {
        Type.CollectorStatus collectorStatus = formatCollectorStatus(status);
        switch (collectorStatus) {
            case NORMAL:
                return R.drawable.ic_normal;
            case OFF_LINE:
                return R.drawable.ic_offline;
            case ALARM:
                return R.drawable.ic_alert;
            default:
                return R.drawable.ic_offline;
        }
    }


    /**
     * Codes 1 through 6 map one-to-one onto the six listed types; every other code, including 0
     * and negatives, yields UNKNOW rather than null. For example, type 5 gives INNER_WCDMA and
     * type 9 gives UNKNOW.
     */
    public static Type.CollectorType formatCollectorType(int type) {
        return (type == 1 ? Type.CollectorType.INNER_GPRS : (type == 2 ? Type.CollectorType.OUTSIDE_GPRS : (type == 3 ? Type.CollectorType.INNER_WIFI : (type == 4 ? Type.CollectorType.OUTSIDE_WIFI : (type == 5 ? Type.CollectorType.INNER_WCDMA :(type == 6 ? Type.CollectorType.INNER_NET :Type.CollectorType.UNKNOW))))));
    }

    /**
     * Colors come from the configlib R class, while the drawables elsewhere in this class come
     * from the app's own R class.
     */
    public static int getCollectorBgByType(int type) {
        // Starting from the outer color means UNKNOW, which no case lists, ends with
        // collector_outer; type 9, for example, returns the outer color.
        int result = com.draradex.configlib.R.color.collector_outer;
        Type.CollectorType collectorType = formatCollectorType(type);
        if (collectorType != null) {
            switch (collectorType) {
                // The four INNER_ types share one color, so a new inner type has to be added to
                // this group to get it.
                case INNER_GPRS:
                case INNER_WIFI:
                case INNER_NET:
                case INNER_WCDMA:
                    result = com.draradex.configlib.R.color.collector_inner;
                    break;
                case OUTSIDE_GPRS:
                case OUTSIDE_WIFI:
                case OUT_WIFI_WIRED:
                case OUT_WIFI_WIRELESS:
                    result = com.draradex.configlib.R.color.collector_outer;
                    break;
            }
        }
        return result;
    }

    public static int getCollectorImgByType(int type) {
        // -1 is returned for UNKNOW and any type without a case; it is not a valid resource id, so
        // a caller must check for it before loading a drawable.
        int result = -1;
        Type.CollectorType collectorType = formatCollectorType(type);
        if (collectorType != null) {
            switch (collectorType) {
                case INNER_GPRS:
                    result = R.drawable.ic_collector_inner_gprs;
                    break;
                case INNER_WIFI:
                    result = R.drawable.ic_collector_inner_wifi;
                    break;
                case INNER_NET:
                    result = R.drawable.ic_collector_inner_ethernet;
                    break;
                case INNER_WCDMA:
                    result = R.drawable.ic_collector_inner_wcdma;
                    break;
                case OUTSIDE_GPRS:
                    result = R.drawable.ic_collector_outer_gprs;
                    break;
                // The three outside Wi-Fi variants all share one picture.
                case OUTSIDE_WIFI:
                case OUT_WIFI_WIRED:
                case OUT_WIFI_WIRELESS:
                    result = R.drawable.ic_collector_outer_wifi;
                    break;
            }
        }
        return result;
    }

    /**
     * Switches on the raw code instead of going through formatCollectorType, so its grouping
     * differs from getCollectorMethodTextByType: codes 5 and 6 fall through to "--" here, while
     * that method gives them names.
     */
    public static String getCollectorTypeStrByType(int type) {
        String result = "--";
        int collectorType = type;
        switch (collectorType) {
            // Codes 1 and 2 both read "GPRS", with no inner or outside distinction.
            case 1:
            case 2:
                result = "GPRS";
                break;
            case 3:
                result = "WIFI";
                break;
            case 4:
                // Code 4 shows the localized deviceutil_5 text, the same string that
                // getCollectorMethodTextByType returns for INNER_NET.
                result = MyApplication.getAppContext().getString(R.string.deviceutil_5);
                break;
        }
        return result;
    }

    public static String getCollectorLabelTextByType(int type) {
        // deviceutil_1 is what UNKNOW, meaning any code outside 1 to 6, ends up with. Inner types
        // switch to deviceutil_3 and outside types to deviceutil_2.
        String result = MyApplication.getAppContext().getString(R.string.deviceutil_1);
        Type.CollectorType collectorType = formatCollectorType(type);
        if (collectorType != null) {
            switch (collectorType) {
                case INNER_GPRS:
                case INNER_WIFI:
                case INNER_NET:
                case INNER_WCDMA:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_3);
                    break;
                case OUTSIDE_GPRS:
                case OUTSIDE_WIFI:
                case OUT_WIFI_WIRED:
                case OUT_WIFI_WIRELESS:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_2);
                    break;
            }
        }
        return result;
    }

    public static String getCollectorMethodTextByType(int type) {
        // The result names only the link technology and drops the inner or outside part: types 1
        // and 2 both give "GPRS", type 6 gives the localized deviceutil_5, and UNKNOW keeps
        // deviceutil_4.
        String result = MyApplication.getAppContext().getString(R.string.deviceutil_4);
        Type.CollectorType collectorType = formatCollectorType(type);
        if (collectorType != null) {
            switch (collectorType) {
                case OUTSIDE_GPRS:
                case INNER_GPRS:
                    result = "GPRS";
                    break;
                case INNER_WIFI:
                case OUTSIDE_WIFI:
                case OUT_WIFI_WIRED:
                case OUT_WIFI_WIRELESS:
                    result = "WIFI";
                    break;
                case INNER_NET:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_5);
                    break;
                case INNER_WCDMA:
                    result = "WCDMA";
                    break;
            }
        }
        return result;
    }

    public static String convertLoggerTypeToStr(int type) {
        String result = MyApplication.getAppContext().getString(R.string.deviceutil_11);
        Type.CollectorType collectorType = formatCollectorType(type);
        if (collectorType != null) {
            // Unlike the label method, this separates inner from outside for GPRS and Wi-Fi.
            // INNER_NET, INNER_WCDMA and UNKNOW all reach the default branch and share
            // deviceutil_10.
            switch (collectorType) {
                case OUTSIDE_GPRS:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_6);
                    break;
                case INNER_GPRS:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_7);
                    break;
                case OUTSIDE_WIFI:
                case OUT_WIFI_WIRED:
                case OUT_WIFI_WIRELESS:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_8);
                    break;
                case INNER_WIFI:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_9);
                    break;
                default:
                    result = MyApplication.getAppContext().getString(R.string.deviceutil_10);
                    break;
            }
        }
        return result;
    }

    public static int getCollectorSignalIconByStr(String statusStr) {
        // Matching is exact and case-sensitive. A null argument or any unmatched name keeps the
        // offline icon.
        int result = R.drawable.ic_offline;
        if (statusStr != null) {
            switch (statusStr) {
                // The Wi-Fi levels 0 to 5 and the signal levels 0 to 5 each map onto their own
                // six-step icon set; for example, "ico-signal-3" gives ic_gprs_3.
                case "ico-wifi-0":
                    result = R.drawable.ic_wifi_0;
                    break;
                case "ico-wifi-1":
                    result = R.drawable.ic_wifi_1;
                    break;
                case "ico-wifi-2":
                    result = R.drawable.ic_wifi_2;
                    break;
                case "ico-wifi-3":
                    result = R.drawable.ic_wifi_3;
                    break;
                case "ico-wifi-4":
                    result = R.drawable.ic_wifi_4;
                    break;
                case "ico-wifi-5":
                    result = R.drawable.ic_wifi_5;
                    break;
                case "ico-signal-0":
                    result = R.drawable.ic_gprs_0;
                    break;
                case "ico-signal-1":
                    result = R.drawable.ic_gprs_1;
                    break;
                case "ico-signal-2":
                    result = R.drawable.ic_gprs_2;
                    break;
                case "ico-signal-3":
                    result = R.drawable.ic_gprs_3;
                    break;
                case "ico-signal-4":
                    result = R.drawable.ic_gprs_4;
                    break;
                case "ico-signal-5":
                    result = R.drawable.ic_gprs_5;
                    break;
                // The net names have only two states and reuse the general status icons instead of
                // a level set, so "ico-net-0" looks the same as an unmatched name.
                case "ico-net-0":
                    result = R.drawable.ic_offline;
                    break;
                case "ico-net-1":
                    result = R.drawable.ic_normal;
                    break;
            }
        }
        return result;
    }

    public static String getInverterParamsDescribeByKey(String key, String value, String unitLocal, String unitNet) {
        // A switch on a null String throws NullPointerException, so a null key is replaced by the
        // empty string. That matches no case and takes the default unit path.
        if (key == null) {
            key = "";
        }
        String result = "--";
        // The listed keys carry enumerated codes. The value goes through StringUtil.getIntValue
        // with -99 as its default, and every decoder maps -99 and any unlisted code to "--". For
        // example, key "1ff" with value "2" gives the battery status text for code 2.
        switch (key) {
            case "1ez":
                result = getInverterDetailedStatusStr(StringUtil.getIntValue(value, -99));
                break;
            case "1ji":
                result = getInverterWorkModeStr(StringUtil.getIntValue(value, -99));
                break;
            case "1fe":
                result = getInverterGridStatusStr(StringUtil.getIntValue(value, -99));
                break;
            case "1ff":
                result = getInverterBatteryStatusStr(StringUtil.getIntValue(value, -99));
                break;
            case "1vg":
                result = getInverterWorkStatusStr(StringUtil.getIntValue(value, -99));
                break;
            case "1vh":
                result = getInverterGridWorkStatusStr(StringUtil.getIntValue(value, -99));
                break;
            case "1vi":
                result = getInverterEngineStatusStr(StringUtil.getIntValue(value, -99));
                break;
            default:
                // The local unit wins over the network unit; unitNet is used only when unitLocal
                // is null, so even an empty unitLocal takes priority.
                String unit = (unitLocal != null ? unitLocal : unitNet);
                // Passes the application context on, because getValueWithUnit needs a Context to
                // resolve the unit through UnitUtil.
                result = getValueWithUnit(value, unit,  MyApplication.getAppContext());
                break;
        }
        return result;
    }

    public static String getInverterDetailedStatusStr(int status) {
        // Named codes run from 0 to 54; anything else, including negatives, keeps "--". The string
        // ids run from deviceutil_13 to _43 for codes 0 to 30, then jump to _92, _93 and _106
        // onward, so a new code must name its resource explicitly rather than follow a numbering
        // pattern.
        String result = "--";
        switch (status) {
            // -99 is the parse default used by getInverterParamsDescribeByKey; listing it
            // explicitly gives the same "--" as the starting value.
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_13);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_14);
                break;
            case 2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_15);
                break;
            case 3:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_16);
                break;
            case 4:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_17);
                break;
            case 5:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_18);
                break;
            case 6:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_19);
                break;

            case 7:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_20);
                break;
            case 8:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_21);
                break;
            case 9:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_22);
                break;
            case 10:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_23);
                break;
            case 11:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_24);
                break;
            case 12:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_25);
                break;
            case 13:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_26);
                break;

            case 14:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_27);
                break;
            case 15:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_28);
                break;
            case 16:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_29);
                break;
            case 17:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_30);
                break;
            case 18:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_31);
                break;
            case 19:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_32);
                break;
            case 20:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_33);
                break;

            case 21:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_34);
                break;
            case 22:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_35);
                break;
            case 23:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_36);
                break;
            case 24:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_37);
                break;
            case 25:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_38);
                break;
            case 26:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_39);
                break;
            case 27:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_40);
                break;

            case 28:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_41);
                break;
            case 29:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_42);
                break;
            case 30:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_43);
                break;
            case 31:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_92);
                break;
            case 32:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_93);
                break;
            case 33:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_106);
                break;
            case 34:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_107);
                break;

            case 35:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_108);
                break;
            case 36:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_109);
                break;
            case 37:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_110);
                break;
            case 38:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_111);
                break;
            case 39:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_112);
                break;
            case 40:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_113);
                break;

            case 41:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_114);
                break;
            case 42:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_115);
                break;
            case 43:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_116);
                break;
            case 44:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_117);
                break;
            case 45:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_118);
                break;
            case 46:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_119);
                break;

            case 47:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_120);
                break;
            case 48:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_121);
                break;
            case 49:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_122);
                break;
            case 50:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_123);
                break;
            case 51:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_124);
                break;
            case 52:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_125);
                break;
            case 53:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_126);
                break;

            case 54:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_127);
                break;
        }

        return result;
    }

    public static String getInverterWorkModeStr(int status) {
        // Named codes run from 0 to 14. Codes 0 to 6 use deviceutil_45 to _51 and codes 7 to 14
        // use deviceutil_98 to _105, and any other code gives "--".
        String result = "--";
        switch (status) {
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_45);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_46);
                break;
            case 2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_47);
                break;
            case 3:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_48);
                break;
            case 4:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_49);
                break;
            case 5:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_50);
                break;
            case 6:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_51);
                break;
            case 7:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_98);
                break;
            case 8:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_99);
                break;
            case 9:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_100);
                break;
            case 10:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_101);
                break;
            case 11:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_102);
                break;
            case 12:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_103);
                break;
            case 13:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_104);
                break;
            case 14:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_105);
                break;
        }
        return result;
    }

    public static String getInverterGridStatusStr(int status) {
        // Only codes 0, 1 and 2 are named; for example, 1 gives deviceutil_54 and 3 gives "--".
        String result = "--";
        switch (status) {
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_53);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_54);
                break;
            case 2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_55);
                break;
        }
        return result;
    }

    public static String getInverterBatteryStatusStr(int status) {
        // Codes 0 to 4 map in order to deviceutil_57 through _61; a code of 5 or more, or a
        // negative one, gives "--".
        String result = "--";
        switch (status) {
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_57);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_58);
                break;
            case 2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_59);
                break;
            case 3:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_60);
                break;
            case 4:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_61);
                break;
        }
        return result;
    }

    public static String getInverterWorkStatusStr(int status) {
        // Codes 0 to 4 map in order to deviceutil_63 through _67, and any other code gives "--".
        String result = "--";
        switch (status) {
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_63);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_64);
                break;
            case 2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_65);
                break;
            case 3:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_66);
                break;
            case 4:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_67);
                break;
        }
        return result;
    }

    public static String getInverterGridWorkStatusStr(int status) {
        // This is a two-state decoder: 0 gives deviceutil_69, 1 gives deviceutil_70, and anything
        // else gives "--".
        String result = "--";
        switch (status) {
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_69);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_70);
                break;
        }
        return result;
    }

    public static String getInverterEngineStatusStr(int status) {
        // This is a two-state decoder: 0 gives deviceutil_72, 1 gives deviceutil_73, and anything
        // else gives "--".
        String result = "--";
        switch (status) {
            case -99:
                result = "--";
                break;
            case 0:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_72);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_73);
                break;
        }
        return result;
    }

    public static String getValueWithUnit(String originValue, String unit, Context context) {
        String value = originValue;
        // All four placeholder forms, including the literal text "null", collapse to "--" before
        // any unit lookup or number parsing takes place.
        if (value == null || value.equals("") || value.equals("--") || value.equals("null")) {
            value = "--";
        } else {
            // UnitUtil turns the unit text into an integer key. When that key is 99, conversion is
            // skipped and the value string is returned exactly as received.
            int unitKey = UnitUtil.parseUnitKeyByStr(unit,  context);
            if (unitKey != 99) {
                try {
                    // Only numeric text is converted. For "12.5", the double 12.5 and the unit key
                    // go to parseValueWithUnitFromUnitKey, and the string it returns becomes the
                    // result.
                    double v = Double.parseDouble(value);
                    value = UnitUtil.parseValueWithUnitFromUnitKey(v, unitKey, context);
                } catch (NumberFormatException e) {
                    // For non-numeric text, the exception goes to ExceptionUtil while value still
                    // holds the original string, so the caller gets it back unformatted instead of
                    // a failure.
                    ExceptionUtil.handleException(e);
                }
            }
        }
        return value;
    }


    public static String getCollectorRealTimeTitle(int index) {
        // Index n in 1 to 27 picks collector_real_time_textn. Any other index, including 0,
        // returns the empty string rather than "--".
        String result = "";
        switch (index) {
            case 1:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text1);
                break;
            case 2:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text2);
                break;
            case 3:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text3);
                break;
            case 4:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text4);
                break;
            case 5:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text5);
                break;
            case 6:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text6);
                break;
            case 7:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text7);
                break;
            case 8:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text8);
                break;
            case 9:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text9);
                break;
            case 10:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text10);
                break;
            case 11:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text11);
                break;
            case 12:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text12);
                break;
            case 13:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text13);
                break;
            case 14:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text14);
                break;
            case 15:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text15);
                break;
            case 16:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text16);
                break;
            case 17:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text17);
                break;
            case 18:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text18);
                break;
            case 19:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text19);
                break;
            case 20:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text20);
                break;
            case 21:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text21);
                break;
            case 22:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text22);
                break;
            case 23:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text23);
                break;
            case 24:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text24);
                break;
            case 25:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text25);
                break;
            case 26:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text26);
                break;
            case 27:
                result = MyApplication.getAppContext().getResources().getString(R.string.collector_real_time_text27);
                break;
        }
        return result;
    }

    /**
     * Formats the value from device to enum value.
     */
    public static Type.WifiKitMode formatWifiKitMode(int mode) {
        // Modes 0 to 4 map in order to AP, AP_STA, AP_LINE, STA and LINE. Any other value yields
        // null, so callers such as getWifiKitMode must check before switching on the result.
        return mode == 0 ? Type.WifiKitMode.AP : (mode == 1 ? Type.WifiKitMode.AP_STA :
                (mode == 2 ? Type.WifiKitMode.AP_LINE :
                        (mode == 3 ? Type.WifiKitMode.STA : mode == 4 ? Type.WifiKitMode.LINE : null)));
    }

    public static String getWifiKitMode(int mode) {
        Type.WifiKitMode wifiKitMode = formatWifiKitMode(mode);
        // A switch on a null enum throws NullPointerException, so an unknown mode skips the switch
        // and reaches the deviceutil_76 text at the end.
        if(wifiKitMode != null){
            switch (wifiKitMode){
                // AP, AP+STA and STA are returned as literal text, while AP_LINE and LINE use
                // localized strings.
                case AP:
                    return "AP";
                case AP_LINE:
                    return MyApplication.getAppContext().getString(R.string.deviceutil_74);
                case AP_STA:
                    return "AP+STA";
                case LINE:
                    return MyApplication.getAppContext().getString(R.string.deviceutil_75);
                case STA:
                    return "STA";
            }
        }
        return MyApplication.getAppContext().getString(R.string.deviceutil_76);
    }

    public static String getDeviceTypeNameByType(int type) {
        // Named types are -2, 1 to 10, 13 to 16 and 99. Codes 11 and 12 and every other code
        // return an empty string. Code 13 is the only literal name, "DTU", and it is not
        // localized.
        String result = "";
        switch (type) {
            case -2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_88);
                break;
            case 1:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_78);
                break;
            case 2:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_79);
                break;
            case 3:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_80);
                break;
            case 4:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_81);
                break;
            case 5:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_82);
                break;
            case 6:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_83);
                break;
            case 7:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_84);
                break;
            case 8:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_85);
                break;
            case 9:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_86);
                break;
            case 10:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_87);
                break;
            case 13:
                result = "DTU";
                break;
            case 14:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_89);
                break;
            case 15:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_90);
                break;
            case 16:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_91);
                break;
            case 99:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_77);
                break;
            default:
                break;
        }
        return result;
    }

    public static Type.GridStatus parseInverterStatus(InverterEntity e) {
        double dcUTotal = 0;
        double acPTotal = 0;

        // Records whether any matching field held non-empty text. Without at least one, the result
        // is ERROR even when the AC power is valid.
        boolean hasDCU = false;

        // An invalid AC total power ends the check immediately with ERROR, before any reflection
        // is done.
        if (e.getAcOutTotalPower().isValid()) {
            acPTotal += e.getAcOutTotalPower().value;

            // getDeclaredFields lists only the fields declared on the runtime class itself, not
            // inherited ones, so fields in a superclass are never summed.
            Field[] fileds = e.getClass().getDeclaredFields();

            // Sum the absolute DC voltages from all fields whose names contain "_1"
            for (Field field : fileds) {
                try {
                    if (field.getName().contains("_1")) {
                        // setAccessible lets field.get read private fields; a refused read would
                        // surface as IllegalAccessException, which is caught and passed to
                        // ExceptionUtil.
                        field.setAccessible(true);
                        Object m = field.get(e);
                        // Empty text counts as no reading: it neither sets hasDCU nor adds to the
                        // total.
                        if (!StringUtil.isEmptyStr((String) m)) {
                            hasDCU = true;
                            double tmp = Double.parseDouble((String) m);
                            dcUTotal += Math.abs(tmp);
                        }
                    }
                } catch (IllegalArgumentException ex) {
                    ExceptionUtil.handleException(ex);
                } catch (IllegalAccessException ex) {
                    ExceptionUtil.handleException(ex);
                }
            }

            // dcUTotal is a sum of absolute values and is never negative. No reading gives ERROR.
            // Both totals 0 give STATAIC. AC above 0 gives IN whatever the DC total is. DC above 0
            // with AC exactly 0 gives BUY_FROM. A negative AC total gives ERROR. Example: fields
            // "3.5" and "-2.0" sum to 5.5, so AC power 120 gives IN and AC power 0 gives BUY_FROM.
            return !hasDCU ? Type.GridStatus.ERROR : (((dcUTotal == 0 && acPTotal == 0)) ? Type.GridStatus.STATAIC :
                    (((dcUTotal > 0 && acPTotal > 0)) ? Type.GridStatus.IN :
                            (((dcUTotal > 0 && acPTotal == 0)) ? Type.GridStatus.BUY_FROM :
                                    (((dcUTotal == 0 && acPTotal > 0)) ? Type.GridStatus.IN : Type.GridStatus.ERROR))));
        } else {
            return Type.GridStatus.ERROR;
        }
    }

    /**
     * Turns the output of parseInverterStatus into text. ERROR and any other unlisted constant
     * share deviceutil_97, and a null gridStatus throws NullPointerException at the switch.
     */
    public static String inverterGridStatusToString(Type.GridStatus gridStatus) {
        switch (gridStatus) {
            case IN:
                return MyApplication.getAppContext().getString(R.string.deviceutil_94);
            case BUY_FROM:
                return MyApplication.getAppContext().getString(R.string.deviceutil_95);
            case STATAIC:
                return MyApplication.getAppContext().getString(R.string.deviceutil_96);
            default:
                return MyApplication.getAppContext().getString(R.string.deviceutil_97);
        }
    }

    public static String calculateUpdateTime(String updateTime, TimeZone timezone) {
        String result = "--";
        // Null or empty input returns "--" at once, without reading the clock or parsing anything.
        if (updateTime == null || updateTime.equals("")) {
            return result;
        }
        Date curDate = DateTimeUtil.getCurrentDate();
        // The current date and the parsed update date both pass through the same
        // changeStringFormat call with the caller's zone, so the two are adjusted alike before
        // they are subtracted.
        curDate = DateTimeUtil.changeStringFormat(curDate, timezone);
        // The stored time is parsed with the pattern yyyy-MM-dd HH:mm:ss and read as GMT+0,
        // whatever zone the caller passes.
        Date updateDate = DateTimeUtil.getDateFromTimeStr(updateTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
        updateDate = DateTimeUtil.changeStringFormat(updateDate, timezone);
        // The millisecond difference, now minus the update time, goes to
        // calculateDiffTimeSingleFeild; an update 90 seconds old passes 90000.
        result = DateTimeUtil.calculateDiffTimeSingleFeild(curDate.getTime() - updateDate.getTime());

        return result;
    }
}
