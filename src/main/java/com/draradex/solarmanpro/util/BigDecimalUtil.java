/*
 * Decimal arithmetic helpers built on BigDecimal, returning double, float, BigDecimal or plain
 * strings. The rounding operations truncate toward zero (DOWN) to a fixed or given scale unless a
 * rounding mode is passed in. Floating inputs enter BigDecimal through their decimal string form,
 * so 0.1 stays 0.1 rather than its binary expansion. A zero divisor throws ArithmeticException
 * from BigDecimal.divide.
 */
package com.draradex.solarmanpro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtil {
    /**
     * Keeps two decimals: divide(10, 3) gives 3.33 and divide(-10, 3) gives -3.33, since DOWN cuts
     * toward zero.
     */
    public static double divide(double val1, double val2) {
        BigDecimal bigDecimal1 = BigDecimal.valueOf(val1);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(val2);
        double aDouble = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_DOWN).doubleValue();
        return aDouble;
    }

    public static double divide(double val1, double val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        BigDecimal ret = bigDecimal1.divide(bigDecimal2, scale, RoundingMode.DOWN);
        return ret.doubleValue();
    }

    /**
     * Fixed scale of 10 before narrowing to float, e.g. 1/3 becomes 0.3333333333 and then the
     * nearest float.
     */
    public static float divide(int val1, int val2) {
        BigDecimal bigDecimal1 = new BigDecimal(val1);
        BigDecimal bigDecimal2 = new BigDecimal(val2);
        BigDecimal ret = bigDecimal1.divide(bigDecimal2, 10, RoundingMode.DOWN);
        return ret.floatValue();
    }

    public static float divide(int val1, int val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal(val1);
        BigDecimal bigDecimal2 = new BigDecimal(val2);
        BigDecimal ret = bigDecimal1.divide(bigDecimal2, scale, RoundingMode.DOWN);
        return ret.floatValue();
    }

    /**
     * The "" + val1 concatenation uses Float.toString, so 0.1f enters as "0.1", whereas new
     * BigDecimal(0.1f) would carry its binary error.
     */
    public static float divide(float val1, float val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        BigDecimal ret = bigDecimal1.divide(bigDecimal2, scale, RoundingMode.DOWN);
        return ret.floatValue();
    }

    public static float divide(float val1, float val2, int scale, RoundingMode roundingMode) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        BigDecimal ret = bigDecimal1.divide(bigDecimal2, scale, roundingMode);
        return ret.floatValue();
    }

    /**
     * A null string becomes "null" through the concatenation and fails with NumberFormatException
     * rather than NullPointerException.
     */
    public static BigDecimal divide(String val1, String val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        BigDecimal ret = bigDecimal1.divide(bigDecimal2, scale, RoundingMode.DOWN);
        return ret;
    }

    /**
     * Subtracts exactly, then truncates: minus("5.678", "1.2", 1) gives 4.478 cut to 4.4.
     */
    public static BigDecimal minus(String val1, String val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        return bigDecimal1.subtract(bigDecimal2).setScale(scale, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal multiply(String val1, String val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        return bigDecimal1.multiply(bigDecimal2).setScale(scale, BigDecimal.ROUND_DOWN);
    }

    /**
     * Scale is fixed at 2: multiply("1.999", "3") gives 5.997 cut to 5.99.
     */
    public static BigDecimal multiply(String val1, String val2) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        return bigDecimal1.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN);
    }

    public static BigDecimal multiply(float val1, float val2) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        return bigDecimal1.multiply(bigDecimal2).setScale(2, BigDecimal.ROUND_DOWN);
    }

    public static double multiply(double val1, double val2, int scale) {
        BigDecimal bigDecimal1 = new BigDecimal("" + val1);
        BigDecimal bigDecimal2 = new BigDecimal("" + val2);
        double aDouble = bigDecimal1.multiply(bigDecimal2).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
        return aDouble;
    }

    /**
     * Truncates rather than rounds: keepDecimal(2.789, 2) gives 2.78.
     */
    public static double keepDecimal(double value, int numberOfKeepDecimal) {
        BigDecimal bd = BigDecimal.valueOf(value);
        return getValueWithScale(bd, numberOfKeepDecimal).doubleValue();
    }

    public static float keepDecimal(float value, int numberOfKeepDecimal) {
        BigDecimal bd = new BigDecimal("" + value);
        return getValueWithScale(bd, numberOfKeepDecimal).floatValue();
    }

    /**
     * toPlainString avoids exponent notation, e.g. 1E+3 at scale 0 prints "1000".
     */
    public static String getNoScientificValueWithScale(BigDecimal value, int numberOfKeepDecimal) {
        return value.setScale(numberOfKeepDecimal, RoundingMode.DOWN).toPlainString();
    }

    public static String getNoScientificValueWithScale(String value, int numberOfKeepDecimal) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(numberOfKeepDecimal, RoundingMode.DOWN).toPlainString();
    }

    public static BigDecimal getValueWithScale(BigDecimal value, int numberOfKeepDecimal) {
        return value.setScale(numberOfKeepDecimal, RoundingMode.DOWN);
    }

    public static int getNumberDecimalDigits(String value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return getNumberDecimalDigits(bigDecimal);
    }

    /**
     * Counts characters after the point in the plain string, trailing zeros included: "1.50" gives
     * 2, while "100" and "1E+2" give 0.
     */
    public static int getNumberDecimalDigits(BigDecimal value) {
        int dcimalDigits = 0;
        String balanceStr = value.toPlainString();
        int indexOf = balanceStr.indexOf(".");
        if (indexOf > 0) {
            dcimalDigits = balanceStr.length() - 1 - indexOf;
        }
        return dcimalDigits;
    }

    /**
     * Null, empty, "-" and "--" return defaultValue as a BigDecimal; the default passes through
     * its string form, so 0d becomes 0.0 with scale 1.
     */
    public static BigDecimal formatBigDecimal(String data, double defaultValue) {
        BigDecimal bigDecimal = null;
        if (data == null || data.equals("") || data.equals("-") || data.equals("--")) {
            bigDecimal = new BigDecimal("" + defaultValue);
        } else {
            try {
                // Text such as "NaN" passes parseDouble but fails the BigDecimal constructor; both
                // throw NumberFormatException and share the fallback below, which also reports the
                // error through ExceptionUtil.
                Double.parseDouble(data);
                bigDecimal = new BigDecimal(data);
            } catch (NumberFormatException e) {
                ExceptionUtil.handleException(e);
                bigDecimal = new BigDecimal("" + defaultValue);
            }
        }
        return bigDecimal;
    }

    public static BigDecimal formatBigDecimal(String data) {
        return formatBigDecimal(data, 0d);
    }
}
