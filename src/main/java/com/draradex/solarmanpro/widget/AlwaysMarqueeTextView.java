package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view whose marquee runs without focus: it reports itself focused, so an ellipsize=marquee
 * single line scrolls all the time.
 */
public class AlwaysMarqueeTextView extends SubTextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
