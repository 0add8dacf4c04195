/*
 * Static checks on the current Wi‑Fi connection and on scan values, with no shared state.
 */
package com.draradex.configlib.utils;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.draradex.rxnetaction.wifi.Util;

public class WiFiUtil {

    /**
     * Counts as connected only when the supplicant state is COMPLETED and the SSID is neither
     * empty nor the "<unknown ssid>" placeholder.
     */
    public static boolean isConnectToSomeWiFi(WifiInfo currentWifiInfo) {
        return currentWifiInfo != null
                && currentWifiInfo.getSupplicantState() == SupplicantState.COMPLETED
                && !currentWifiInfo.getSSID().equals("<unknown ssid>")
                && !TextUtils.isEmpty(currentWifiInfo.getSSID());
    }

    /**
     * WifiInfo.getSSID wraps UTF-8 names in double quotes, so the SSID goes through
     * Util.convertToNoQuotedString before an exact, case-sensitive compare.
     */
    public static boolean isConnectToSSID(WifiInfo currentWifiInfo, String wantToConnectSSID) {
        return isConnectToSomeWiFi(currentWifiInfo)
                && Util.convertToNoQuotedString(currentWifiInfo.getSSID()).equals(wantToConnectSSID);
    }

    public static int calculateSignalLevel(int rssi, int numLevels) {
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    /**
     * The frequency is in MHz and both bounds are exclusive, so 5180 gives true and 4900 gives
     * false.
     */
    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

}
