package com.nostra13.universalimageloader.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * bigdecimal工具类
 * 
 */
public class BigDecimalUtil {

    /**
     * 利用BigDecimal进行除法运算
     * 
     * @param val1
     *            被除数
     * @param val2
     *            除数
     * @param scale
     *            保留的小数位数
     * @return 两个参数的商
     */
    public static float divide(int val1, int val2, int scale) {
        BigDecimal bd1 = new BigDecimal(val1);
        BigDecimal bd2 = new BigDecimal(val2);
        // Rounds HALF_UP to scale places, so divide(2, 3, 2) gives 0.67. A val2 of zero throws
        // ArithmeticException.
        BigDecimal bd = bd1.divide(bd2, scale, RoundingMode.HALF_UP);
        return bd.floatValue();
    }
}
