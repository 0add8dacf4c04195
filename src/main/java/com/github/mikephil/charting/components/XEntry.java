/*
 * Holds an x-axis label together with the x index it belongs to, with copy and comparison helpers
 * and Parcel support so an entry can be written out and rebuilt from a Parcel.
 */
package com.github.mikephil.charting.components;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * X-axis label bound to an x-index.
 */
public class XEntry implements Parcelable {

    private String mLabel = null;

    private int mXIndex = 0;

    /**
     * constructor
     *
     * @param label  x value label
     * @param xIndex xIndex
     */
    public XEntry(String label, int xIndex) {
        this.mLabel = label;
        this.mXIndex = xIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public void setXIndex(int x) {
        mXIndex = x;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    /**
     * Builds a new entry from the current label and index, so later setter calls on either entry
     * do not affect the other.
     */
    public XEntry copy() {
        XEntry e = new XEntry(mLabel, mXIndex);
        return e;
    }

    /**
     * Compares the two entries and returns if the x-index and the label are the same.
     *
     * @param e
     * @return
     */
    public boolean equalTo(XEntry e) {
        if (e == null)
            return false;

        // Entries are equal only when the indexes match and the labels are equal by String.equals;
        // a null argument gives false.
        if (e.mXIndex == mXIndex)
            return e.getLabel().equals(mLabel);
        else
            return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The label is written first and the index second; the Parcel constructor reads them back
        // in the same order, so the two must change together.
        dest.writeString(this.mLabel);
        dest.writeInt(this.mXIndex);
    }

    protected XEntry(Parcel in) {
        this.mLabel = in.readString();
        this.mXIndex = in.readInt();
    }

    public static final Creator<XEntry> CREATOR = new Creator<XEntry>() {
        @Override
        public XEntry createFromParcel(Parcel source) {
            return new XEntry(source);
        }

        @Override
        public XEntry[] newArray(int size) {
            return new XEntry[size];
        }
    };
}
