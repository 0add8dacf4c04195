/*
 * Parcelable holder for the settings of two WiFi networks, one labelled logger and one router. It
 * carries the SSID, BSSID and password of each, a serial number, authentication and encryption
 * strings, and a security type for each. writeToParcel and the Parcel constructor must keep the
 * same field order, and security types travel as enum ordinals, with -1 standing for null.
 */
package com.draradex.configlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rxnetaction.wifi.WiFiSecureType;

public class ConfigParam implements Parcelable {

    private String loggerSn;
    private String loggerSSID;
    private String loggerBSSID;
    /**
     * Starts as null; Parcel.writeString accepts null, so a null value survives parceling.
     */
    private String loggerWifiPwd = null;
    /**
     * A fresh object defaults to OPEN, but a parcel that carried null restores null, not OPEN.
     */
    private WiFiSecureType loggerWifiSecureType=WiFiSecureType.OPEN;

    private String routerBSSID;
    private String routerSSID;
    private String routerPwd;
    private String routerAuth;
    private String routerEncry;
    /**
     * Has no default, so it is written as -1 and comes back null unless it was set.
     */
    private WiFiSecureType routerSecureType;

    public ConfigParam() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected ConfigParam(Parcel in) {
        loggerSn = in.readString();
        loggerSSID = in.readString();
        loggerBSSID = in.readString();
        loggerWifiPwd = in.readString();
        int tmpLoggerWifiSecureType = in.readInt();
        // Example: a stored 2 restores WiFiSecureType.values()[2], and -1 restores null; this
        // works only while both sides share the same enum constant order.
        loggerWifiSecureType = tmpLoggerWifiSecureType == -1 ? null : WiFiSecureType.values()[tmpLoggerWifiSecureType];
        routerBSSID = in.readString();
        routerSSID = in.readString();
        routerPwd = in.readString();
        routerAuth = in.readString();
        routerEncry = in.readString();
        int tmpRouterSecureType = in.readInt();
        routerSecureType = tmpRouterSecureType == -1 ? null : WiFiSecureType.values()[tmpRouterSecureType];
    }

    /**
     * Required by the Parcelable contract so that Android can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ConfigParam> CREATOR = new Creator<ConfigParam>() {
        @Override
        public ConfigParam createFromParcel(Parcel in) {
            return new ConfigParam(in);
        }

        @Override
        public ConfigParam[] newArray(int size) {
            return new ConfigParam[size];
        }
    };

    public String getLoggerSn() {
        return loggerSn;
    }

    public void setLoggerSn(String loggerSn) {
        this.loggerSn = loggerSn;
    }

    public String getLoggerSSID() {
        return loggerSSID;
    }

    public void setLoggerSSID(String loggerSSID) {
        this.loggerSSID = loggerSSID;
    }

    public String getLoggerBSSID() {
        return loggerBSSID;
    }

    public void setLoggerBSSID(String loggerBSSID) {
        this.loggerBSSID = loggerBSSID;
    }

    public String getLoggerWifiPwd() {
        return loggerWifiPwd;
    }

    public void setLoggerWifiPwd(String loggerWifiPwd) {
        this.loggerWifiPwd = loggerWifiPwd;
    }

    public WiFiSecureType getLoggerWifiSecureType() {
        return loggerWifiSecureType;
    }

    public void setLoggerWifiSecureType(WiFiSecureType loggerWifiSecureType) {
        this.loggerWifiSecureType = loggerWifiSecureType;
    }

    public String getRouterBSSID() {
        return routerBSSID;
    }

    public void setRouterBSSID(String routerBSSID) {
        this.routerBSSID = routerBSSID;
    }

    public String getRouterSSID() {
        return routerSSID;
    }

    public void setRouterSSID(String routerSSID) {
        this.routerSSID = routerSSID;
    }

    public String getRouterPwd() {
        return routerPwd;
    }

    public void setRouterPwd(String routerPwd) {
        this.routerPwd = routerPwd;
    }

    public String getRouterAuth() {
        return routerAuth;
    }

    public void setRouterAuth(String routerAuth) {
        this.routerAuth = routerAuth;
    }

    public String getRouterEncry() {
        return routerEncry;
    }

    public void setRouterEncry(String routerEncry) {
        this.routerEncry = routerEncry;
    }

    public WiFiSecureType getRouterSecureType() {
        return routerSecureType;
    }

    public void setRouterSecureType(WiFiSecureType routerSecureType) {
        this.routerSecureType = routerSecureType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loggerSn);
        dest.writeString(loggerSSID);
        dest.writeString(loggerBSSID);
        dest.writeString(loggerWifiPwd);
        // Writes the ordinal, or -1 for null, matching the decoding in the Parcel constructor.
        dest.writeInt(loggerWifiSecureType == null ? -1 : loggerWifiSecureType.ordinal());
        dest.writeString(routerBSSID);
        dest.writeString(routerSSID);
        dest.writeString(routerPwd);
        dest.writeString(routerAuth);
        dest.writeString(routerEncry);
        // Written last, so it must also be read last in the Parcel constructor.
        dest.writeInt(routerSecureType == null ? -1 : routerSecureType.ordinal());
    }
}
