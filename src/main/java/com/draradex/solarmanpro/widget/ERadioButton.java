/*
 * RadioButton that loads a typeface from app assets and, for text made only of Latin letters,
 * dots, hyphens and whitespace, switches to a pixel size read from the SubTextView attributes. The
 * constructor reads the font path at index 1, falling back to a bundled font, and the size at
 * index 2, then checks the initial text; setText repeats the same check on every later change. A
 * size of 0 means no override.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.draradex.trannergypro.R;

public class ERadioButton extends RadioButton {
    private  float eTextSize;
    public ERadioButton(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubTextView);
        try{
            String typefaceAssetPath = typedArray.getString(1);
            if (typefaceAssetPath == null) {
                typefaceAssetPath = "fonts/HelveticaNeueLTPro-Lt.otf";
            }
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
            setTypeface(typeFace);
            // The text check must happen here as well, because the setText that RadioButton's own
            // constructor triggers ran while eTextSize was still 0.
            eTextSize = typedArray.getDimension(2, 0 );
            String tx = ((ERadioButton)this).getText().toString();
            // latin-only text uses the custom pixel size
            if(tx!=null&&tx.matches("[a-zA-Z\n\\.\\s\\-]+")&&eTextSize!=0)
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
        }finally {
            typedArray.recycle();
        }

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    /**设置ERadioButton对应的文本*/
    @Override
    public void setText(CharSequence tx,BufferType bf) {
        // Example: "Day" matches and gets eTextSize, while "Day 1" does not because digits are
        // outside the class; the size is never reset, so a later non-matching text keeps the
        // earlier pixel size.
        if(tx!=null&&tx.toString().matches("[a-zA-Z\n\\.\\s\\-]+")&&eTextSize!=0)
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, eTextSize);
        super.setText(tx, bf);
    }
}
