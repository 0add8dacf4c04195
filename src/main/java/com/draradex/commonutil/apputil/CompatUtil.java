/*
 * Static helpers that choose an Android API by the running SDK level. They set a view's background
 * and build Intents for an app's details settings or the Wi-Fi settings screen; the caller must
 * start each returned Intent.
 */
package com.draradex.commonutil.apputil;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

public class CompatUtil {
    public static void setViewBackGround(View v, Drawable drawable) {
        // setBackground exists from Jelly Bean on, so older devices use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        }else{
            v.setBackgroundDrawable(drawable);
        }
    }

    public static Intent openApplicationSettings(String packageName) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
        } else {
            intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        }
        return intent;
    }

    public static Intent openWiFiSettings() {
        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }
}
