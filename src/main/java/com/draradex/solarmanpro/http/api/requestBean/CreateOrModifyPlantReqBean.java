/*
 * Holds every field of the plant create or edit form as text, filled through setters, and carries
 * it between screens as a Parcel. writeToParcel and the Parcel constructor move all fields in one
 * fixed order. CREATOR lets Android rebuild the object from that Parcel.
 */
package com.draradex.solarmanpro.http.api.requestBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Form fields of the create/modify plant request, sent through ReflectUtil.toMap: each field
 * name is the form key, fields left null are not sent. Without plantId a new plant is created.
 * Parcelable so the creation can be finished on the next screen (name and phone).
 */
public class CreateOrModifyPlantReqBean implements Parcelable {

    /**
     * Every value is a String, so the caller must format numbers such as coordinates, power or
     * prices before setting them. A field's name is also its form key, so renaming a field changes
     * what the server receives.
     */
    private String uid;
    /**
     * A null value stays null through the Parcel round trip, so an unset plantId is still left out
     * of the request after the next screen.
     */
    private String plantId;
    private String name;
    private String phone;
    private String address;
    private String lat;
    private String lon;
    private String area;
    private String rectangle;
    private String cityId;
    private String stateId;
    private String countryId;
    private String timezoneId;
    private String type;
    private String gridType;
    private String power;
    private String direction;
    private String angle;
    private String price;
    private String priceNet;
    private String subsidy;
    private String subsidyYears;
    private String subsidyLocal;
    private String subsidyLocalYears;
    private String subsidyCity;
    private String subsidyCityYears;
    private String subsidyCounty;
    private String subsidyCountyYears;
    private String subsidyBuild;
    private String cost;
    private String percent;
    private String interest;
    private String year;
    /**
     * Last field: writeToParcel and the Parcel constructor both end with it. A new field must be
     * written and read at the same position in both.
     */
    private String repay;

    /**
     * The class has setters only and no getters, so values leave the object only through
     * reflection on the fields or through the Parcel.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setArea(String area) {
        this.area = area;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setGridType(String gridType) {
        this.gridType = gridType;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setAngle(String angle) {
        this.angle = angle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceNet(String priceNet) {
        this.priceNet = priceNet;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public void setSubsidyYears(String subsidyYears) {
        this.subsidyYears = subsidyYears;
    }

    public void setSubsidyLocal(String subsidyLocal) {
        this.subsidyLocal = subsidyLocal;
    }

    public void setSubsidyLocalYears(String subsidyLocalYears) {
        this.subsidyLocalYears = subsidyLocalYears;
    }

    public void setSubsidyCity(String subsidyCity) {
        this.subsidyCity = subsidyCity;
    }

    public void setSubsidyCityYears(String subsidyCityYears) {
        this.subsidyCityYears = subsidyCityYears;
    }

    public void setSubsidyCounty(String subsidyCounty) {
        this.subsidyCounty = subsidyCounty;
    }

    public void setSubsidyCountyYears(String subsidyCountyYears) {
        this.subsidyCountyYears = subsidyCountyYears;
    }

    public void setSubsidyBuild(String subsidyBuild) {
        this.subsidyBuild = subsidyBuild;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.plantId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.area);
        dest.writeString(this.rectangle);
        dest.writeString(this.cityId);
        dest.writeString(this.stateId);
        dest.writeString(this.countryId);
        dest.writeString(this.timezoneId);
        dest.writeString(this.type);
        dest.writeString(this.gridType);
        dest.writeString(this.power);
        dest.writeString(this.direction);
        dest.writeString(this.angle);
        dest.writeString(this.price);
        dest.writeString(this.priceNet);
        dest.writeString(this.subsidy);
        dest.writeString(this.subsidyYears);
        dest.writeString(this.subsidyLocal);
        dest.writeString(this.subsidyLocalYears);
        dest.writeString(this.subsidyCity);
        dest.writeString(this.subsidyCityYears);
        dest.writeString(this.subsidyCounty);
        dest.writeString(this.subsidyCountyYears);
        dest.writeString(this.subsidyBuild);
        dest.writeString(this.cost);
        dest.writeString(this.percent);
        dest.writeString(this.interest);
        dest.writeString(this.year);
        dest.writeString(this.repay);
    }

    /**
     * Starts with all fields null, so only the values set afterwards are sent.
     */
    public CreateOrModifyPlantReqBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. It is protected, so code
     * outside the package and subclasses goes through CREATOR.
     */
    protected CreateOrModifyPlantReqBean(Parcel in) {
        this.uid = in.readString();
        this.plantId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.area = in.readString();
        this.rectangle = in.readString();
        this.cityId = in.readString();
        this.stateId = in.readString();
        this.countryId = in.readString();
        this.timezoneId = in.readString();
        this.type = in.readString();
        this.gridType = in.readString();
        this.power = in.readString();
        this.direction = in.readString();
        this.angle = in.readString();
        this.price = in.readString();
        this.priceNet = in.readString();
        this.subsidy = in.readString();
        this.subsidyYears = in.readString();
        this.subsidyLocal = in.readString();
        this.subsidyLocalYears = in.readString();
        this.subsidyCity = in.readString();
        this.subsidyCityYears = in.readString();
        this.subsidyCounty = in.readString();
        this.subsidyCountyYears = in.readString();
        this.subsidyBuild = in.readString();
        this.cost = in.readString();
        this.percent = in.readString();
        this.interest = in.readString();
        this.year = in.readString();
        this.repay = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels the bean, for example
     * from an Intent extra on the next screen.
     */
    public static final Creator<CreateOrModifyPlantReqBean> CREATOR = new Creator<CreateOrModifyPlantReqBean>() {
        @Override
        public CreateOrModifyPlantReqBean createFromParcel(Parcel source) {
            return new CreateOrModifyPlantReqBean(source);
        }

        @Override
        public CreateOrModifyPlantReqBean[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable arrays require.
            return new CreateOrModifyPlantReqBean[size];
        }
    };
}
