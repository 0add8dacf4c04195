package com.draradex.solarmanpro.view.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Touches on a chart page: a value selected, the selection cleared, or a long press on a value.
 */
public interface ChartGuestListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();

    void onLongPressed(float value, String date);
}
