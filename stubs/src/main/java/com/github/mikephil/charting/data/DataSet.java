// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries, kept sorted by x-index as the caller adds them, with its y range
 * and drawing settings.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mYVals = null;

    protected float mYMax = 0.0f;

    protected float mYMin = 0.0f;

    private String mLabel = "DataSet";

    private int mColor = Color.rgb(140, 234, 255);

    private boolean mVisible = true;

    protected boolean mDrawValues = true;

    protected boolean mHighlightEnabled = true;

    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    /**
     * A null list starts the set empty.
     */
    public DataSet(List<T> yVals, String label) {
        this.mLabel = label;
        this.mYVals = yVals;
        if (mYVals == null) {
            mYVals = new ArrayList<T>();
        }
        calcMinMax();
    }

    protected void calcMinMax() {
        if (mYVals.isEmpty()) {
            mYMin = 0f;
            mYMax = 0f;
            return;
        }
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mYVals) {
            if (e.getVal() < mYMin) {
                mYMin = e.getVal();
            }
            if (e.getVal() > mYMax) {
                mYMax = e.getVal();
            }
        }
    }

    public void addEntry(T e) {
        if (e == null) {
            return;
        }
        float val = e.getVal();
        if (mYVals.isEmpty()) {
            mYMax = val;
            mYMin = val;
        } else {
            if (mYMax < val) {
                mYMax = val;
            }
            if (mYMin > val) {
                mYMin = val;
            }
        }
        mYVals.add(e);
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    /**
     * All entries at exactly this x-index (binary search over the sorted list).
     */
    public List<T> getEntriesForXIndex(int xIndex) {
        List<T> entries = new ArrayList<T>();
        int low = 0;
        int high = mYVals.size() - 1;
        while (low <= high) {
            int m = (high + low) / 2;
            T entry = mYVals.get(m);
            if (xIndex == entry.getXIndex()) {
                while (m > 0 && mYVals.get(m - 1).getXIndex() == xIndex) {
                    m--;
                }
                high = mYVals.size();
                for (; m < high; m++) {
                    entry = mYVals.get(m);
                    if (entry.getXIndex() == xIndex) {
                        entries.add(entry);
                    } else {
                        break;
                    }
                }
                break;
            }
            if (xIndex > entry.getXIndex()) {
                low = m + 1;
            } else {
                high = m - 1;
            }
        }
        return entries;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
