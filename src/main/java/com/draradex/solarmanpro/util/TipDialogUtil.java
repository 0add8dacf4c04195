/*
 * Builds the hint text view in code, wraps it in a PopupWindow sized to its content and drops it
 * below the anchor; nothing is kept after the call, so each call shows a new bubble.
 */
package com.draradex.solarmanpro.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draradex.trannergypro.R;

/**
 * One-time hints pointing at a view.
 */
public class TipDialogUtil {

    /**
     * Shows tip in a small bubble just below anchor. A tap anywhere, inside or outside the bubble,
     * closes it.
     */
    public static void showTipDialog(Activity activity, View anchor, String tip) {
        // 10 dp converted to pixels for the screen's density, used on all four sides.
        int padding = MeasureUtil.dip2px(activity, 10);
        TextView tv = new TextView(activity);
        tv.setText(tip);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(activity.getResources().getColor(R.color.text_blue));
        tv.setPadding(padding, padding, padding, padding);

        final PopupWindow popupWindow = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions an outside touch closes the popup only when it has a
        // background drawable, hence the transparent one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
