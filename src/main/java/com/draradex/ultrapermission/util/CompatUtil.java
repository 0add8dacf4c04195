package com.draradex.ultrapermission.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class CompatUtil {

    /**
     * 兼容各版本 打开本应用设置界面
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent localIntent = null;
        // API 9 and later open this package's own details page through a "package:" URI. Older
        // levels only open the list of all apps.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + packageName));
        } else {
            localIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        }
        return localIntent;
    }
}
