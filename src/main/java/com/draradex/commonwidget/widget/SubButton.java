package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SubButton extends Button {

    // SubToolbar builds its widgets through the first public constructor, so this one stays first.
    public SubButton(Context context) {
        super(context);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
