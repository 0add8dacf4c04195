package com.draradex.solarmanpro.util;

import java.math.BigDecimal;

public class MathUtil {

    /**
     * 转换摄氏度到华氏度
     *
     * @param temp 摄氏度
     * @return 华氏度
     */
    public static float tempConverterCToF(double temp) {
        // String.valueOf keeps the decimal as written, so 36.6 becomes 97.88.
        BigDecimal bt = new BigDecimal(String.valueOf(temp));
        BigDecimal bf = bt.multiply(new BigDecimal("1.8")).add(new BigDecimal("32"));
        return bf.floatValue();
    }
}
