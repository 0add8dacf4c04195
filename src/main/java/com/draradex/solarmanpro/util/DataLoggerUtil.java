/*
 * Turns scanned text into a data logger serial; only the first zero after the leading non-digits
 * is stripped, so "SN:001234" gives "01234", and null input gives an empty string.
 */
package com.draradex.solarmanpro.util;

public class DataLoggerUtil {
    public static String getDataLoggerSnFromScanResult(String scanresult) {
        String sn = "";
        if (scanresult == null) {
            return sn;
        }
        //去除掉寄生序列号之前的特殊字符
        sn = scanresult.replaceAll("^[^0-9]*", "");
        //使用“正则”去除掉汉字部分
        String regex = "[\\u4e00-\\u9fa5]";
        String content = sn;
        sn = content.replaceAll(regex, "");
        //去掉第一个0
        if (sn != null && sn.length() > 0 && sn.charAt(0) == '0') {
            sn = sn.substring(1, sn.length());
        }
        return sn;
    }
}
