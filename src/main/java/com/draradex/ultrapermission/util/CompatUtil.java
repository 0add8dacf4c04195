/*
 * Builds an Intent for the system app settings: the details page of one package from Gingerbread
 * on, otherwise the generic application-management list.
 */
package com.draradex.ultrapermission.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class CompatUtil {

    /**
     * 兼容各版本 打开本应用设置界面
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
        } else {
            // Older platforms get no package data, so the user has to pick the app.
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }
        return intent;
    }
}
