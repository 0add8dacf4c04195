/*
 * Switches a button between a busy state (text cleared, disabled, progress image shown) and an
 * idle state (enabled, image gone); the two-argument disableProgress keeps the current text, which
 * is blank after enableProgress.
 */
package com.draradex.solarmanpro.util;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ProgressUtil {

    public static void enableProgress(Button btn, ImageView progressiv) {
        btn.setText("");
        btn.setEnabled(false);
        progressiv.setVisibility(View.VISIBLE);

    }

    public static void disableProgress(Button btn, ImageView progressiv,
            String resultStr) {
        btn.setText(resultStr);
        btn.setEnabled(true);
        progressiv.setVisibility(View.GONE);

    }

    public static void disableProgress(Button btn, ImageView progressiv) {

        btn.setEnabled(true);
        progressiv.setVisibility(View.GONE);

    }
}
