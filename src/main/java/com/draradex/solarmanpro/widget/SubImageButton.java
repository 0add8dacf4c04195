package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SubImageButton extends com.draradex.commonwidget.widget.SubImageButton {

    // SubToolbar builds its widgets through the first public constructor, so this one stays first.
    public SubImageButton(Context context) {
        super(context);
    }

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
