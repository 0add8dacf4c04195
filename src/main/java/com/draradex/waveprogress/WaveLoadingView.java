/*
 * Draws a circular gauge: a clipped fill whose wavy top sits at the progress level, a border ring
 * and an optional centred title. Both setters store their value and call invalidate, and onDraw
 * computes all geometry from the current size on each pass.
 */
package com.draradex.waveprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round gauge filled from the bottom up to the progress value (0-100), with a wavy surface and a
 * title in the centre.
 */
public class WaveLoadingView extends View {

    private static final int WAVE_COLOR = 0xFF3A8FD9;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCirclePath = new Path();
    private final Path mWavePath = new Path();
    private int mProgressValue;
    private String mCenterTitle;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The 2 dp ring width also shrinks the gauge radius in onDraw so the ring fits inside the
        // view.
        mBorderPaint.setStrokeWidth(2 * density);
        mBorderPaint.setColor(WAVE_COLOR);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(WAVE_COLOR);
        mTitlePaint.setColor(Color.DKGRAY);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
        mTitlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
    }

    public void setCenterTitle(String centerTitle) {
        mCenterTitle = centerTitle;
        invalidate();
    }

    public void setProgressValue(int progressValue) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        mProgressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is zero and there is nothing to draw.
        if (w == 0 || h == 0) {
            return;
        }
        float cx = w / 2f;
        float cy = h / 2f;
        // A 200 by 300 px view at density 2 has a 4 px stroke, giving radius 96, top 54 and
        // diameter 192.
        float radius = Math.min(w, h) / 2f - mBorderPaint.getStrokeWidth();
        float top = cy - radius;
        float diameter = radius * 2;

        // At 0 no fill is drawn, only the ring and the title.
        if (mProgressValue > 0) {
            canvas.save();
            mCirclePath.reset();
            mCirclePath.addCircle(cx, cy, radius, Path.Direction.CW);
            // The wave polygon is rectangular underneath; the circular clip trims it to the gauge.
            canvas.clipPath(mCirclePath);
            // the surface sits at the progress level, with one sine period across the gauge
            float level = top + diameter * (100 - mProgressValue) / 100f;
            // Full progress gets a flat surface; otherwise the amplitude is 4% of the diameter,
            // 7.68 px in the example.
            float amplitude = mProgressValue >= 100 ? 0 : diameter * 0.04f;
            mWavePath.reset();
            // The path starts at the bottom left, traces the curve in 2 px steps and closes via
            // the bottom right, so the area below the surface is filled.
            mWavePath.moveTo(cx - radius, cy + radius);
            for (float x = cx - radius; x <= cx + radius; x += 2) {
                // The angle runs from 0 at the left edge to 2π at the right, one full wave across.
                double angle = 2 * Math.PI * (x - (cx - radius)) / diameter;
                mWavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
            }
            mWavePath.lineTo(cx + radius, cy + radius);
            mWavePath.close();
            canvas.drawPath(mWavePath, mWavePaint);
            canvas.restore();
        }
        canvas.drawCircle(cx, cy, radius, mBorderPaint);

        if (mCenterTitle != null) {
            // Ascent is negative and descent positive, so subtracting half their sum from cy
            // centres the text vertically on the gauge.
            float baseline = cy - (mTitlePaint.descent() + mTitlePaint.ascent()) / 2;
            canvas.drawText(mCenterTitle, cx, baseline, mTitlePaint);
        }
    }
}
