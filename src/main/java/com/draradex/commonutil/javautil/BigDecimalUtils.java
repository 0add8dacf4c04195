/*
 * Static BigDecimal arithmetic, rounding and display helpers that default to truncation toward
 * zero. Division, multiplication and subtraction compute the result, exactly or as an eight-digit
 * quotient, then fix the fraction digits through scaled; round instead limits significant digits
 * through MathContext. Every String overload except getFractionDigits parses through
 * valueOfString, which turns empty, null or malformed text into the checked
 * NumberFormatIncorrectException. The String toPlantString overloads catch it and return "--".
 * Display output uses plain notation with trailing zeros removed.
 */
package com.draradex.commonutil.javautil;

import android.text.TextUtils;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * {@link BigDecimal}常用方法辅助运算、转换、圆整工具
 * <p/>
 * 常用方法的ret Double的方法向{@link RoundingMode#DOWN}向下圆整
 * <p/>
 * 带有{@link BigDecimal}参数的方法可以通过自行构造返回更为复杂的结果
 */
public class BigDecimalUtils {
    /**
     * DOWN truncates toward zero: at scale 2, 2.789 becomes 2.78 and -2.789 becomes -2.78.
     */
    public static final RoundingMode DEFAULT_ROUND_MODE = RoundingMode.DOWN;
    public static final int DEFAULT_SCALE = 2;

    /**
     * Fraction digits kept in the quotient inside divide before the caller's scale is applied.
     */
    public static final int DEFALUT_DIVIDE_SCALE_MAX = 8;  //divide时默认的最大精度

    /**
     * Placeholder the String display methods return when parsing fails.
     */
    public static final String DEFAULT_ERROR_FORMAT_STRINGRET = "--";
    //--------------------------------------------------
    //  除法相关
    //--------------------------------------------------

    /***
     * 通过除法计算返回一个新的BigDecimal
     *
     * @param divisor       被除数
     * @param dividend      除数
     * @param scale         除后保留的精度
     * @param roundingMode  保留精度时的舍入模式
     * @return 返回一个新的BigDecimal
     */
    public static BigDecimal divide(BigDecimal divisor, BigDecimal dividend, int scale, RoundingMode roundingMode) {
        // The quotient is first cut to 8 fraction digits with DOWN, then rescaled with the
        // caller's mode, so that mode acts on the 8-digit value: 2/3 becomes 0.66666666, and scale
        // 2 with HALF_UP gives 0.67. A zero second argument makes BigDecimal.divide throw
        // ArithmeticException.
        BigDecimal divide = divisor.divide(dividend, DEFALUT_DIVIDE_SCALE_MAX, DEFAULT_ROUND_MODE);  //要缓存divide中间运算结果，最后在进行round
        return scaled(divide, scale, roundingMode);
    }

    public static BigDecimal divide(BigDecimal divisor, BigDecimal dividend, int scale) {
        return divide(divisor, dividend, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal divide(double divisor, double dividend, int scale) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 rather than the long
        // binary expansion new BigDecimal(double) would give.
        return divide(BigDecimal.valueOf(divisor), BigDecimal.valueOf(dividend), scale);
    }

    /**
     * @see {@link #divide(BigDecimal, BigDecimal, int)}
     */
    public static BigDecimal divide(String divisorStr, String dividendStr, int scale) throws NumberFormatIncorrectException {
        // Either string failing to parse raises NumberFormatIncorrectException before any division
        // is done.
        BigDecimal l = valueOfString(divisorStr);
        BigDecimal r = valueOfString(dividendStr);
        return divide(l, r, scale);
    }


    //--------------------------------------------------
    //  乘法相关
    //--------------------------------------------------
    public static BigDecimal multiply(BigDecimal l, BigDecimal r, int scale, RoundingMode roundingMode) {
        // The product is exact before scaling: 1.25 × 3 = 3.75, which at scale 1 with DOWN gives
        // 3.7.
        return scaled(l.multiply(r), scale, roundingMode);
    }

    public static BigDecimal multiply(BigDecimal l, BigDecimal r, int scale) {
        return multiply(l, r, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal multiply(String lStr, int r, int scale) throws NumberFormatIncorrectException {
        BigDecimal l = valueOfString(lStr);
        return multiply(l, BigDecimal.valueOf(r), scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal multiply(double l, int r, int scale) {
        return multiply(BigDecimal.valueOf(l), BigDecimal.valueOf(r), scale);
    }

    //--------------------------------------------------
    //  减法相关
    //--------------------------------------------------
    public static BigDecimal subtract(BigDecimal l, BigDecimal r, int scale, RoundingMode roundingMode) {
        return scaled(l.subtract(r), scale, roundingMode);
    }

    public static BigDecimal subtract(BigDecimal l, BigDecimal r, int scale) {
        return subtract(l, r, scale, DEFAULT_ROUND_MODE);
    }
    public static BigDecimal subtract(String lStr, String rStr, int scale) throws NumberFormatIncorrectException {
        BigDecimal l = valueOfString(lStr);
        BigDecimal r = valueOfString(rStr);
        return subtract(l,r, scale,DEFAULT_ROUND_MODE);
    }

    //--------------------------------------------------
    //  圆整方法结果为double
    //--------------------------------------------------

    /***
     * 数值向指定精度向下圆整并返回double
     *
     * @param value     要圆整的数值
     * @param precision 圆整至有效数字位数,大于1
     */
    public static double roundRetDouble(BigDecimal value, int precision) {
        // Precision counts significant digits, not fraction digits: 123.456 at precision 4 gives
        // 123.4, and at precision 2 gives 1.2E+2, which is 120.0 as a double.
        return round(value, precision).doubleValue();
    }

    public static double roundRetDouble(double value, int precision) {
        return round(BigDecimal.valueOf(value), precision).doubleValue();
    }

    public static double roundRetDouble(double value, int precision, RoundingMode roundMode) {
        return round(BigDecimal.valueOf(value), precision, roundMode).doubleValue();
    }
    //--------------------------------------------------
    //  圆整方法结果为普通string
    //--------------------------------------------------

    public static String roundRetPlainString(double value, int precision) {
        // toPlainString avoids exponent form, so precision 2 on 123.456 prints "120" instead of
        // "1.2E+2".
        return round(BigDecimal.valueOf(value), precision).toPlainString();
    }

    public static String roundRetPlainString(BigDecimal value, int precision) {
        return round(value, precision).toPlainString();
    }

    public static String roundRetPlainString(BigDecimal value, int precision, RoundingMode roundMode) {
        return round(value, precision, roundMode).toPlainString();
    }

    //--------------------------------------------------
    //  圆整方法结果带有brigdecimal
    //--------------------------------------------------

    public static BigDecimal round(BigDecimal value, int precision, RoundingMode roundMode) {
        // Precision 0 means unlimited in MathContext, so the value comes back unrounded; a
        // negative precision makes MathContext throw IllegalArgumentException.
        return value.round(new MathContext(precision, roundMode));
    }

    public static BigDecimal round(BigDecimal value, int precision) {
        return round(value, precision, DEFAULT_ROUND_MODE);
    }

    //--------------------------------------------------
    //  精度处理
    //--------------------------------------------------
    public static BigDecimal scaled(BigDecimal value, int scale, RoundingMode roundingMode) {
        // setScale throws ArithmeticException only with RoundingMode.UNNECESSARY when digits would
        // be dropped.
        return value.setScale(scale, roundingMode);
    }

    public static BigDecimal scaled(BigDecimal value, int scale) {
        return scaled(value, scale, DEFAULT_ROUND_MODE);
    }

    public static BigDecimal scaled(String valueStr, int scale) throws NumberFormatIncorrectException {
        BigDecimal value = valueOfString(valueStr);
        return scaled(value, scale);
    }

    //--------------------------------------------------
    //  取值输出成字符串方法
    //--------------------------------------------------
    ///以下方法需返回普通格式字符串的内容，返回普通格式的字符串，不使用科学计算法表示数字

    /**
     * 返回指定精确度的字符串，专为显示服务
     *
     * @param value     使用BigDecimal对象表示的数值
     * @param scale     小数点后保留的位数
     * @param ROUNDMODE 舍入模式
     */
    public static String toPlantString(BigDecimal value, int scale, RoundingMode ROUNDMODE) {
        // Rounding comes before stripping: 2.50 prints "2.5" and 3.999 prints "3.99" at scale 2.
        // For 100, toPlainString undoes the 1E+2 form that stripTrailingZeros produces, so it
        // prints "100".
        value = value.setScale(scale, ROUNDMODE); //只获取有效位数
        return value.stripTrailingZeros().toPlainString(); //不使用科学计数法输出值
    }

    /**
     * 返回指定精确度的字符串，专为显示服务
     *
     * @param value 使用BigDecimal对象表示的数值
     * @param scale 小数点后保留的位数
     */
    public static String toPlantString(BigDecimal value, int scale) {
        return toPlantString(value, scale, DEFAULT_ROUND_MODE);
    }

    /**
     * 返回指定精确度的字符串，专为显示服务
     *
     * @param value 通过double构造的BigDecimal对象
     * @param scale 小数点后保留的位数
     */
    public static String toPlantString(double value, int scale) {
        return toPlantString(BigDecimal.valueOf(value), scale);
    }

    /**
     * @return 当字符串符合规则时，输出对应的字符串，否则输出默认{@link #DEFAULT_ERROR_FORMAT_STRINGRET}
     * @see {@link #toPlantString(BigDecimal, int, RoundingMode)}
     */
    public static String toPlantString(String valueStr, int scale, RoundingMode ROUNDMODE) {
        BigDecimal value;
        String retStr = null;
        try {
            value = valueOfString(valueStr);
            retStr = toPlantString(value, scale, ROUNDMODE);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // Callers of this overload never see the exception, only the placeholder.
            retStr = DEFAULT_ERROR_FORMAT_STRINGRET;
        }
        return retStr;
    }

    public static String toPlantString(String valueStr, int scale) {
        BigDecimal value;
        String retStr = null;
        try {
            value = valueOfString(valueStr);
            retStr = toPlantString(value, scale);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            retStr = DEFAULT_ERROR_FORMAT_STRINGRET;
        }
        return retStr;
    }

    /**
     * 尝试着将字符串转换为默认城两位精度的字符串返回
     *
     * @return 当字符串符合规则时，输出对应的字符串，否则输出默认字符串符{@link #DEFAULT_ERROR_FORMAT_STRINGRET}
     */
    public static String toPlantString(String valueStr) {
        BigDecimal value;
        String retStr = null;
        try {
            value = valueOfString(valueStr);
            // DEFAULT_SCALE keeps at most two fraction digits after truncation, so "7.129" gives
            // "7.12" and "5.00" gives "5".
            retStr = toPlantString(value, DEFAULT_SCALE);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            retStr = DEFAULT_ERROR_FORMAT_STRINGRET;
        }
        return retStr;
    }

    /***
     * 当字符串符合规则时，输出对应的字符串，否则抛出@link NumberFormatIncorrectException 异常，该异常代表无法构造BigDecimal对象
     *
     * @throws NumberFormatIncorrectException 当变量为空字符串、无法通过字符串构造BigDecimal对象时返回相应的错误提醒
     */
    public static String toPlantStringWithException(String valueStr) throws NumberFormatIncorrectException {
        BigDecimal value = valueOfString(valueStr);
        // Same result as toPlantString(String), but the parse failure propagates instead of
        // becoming "--".
        return toPlantString(value, DEFAULT_SCALE);
    }

    /***
     * 由采用字符串构造BigDecimal对象的异常集合，返回BigDecimal或者抛出@link NumberFormatIncorrectException
     *
     * @return 返回通过字符串构造实例的对象
     * @throws NumberFormatIncorrectException 无法通过字符串构造BigDecimal对象时返回相应的错误提醒
     */
    public static BigDecimal valueOfString(String valueStr) throws NumberFormatIncorrectException {
        BigDecimal value;
        // TextUtils.isEmpty treats null and "" alike; whitespace-only text passes here and fails
        // in the constructor below instead.
        if (TextUtils.isEmpty(valueStr)) {
            throw new NumberFormatIncorrectException("construct bigdecimal with empty string or null");
        } else {
            try {
                value = new BigDecimal(valueStr);
                return value;
            } catch (NumberFormatException e) {
                // The unchecked NumberFormatException is rethrown as the checked type, so callers
                // must handle bad input.
                throw new NumberFormatIncorrectException(valueStr + "is invalid bigdecimal");  //将无法转换的异常抛出
            }
        }
    }

    /**
     * 获取传入String的小数位数
     */
    public static int getFractionDigits(String valueStr) {
        // This overload parses directly instead of through valueOfString, so null or malformed
        // text throws the constructor's NullPointerException or NumberFormatException.
        BigDecimal ret = new BigDecimal(valueStr);
        return getFractionDigits(ret);
    }

    public static int getFractionDigits(BigDecimal ret) {
        String balanceStr = ret.toPlainString();
        int dcimalDigits = 0;
        // Counts characters after the point in plain notation: "1.2300" gives 4, "1E-3" (printed
        // 0.001) gives 3, and an integer without a point gives 0.
        int indexOf = balanceStr.indexOf(".");
        if (indexOf > 0) {
            dcimalDigits = balanceStr.length() - 1 - indexOf;
        }
        return dcimalDigits;
    }


    /***
     * 将字符串发形容成整型 ，注意处理可能出现的非法类型
     */
    public static int intValue(String valueStr) throws NumberFormatIncorrectException {
        BigDecimal value = valueOfString(valueStr);
        // intValue drops the fraction and keeps only the low 32 bits for values outside int range
        // rather than throwing, so "9.99" gives 9.
        return value.intValue();
    }
}
