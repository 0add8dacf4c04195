/*
 * Starts an activity from the given one, either plainly or for a result, copying the bundle's
 * extras into the intent. A null bundle starts it with no extras, and finish_ simply closes the
 * given activity.
 */
package com.draradex.commonutil.apputil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts and finishes activities with the extras passed as a Bundle.
 */
public class ActivityUtils {

    public static void startActivity_(Activity from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        from.startActivity(intent);
    }

    public static void startActivityForResult_(Activity from, Class<?> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to from's onActivityResult with this requestCode.
        from.startActivityForResult(intent, requestCode);
    }

    public static void finish_(Activity activity) {
        activity.finish();
    }
}
