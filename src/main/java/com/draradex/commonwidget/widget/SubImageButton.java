package com.draradex.commonwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class SubImageButton extends ImageButton {

    // SubToolbar builds its widgets through the first public constructor, so this one stays first.
    public SubImageButton(Context context) {
        super(context);
    }

    public SubImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
