/*
 * Maps a Wi‑Fi scan result's capabilities string and password to the auth and encryption labels
 * used for device setup, and builds a device's access-point SSID from its serial number. The
 * static methods share no state, and each throws IllegalArgumentException when its capabilities
 * string or serial is null or empty.
 */
package com.draradex.configlib.utils;

import android.app.Application;
import android.text.TextUtils;

import com.draradex.configlib.R;

public class ConfigUtil {

    /**
     * Checks WEP first, then WPA2-PSK, then WPA-PSK, so a mixed "[WPA-PSK-TKIP][WPA2-PSK-CCMP]"
     * yields WPA2PSK, while WEP and anything unmatched give OPEN.
     */
    public static String getDeviceAuth(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        String auth;
        if (capabilities.contains("WEP")) {
            auth = "OPEN";
        } else if (capabilities.contains("WPA2-PSK")) {
            auth = "WPA2PSK";
        } else if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
            auth = "WPAPSK";
        } else {
            auth = "OPEN";
        }
        return auth;
    }

    public static String getDeviceEncry(Application ctx, String capabilities, String password) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }

        String encry;

        // TKIP is checked before AES, so the mixed string above yields TKIP. Only the WEP branch
        // reads the password, and unmatched strings give an empty label.
        if (capabilities.contains("TKIP")) {
            encry = "TKIP";
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("TKIP")) {
            encry = "AES";
        } else if (capabilities.contains("WEP")) {
            // A password of length 10 or 26 gives WEP-H and one of length 5 or 13 gives WEP-A. Any
            // other length, or a null or empty password, throws with a message taken from the
            // string resources.
            if (!TextUtils.isEmpty(password) && ((password.length() == 10 || password.length() == 26))) {
                encry = "WEP-H";
            } else if (!TextUtils.isEmpty(password) && ((password.length() == 5 || password.length() == 13))) {
                encry = "WEP-A";
            } else {
                throw new IllegalArgumentException(ctx.getString(R.string.configlib_configutil_1));
            }
        } else {
            encry = "";
        }
        return encry;
    }

    public static String getSSIDFromSn(String deviceSn) {
        if (TextUtils.isEmpty(deviceSn)) {
            throw new IllegalArgumentException();
        }
        String ssid;
        // Drops one leading zero only, so "0123" becomes "AP_123" while "1230" stays "AP_1230".
        if (deviceSn.startsWith("0")) {
            ssid = String.format("AP_%s", deviceSn.substring(1, deviceSn.length()));
        } else {
            ssid = String.format("AP_%s", deviceSn);
        }
        return ssid;
    }

}
