package com.draradex.solarmanpro.util;

import android.content.Context;

import com.draradex.commonutil.viewutil.SizeUtils;

/**
 * Screen and status bar sizes in pixels (dip2px comes from SizeUtils).
 */
public class MeasureUtil extends SizeUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system status bar, 0 when the platform does not declare one.
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
