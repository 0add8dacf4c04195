/*
 * Provides chart helpers. They pick a scale divisor from the largest Y value, find the min and max
 * Y, and build X-axis entry lists for a day, a week, a month and a year. They also supply two
 * comparators on Y. The scale and min/max methods return 0 for a null or empty list, and the entry
 * builders take their labels from the current clock plus a given date.
 */
package com.draradex.solarmanpro.chart;

import com.github.mikephil.charting.components.XEntry;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChartUtil {

    /**
     * Gives the space percentage for a given item count: 1 gives 90, 2 gives 80, 3 gives 70, and
     * 0, 4 or more give 50.
     */
    public static int getSpacePercent(int size) {
        switch (size) {
            case 1:
                return 90;
            case 2:
                return 80;
            case 3:
                return 70;
            default:
                return 50;
        }
    }

    /**
     * 解析出能量类的Scale倍率
     */
    public static int parseValueScale(List<? extends ChartModelImpl> chartPointerDatas) {
        // Uses strict thresholds, so a max of exactly 1000 or an empty list gives 0, and a max of
        // 2500000 gives 1000000.
        int scale = 0;
        float maxVlue = getMaxValue(chartPointerDatas);
        if (maxVlue > 1000000000) {
            scale = 1000000000;
        } else if (maxVlue > 1000000) {
            scale = 1000000;
        } else if (maxVlue > 1000) {
            scale = 1000;
        }
        return scale;
    }

    /**
     * 解析货币的倍率
     */
    public static int parseMoneyValueScaleZh(List<? extends ChartModelImpl> chartPointerDatas) {
        int scale = 0;
        float maxVlue = getMaxValue(chartPointerDatas);
        // Has one more tier than parseMoneyValueScale: 5000000 gives 1000000 here but 10000 there,
        // and 50000 gives 10000 in both.
        if (maxVlue > 100000000) {
            scale = 100000000;
        } else if (maxVlue > 1000000) {
            scale = 1000000;
        } else if (maxVlue > 10000) {
            scale = 10000;
        }
        return scale;
    }

    /**
     * 解析货币的倍率
     */
    public static int parseMoneyValueScale(List<? extends ChartModelImpl> chartPointerDatas) {
        int scale = 0;
        float maxVlue = getMaxValue(chartPointerDatas);
        if (maxVlue > 100000000) {
            scale = 100000000;
        } else if (maxVlue > 10000) {
            scale = 10000;
        }
        return scale;
    }

    /**
     * 取得集合中Y值的最小值
     */
    public static float getMinValue(List<? extends ChartModelImpl> chartPointerDatas) {
        // The 0 applies only to a null or empty list; otherwise the true minimum is returned even
        // if it is above 0.
        float minValue = 0;
        if (chartPointerDatas == null || chartPointerDatas.size() == 0) {
            return minValue;
        }

        // Float.compare ranks NaN above every number, so NaN is never the minimum but is the
        // maximum in getMaxValue.
        ChartModelImpl mode = Collections.min(chartPointerDatas, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl point1, ChartModelImpl point2) {
                return Float.compare(point1.getYValue(), point2.getYValue());
            }
        });
        return mode.getYValue();
    }

    /**
     * 取得集合中Y值的最大值
     */
    public static float getMaxValue(List<? extends ChartModelImpl> chartPointerDatas) {
        float maxValue = 0;
        if (chartPointerDatas == null || chartPointerDatas.size() == 0) {
            return maxValue;
        }

        ChartModelImpl mode = Collections.max(chartPointerDatas, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl point1, ChartModelImpl point2) {
                return Float.compare(point1.getYValue(), point2.getYValue());
            }
        });
        return mode.getYValue();
    }

    /**
     * 取得日
     */
    public static List<XEntry> createDayXEntrys() {
        List<XEntry> xEntries = new ArrayList<>();
        // Makes eight entries, at hours 0, 3, ..., 21, with X given in seconds since midnight, so
        // 21 maps to 75600.
        for (int i = 0; i < 24; i = i + 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            XEntry xEntry = new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss"), i * 3600);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    /**
     * 得到初始时间为星期一
     */
    public static List<XEntry> createWeekXEntrysInSecUnit(Date date) {
        int week = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);

        // Steps back a day at a time until Monday, so a Sunday date moves back six days and a
        // Monday stays as it is.
        while (week != Calendar.MONDAY) {
            date = DateTimeUtil.roll(date, -1, Calendar.DAY_OF_YEAR);
            week = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> xEntries = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            // Calendar numbers Sunday as 1 and Monday as 2. So i from 0 to 5 maps to Monday
            // through Saturday, and i 6 wraps to Sunday.
            int day = i != 6 ? i + 2 : Calendar.SUNDAY;// 7天，从星期一开始
            calendar.set(Calendar.DAY_OF_WEEK, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // This calendar starts from the current time and is used only for the weekday name;
            // the date label comes from the Monday found above.
            String name = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE", AppUtil.getAppLocale());

            String mouthAndData = DateTimeUtil.getStringFromDate(DateTimeUtil.roll(date, i, Calendar.DAY_OF_YEAR), "MM/dd");
            // Each X is noon of day i in seconds, so Wednesday, with i of 2, sits at 2*86400+43200
            // = 216000.
            XEntry xEntry = new XEntry(mouthAndData + "\n" + name, i * 86400 + 43200);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    /**
     * 得到初始时间为星期一
     */
    public static List<XEntry> createWeekXEntrysInDayUnit(Date date) {
        int week = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);

        while (week != Calendar.MONDAY) {
            date = DateTimeUtil.roll(date, -1, Calendar.DAY_OF_YEAR);
            week = DateTimeUtil.getFieldFromDate(date, Calendar.DAY_OF_WEEK);
        }

        List<XEntry> xEntries = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Calendar calendar = Calendar.getInstance();
            int day = i != 6 ? i + 2 : Calendar.SUNDAY;// 7天，从星期一开始
            calendar.set(Calendar.DAY_OF_WEEK, day);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String name = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE", AppUtil.getAppLocale());

            String mouthAndData = DateTimeUtil.getStringFromDate(DateTimeUtil.roll(date, i, Calendar.DAY_OF_YEAR), "MM/dd");
            // Same labels as the seconds variant, but X is the plain day index 0 to 6.
            XEntry xEntry = new XEntry(mouthAndData + "\n" + name, i);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    /**
     * 获取月
     */
    public static List<XEntry> createMonthXEntrysInDayUnit(Date date) {
        int daysInMonth = DateTimeUtil.getDayInMonth(date);
        List<XEntry> xEntries = new ArrayList<>();
        // X and label both run from 1 to the number of days in the month of date.
        for (int i = 1; i <= daysInMonth; i++) {
            XEntry xEntry = new XEntry("" + i, i);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    /**
     * 每月x轴，显示01, 04, 07, 10, 13, 16, 19, 22, 25, 28, 31
     */
    public static List<XEntry> createMonthXEntrysInSpace(Date date) {
        List<XEntry> xEntries = new ArrayList<>();

        int daysInMonth = DateTimeUtil.getDayInMonth(date);
        // Makes one entry per day with a 0-based X. Only i of 0 and multiples of 3 get a label,
        // which gives days 1, 4, 7, ... 31. The other days get an empty label so the positions
        // stay evenly spaced.
        for (int i = 0; i < daysInMonth; i += 1) {
            Calendar calendar = Calendar.getInstance();
            // Only the month is copied from date; the year and the rest come from the current
            // time.
            calendar.set(Calendar.MONTH, DateTimeUtil.getFieldFromDate(date, Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, i + 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (i == 0) {
                XEntry xEntry = new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "dd", AppUtil.getAppLocale()), i);
                xEntries.add(xEntry);
            } else if (i % 3 == 0) {
                XEntry xEntry = new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "dd", AppUtil.getAppLocale()), i);
                xEntries.add(xEntry);
            } else {
                XEntry xEntry = new XEntry("", i);
                xEntries.add(xEntry);
            }
        }

        return xEntries;
    }

    /**
     * 获取年
     */
    public static List<XEntry> createMonthXEntrys() {
        List<XEntry> xEntries = new ArrayList<>();
        // Makes twelve entries, with X and label both set to the month number 1 to 12.
        for (int i = 1; i <= 12; i++) {
            XEntry xEntry = new XEntry("" + i, i);
            xEntries.add(xEntry);
        }
        return xEntries;
    }

    /**
     * 按Y值大小比较
     */
    public static class PowerStaticDayBeanValueComparator implements Comparator<ChartModelImpl> {

        @Override
        public int compare(ChartModelImpl powerDayValuesBean1, ChartModelImpl powerDayValuesBean2) {
            // Both values are truncated to int first, so 2.9 and 2.1 compare as equal, unlike
            // ChartYAxisComparator.
            return (int) powerDayValuesBean1.getYValue() - (int) powerDayValuesBean2.getYValue();
        }
    }

    /**
     * Orders by ascending Y; note that the first argument is named right. The BigDecimal
     * values are compared exactly, so differences under 1 still order, e.g. 2.9 vs 2.1 gives a
     * positive result.
     */
    public static class ChartYAxisComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl right, ChartModelImpl left) {
            BigDecimal leftY = BigDecimal.valueOf(left.getYValue());
            BigDecimal rightY = BigDecimal.valueOf(right.getYValue());
            return rightY.compareTo(leftY);
        }
    }
}
