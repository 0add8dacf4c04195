/*
 * Circular gauge layout: a CircleView draws a full circle split into an arc for the ratio and a
 * ring for the rest. Two TextViews from instrument_inner_layout show ratio and capacity text over
 * it. The outer class forwards widths, color, ratio and the animation switch to CircleView and
 * sets text and sizes on the TextViews. Both constructors read the same efficiency styleable: the
 * outer one for text sizes, CircleView for stroke widths, colors and whether ratio changes
 * animate. CircleView.setRatio is where the ratio is stored, called directly or once per animation
 * frame.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.trannergypro.R;
import com.nineoldandroids.animation.FloatEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class EfficiencyInstrument extends FrameLayout {
    private CircleView mCircleView;
    private TextView mTvRatio, mTvCapacity;

    public EfficiencyInstrument(Context context) {
        this(context, null);
    }

    public EfficiencyInstrument(Context context, AttributeSet attr) {
        super(context, attr, 0);
        // CircleView is added first, so the text layout that inflate attaches to this view
        // afterwards sits above it in drawing order.
        mCircleView = new CircleView(getContext(), attr);
        addView(mCircleView);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.instrument_inner_layout, this, true);
        mTvRatio = (TextView) root.findViewById(R.id.tvRatio);
        mTvCapacity = (TextView) root.findViewById(R.id.tvCapacity);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        mTvRatio.setTypeface(typeface);
        mTvCapacity.setTypeface(typeface);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr, R.styleable.efficiency, 0, 0);
        try {
            int ratioDefaultFontsize = 16;
            int capacityDefaultFontsize = 8;
            // Sizes come from attribute indexes 4 and 5 in pixels, falling back to 16 and 8 px,
            // whereas setTextSize1 and setTextSize2 later use sp units.
            mTvRatio.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(4, ratioDefaultFontsize));
            mTvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(5, capacityDefaultFontsize));
        } finally {
            typedArray.recycle();
        }
    }

    public void setRingWidth(int ringWidth) {
        mCircleView.setRingWidth(ringWidth);
    }

    public void setArcWidth(int arcWidth) {
        mCircleView.setArcWidth(arcWidth);
    }

    /**
     * The color set here lasts only until the next setRatio, which replaces it with red or blue
     * depending on the ratio.
     */
    public void setArcColor(int arcColor) {
        mCircleView.setArcColor(arcColor);
    }

    /**
     * Goes through setCircleProgress, so with animation on each call replays from 0 even if a
     * ratio is already shown.
     */
    public void setRatio(float ratio) {
        mCircleView.setCircleProgress(ratio);
    }


    /**
     * set TextRatio's text
     *
     * @param text
     */
    public void setText1(String text) {
        mTvRatio.setText(text);
    }

    public void setText1(SpannableStringBuilder ssb) {
        mTvRatio.setText(ssb);
    }

    /**
     * set TextCapacity's text
     *
     * @param text
     */
    public void setText2(String text) {
        mTvCapacity.setText(text);
    }

    public void setText2(CharSequence cs) {
        mTvCapacity.setText(cs);
    }


    public void setTextSize1(int size) {
        mTvRatio.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize2(int size) {
        mTvCapacity.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void enableAnimation(boolean enabled) {
        mCircleView.setAnimationable(enabled);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCircleView.draw(canvas);
    }

    public class CircleView extends View {
        //  私有变量
        private Paint mPaintForRing;    // 环 变量
        private Paint mPaintForArc;    // 弧 变量
        private int viewWidth;
        private int viewHeight;
        private final int DEFALUT_RING_COLOR = Color.parseColor("#ffe8e8e8");
        private final int DEFALUT_ARC_COLOR = Color.parseColor("#ff1782dd");
        private final int DEFALUT_RING_STROKE_WIDTH = 7;
        private final int DEFALUT_ARC_STROKE_WIDTH = 4;
        private float ratio;
        RectF rectf;
        private boolean animationAble;
        public CircleView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.efficiency, 0, 0);
            try {
                // Animation defaults to on; absent attributes leave the widths at 7 and 4 px and
                // the colors at the two constants.
                animationAble = typedArray.getBoolean(6,true);
                setRingWidth(typedArray.getDimensionPixelOffset(1, DEFALUT_RING_STROKE_WIDTH));
                setArcWidth(typedArray.getDimensionPixelOffset(0, DEFALUT_ARC_STROKE_WIDTH));
                mPaintForArc.setColor(typedArray.getColor(2, DEFALUT_ARC_COLOR));
                mPaintForRing.setColor(typedArray.getColor(3, DEFALUT_RING_COLOR));
            } finally {
                typedArray.recycle();
            }
        }

        /**
         * Also the target of ObjectAnimator's "ratio" property, so it runs on every frame and
         * recolors each time: animating to 0.5 starts red and turns blue once the value reaches
         * 0.20.
         */
        public void setRatio(float r) {
            if (r < 0.20) {
                this.setArcColor(getResources().getColor(com.draradex.configlib.R.color.arc_color_red));
            } else if (r >= 0.20) {
                this.setArcColor(getResources().getColor(com.draradex.configlib.R.color.arc_color_blue));
            }
            this.ratio = r;
            invalidate();
        }

        public void setRingWidth(int ringWidth) {
            mPaintForRing.setStrokeWidth(ringWidth);
        }

        public void setArcWidth(int arcWidth) {
            mPaintForArc.setStrokeWidth(arcWidth);
        }

        public void setArcColor(int arcColor) {
            mPaintForArc.setColor(arcColor);
        }

        public void setCircleProgress(float ratio) {
            if (animationAble) {
                // ObjectAnimator finds setRatio(float) by the property name "ratio", so renaming
                // that method stops the animation from updating the view.
                ValueAnimator animation = ObjectAnimator.ofFloat(CircleView.this, "ratio", 0, ratio);
                animation.setEvaluator(new FloatEvaluator());
                animation.setInterpolator(new BounceInterpolator());
                animation.setDuration(2000);
                animation.start();
            } else {
                setRatio(ratio);
            }
        }

        public void setAnimationable(boolean animateable) {
            this.animationAble = animateable;
        }

        private void initPaint() {
            mPaintForRing = new Paint();
            mPaintForRing.setAntiAlias(true);
            mPaintForRing.setStrokeWidth(DEFALUT_RING_STROKE_WIDTH);
            mPaintForRing.setStyle(Paint.Style.STROKE);
            mPaintForRing.setColor(DEFALUT_RING_COLOR);

            mPaintForArc = new Paint();
            mPaintForArc.setAntiAlias(true);
            mPaintForArc.setStrokeWidth(DEFALUT_ARC_STROKE_WIDTH);
            mPaintForArc.setStyle(Paint.Style.STROKE);
            mPaintForArc.setColor(DEFALUT_ARC_COLOR);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int columnSize = 7;
            this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            // 获取高的尺寸
            this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The rectangle is inset 7 px on each side, for example 200x200 gives 7,7,193,193. It
            // is rebuilt on every measure pass. A pass with height 1000 or more leaves it for
            // onDraw to build from the last measured size.
            if (viewHeight < 1000) {
                rectf = new RectF(columnSize, columnSize, viewWidth - columnSize, viewHeight - columnSize);
            } else {
                rectf = null;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int columnSize = 7;
            if (rectf == null) {
                rectf = new RectF(columnSize, columnSize, viewWidth - columnSize, viewHeight - columnSize);
            }
            // The clamp is stored back into the field, so after one draw a ratio above 1 stays at
            // 1.
            if (ratio > 1) {
                ratio = 1;
            }
            // Both sweeps start at 12 o'clock (-90): the arc goes clockwise by ratio*360 and the
            // ring covers the rest counterclockwise, e.g. ratio 0.25 gives a 90 degree arc and a
            // -270 degree ring that together close the circle.
            canvas.drawArc(rectf, -90, ratio * 360, false, mPaintForArc);
            canvas.drawArc(rectf, -90, -360 * (1 - ratio), false, mPaintForRing);
        }


    }

}
