/*
 * Draws x-axis labels at the x index stored in each XEntry rather than at the loop position, so
 * labels can sit at uneven spacing. Each label's index is converted to a pixel x, skipped when
 * outside the viewport, split into lines on newlines, and its lines stacked downward from pos.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XFixedXAxisRenderer extends XAxisRenderer {
    public XFixedXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * draws the x-labels on the specified y-position
     *
     * @param pos
     */
    @Override
    protected void drawLabels(Canvas c, float pos, PointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        // position是控制刻度位置的
        float[] position = new float[]{
                0f, 0f
        };

        // Iteration runs from mMinX to the last value, and every value must be an XEntry or the
        // cast fails.
        for (int i = mMinX; i <= mXAxis.getValues().size() - 1; i++) {
            position[0] = ((XEntry) mXAxis.getValues().get(i)).getXIndex();
            //1.剔除不在可见区域的标识
            mTrans.pointValuesToPixel(position);
            // Only the converted x is checked, so labels outside the horizontal viewport are
            // skipped entirely.
            if (mViewPortHandler.isInBoundsX(position[0])) {
                // 多行标签按换行符拆分
                String[] labels = ((XEntry) mXAxis.getValues().get(i)).getLabel().split("\n");
                // The first and the last entry are shifted once, by their first line, and the
                // lines below keep that shift.
                for (int j = 0; j < labels.length; j++) {
                    String label = labels[j];
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        //2.排除头尾超出范围元素
                        if (j == 0 && i == mXAxis.getValues().size() - 1 && mXAxis.getValues().size() > 1) {
                            float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                            if (width > mViewPortHandler.offsetRight() * 2 && position[0] + width > mViewPortHandler.getChartWidth())
                                position[0] -= width / 2;

                        } else if (i == 0 && j == 0) {
                            // this handles the first entry
                            float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                            // The first entry moves right by half its width, which only happens
                            // when iteration starts at index zero.
                            position[0] += width / 2f;
                        }

                    }
                    float y = pos;
                    // Each line after the first is placed one line height (text height plus
                    // 20% spacing) below the previous one.
                    if (j > 0) {
                        // Example: ascent -30 and descent 8 give a height of 38 and a spacing of
                        // 7.6, so line j = 2 sits at pos + 91.2.
                        float txtSize = -mAxisLabelPaint.ascent() + mAxisLabelPaint.descent();
                        if (mAxisLabelPaint.getStyle() == Paint.Style.FILL_AND_STROKE
                                || mAxisLabelPaint.getStyle() == Paint.Style.STROKE) {
                            txtSize += mAxisLabelPaint.getStrokeWidth();
                        }
                        float lineSpace = txtSize * .2f;
                        y = pos + j * (lineSpace + txtSize);
                    }
                    drawLabel(c, label, i, position[0], y, anchor, labelRotationAngleDegrees);
                }
            }

        }
    }
}
