// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels and data sets of a chart, with the y range over all sets.
 */
public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected float mYMax = 0.0f;

    protected float mYMin = 0.0f;

    protected List<XEntry> mXVals;

    protected List<T> mDataSets;

    public ChartData() {
        mXVals = new ArrayList<XEntry>();
        mDataSets = new ArrayList<T>();
    }

    public ChartData(List<XEntry> xVals) {
        this.mXVals = xVals != null ? xVals : new ArrayList<XEntry>();
        this.mDataSets = new ArrayList<T>();
    }

    /**
     * Recomputes the y range over all data sets.
     */
    public void calcMinMax() {
        if (mDataSets.isEmpty()) {
            mYMax = 0f;
            mYMin = 0f;
            return;
        }
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            if (set.getYMin() < mYMin) {
                mYMin = set.getYMin();
            }
            if (set.getYMax() > mYMax) {
                mYMax = set.getYMax();
            }
        }
        if (mYMin == Float.MAX_VALUE) {
            mYMin = 0f;
            mYMax = 0f;
        }
    }

    public void addDataSet(T d) {
        if (d == null) {
            return;
        }
        mDataSets.add(d);
        calcMinMax();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) {
            return null;
        }
        return mDataSets.get(index);
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setXVals(List<XEntry> xVals) {
        mXVals = xVals != null ? xVals : new ArrayList<XEntry>();
    }

    public void addXValue(XEntry xVal) {
        mXVals.add(xVal);
    }

    public List<XEntry> getXVals() {
        return mXVals;
    }

    public int getXValCount() {
        return mXVals.size();
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    /**
     * The entry the highlight points at: among the set's entries for the highlight's x-index, the
     * one with the highlighted value, or the first if the highlight carries no value.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight.getDataSetIndex() >= mDataSets.size()) {
            return null;
        }
        List<? extends Entry> entries = mDataSets.get(highlight.getDataSetIndex()).getEntriesForXIndex(highlight.getXIndex());
        for (Entry e : entries) {
            if (Float.isNaN(highlight.getValue()) || e.getVal() == highlight.getValue()) {
                return e;
            }
        }
        return null;
    }
}
