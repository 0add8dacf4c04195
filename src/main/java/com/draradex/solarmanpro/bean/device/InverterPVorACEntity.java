package com.draradex.solarmanpro.bean.device;

/**
 * One row of the inverter's input (type 1, a PV string) or output (type 2, an AC phase) table:
 * title, voltage, current and, in the last column, frequency or power.
 */
public class InverterPVorACEntity {
    private int type;
    private String title;
    private String voltage;
    private String electric;
    private String frequency;

    public InverterPVorACEntity(int type, String title, String voltage, String electric, String frequency) {
        this.type = type;
        this.title = title;
        this.voltage = voltage;
        this.electric = electric;
        this.frequency = frequency;
    }

    public String getTitle() {
        return title;
    }

    public String getVoltage() {
        return voltage;
    }

    public String getElectric() {
        return electric;
    }

    public String getFrequency() {
        return frequency;
    }
}
