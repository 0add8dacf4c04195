// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Data set drawn as bars, one per entry at its x-index.
 */
public class BarDataSet extends DataSet<BarEntry> {

    /**
     * Space between bars as a fraction of the slot width.
     */
    private float mBarSpace = 0.15f;

    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Space between bars in percent of the slot width.
     */
    public void setBarSpacePercent(float percent) {
        mBarSpace = percent / 100f;
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

}
