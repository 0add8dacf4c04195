// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<XEntry> xVals) {
        super(xVals);
    }
}
