package com.draradex.solarmanpro.bean;

/**
 * Display name (in the app language) and unit of one inverter parameter key.
 */
public class InverterParamBean {
    private String name;
    private String unit;

    public InverterParamBean(String name, String unit) {
        this.name = name;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }
}
