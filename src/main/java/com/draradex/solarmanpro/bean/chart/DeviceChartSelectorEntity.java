package com.draradex.solarmanpro.bean.chart;

/**
 * One entry of an inverter's chart selector list: the parameter key, its display name, its unit
 * (as text and as unit key) and its value.
 */
public class DeviceChartSelectorEntity {
    private String key;
    private String name;
    private int unitKey;
    private String unit;
    private String value;

    public DeviceChartSelectorEntity(String key, String name, int unitKey, String unit, String value) {
        this.key = key;
        this.name = name;
        this.unitKey = unitKey;
        this.unit = unit;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public String getUnit() {
        return unit;
    }
}
