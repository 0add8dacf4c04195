/*
 * Maps a chart series index to one of eight colours, steps chart dates by day, week, month or
 * year, builds period labels, and turns an integer unit code into a unit string or a styled value.
 * The tag drawable and the chart colour both come from parseChartItemResource, so one index always
 * gives a matching pair. hasNextDate builds on rollNextDate and compares the stepped date with
 * today. parseUnit and the FloatV parseValue share one set of unit codes, for example 1 for power
 * and 2 for energy.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.trannergypro.R;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class DeviceChartUtil {

    /**
     * Indexes 0 to 7 map in order to the eight constants. Any other index, including negative
     * ones, keeps the initial AN_HONG, so the result is never null; for example index 8 gives the
     * same colour as index 0.
     */
    public static Type.ChartItemResource parseChartItemResource(int index) {
        Type.ChartItemResource chartItemResource = Type.ChartItemResource.AN_HONG;
        switch (index) {
            case 0:
                chartItemResource = Type.ChartItemResource.AN_HONG;
                break;
            case 1:
                chartItemResource = Type.ChartItemResource.FEN_SE;
                break;
            case 2:
                chartItemResource = Type.ChartItemResource.HUANG_SE;
                break;
            case 3:
                chartItemResource = Type.ChartItemResource.JU_SE;
                break;
            case 4:
                chartItemResource = Type.ChartItemResource.LAN_SE;
                break;
            case 5:
                chartItemResource = Type.ChartItemResource.LV_SE;
                break;
            case 6:
                chartItemResource = Type.ChartItemResource.QIAN_LAN;
                break;
            case 7:
                chartItemResource = Type.ChartItemResource.ZI_SE;
                break;
        }
        return chartItemResource;
    }

    /**
     * The index is normalised first, so an out-of-range index gets the AN_HONG selector instead of
     * failing; for example 3 goes to JU_SE and then to selector_rg_tubiao_juse.
     */
    public static int parseIvTagResource(int index) throws IllegalArgumentException {
        Type.ChartItemResource resource = parseChartItemResource(index);
        switch (resource) {
            case AN_HONG:
                return R.drawable.selector_rg_tubiao_anhongse;
            case FEN_SE:
                return R.drawable.selector_rg_tubiao_fense;
            case HUANG_SE:
                return R.drawable.selector_rg_tubiao_huangse;
            case JU_SE:
                return R.drawable.selector_rg_tubiao_juse;
            case LAN_SE:
                return R.drawable.selector_rg_tubiao_lanse;
            case LV_SE:
                return R.drawable.selector_rg_tubiao_lvse;
            case QIAN_LAN:
                return R.drawable.selector_rg_tubiao_qianlanse;
            case ZI_SE:
                return R.drawable.selector_rg_tubiao_zise;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Uses the same index-to-colour step as parseIvTagResource, so a series line and its tag share
     * a hue; for example 5 goes to LV_SE and then to device_chart_lvse.
     */
    public static int parseChartColorResource(int index) throws IllegalArgumentException {
        Type.ChartItemResource resource = parseChartItemResource(index);
        switch (resource) {
            case AN_HONG:
                return com.draradex.configlib.R.color.device_chart_anhong;
            case FEN_SE:
                return com.draradex.configlib.R.color.device_chart_fense;
            case HUANG_SE:
                return com.draradex.configlib.R.color.device_chart_huangse;
            case JU_SE:
                return com.draradex.configlib.R.color.device_chart_juse;
            case LAN_SE:
                return com.draradex.configlib.R.color.device_chart_lanse;
            case LV_SE:
                return com.draradex.configlib.R.color.device_chart_lvse;
            case QIAN_LAN:
                return com.draradex.configlib.R.color.device_chart_qianlan;
            case ZI_SE:
                return com.draradex.configlib.R.color.device_chart_zise;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * The language code of the context's locale (such as "en") is the lookup key. A null map gives
     * "". An empty map, or one with no non-null entry for that language, gives the first value in
     * the map's iteration order, or "" when there is none.
     */
    public static String parseShowNameWithLanEnv(Context context, Map<String, String> showNameList) {
        String env = context.getResources().getConfiguration().locale.getLanguage();
        String name = "";
        // A key that maps to a null value counts as missing and falls through to the first-value
        // branch.
        if (showNameList == null || showNameList.get(env) != null) {
            if (null == showNameList) {
                name = "";
            } else {
                name = showNameList.get(env);
            }
        } else {
            // Which value comes first depends on the map type; for a LinkedHashMap it is the first
            // one inserted.
            Collection<String> values = showNameList.values();
            Iterator<String> iterator = values.iterator();
            if (iterator.hasNext()) {
                name = iterator.next();
            }
        }
        return name;
    }


    /**
     * Returns the date one period later. For WEEK the date is first moved to its week's Sunday and
     * then moved 7 days, so any weekday in the same week gives the same result. TOTAL and any
     * other period not listed return null.
     */
    public static Date rollNextDate(Date cur, Type.PlantChartDate tabdef) {
        Date retDate = null;
        switch (tabdef) {
            case DAY:
                retDate = DateTimeUtil.roll(cur, 1, Calendar.DAY_OF_YEAR);
                break;
            case WEEK:
                retDate = DateTimeUtil.getSunDayInWeek(cur);
                retDate = DateTimeUtil.roll(retDate, 7, Calendar.DAY_OF_YEAR);
                break;
            case MONTH:
                retDate = DateTimeUtil.roll(cur, 1, Calendar.MONTH);
                break;
            case YEAR:
                retDate = DateTimeUtil.roll(cur, 1, Calendar.YEAR);
                break;
        }
        return retDate;
    }

    /**
     * Mirrors rollNextDate with negative steps: WEEK also anchors on the Sunday first, and TOTAL
     * returns null.
     */
    public static Date rollPrevDate(Date cur, Type.PlantChartDate tabdef) {
        Date retDate = null;
        switch (tabdef) {
            case DAY:
                retDate = DateTimeUtil.roll(cur, -1, Calendar.DAY_OF_YEAR);
                break;
            case WEEK:
                retDate = DateTimeUtil.getSunDayInWeek(cur);
                retDate = DateTimeUtil.roll(retDate, -7, Calendar.DAY_OF_YEAR);
                break;
            case MONTH:
                retDate = DateTimeUtil.roll(cur, -1, Calendar.MONTH);
                break;
            case YEAR:
                retDate = DateTimeUtil.roll(cur, -1, Calendar.YEAR);
                break;
        }
        return retDate;
    }

    /**
     * Steps to the next period and then compares it with today at a Calendar field chosen per
     * period. WEEK compares by DAY_OF_YEAR because both sides have already been moved to a Sunday.
     * A true result means the next period is not after today.
     */
    public static boolean hasNextDate(Date lastReqDate, Type.PlantChartDate tabdef) throws IllegalArgumentException {
        Date next = rollNextDate(lastReqDate, tabdef);
        int which = -1;
        switch (tabdef) {
            case DAY:
                which = Calendar.DAY_OF_YEAR;
                break;
            case WEEK:
                which = Calendar.DAY_OF_YEAR;
                break;
            case MONTH:
                which = Calendar.MONTH;
                break;
            case YEAR:
                which = Calendar.YEAR;
                break;
            default:
                // TOTAL lands here and throws. Its rollNextDate result is null, but the exception
                // stops the method before that null is used.
                throw new IllegalArgumentException();
        }
        // A next period after the current date, compared by year and then at the chosen field,
        // is reported as unavailable. A week is compared by its closing Sunday, so the week that
        // holds today is the last one, whatever the locale's first day of the week.
        Date now = DateTimeUtil.getCurrentDate();
        if (tabdef == Type.PlantChartDate.WEEK) {
            now = DateTimeUtil.getSunDayInWeek(now);
        }
        return !DateTimeUtil.isOverOrSameField(next, now, which);

    }

    /**
     * DAY and MONTH show the start date as yyyy/MM/dd or yyyy/MM, and YEAR shows the start year
     * only. WEEK joins the start and end dates with " - ". TOTAL returns only the current year.
     */
    public static String converStartEndDate(Date startDate, Date endDate, Type.PlantChartDate key) throws IllegalArgumentException {
        switch (key) {
            case DAY:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM/dd");
            case WEEK:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM/dd") + " - " + DateTimeUtil.getStringFromDate(endDate, "yyyy/MM/dd");
            case MONTH:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM");
            case YEAR:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy");
            case TOTAL:
                DateTimeUtil.getStringFromDate(startDate, "yyyy");
                // Only the current year is returned for TOTAL; neither input date affects the
                // label.
                String endTime = DateTimeUtil.getCurrentDateStr("yyyy");
                return endTime;

        }
        throw new IllegalArgumentException();
    }

    /**
     * Codes 1 to 3 and 8 to 11 let UnitUtil pick a unit scaled to value. Codes 4 to 6 are fixed
     * string resources, 7 depends on a stored preference, and 12 to 18 are literal suffixes. Code
     * 15 and any unknown code give "", so parseUnit(14, x, ctx) is "m/s" whatever x is.
     */
    public static String parseUnit(int unit, float value, Context context) {
        String v = "";
        switch (unit) {
            case 1:
                v = UnitUtil.parseUnitFromPower(value, context);
                break;
            case 2:
                v = UnitUtil.parseUnitFromEnergy(value, context);
                break;
            case 3:
                v = UnitUtil.parseUnitFromCapacity(value, context);
                break;
            case 4:
                v = context.getString(R.string.devicechartutil_32);
                break;
            case 5:
                v = context.getString(R.string.devicechartutil_33);
                break;
            case 6:
                v = context.getString(R.string.devicechartutil_34);
                break;
            case 7: {
                // The preference is read through the application context, not the context passed
                // in. A stored 0, or no stored value, picks chartutil_30; any other number picks
                // chartutil_31.
                int tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0)
                    v = MyApplication.getAppContext().getString(R.string.chartutil_30);
                else v = MyApplication.getAppContext().getString(R.string.chartutil_31);
            }
            // This break sits outside the braces of case 7; without it, code 7 would fall into
            // case 8 and its unit would be overwritten.
            break;
            case 8: {
                v = UnitUtil.parseUnitFromWeight(value, context);
                break;
            }
            case 9: {
                v = UnitUtil.parseUnitFromMoney(value, context);
                break;
            }
            case 10: {
                v = UnitUtil.parseUnitFromApparentPower(value, context);
                break;
            }
            case 11: {
                v = UnitUtil.parseUnitFromUselessPower(value, context);
                break;
            }
            case 12: {
                v = "%";
                break;
            }
            case 13:
                v = "h";
                break;
            case 14:
                v = "m/s";
                break;
            case 16:
                v = "W/m2";
                break;
            case 17:
                v = "s";
                break;
            case 18:
                v = "min";
                break;
        }
        return v;
    }

    /**
     * Parses the text with NumStrParseUtil.parseFloat and hands the FloatV to the overload that
     * formats by unit code.
     */
    public static SpannableStringBuilder parseValue(String value, int targetUnit, int valueSize, int unitSize, String defaultUnit) {
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(value);
        return parseValue(floatV, targetUnit, valueSize, unitSize, defaultUnit);
    }


    /**
     * Same as the overload above, with a null defaultUnit.
     */
    public static SpannableStringBuilder parseValue(String value, int targetUnit, int valueSize, int unitSize) {
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(value);
        return parseValue(floatV, targetUnit, valueSize, unitSize, null);
    }

    /**
     * Uses the same unit codes as parseUnit: 1 is power, 2 is energy, 7 is temperature and 12 is
     * percent. Codes 3, 8, 13 to 18 and 99, and any code not listed, use the plain toDefault form.
     */
    public static SpannableStringBuilder parseValue(NumStrParseUtil.FloatV floatV, int targetUnit, int valueSize, int unitSize, String defaultUnit) {
        switch (targetUnit) {
            case 1:
                return floatV.toPowerSpanStr(valueSize, unitSize);
            case 2:
                return floatV.toEnergySpanStr(valueSize, unitSize);
            case 3:
                return floatV.toDefault(valueSize, unitSize);
            case 4:
                return floatV.toISpanStr(valueSize, unitSize);
            case 5:
                return floatV.toUSpanStr(valueSize, unitSize);
            case 6:
                return floatV.toHzSpanStr(valueSize, unitSize);
            case 7:
                return floatV.toTempSpanStr(valueSize, unitSize);
            case 8:
                return floatV.toDefault(valueSize, unitSize);
            case 9:
                return floatV.toMoney(valueSize, unitSize);
            case 10:
                return floatV.toApparentPowerSpanStr(valueSize, unitSize);
            case 11:
                return floatV.toUselessPowerSpanStr(valueSize, unitSize);
            case 12:
                return floatV.toPercentSpanStr(valueSize, unitSize);
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
                return floatV.toDefault(valueSize, unitSize);
            case 99:
                return floatV.toDefault(valueSize, unitSize);

            default:
                return floatV.toDefault(valueSize, unitSize);
        }
    }


}
