package com.draradex.solarmanpro.util;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.trannergypro.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * Text helpers: display fallbacks, lenient number parsing, hex dumps and code-to-label mappings.
 */
public class StringUtil {

    private static final String EMPTY_SHOW = "--";

    /**
     * Null, empty or blank strings show as "--".
     */
    public static String formatStr(String str) {
        return formatStr(str, EMPTY_SHOW);
    }

    /**
     * str when it has text, otherwise defaultStr.
     */
    public static String formatStr(String str, String defaultStr) {
        return isStringValueValid(str) ? str : defaultStr;
    }

    /**
     * Picks cnStr when the app shows Chinese and enStr otherwise; defaultStr when the picked one is
     * empty.
     */
    public static String formatStr2(String cnStr, String enStr, String defaultStr) {
        String str = AppUtil.getLanInt(MyApplication.getAppContext()) == 1 ? cnStr : enStr;
        return formatStr(str, defaultStr);
    }

    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when str holds text: not null, not empty and not only blanks.
     */
    public static boolean isStringValueValid(String str) {
        return !isEmptyStr(str);
    }

    /**
     * Plain decimal notation, optionally negative: "12", "-3.5".
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?[0-9]+(\\.[0-9]+)?");
    }

    /**
     * True when str parses as a number (exponent notation included).
     */
    public static boolean isCanNumberFormat(String str) {
        if (str == null) {
            return false;
        }
        try {
            new BigDecimal(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 0 when str is not a number.
     */
    public static double getDoubleValue(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getFloatValue(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getIntValue(String str) {
        return getIntValue(str, 0);
    }

    /**
     * defaultValue when str is not a whole number.
     */
    public static int getIntValue(String str, int defaultValue) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLongValue(String str) {
        return getLongValue(str, 0);
    }

    public static long getLongValue(String str, long defaultValue) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String charactersToString(List<Character> characters) {
        StringBuilder sb = new StringBuilder();
        for (Character c : characters) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Upper-case hex without separators: {0x0A, 0x1B} gives "0A1B".
     */
    public static String bytesToHexStrShortFormat(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Upper-case hex with a space between bytes: {0x0A, 0x1B} gives "0A 1B".
     */
    public static String bytesToHexStrLongFormat(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Weather text for the weather picture name; the same keywords as ImageUtil.getWeatherIcon.
     */
    public static String getWeatherDesc(String weather) {
        int resId;
        if (weather == null) {
            resId = R.string.stringutil_8;
        } else if (weather.contains("cloudy")) {
            resId = R.string.stringutil_1;
        } else if (weather.contains("sunny")) {
            resId = R.string.stringutil_2;
        } else if (weather.contains("foggy")) {
            resId = R.string.stringutil_3;
        } else if (weather.contains("snow-s")) {
            resId = R.string.stringutil_4;
        } else if (weather.contains("rainy-s")) {
            resId = R.string.stringutil_5;
        } else if (weather.contains("rainy-l")) {
            resId = R.string.stringutil_6;
        } else if (weather.contains("thunder")) {
            resId = R.string.stringutil_7;
        } else {
            resId = R.string.stringutil_8;
        }
        return MyApplication.getAppContext().getString(resId);
    }

    /**
     * Role of the user in the company: 1 super administrator, 2 administrator, 3 member; other
     * codes show as "--".
     */
    public static String parseUserRole(int role) {
        switch (role) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.stringutil_9);
            case 2:
                return MyApplication.getAppContext().getString(R.string.stringutil_10);
            case 3:
                return MyApplication.getAppContext().getString(R.string.stringutil_11);
            default:
                return EMPTY_SHOW;
        }
    }

    /**
     * Company type code as its account type label (see AccountHelper).
     */
    public static String parseCompanyType(int type) {
        return AccountHelper.accountTypeToStr(MyApplication.getAppContext(), AccountHelper.parseAccountType(type));
    }
}
