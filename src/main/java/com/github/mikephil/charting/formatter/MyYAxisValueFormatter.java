/*
 * Formats y-axis values with grouping separators and at most two fraction digits, so 1234.5
 * becomes "1,234.5" in an English locale.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;

public class MyYAxisValueFormatter implements YAxisValueFormatter {
    private DecimalFormat mFormat;
    public MyYAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.##");
    }
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return mFormat.format(value);
    }
}
