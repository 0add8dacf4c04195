package com.draradex.solarmanpro.widget.dragablegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame of an app cell: the app icon with its action sign (add / added / delete) laid over it.
 */
public class ViewWithSign extends FrameLayout {

    public ViewWithSign(Context context) {
        super(context);
    }

    public ViewWithSign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
