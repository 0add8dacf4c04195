package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.solarmanpro.base.MyApplication;

import java.util.Locale;

/**
 * Activity starts (startActivity_, startActivityForResult_ and finish_ with a Bundle come from
 * ActivityUtils), the app's current language and package queries.
 */
public class AppUtil extends ActivityUtils {

    public static void startActivity_(Activity from, Intent intent) {
        from.startActivity(intent);
    }

    /**
     * The result goes to frag's onActivityResult.
     */
    public static void startActivityForResult_(Activity from, Fragment frag, Class<?> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        frag.startActivityForResult(intent, requestCode);
    }

    public static void finish_(Activity activity, int enterAnim, int exitAnim) {
        activity.finish();
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Locale the app's resources currently use, as set by SwitchLanguage from the LAN preference.
     */
    public static Locale getAppLocale() {
        return MyApplication.getAppContext().getResources().getConfiguration().locale;
    }

    /**
     * Language code of the app's current locale, e.g. "zh" or "en".
     */
    public static String getLan_(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Language sent to the server: 1 when the app shows Chinese, 2 otherwise.
     */
    public static int getLanInt(Context context) {
        return getLan_(context).equals(Locale.CHINESE.getLanguage()) ? 1 : 2;
    }

    /**
     * "cn" when the app shows Chinese, "en" otherwise.
     */
    public static String getLan(Context context) {
        return getLanInt(context) == 1 ? "cn" : "en";
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ExceptionUtil.handleException(e);
            return "";
        }
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
