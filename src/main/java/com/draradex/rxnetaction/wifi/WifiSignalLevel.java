package com.draradex.rxnetaction.wifi;

/**
 * Signal strength buckets, weakest first; level is the bucket index WifiManager.calculateSignalLevel
 * returns.
 */
public enum WifiSignalLevel {
    NO_SIGNAL(0),
    POOR(1),
    FAIR(2),
    GOOD(3),
    EXCELLENT(4);

    private final int level;

    WifiSignalLevel(int level) {
        this.level = level;
    }

    /**
     * Number of buckets, to pass as numLevels to WifiManager.calculateSignalLevel.
     */
    public static int getMaxLevel() {
        return values().length;
    }

    /**
     * A level outside the buckets counts as no signal.
     */
    public static WifiSignalLevel fromLevel(Integer level) {
        for (WifiSignalLevel l : values()) {
            if (level != null && l.level == level) {
                return l;
            }
        }
        return NO_SIGNAL;
    }
}
