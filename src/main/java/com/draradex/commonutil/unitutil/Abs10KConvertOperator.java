/*
 * Chooses a scale from the absolute value of a BigDecimal, divides by it keeping the sign, and
 * pairs the result with the label a subclass's onUnitCreate returns. Below 10,000 the factor is 1;
 * below 1,000,000 it is 10,000; below 100,000,000 it is 1,000,000; beyond that it is 100,000,000.
 * So -2,500,000 becomes -2.5 with factor 1,000,000.
 */
package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 单位换算抽象类
 */
public abstract class Abs10KConvertOperator extends AbsConvertOperator {

    @Override
    public ValueUnitBean convert(BigDecimal value) {
        if (value.abs().compareTo(BigDecimal.valueOf(10 * 1000)) == -1) {
            return new ValueUnitBean(value, onUnitCreate(1));
        } else if (value.abs().compareTo(BigDecimal.valueOf(10 * 1000)) != -1 && value.abs().compareTo(BigDecimal.valueOf(100 * 10 * 1000)) == -1) {
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(10 * 1000)), onUnitCreate(10 * 1000));
        } else if (value.abs().compareTo(BigDecimal.valueOf(100 * 10 * 1000)) != -1 && value.abs().compareTo(BigDecimal.valueOf(100 * 100 * 10 * 1000)) == -1) {
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(100 * 10 * 1000)), onUnitCreate(100 * 10 * 1000));
        } else {
            return new ValueUnitBean(value.divide(BigDecimal.valueOf(100 * 100 * 10 * 1000)), onUnitCreate(100 * 100 * 10 * 1000));
        }
    }
}
