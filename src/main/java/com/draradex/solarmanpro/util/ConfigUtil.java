/*
 * Turns a Wi-Fi capabilities string, and for WEP the password length, into auth and encryption
 * labels, and builds an AP_ SSID from an inverter serial; empty input throws
 * IllegalArgumentException.
 */
package com.draradex.solarmanpro.util;

import android.text.TextUtils;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.trannergypro.R;

public class ConfigUtil {
    public static String getDeviceAuth(String capabilities) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        String deviceauth = "OPEN";
        // WEP is tested first and maps to OPEN, as does a string with no recognised scheme;
        // WPA2-PSK wins over WPA-PSK, e.g. "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" gives WPA2PSK.
        if (capabilities.contains("WEP")) {
            deviceauth = "OPEN";
        } else if (capabilities.contains("WPA2-PSK")) {
            deviceauth = "WPA2PSK";
        } else if (capabilities.contains("WPA-PSK") && !capabilities.contains("WPA2-PSK")) {
            deviceauth = "WPAPSK";
        }
        return deviceauth;
    }

    public static String getDeviceEncry(String capabilities, String router_password) {
        if (TextUtils.isEmpty(capabilities)) {
            throw new IllegalArgumentException("capabilities == null");
        }
        String deviceEncry = "";
        // TKIP is checked first, so "[WPA2-PSK-CCMP+TKIP]" gives TKIP, not AES; an open network
        // matches nothing and gets an empty string.
        if (capabilities.contains("TKIP")) {
            deviceEncry = "TKIP";
        } else if (capabilities.contains("WPA2-PSK") && !capabilities.contains("TKIP")) {
            deviceEncry = "AES";
        } else if (capabilities.contains("WEP")) {
            // A WEP password of 10 or 26 characters gives WEP-H, 5 or 13 gives WEP-A; any other
            // length, or none, throws.
            if (!TextUtils.isEmpty(router_password) && (router_password.length() == 10 || router_password.length() == 26)) {
                deviceEncry = "WEP-H";
            } else if (!TextUtils.isEmpty(router_password) && (router_password.length() == 5 || router_password.length() == 13)) {
                deviceEncry = "WEP-A";
            } else {
                throw new IllegalArgumentException(MyApplication.getAppContext().getString(R.string.configutil_1));
            }
        }
        return deviceEncry;
    }

    /**
     * 根据逆变器SN号解析生成的SSID
     *
     * @param inverterSN 逆变器SN
     */
    public static String parseInverterSSIDFromSn(String inverterSN) {
        if (TextUtils.isEmpty(inverterSN)) {
            throw new IllegalArgumentException(MyApplication.getAppContext().getString(R.string.configutil_2));
        }

        String startZoreHead = "0";
        // Only one leading zero is dropped: "00123" gives "AP_0123", and "123" gives "AP_123".
        String ssId = inverterSN.startsWith(startZoreHead) ? String.format("AP_%s", inverterSN.substring(1, inverterSN.length())) : String.format("AP_%s", inverterSN);
        return ssId;
    }
}
