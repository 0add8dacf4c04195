/*
 * Holds a pair of Wi-Fi radio state codes, the current and the previous, as plain ints from
 * WifiManager's state constants. It implements Parcelable so the pair can be written to and read
 * back from a Parcel. Values are stored unchecked, and only toString interprets them.
 */
package com.draradex.rxnetaction.wifi;

import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;

public class WiFiState implements Parcelable {

    private int nowState;//当前状态
    private int preState;//上一个状态

    public WiFiState(int nowState, int preState) {
        this.nowState = nowState;
        this.preState = preState;
    }

    public int getPreState() {
        return preState;
    }

    public void setPreState(int preState) {
        this.preState = preState;
    }

    public int getNowState() {
        return nowState;
    }

    public void setNowState(int nowState) {
        this.nowState = nowState;
    }

    @Override
    public String toString() {
        String nowStateStr = "";
        String preStateStr = "";
        switch (nowState) {
            case WifiManager.WIFI_STATE_DISABLING:
                nowStateStr = "WIFI_STATE_DISABLING";
                break;

            case WifiManager.WIFI_STATE_DISABLED:
                nowStateStr = "WIFI_STATE_DISABLED";
                break;

            case WifiManager.WIFI_STATE_ENABLING:
                nowStateStr = "WIFI_STATE_ENABLING";
                break;

            case WifiManager.WIFI_STATE_ENABLED:
                nowStateStr = "WIFI_STATE_ENABLED";
                break;

            case WifiManager.WIFI_STATE_UNKNOWN:
                nowStateStr = "WIFI_STATE_UNKNOWN";
                break;

            default:
                nowStateStr = "--";
        }

        switch (preState) {
            case WifiManager.WIFI_STATE_DISABLING:
                preStateStr = "WIFI_STATE_DISABLING";
                break;

            case WifiManager.WIFI_STATE_DISABLED:
                preStateStr = "WIFI_STATE_DISABLED";
                break;

            case WifiManager.WIFI_STATE_ENABLING:
                preStateStr = "WIFI_STATE_ENABLING";
                break;

            case WifiManager.WIFI_STATE_ENABLED:
                preStateStr = "WIFI_STATE_ENABLED";
                break;

            case WifiManager.WIFI_STATE_UNKNOWN:
                preStateStr = "WIFI_STATE_UNKNOWN";
                break;

            default:
                preStateStr = "--";
        }
        final StringBuffer sb = new StringBuffer("WiFiState{");
        sb.append("preState=").append(preStateStr);
        sb.append(", nowState=").append(nowStateStr);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: nowState first,
        // then preState; swapping either side would exchange the two states.
        dest.writeInt(this.nowState);
        dest.writeInt(this.preState);
    }

    public static final Creator<WiFiState> CREATOR = new Creator<WiFiState>() {
        @Override
        public WiFiState createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the two ints back in the
            // order they were written.
            return new WiFiState(source);
        }

        @Override
        public WiFiState[] newArray(int size) {
            return new WiFiState[size];
        }
    };

    protected WiFiState(Parcel in) {
        this.nowState = in.readInt();
        this.preState = in.readInt();
    }
}
