package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SubTextView extends com.draradex.commonwidget.widget.SubTextView {

    // SubToolbar builds its widgets through the first public constructor, so this one stays first.
    public SubTextView(Context context) {
        super(context);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
