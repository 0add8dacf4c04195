/*
 * Carries a plant's name, location and time zone as text to the update request, either directly or
 * across screens as a Parcel. Only lat and lon have getters, so only the coordinates can be read
 * back. The other values leave the object only through its fields or the Parcel.
 */
package com.draradex.solarmanpro.http.api.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Form fields of the update-plant request (name, time zone or location), sent through
 * ReflectUtil.toMap: field name = form key, fields left null are not sent. Parcelable so the address
 * edit screen can finish it.
 */
public class UpdatePlantAreaRetBean implements Parcelable {

    /**
     * Field names match those in CreateOrModifyPlantReqBean, so the shared values use the same
     * form keys in both requests.
     */
    private String uid;
    private String plantId;
    private String name;
    private String address;
    private String lat;
    private String lon;
    private String rectangle;
    private String cityId;
    private String stateId;
    private String countryId;
    private String timezoneId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.plantId);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.rectangle);
        dest.writeString(this.cityId);
        dest.writeString(this.stateId);
        dest.writeString(this.countryId);
        dest.writeString(this.timezoneId);
    }

    /**
     * All fields start null, so a bean with only uid, plantId and name set sends just those three.
     */
    public UpdatePlantAreaRetBean() {
    }

    protected UpdatePlantAreaRetBean(Parcel in) {
        this.uid = in.readString();
        this.plantId = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.rectangle = in.readString();
        this.cityId = in.readString();
        this.stateId = in.readString();
        this.countryId = in.readString();
        this.timezoneId = in.readString();
    }

    /**
     * Lets Android rebuild the bean from a Parcel through the protected constructor.
     */
    public static final Creator<UpdatePlantAreaRetBean> CREATOR = new Creator<UpdatePlantAreaRetBean>() {
        @Override
        public UpdatePlantAreaRetBean createFromParcel(Parcel source) {
            return new UpdatePlantAreaRetBean(source);
        }

        @Override
        public UpdatePlantAreaRetBean[] newArray(int size) {
            return new UpdatePlantAreaRetBean[size];
        }
    };
}
