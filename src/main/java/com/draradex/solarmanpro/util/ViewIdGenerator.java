package com.draradex.solarmanpro.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out view ids for views built in code, so they cannot clash with the aapt-generated ids.
 */
public class ViewIdGenerator {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns ids from 1 up to 0x00FFFFFF, then starts again at 1; aapt ids start at 0x01000000.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
