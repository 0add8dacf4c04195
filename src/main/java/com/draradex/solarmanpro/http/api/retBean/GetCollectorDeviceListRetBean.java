/*
 * Holds the reply that lists the devices under one data logger and lets it travel in an Android
 * Parcel. writeToParcel writes only the device list, and each ListBean writes its five strings in
 * a fixed order; the two CREATOR objects rebuild the objects by reading in that same order.
 * Anything the outer bean inherits from BaseRetBean is not written by writeToParcel here, so it is
 * not carried across a parcel round trip.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The devices (inverters) attached to a data logger. Parcelable so the list can be handed to
 * ScanDataLoggerDevicesActivity.
 */
public class GetCollectorDeviceListRetBean extends BaseRetBean implements Parcelable {

    /**
     * Null until the reply or setList fills it; a null list survives parcelling as null, because
     * writeTypedList records a negative count that createTypedArrayList turns back into null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each element through ListBean.writeToParcel; this must
        // stay in step with createTypedArrayList in the Parcel constructor below.
        dest.writeTypedList(this.list);
    }

    public GetCollectorDeviceListRetBean() {
    }

    protected GetCollectorDeviceListRetBean(Parcel in) {
        // Reads the count and then builds each element with ListBean.CREATOR, mirroring
        // writeToParcel.
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the bean, for
     * example when an Intent extra is read back.
     */
    public static final Creator<GetCollectorDeviceListRetBean> CREATOR = new Creator<GetCollectorDeviceListRetBean>() {
        @Override
        public GetCollectorDeviceListRetBean createFromParcel(Parcel source) {
            return new GetCollectorDeviceListRetBean(source);
        }

        @Override
        public GetCollectorDeviceListRetBean[] newArray(int size) {
            return new GetCollectorDeviceListRetBean[size];
        }
    };

    /**
     * One device: its id, serial number, name, state and its latest real-time data as a JSON
     * string (read as InverterEntity).
     */
    public static class ListBean implements Parcelable {

        private String deviceId;
        private String sn;
        private String name;
        private String state;
        /**
         * Kept as raw JSON text; nothing here parses it, so a reader must parse it before taking a
         * single value out.
         */
        private String data;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in a fixed order that the Parcel constructor must read back in
            // the same order; swapping two lines on one side only would, for example, put the
            // serial number into deviceId. A null string is written and read back as null.
            dest.writeString(this.deviceId);
            dest.writeString(this.sn);
            dest.writeString(this.name);
            dest.writeString(this.state);
            dest.writeString(this.data);
        }

        public ListBean() {
        }

        /**
         * Reads the five strings in exactly the order writeToParcel wrote them.
         */
        protected ListBean(Parcel in) {
            this.deviceId = in.readString();
            this.sn = in.readString();
            this.name = in.readString();
            this.state = in.readString();
            this.data = in.readString();
        }

        /**
         * Used by the outer bean's Parcel constructor to rebuild each element of the list.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
