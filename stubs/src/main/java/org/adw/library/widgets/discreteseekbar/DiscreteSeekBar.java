// Stand-in for the DiscreteSeekBar library (not served by Maven Central); not the library itself:
// only the members this app calls.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider over whole values from 0 to 100. Dragging moves it in steps of 1 and reports
 * start, each change (fromUser true) and stop; setProgress clamps to the range and reports the
 * change with fromUser false.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, float value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public static class SimpleProgressChangeListener implements OnProgressChangeListener {
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, float value, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    /**
     * The range is fixed at 0 to 100 and the constructor ignores any range given in the layout
     * attributes, unlike the library, whose minimum and maximum are set from its own attributes
     * and default to 0 and 100.
     */
    private final float mMin = 0;
    private final float mMax = 100;
    private float mValue = 0;
    private OnProgressChangeListener mPublicChangeListener;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.LTGRAY);
        mTrackPaint.setStrokeWidth(2 * density);
        mThumbPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        setMinimumHeight((int) (32 * density));
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mPublicChangeListener = listener;
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    public float getProgress() {
        return mValue;
    }

    private void setProgress(float value, boolean fromUser) {
        value = Math.max(mMin, Math.min(mMax, value));
        if (value != mValue) {
            mValue = value;
            if (mPublicChangeListener != null) {
                mPublicChangeListener.onProgressChanged(this, value, fromUser);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mPublicChangeListener != null) {
                    mPublicChangeListener.onStartTrackingTouch(this);
                }
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateFromTouch(event.getX());
                if (mPublicChangeListener != null) {
                    mPublicChangeListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return false;
    }

    private void updateFromTouch(float x) {
        float left = getPaddingLeft() + getThumbRadius();
        float width = getWidth() - getPaddingRight() - getThumbRadius() - left;
        if (width <= 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
        setProgress(Math.round(mMin + fraction * (mMax - mMin)), true);
    }

    private float getThumbRadius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getThumbRadius();
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float cy = getHeight() / 2f;
        canvas.drawLine(left, cy, right, cy, mTrackPaint);
        float cx = left + (right - left) * (mValue - mMin) / (mMax - mMin);
        canvas.drawCircle(cx, cy, radius, mThumbPaint);
    }
}
