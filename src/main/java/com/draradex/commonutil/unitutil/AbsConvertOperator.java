package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

/***************************************************************************************************
 * 类说明：
 * <p>
 * Converts a value into a scaled value plus unit: convert picks the factor, onUnitCreate names
 * the unit for that factor.
 */
public abstract class AbsConvertOperator {

    public abstract ValueUnitBean convert(BigDecimal value);

    public abstract String onUnitCreate(long factor);
}
