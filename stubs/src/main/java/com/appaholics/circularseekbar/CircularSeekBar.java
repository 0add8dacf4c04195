// Stand-in for the CircularSeekBar library module (never published on Maven Central); not the
// library itself: only the members this app calls.
package com.appaholics.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round dial for a compass direction: angle 0 at the top, growing clockwise to 360 (90 right,
 * 180 bottom). Dragging moves the thumb to the touched direction, reporting each change and the
 * end of the drag; the progress reported is the angle as a share of 100.
 */
public class CircularSeekBar extends View {

    public interface OnSeekChangeListener {
        void onProgressChange(CircularSeekBar view, int newProgress, int newAngle);

        void onStopTrackingTouch();
    }

    private static final int MAX_PROGRESS = 100;

    private int mAngle = 0;
    private OnSeekChangeListener mListener;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(Color.LTGRAY);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(4 * density);
        mThumbPaint.setColor(Color.rgb(0xff, 0x98, 0x00));
    }

    public void setSeekBarChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    public int getAngle() {
        return mAngle;
    }

    /**
     * Sets the angle from a value the user typed (kept within 0..360) and reports the change.
     */
    public void setAngleByUser(int angle) {
        setAngle(Math.max(0, Math.min(360, angle)));
    }

    private void setAngle(int angle) {
        mAngle = angle;
        if (mListener != null) {
            mListener.onProgressChange(this, Math.round(angle * MAX_PROGRESS / 360f), angle);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setAngle(angleOf(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setAngle(angleOf(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch();
                }
                return true;
        }
        return false;
    }

    /**
     * Clockwise degrees from the top of the touched point around the centre, 0..359.
     */
    private int angleOf(float x, float y) {
        double dx = x - getWidth() / 2.0;
        double dy = y - getHeight() / 2.0;
        int angle = (int) Math.round(Math.toDegrees(Math.atan2(dx, -dy)));
        return (angle + 360) % 360;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 10 * density;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        double rad = Math.toRadians(mAngle);
        canvas.drawCircle((float) (cx + radius * Math.sin(rad)), (float) (cy - radius * Math.cos(rad)), 8 * density, mThumbPaint);
    }
}
