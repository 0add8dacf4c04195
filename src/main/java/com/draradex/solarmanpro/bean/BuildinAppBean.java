/*
 * Describes one app entry that is stored in the app_info table and can also be passed between
 * Android components as a Parcelable. Only id and appId are database columns; status, page mode,
 * value and drawable live in memory and survive only through a parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel carries no field
 * names.
 */
package com.draradex.solarmanpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "app_info")
public class BuildinAppBean implements Parcelable {

    public enum AppStatus {NO_ADDED, ADDED}

    public enum PageStatus {NORMAL, EDIT}

    /**
     * generatedId lets the database assign id on insert. useGetSet makes ORMLite go through getId
     * and setId, so those accessors must keep their names.
     */
    @DatabaseField(useGetSet = true, canBeNull = false, generatedId = true)
    private int id;
    @DatabaseField(useGetSet = true, canBeNull = true)
    private int appId;
    private AppStatus appStatus;
    private PageStatus pageStatus;
    private String value;

    private int drawableRes;

    /**
     * ORMLite needs this no-argument constructor to build objects from rows.
     */
    public BuildinAppBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(AppStatus appStatus) {
        this.appStatus = appStatus;
    }

    public PageStatus getPageStatus() {
        return pageStatus;
    }

    public void setPageStatus(PageStatus pageStatus) {
        this.pageStatus = pageStatus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public BuildinAppBean(int appId, String value, int drawableRes, PageStatus pageStatus, AppStatus appStatus) {
        this.appId = appId;
        this.appStatus = appStatus;
        this.pageStatus = pageStatus;
        this.value = value;
        this.drawableRes = drawableRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.appId);
        // Enums are written as ordinals, with -1 written for null. Reordering the enum constants
        // would remap values already in a parcel.
        dest.writeInt(this.appStatus == null ? -1 : this.appStatus.ordinal());
        dest.writeInt(this.pageStatus == null ? -1 : this.pageStatus.ordinal());
        dest.writeString(this.value);
        dest.writeInt(this.drawableRes);
    }

    protected BuildinAppBean(Parcel in) {
        this.id = in.readInt();
        this.appId = in.readInt();
        int tmpAppStatus = in.readInt();
        // values()[n] throws ArrayIndexOutOfBoundsException if the ordinal read is out of range
        // for the current enum.
        this.appStatus = tmpAppStatus == -1 ? null : AppStatus.values()[tmpAppStatus];
        int tmpPageStatus = in.readInt();
        this.pageStatus = tmpPageStatus == -1 ? null : PageStatus.values()[tmpPageStatus];
        this.value = in.readString();
        this.drawableRes = in.readInt();
    }

    public static final Creator<BuildinAppBean> CREATOR = new Creator<BuildinAppBean>() {
        @Override
        public BuildinAppBean createFromParcel(Parcel source) {
            return new BuildinAppBean(source);
        }

        @Override
        public BuildinAppBean[] newArray(int size) {
            return new BuildinAppBean[size];
        }
    };
}
