package com.draradex.solarmanpro.util;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

public class CompatUtil {

    /**
     * 设置View的背景，解决不同版本的兼容性
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setViewBackGround(View v, Drawable drawable) {
        // setBackground exists from API 16 on. Older versions only have setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 打开App详情设置页面
     */
    public static Intent openApplicationSettings(String packageName) {
        // The per-app details screen needs API 9. Before that, only the general app list can be
        // opened.
        if (Build.VERSION.SDK_INT >= 9) {
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + packageName));
            return localIntent;
        } else {
            return new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        }
    }

}
