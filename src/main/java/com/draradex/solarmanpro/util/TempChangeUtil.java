package com.draradex.solarmanpro.util;

/**
 * Temperature unit conversion.
 */
public class TempChangeUtil {

    /**
     * Celsius to Fahrenheit, keeping the fraction: 36.6 gives 97.88.
     */
    public static float degreeCtoF(float celsius) {
        return celsius * 9 / 5 + 32;
    }
}
