package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/**
 * A value already divided by its unit's factor, and that unit's text.
 */
public class ValueUnitBean {

    private BigDecimal value;
    private String unit;

    public ValueUnitBean(BigDecimal value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
