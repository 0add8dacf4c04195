// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.highlight;

/**
 * Points at a highlighted value: its x-index, its data set and, if known, its value.
 */
public class Highlight {

    private int mXIndex;

    /**
     * NaN: the highlight matches any value at its x-index.
     */
    private float mValue = Float.NaN;

    private int mDataSetIndex;

    public Highlight(int x, int dataSet) {
        this.mXIndex = x;
        this.mDataSetIndex = dataSet;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public float getValue() {
        return mValue;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public boolean equalTo(Highlight h) {
        if (h == null) {
            return false;
        }
        return this.mDataSetIndex == h.mDataSetIndex && this.mXIndex == h.mXIndex;
    }

    @Override
    public String toString() {
        return "Highlight, xIndex: " + mXIndex + ", dataSetIndex: " + mDataSetIndex;
    }
}
