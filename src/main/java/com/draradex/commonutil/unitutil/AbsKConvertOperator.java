/*
 * Scales a BigDecimal in steps of 1,000 by its absolute value, using factor 1, 10^3, 10^6, 10^9 or
 * 10^12, divides by that factor keeping the sign, and pairs the quotient with the subclass label
 * from onUnitCreate. For example -4,200 becomes -4.2 with factor 1,000. Division by a power of ten
 * always terminates, so divide without a MathContext does not throw here.
 */
package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 单位换算抽象类
 */
public abstract class AbsKConvertOperator extends AbsConvertOperator {

    @Override
    public ValueUnitBean convert(BigDecimal value) {
        if (value.abs().compareTo(BigDecimal.valueOf(1000)) == -1) {
            return new ValueUnitBean(value, onUnitCreate(1));
        } else if (value.abs().compareTo(BigDecimal.valueOf(1000)) != -1 && value.abs().compareTo(BigDecimal.valueOf(1000 * 1000)) == -1) {
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(1000)), onUnitCreate(1000));
        } else if (value.abs().compareTo(BigDecimal.valueOf(1000 * 1000)) != -1 && value.abs().compareTo(BigDecimal.valueOf(1000 * 1000 * 1000)) == -1) {
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(1000 * 1000)), onUnitCreate(1000 * 1000));
        } else if (value.abs().compareTo(BigDecimal.valueOf(1000 * 1000 * 1000)) != -1 && value.abs().compareTo(BigDecimal.valueOf(1000L * 1000 * 1000 * 1000)) == -1) {
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(1000 * 1000 * 1000)), onUnitCreate(1000 * 1000 * 1000));
        } else {
            // The long literal is required because 1000^4 overflows int, while 1000^3 still fits.
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(1000L * 1000 * 1000 * 1000)), onUnitCreate(1000L * 1000 * 1000 * 1000));
        }
    }
}
