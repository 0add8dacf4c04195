// Stand-in for MPAndroidChart 2.x (not served by Maven Central); not the library itself: only the
// members this app and the chart stand-ins call.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The x axis. Its labels are XEntry objects, each bound to an x-index; its maximum can be fixed
 * with setAxisMaxValue, otherwise the chart sets it from the label count.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    protected List<XEntry> mValues = new ArrayList<>();

    private XAxisPosition mPosition = XAxisPosition.TOP;

    private int mSpaceBetweenLabels = 4;

    /**
     * -1 lets the chart choose; 0 draws every label.
     */
    private int mLabelsToSkip = -1;

    private boolean mAvoidFirstLastClipping = false;

    protected float mLabelRotationAngle = 0f;

    /**
     * Fixed maximum, NaN while none is set.
     */
    private float mCustomAxisMax = Float.NaN;

    /**
     * The maximum in use, set by the chart on each data refresh.
     */
    public float mAxisMaximum = 0f;

    public XAxis() {
        super();
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setSpaceBetweenLabels(int spaceCharacters) {
        mSpaceBetweenLabels = spaceCharacters;
    }

    public void setLabelsToSkip(int count) {
        if (count < 0) {
            count = 0;
        }
        mLabelsToSkip = count;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setValues(List<XEntry> values) {
        mValues = values != null ? values : new ArrayList<XEntry>();
    }

    public List<XEntry> getValues() {
        return mValues;
    }

    /**
     * Fixes the axis maximum; it stays until set again, also across chart clear and new data.
     */
    public void setAxisMaxValue(float max) {
        mCustomAxisMax = max;
        mAxisMaximum = max;
    }

    public boolean isAxisMaxCustom() {
        return !Float.isNaN(mCustomAxisMax);
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
