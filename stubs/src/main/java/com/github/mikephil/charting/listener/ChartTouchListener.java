// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Turns touches on a chart into taps, double taps, long presses and flings: a tap highlights the
 * touched value (when highlight-per-tap is on) and every gesture is reported to the chart's
 * OnChartGestureListener. Dragging and zooming are not done.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    protected ChartGesture mLastGesture = ChartGesture.NONE;

    protected Highlight mLastHighlighted;

    protected GestureDetector mGestureDetector;

    protected BarLineChartBase<?> mChart;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        this.mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            OnChartGestureListener l = mChart.getOnChartGestureListener();
            if (l != null) {
                l.onChartGestureStart(event, mLastGesture);
            }
        }
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            OnChartGestureListener l = mChart.getOnChartGestureListener();
            if (l != null) {
                l.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (!mChart.isHighlightPerTapEnabled()) {
            return false;
        }
        Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        // Tapping the highlighted value again, or an empty spot, clears the highlight.
        if (h == null || h.equalTo(mLastHighlighted)) {
            mChart.highlightValue(null, true);
            mLastHighlighted = null;
        } else {
            mChart.highlightValue(h, true);
            mLastHighlighted = h;
        }
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        return super.onDoubleTap(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
