// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Chart with an x axis and two y axes. The x range runs from 0 to the x-axis maximum (the fixed
 * one if set, else the last label index); the y range comes from the axes. Only taps are handled
 * (highlight); dragging and zooming settings are kept but not acted on.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    /**
     * Draws only the grid background, the left-axis labels, the data, the x labels and the
     * markers. Unlike the library, no grid lines, axis lines or right-axis labels are drawn.
     */
    protected XAxis mXAxis;

    protected YAxis mAxisLeft;

    protected YAxis mAxisRight;

    protected Transformer mLeftAxisTransformer;

    protected Transformer mRightAxisTransformer;

    protected XAxisRenderer mXAxisRenderer;

    protected float mXChartMin = 0f;

    protected float mDeltaX = 1f;

    protected boolean mDrawGridBackground = true;

    protected boolean mDrawBorders = false;

    protected Paint mGridBackgroundPaint;

    protected Paint mAxisLabelPaint;

    private boolean mDragEnabled = true;

    private boolean mScaleXEnabled = true;

    private boolean mScaleYEnabled = true;

    protected boolean mPinchZoomEnabled = false;

    private boolean mDoubleTapToZoomEnabled = true;

    private boolean mAutoScaleMinMaxEnabled = false;

    private boolean mHighlightPerDragEnabled = true;

    private boolean mHighlightFullBarEnabled = false;

    private float mVisibleXRangeMaximum = Float.NaN;

    protected OnDrawListener mDrawListener;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBarLine();
    }

    private void initBarLine() {
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new ChartTouchListener(this);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));

        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * Takes the x labels and the ranges from the data, then the content offsets.
     */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.calcMinMax();
        calcMinMax();
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXAxis.setValues(mData.getXVals());
        if (!mXAxis.isAxisMaxCustom()) {
            mXAxis.mAxisMaximum = Math.max(0, mData.getXValCount() - 1);
        }
        mXChartMin = 0f;
        mDeltaX = mXAxis.getAxisMaximum() - mXChartMin;

        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /**
     * Content area: room for the y labels on the left, one label line per x-label line below,
     * plus the extra offsets and a 15 dp margin.
     */
    protected void calculateOffsets() {
        // The library also reserves room for the right-axis labels and the legend. Here the right
        // side gets only the 15 dp margin, so right-axis settings never change the layout.
        float minOffset = Utils.convertDpToPixel(15f);
        float offsetLeft = 0f;
        float offsetBottom = 0f;

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
            mAxisLabelPaint.setTypeface(mAxisLeft.getTypeface());
            String longest = mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.getAxisMaximum(), mAxisLeft);
            String lowest = mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.getAxisMinimum(), mAxisLeft);
            offsetLeft = Math.max(Utils.calcTextWidth(mAxisLabelPaint, longest), Utils.calcTextWidth(mAxisLabelPaint, lowest));
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            int lines = 1;
            for (XEntry x : mXAxis.getValues()) {
                lines = Math.max(lines, x.getLabel().split("\n").length);
            }
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            offsetBottom = Utils.calcTextHeight(mAxisLabelPaint) * lines + Utils.convertDpToPixel(4f);
        }

        mViewPortHandler.restrainViewPort(offsetLeft + minOffset, getExtraTopOffset() + minOffset,
                minOffset, offsetBottom + getExtraBottomOffset() + minOffset);

        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX,
                mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMinimum());
        mRightAxisTransformer.prepareMatrixValuePx(mXChartMin, mDeltaX,
                mAxisRight.getAxisMaximum() - mAxisRight.getAxisMinimum(), mAxisRight.getAxisMinimum());
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /**
     * The value nearest to the touched point: per data set the entry closest in x, then the set
     * whose entry is closest in y. Null outside the content area or without data.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            float[] touched = new float[]{x, y};
            getTransformer(set.getAxisDependency()).pixelsToValue(touched);
            for (Entry e : set.getYVals()) {
                float[] pt = new float[]{e.getXIndex(), e.getVal()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
                float dx = Math.abs(e.getXIndex() - touched[0]);
                float dy = Math.abs(pt[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getXIndex(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasNoValues()) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawYLabels(canvas);
        drawData(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        drawMarkers(canvas);
    }

    /**
     * Draws the data sets inside the content area.
     */
    protected abstract void drawData(Canvas canvas);

    /**
     * Six evenly spaced labels of the left axis, drawn left of the content area.
     */
    private void drawYLabels(Canvas canvas) {
        if (!mAxisLeft.isEnabled() || !mAxisLeft.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTextSize(mAxisLeft.getTextSize());
        mAxisLabelPaint.setTypeface(mAxisLeft.getTypeface());
        mAxisLabelPaint.setColor(mAxisLeft.getTextColor());
        float min = mAxisLeft.getAxisMinimum();
        // Label values come from the raw range split into five steps: for example, 0 to 37 gives
        // 0, 7.4, 14.8, 22.2, 29.6 and 37. The library instead rounds to a neat interval and
        // honours the axis label count.
        float step = (mAxisLeft.getAxisMaximum() - min) / 5f;
        for (int i = 0; i <= 5; i++) {
            float[] pt = new float[]{0f, min + step * i};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            String label = mAxisLeft.getValueFormatter().getFormattedValue(min + step * i, mAxisLeft);
            canvas.drawText(label, mViewPortHandler.contentLeft() - Utils.convertDpToPixel(4f),
                    pt[1] + Utils.calcTextHeight(mAxisLabelPaint) / 2f, mAxisLabelPaint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarkerView == null || !mDrawMarkerViews || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] pos = new float[]{e.getXIndex(), e.getVal()};
            getTransformer(mData.getDataSetByIndex(h.getDataSetIndex()).getAxisDependency()).pointValuesToPixel(pos);
            if (mViewPortHandler.isInBoundsX(pos[0])) {
                mMarkerView.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /**
     * Stored only: no border is drawn in this stub, unlike the library.
     */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /**
     * Kept only: the whole x range is always shown.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
    }

    public void setOnDrawListener(OnDrawListener drawListener) {
        this.mDrawListener = drawListener;
    }

}
