// Stand-in for a class of the app's pull-to-refresh fork (the fork is not served by Maven Central;
// the served 2.1.1 apklib lacks it); not the library itself: only the members this app calls.
package com.handmark.pulltorefresh.util;

import android.content.Context;

public class ViewUtil {

    /**
     * dp to whole pixels, rounded: 150 dp at density 2.0 gives 300.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
