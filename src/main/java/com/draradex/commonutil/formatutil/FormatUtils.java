/*
 * Formats decimals as plain or percent strings through DecimalFormat patterns. Every method builds
 * a fresh format, applies the pattern, turns off grouping and truncates with
 * BigDecimalUtils.DEFAULT_ROUND_MODE, so calls share no formatter state. The String overloads
 * first parse through BigDecimalUtils.valueOfString and return "--" when the text is empty or not
 * a number.
 */
package com.draradex.commonutil.formatutil;

import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 带有固定{@link #format(String, String)}的Srring -> String 格式化转换工具
 * 可运用{@link BigDecimalUtils}中的方法创建{@link BigDecimal}对象，然后调用相应的format获得字符串
 */
public class FormatUtils {
    /**
     * The percent pattern scales by 100 and keeps at most two fraction digits: 0.123456 gives
     * "12.34%" after DOWN rounding.
     */
    private static final String DEFALUT_PERCENT_FORAMT = "0.##%";

    /***
     * 使用指定的格式化字符串输出上述对象，会使用{@link BigDecimalUtils#DEFAULT_ROUND_MODE},not group
     *
     * @param value      要格式化的对象
     * @param formatDesc 格式化描述字符串
     */
    public static String format(BigDecimal value, String formatDesc) {
        // The default locale's symbols stay in force after applyPattern, so the decimal separator
        // can differ between devices.
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();  //不带NumberInstance的依旧是使用的getInstance
        // With grouping off and DOWN rounding, pattern "0.00" turns 1234.567 into "1234.56".
        df.applyPattern(formatDesc);
        df.setGroupingUsed(false);
        df.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        return df.format(value);
    }

    /**
     * 尝试格式化指定的字符串，当字符串不为空并符合规则时输出正确的格式化，否则输出默认符号{@link BigDecimalUtils#DEFAULT_ERROR_FORMAT_STRINGRET}
     */
    public static String format(String plainBigDecimalStr, String formatDesc) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();  //不带NumberInstance的依旧是使用的getInstance
        df.applyPattern(formatDesc);
        df.setGroupingUsed(false);
        df.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        String ret;
        try {
            // valueOfString throws for empty or invalid input, and the catch turns that into the
            // shared error placeholder.
            ret = df.format(BigDecimalUtils.valueOfString(plainBigDecimalStr));
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            ret = BigDecimalUtils.DEFAULT_ERROR_FORMAT_STRINGRET;
        }
        return ret;
    }

    /***
     * 按指定格式格式化百分比
     */
    public static String toPercent(BigDecimal value, String formatDesc) {
        // A percent pattern multiplies by 100, so pass a fraction: 0.05 under "0.##%" formats as
        // "5%".
        DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance();
        df.applyPattern(formatDesc);
        df.setGroupingUsed(false);
        df.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        return df.format(value);
    }

    public static String toPercent(BigDecimal value) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance();
        df.applyPattern(DEFALUT_PERCENT_FORAMT);
        df.setGroupingUsed(false);
        df.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
        return df.format(value);
    }

    /***
     * 尝试着对指定的字符串进行格式化，当字符串不为空并符合规则时输出正确的格式化，否则输出默认符号{@link BigDecimalUtils#DEFAULT_ERROR_FORMAT_STRINGRET}
     */
    public static String toPercent(String value, String formatDesc) {
        BigDecimal bd;
        String ret;
        try {
            bd = BigDecimalUtils.valueOfString(value);
            DecimalFormat df = (DecimalFormat) NumberFormat.getPercentInstance();
            df.applyPattern(formatDesc);
            df.setGroupingUsed(false);
            df.setRoundingMode(BigDecimalUtils.DEFAULT_ROUND_MODE);
            ret = df.format(bd);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // Same text as BigDecimalUtils.DEFAULT_ERROR_FORMAT_STRINGRET, written here as a
            // literal.
            ret = "--";
        }
        return ret;
    }

    public static String toPercent(String value) {
       // Falls back to the two-fraction-digit default percent pattern.
       return toPercent(value,DEFALUT_PERCENT_FORAMT);
    }

}
