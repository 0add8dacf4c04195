package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Tells ClipImageActivity under which disk-cache key to store the clipped picture: type 0 is a
 * plant picture (keyed by plant id and time), type 1 a user portrait (keyed by uid). Passed in the
 * intent as a Parcelable.
 */
public class ClipRequestBean implements Parcelable {
    private int type;
    private long uid;
    private long stationId;
    private int index;
    private long time;

    public ClipRequestBean(int type, long uid) {
        this.type = type;
        this.uid = uid;
    }

    public ClipRequestBean(int type, long stationId, int index, long time) {
        this.type = type;
        this.stationId = stationId;
        this.index = index;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getStationId() {
        return stationId;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.uid);
        dest.writeLong(this.stationId);
        dest.writeInt(this.index);
        dest.writeLong(this.time);
    }

    protected ClipRequestBean(Parcel in) {
        this.type = in.readInt();
        this.uid = in.readLong();
        this.stationId = in.readLong();
        this.index = in.readInt();
        this.time = in.readLong();
    }

    public static final Creator<ClipRequestBean> CREATOR = new Creator<ClipRequestBean>() {
        @Override
        public ClipRequestBean createFromParcel(Parcel source) {
            return new ClipRequestBean(source);
        }

        @Override
        public ClipRequestBean[] newArray(int size) {
            return new ClipRequestBean[size];
        }
    };
}
