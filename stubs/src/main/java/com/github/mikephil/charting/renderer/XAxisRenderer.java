// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the x-axis labels: by default label i sits at x-index i.
 */
public class XAxisRenderer {

    protected XAxis mXAxis;

    protected ViewPortHandler mViewPortHandler;

    protected Transformer mTrans;

    protected Paint mAxisLabelPaint;

    /**
     * Index of the first label to draw.
     */
    protected int mMinX = 0;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mXAxis = xAxis;
        this.mTrans = trans;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the labels below (or above) the content area, depending on the axis position.
     */
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        float yOffset = Utils.convertDpToPixel(4f);
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            drawLabels(c, mViewPortHandler.contentTop() - yOffset - Utils.calcTextHeight(mAxisLabelPaint), new PointF(0.5f, 1.0f));
        } else {
            drawLabels(c, mViewPortHandler.contentBottom() + yOffset, new PointF(0.5f, 0.0f));
        }
    }

    /**
     * Draws every label whose x-index is in view; pos is the top of the label line.
     */
    protected void drawLabels(Canvas c, float pos, PointF anchor) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        float[] position = new float[]{0f, 0f};
        for (int i = mMinX; i < mXAxis.getValues().size(); i++) {
            position[0] = i;
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                drawLabel(c, mXAxis.getValues().get(i).getLabel(), i, position[0], pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * Draws one label centred on x with its top at y; the rotation is not applied.
     */
    protected void drawLabel(Canvas c, String label, int xIndex, float x, float y, PointF anchor, float angleDegrees) {
        c.drawText(label, x, y - mAxisLabelPaint.ascent(), mAxisLabelPaint);
    }
}
