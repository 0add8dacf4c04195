// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * A y axis (left or right). Custom minimum/maximum override the range taken from the data.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;

    private YAxisValueFormatter mValueFormatter;

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    protected float mCustomAxisMin = Float.NaN;
    protected float mCustomAxisMax = Float.NaN;

    /**
     * The range in use, set by the chart on each data refresh.
     */
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;

    public YAxis(AxisDependency position) {
        super();
        this.mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setValueFormatter(YAxisValueFormatter f) {
        mValueFormatter = f;
    }

    /**
     * The set formatter, or a plain one with as many decimals as the range needs.
     */
    public YAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            final DecimalFormat format = new DecimalFormat("###,###,###,##0.#");
            mValueFormatter = new YAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, YAxis yAxis) {
                    return format.format(value);
                }
            };
        }
        return mValueFormatter;
    }

    public void setAxisMinValue(float min) {
        mCustomAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Sets the range in use from the data range, unless a custom minimum/maximum is set. Without
     * custom values the data range gets 10% room on each side, and an empty range is widened.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = Float.isNaN(mCustomAxisMin) ? dataMin : mCustomAxisMin;
        float max = Float.isNaN(mCustomAxisMax) ? dataMax : mCustomAxisMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        mAxisMinimum = Float.isNaN(mCustomAxisMin) ? min - range / 100f * 10f : min;
        mAxisMaximum = Float.isNaN(mCustomAxisMax) ? max + range / 100f * 10f : max;
    }
}
