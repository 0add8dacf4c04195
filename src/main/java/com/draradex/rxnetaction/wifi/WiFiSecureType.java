package com.draradex.rxnetaction.wifi;

/**
 * Security of a Wi-Fi network as read from its scan capabilities. ConfigParam stores these by
 * ordinal, so the order must not change.
 */
public enum WiFiSecureType {
    OPEN,
    WEP,
    WPA,
    WPA2,
    WPAWPA2,
    WPA_EAP,
    IEEE8021X
}
