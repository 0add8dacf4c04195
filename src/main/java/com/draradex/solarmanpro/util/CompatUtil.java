/*
 * Picks the API that exists on the running Android version for setting a view background and for
 * building an intent to the app's settings page.
 */
package com.draradex.solarmanpro.util;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public class CompatUtil {

    /**
     * 设置View的背景，解决不同版本的兼容性
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setViewBackGround(View v, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 打开App详情设置页面
     */
    public static Intent openApplicationSettings(String packageName) {
        // From GINGERBREAD the intent targets this package's details page via a package: URI;
        // older versions get the general application list and packageName goes unused. The intent
        // is only built, not started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            return intent;
        } else {
            return new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }
    }

}
