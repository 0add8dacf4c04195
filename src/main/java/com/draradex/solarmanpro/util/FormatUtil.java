/*
 * Formats numbers with DecimalFormat, most overloads truncating toward zero. The percent patterns
 * multiply by 100 and drop trailing zeros: 0.123456 gives "12.34%", "12.3456%" or "12.3%"
 * depending on the decimal places.
 */
package com.draradex.solarmanpro.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtil {
    public static String convertFloatToPercentStr(double per) {
        DecimalFormat df = new DecimalFormat("#0.##%");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(per);
    }

    public static String convertFloatToPercentStr(float per) {
        DecimalFormat df = new DecimalFormat("#0.##%");
        // Unlike the double overload, this one rounds half up, so 0.12346 gives "12.35%" here but
        // "12.34%" as a double.
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(per);
    }

    public static String convertFloatToPercentStr4(double per) {
        DecimalFormat df = new DecimalFormat("#0.####%");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(per);
    }


    public static String convertFloatToPercentStr2(double per) {
        DecimalFormat df = new DecimalFormat("#0.0%");
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(per);
    }


    public static String format(double f, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(f);
    }

    public static String format(float f, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.DOWN);
        return df.format(f);
    }
}
