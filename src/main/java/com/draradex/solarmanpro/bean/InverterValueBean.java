package com.draradex.solarmanpro.bean;

/**
 * A real-time inverter value as shown (value, unit) together with the raw value from the server.
 */
public class InverterValueBean {
    private String value;
    private String unit;
    private String originalValue;

    public InverterValueBean(String value, String unit, String originalValue) {
        this.value = value;
        this.unit = unit;
        this.originalValue = originalValue;
    }

    public String getValue() {
        return value;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
