/*
 * Subclass of com.draradex.commonwidget.widget.SubEditText that only passes its two constructors
 * through to it.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's SubEditText; SubEditTextWatcher and SubEditTextChangedByUser are inherited.
 */
public class SubEditText extends com.draradex.commonwidget.widget.SubEditText {

    public SubEditText(Context context) {
        super(context);
    }

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
