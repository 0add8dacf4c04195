/*
 * Parcelable, so it can travel in intents and bundles. writeToParcel and the Parcel constructor
 * must list the fields in the same order and with the same types.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a plant's photo wall: its url, or the disk-cache key of a freshly clipped
 * picture, and its slot. The url "00000" marks the "add picture" placeholder.
 */
public class PhotoWallItemBean implements Parcelable {
    private String url;
    /**
     * Set after a picture is clipped; left null for pictures that only have a url.
     */
    private String diskcachekey;
    /**
     * Slot on the wall; changed only through setIndex and carried across the parcel.
     */
    private int index;

    public PhotoWallItemBean() {
    }

    public PhotoWallItemBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getDiskcachekey() {
        return diskcachekey;
    }

    public void setDiskcachekey(String diskcachekey) {
        this.diskcachekey = diskcachekey;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a bean with only a url or only a key survives the
        // trip.
        dest.writeString(this.url);
        dest.writeString(this.diskcachekey);
        dest.writeInt(this.index);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side mixes
     * up the fields.
     */
    protected PhotoWallItemBean(Parcel in) {
        this.url = in.readString();
        this.diskcachekey = in.readString();
        this.index = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild beans and arrays from a Parcel.
     */
    public static final Creator<PhotoWallItemBean> CREATOR = new Creator<PhotoWallItemBean>() {
        @Override
        public PhotoWallItemBean createFromParcel(Parcel source) {
            return new PhotoWallItemBean(source);
        }

        @Override
        public PhotoWallItemBean[] newArray(int size) {
            return new PhotoWallItemBean[size];
        }
    };
}
