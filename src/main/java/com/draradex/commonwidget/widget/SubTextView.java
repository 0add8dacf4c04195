package com.draradex.commonwidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.commonwidget.R;

/**
 * TextView in the app font. Attributes: typeface (an asset path; the app font when absent) and
 * isBold.
 */
public class SubTextView extends TextView {

    // SubToolbar builds its widgets through the first public constructor, so this one stays first.
    public SubTextView(Context context) {
        this(context, null);
    }

    public SubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);
        try {
            String typefaceAssetPath = typedArray.getString(R.styleable.SubTextView_typeface);
            if (typefaceAssetPath == null) {
                typefaceAssetPath = "fonts/HelveticaNeueLTPro-Lt.otf";
            }
            setTypeface(Typeface.createFromAsset(context.getAssets(), typefaceAssetPath));
            if (typedArray.getBoolean(R.styleable.SubTextView_isBold, false)) {
                getPaint().setFakeBoldText(true);
            }
        } finally {
            typedArray.recycle();
        }
    }
}
