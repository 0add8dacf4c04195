package com.draradex.rxnetaction.wifi;

import android.net.wifi.WifiConfiguration;

/**
 * SSID quoting and building the WifiConfiguration that WifiManager.addNetwork takes.
 */
public class Util {

    /**
     * Strips one pair of surrounding double quotes, as WifiInfo.getSSID() may add; other strings
     * are returned unchanged.
     */
    public static String convertToNoQuotedString(String string) {
        if (string != null && string.length() > 1 && string.startsWith("\"") && string.endsWith("\"")) {
            return string.substring(1, string.length() - 1);
        }
        return string;
    }

    private static String convertToQuotedString(String string) {
        return "\"" + string + "\"";
    }

    /**
     * Open networks get no key; WEP takes the password as key 0 (hex digits as they are, other
     * text quoted); WPA/WPA2 take it as the pre-shared key. Enterprise networks need credentials
     * this form does not carry, so they are rejected with IllegalArgumentException.
     */
    public static WifiConfiguration formConfiguration(String ssid, String pwd, boolean isHide, WiFiSecureType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = convertToQuotedString(ssid);
        config.hiddenSSID = isHide;
        switch (type) {
            case OPEN:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WEP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                boolean isHex = (pwd.length() == 10 || pwd.length() == 26 || pwd.length() == 58) && pwd.matches("[0-9A-Fa-f]*");
                config.wepKeys[0] = isHex ? pwd : convertToQuotedString(pwd);
                config.wepTxKeyIndex = 0;
                break;
            case WPA:
            case WPA2:
            case WPAWPA2:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = convertToQuotedString(pwd);
                break;
            default:
                throw new IllegalArgumentException("unsupported secure type: " + type);
        }
        return config;
    }
}
