package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SubButton extends com.draradex.commonwidget.widget.SubButton {

    // SubToolbar builds its widgets through the first public constructor, so this one stays first.
    public SubButton(Context context) {
        super(context);
    }

    public SubButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
