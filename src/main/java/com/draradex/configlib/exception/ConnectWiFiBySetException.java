package com.draradex.configlib.exception;

/**
 * Raised when the phone, after the user was sent to the system Wi-Fi settings, is connected to a
 * network other than the target one.
 */
public class ConnectWiFiBySetException extends Exception {
    private String currentSSID;
    private String targetSSID;

    public ConnectWiFiBySetException(String currentSSID, String targetSSID) {
        super("connected to " + currentSSID + " instead of " + targetSSID);
        this.currentSSID = currentSSID;
        this.targetSSID = targetSSID;
    }

    public String getCurrentSSID() {
        return currentSSID;
    }

    public String getTargetSSID() {
        return targetSSID;
    }
}
