package com.draradex.solarmanpro.bean;

/**
 * A value ready for display: the original value, the value scaled to the chosen unit (the
 * original itself when no scaling was needed) and that unit.
 */
public class ValueBean<T> {
    private T originalValue;
    private T value;
    private String unit;

    public ValueBean(T originalValue, String unit) {
        this(originalValue, originalValue, unit);
    }

    public ValueBean(T originalValue, T value, String unit) {
        this.originalValue = originalValue;
        this.value = value;
        this.unit = unit;
    }
}
