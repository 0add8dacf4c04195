// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Bar chart: each entry is a plain bar from 0 to its value in the slot of its x-index.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawHighlightArrow = false;

    private boolean mDrawValueAboveBar = true;

    private boolean mDrawBarShadow = false;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each slot is one unit wide, so the x range gets half a slot on each side.
     */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXChartMin = -0.5f;
        mDeltaX += 1f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (BarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            mBarPaint.setColor(set.getColor());
            float halfSpace = set.getBarSpace() / 2f;
            for (BarEntry e : set.getYVals()) {
                float[] rect = new float[]{e.getXIndex() - 0.5f + halfSpace, e.getVal(), e.getXIndex() + 0.5f - halfSpace, 0f};
                trans.pointValuesToPixel(rect);
                canvas.drawRect(rect[0], Math.min(rect[1], rect[3]), rect[2], Math.max(rect[1], rect[3]), mBarPaint);
            }
        }
    }

    public void setDrawHighlightArrow(boolean enabled) {
        mDrawHighlightArrow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }
}
