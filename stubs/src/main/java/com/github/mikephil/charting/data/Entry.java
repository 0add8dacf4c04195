// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.data;

/**
 * One value of a data set at an x-index, with optional attached data.
 */
public class Entry {

    private float mVal = 0f;

    private int mXIndex = 0;

    private Object mData = null;

    public Entry(float val, int xIndex, Object data) {
        this.mVal = val;
        this.mXIndex = xIndex;
        this.mData = data;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public float getVal() {
        return mVal;
    }

    public Object getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "Entry, xIndex: " + mXIndex + " val (sum): " + getVal();
    }
}
