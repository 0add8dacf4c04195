/*
 * Static helpers over java.util Calendar and SimpleDateFormat that read parts of the current time,
 * convert date strings between patterns and time zones, shift dates, find the Monday and Sunday
 * around a date, and turn a millisecond span into a phrase built from app string resources. Each
 * call builds its own formatter or Calendar, and unless a zone or locale is passed in, the
 * defaults of the JVM apply. Many helpers catch ParseException, pass it to
 * ExceptionUtil.handleException and return a fallback such as null, 0, false, 366, "--" or today's
 * day, while others declare ParseException to the caller. The week helpers go through
 * getFieldFromDate and roll, and changeStringFormat and changeTimeZone build on
 * getDateFromTimeStr.
 */
package com.draradex.solarmanpro.util;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.trannergypro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {

    private static int seconds = 0;
    private static int minutes;
    private static int hours;
    private static int days;

    /**
     * Milliseconds since the epoch for the current instant, taken through getCurrentDate.
     */
    public static long getCurrentDateLong(){
        return getCurrentDate(TimeZone.getDefault()).getTime();
    }

    public static Date getCurrentDate(){
        return getCurrentDate(TimeZone.getDefault());
    }

    /**
     * Returns the current instant read from a fresh Calendar after the given zone is set on it.
     */
    public static Date getCurrentDate(TimeZone timeZone){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        return calendar.getTime();
    }

    //yyyy-MM-dd HH:mm:ss  ,  yyyy-MM-dd
    public static String getCurrentDateStr(String format){
        // The pattern is applied in the default locale and zone to the current instant from
        // getCurrentDate.
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        return df.format(getCurrentDate());
    }

    /**
     * Hour of the current time on the 24-hour clock, 0 to 23, in the default zone.
     */
    public static int getCurrentTimeHH(){
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentTimeMM(){
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Setting day 0 of month 0 lands on the last day of the previous year, so the first add in the
     * loop moves to January 1 and the list holds every day of the current year in order, 365 or
     * 366 entries. Each entry is month and day followed by the weekday name from the Chinese
     * locale.
     */
    public static List<String> getCurYearDays() {
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(year, 0, 0);
        int daysOfYear;

        if(isLeap(year)){//判断该年份是不是闰年 ,来获得当年的全部天数
            daysOfYear = 366;
        }else {
            daysOfYear = 365;
        }
        for(int i = 0; i < daysOfYear; i++){
            calendar.add(Calendar.DAY_OF_YEAR,1);
            // A new formatter is made on every pass, so the loop shares no formatter state.
            SimpleDateFormat df = new SimpleDateFormat("MM-ddEE", Locale.CHINESE);
            String dateString  = df.format(calendar.getTime());
            days.add(dateString);
        }

        return days;
    }

    /**
     * 计算该来年份是否为闰年
     */
    private static boolean isLeap(int year) {
        // GregorianCalendar.isLeapYear decides from the year number alone, so the calendar
        // instance is only used to reach that method.
        Calendar calendar = Calendar.getInstance();
        boolean leap = ((GregorianCalendar) calendar).isLeapYear(year);
        return leap;
    }



    public static int getNowDayOfYear(){
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Parses a yyyy-MM-dd string in the default zone and returns its day of the year; a string for
     * March 1 in a leap year gives 31 + 29 + 1 = 61. If parsing fails, today's day of the year is
     * returned instead of an error value.
     */
    public static int getTargetDayOfYear(String dateTime){
        SimpleDateFormat dfParse = new SimpleDateFormat("yyyy-MM-dd");
        int dayOfYear ;
        try {
            Date d = dfParse.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            dayOfYear = getNowDayOfYear();
        }
        return dayOfYear;
    }

    public static int getCurYear(){
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Month is zero-based as in Calendar, so January gives 0 and December 11.
     */
    public static int getCurMonth(){
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurDay(){
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parses HH:mm and reformats only the hour, so "07:45" gives 7. Any failure is handed to
     * ExceptionUtil and 0 is returned, which callers cannot tell apart from midnight.
     */
    public static int getHHFromHHMM(String value){
        SimpleDateFormat dfParse = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dfTo = new SimpleDateFormat("HH");
        try {
            return Integer.parseInt(dfTo.format(dfParse.parse(value)));
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * Reformats the source into the pattern of the wanted part and parses that as an int; a source
     * "09:05" with format "HH:mm" and part "mm" gives 5. If changeStringFormat cannot parse the
     * source it returns null, and Integer.parseInt then throws NumberFormatException to the
     * caller.
     */
    public static int getDateTimePartFromStr(String source, String sourceFormat,String partWanted){
        return Integer.parseInt(changeStringFormat(source, sourceFormat, partWanted));
    }

    /**
     * Same path as getHHFromHHMM but keeps the minutes, so "07:45" gives 45; 0 on failure.
     */
    public static int getMMFromHHMM(String value){
        SimpleDateFormat dfParse = new SimpleDateFormat("HH:mm");
        SimpleDateFormat dfTo = new SimpleDateFormat("mm");
        try {
            return Integer.parseInt(dfTo.format(dfParse.parse(value)));
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * The input must carry a time part; it is cut down to yyyy-MM-dd and compared as text with
     * today's date in the same pattern and zone. A string that does not parse counts as not today.
     */
    public static boolean checkDateIsToday(String value){
        SimpleDateFormat dfParse = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat dfTo = new SimpleDateFormat("yyyy-MM-dd");
        boolean sameDay ;
        try {
            String date1 = dfTo.format(dfParse.parse(value));
            dfTo.getCalendar();
            Date date = Calendar.getInstance().getTime();
            String date2 = dfTo.format(date);
            sameDay = date1.equals(date2);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            sameDay = false;
        }
        return sameDay;
    }

    /**
     * Returns today's day of the year minus the target's, so 1 means the day before and 0 the same
     * day; only DAY_OF_YEAR enters the difference. The value 366 on a parse failure is larger than
     * any difference two days of one year can give.
     */
    public static int isYestoday(String value, String format){
        int dayDiff ;
        try {
            SimpleDateFormat dfParse = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendar.getTime());
            int dayToday = calendar.get(Calendar.DAY_OF_YEAR);
            Date targetDate = dfParse.parse(value);
            calendar.setTime(targetDate);
            int dayTarget = calendar.get(Calendar.DAY_OF_YEAR);
            dayDiff = dayToday - dayTarget;
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            dayDiff = 366;
        }

        return dayDiff;
    }

    /**
     * Parses both strings with their own patterns and compares just the one Calendar field, so
     * with MONTH two dates in May of different years count as the same. A parse failure of either
     * string yields false.
     */
    public static boolean isSameField(String dateStr1,String format1,String dateStr2,String format2,int field){
        boolean same = false;
        SimpleDateFormat df1 = new SimpleDateFormat(format1);
        SimpleDateFormat df2 = new SimpleDateFormat(format2);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        try {
            Date date1 = df1.parse(dateStr1);
            calendar1.setTime(date1);
            int value1 = calendar1.get(field);
            Date date2 = df2.parse(dateStr2);
            calendar2.setTime(date2);
            int value2  = calendar2.get(field);
            if(value1 == value2){
                same = true;
            }
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }

        return same;
    }

    /**
     * Example with field MONTH: March of one year against December of the year before compares the
     * years, the later year wins, and the result is true without looking at the months.
     */
    public static boolean isOverOrSameField(Date date1,Date date2,int field){
        // The year is compared first, then the field. Strictly greater: equal values return false.
        int year1 = getFieldFromDate(date1, Calendar.YEAR), year2 = getFieldFromDate(date2, Calendar.YEAR);
        return year1 != year2 ? year1 > year2 : getFieldFromDate(date1, field) > getFieldFromDate(date2, field);
    }

    /**
     * Both the parse and the output use the default locale.
     */
    public static String changeStringFormat(String dateTimeValue, String sourceFormat, String targetFormat){
        return changeStringFormat(dateTimeValue, sourceFormat, targetFormat, Locale.getDefault(), Locale.getDefault());
    }

    /**
     * A null input returns null without parsing; a parse failure is handed to ExceptionUtil and
     * also returns null. The two locales matter when the patterns contain month or weekday names.
     */
    public static String changeStringFormat(String dateTimeValue, String sourceFormat, String targetFormat,
                                            Locale sourceLocale, Locale targLocale){
        String result = null;
        if(dateTimeValue != null){
            SimpleDateFormat dfSource = new SimpleDateFormat(sourceFormat, sourceLocale);
            SimpleDateFormat dfTarget = new SimpleDateFormat(targetFormat, targLocale);

            try {
                Date date = dfSource.parse(dateTimeValue);
                result = dfTarget.format(date);
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
        }

        return result;
    }

    /**
     * Parses in the source zone and formats in the target zone, so "12:00" read as UTC and written
     * for Asia/Shanghai becomes "20:00". The text "--" serves as the empty marker both ways: a
     * null or "--" input, or any parse failure, returns "--".
     */
    public static String changeStringFormat(String dateTimeValue, String sourceFormat,TimeZone sourceTimeZone,
                                            String targetFormat,TimeZone targetTimeZone) {
        String result;
        if(dateTimeValue != null && !dateTimeValue.equals("--")){
            SimpleDateFormat dfSource = new SimpleDateFormat(sourceFormat);
            dfSource.setTimeZone(sourceTimeZone);
            SimpleDateFormat dfTarget = new SimpleDateFormat(targetFormat);
            dfTarget.setTimeZone(targetTimeZone);

            try {
                Date date = dfSource.parse(dateTimeValue);
                result = dfTarget.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                result = "--";
            }

        }else {
            result = "--";
        }

        return result;
    }

    /**
     * Formats the instant as wall-clock text in the target zone and parses that text back in the
     * default zone. With a default zone of UTC and a target of UTC+8, 12:00 UTC comes back as a
     * Date at 20:00 UTC, whose fields in the default zone show the target's clock; milliseconds
     * are dropped by the pattern.
     */
    public static Date changeStringFormat(Date date, TimeZone targetTimeZone){
        SimpleDateFormat dfTarget = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dfTarget.setTimeZone(targetTimeZone);
        return getDateFromTimeStr(dfTarget.format(date), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Keeps the source pattern for the output, so only the zone changes.
     */
    public static String changeTimeZone(String date, String sourceFormat, TimeZone sourceTimeZone,
                                        TimeZone targetTimeZone){
        return changeTimeZone(date, sourceFormat, sourceFormat, sourceTimeZone, targetTimeZone);
    }

    /**
     * The string is parsed as a time in the source zone through getDateFromTimeStr and the
     * resulting instant is written in the target zone and pattern.
     */
    public static String changeTimeZone(String date, String sourceFormat, String targetFormat,
                                        TimeZone sourceTimeZone, TimeZone targetTimeZone){
        Date target = getDateFromTimeStr(date, sourceFormat, sourceTimeZone);
        SimpleDateFormat dfTarget = new SimpleDateFormat(targetFormat);
        dfTarget.setTimeZone(targetTimeZone);
        return  dfTarget.format(target);
    }

    public static String getStringFromDate(Date date,String format){
        return getStringFromDate(date, format, Locale.getDefault());
    }

    public static String getStringFromDate(Date date,String format,Locale locale){
        SimpleDateFormat dfTarget = new SimpleDateFormat(format, locale);
        return dfTarget.format(date);
    }

    /**
     * Parses in the default zone and locale and returns null when the text does not match the
     * pattern.
     */
    public static Date getDateFromTimeStr(String value,String format){
        SimpleDateFormat dfSource = new SimpleDateFormat(format);
        Date date = null;

        try {
            date = dfSource.parse(value);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }

        return date;
    }

    /**
     * Like the two-argument form, but the text is read as wall-clock time in the given zone.
     */
    public static Date getDateFromTimeStr(String value,String format,TimeZone timezone){
        SimpleDateFormat dfSource = new SimpleDateFormat(format);
        dfSource.setTimeZone(timezone);
        Date date = null;

        try {
            date = dfSource.parse(value);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }

        return date;
    }

    /**
     * Long display name of the default zone, in the default locale.
     */
    public static String getCurDisplayTimezone(){
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getDisplayName();
    }

    /**
     * The %+d pattern always prints a sign, so UTC+8 gives "+8", UTC gives "+0" and UTC-5 gives
     * "-5".
     */
    public static String getCurTimeOffsetStr(){
        int offset = getCurTimeOffset();
        return String.format("%+d", offset);
    }

    /**
     * Uses the raw offset, so daylight saving time is not included, and integer division truncates
     * toward zero: UTC+5:30 is 19,800,000 ms and gives 5, UTC-3:30 gives -3.
     */
    public static int getCurTimeOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        return timeZone.getRawOffset() / (1000 * 60 * 60);
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an ID it does not know, which gives 0 here.
     */
    public static int getCurTimeOffset(String timeZoneStr) {
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);
        return timeZone.getRawOffset() / (1000 * 60 * 60);
    }

    /**
     * Both times are parsed with the same HH:mm pattern, so they fall on the same base day and
     * only the time of day is compared. The current time is first cut to whole minutes, so "09:15"
     * at 09:15:40 is not before now while "08:30" is. Bad input raises ParseException.
     */
    public static boolean isBeforeNowTime(String timeStr) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date date = df.parse(timeStr);

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        String now = String.format("%02d:%02d", hour, minute);
        Date nowDate = df.parse(now);

        return date.before(nowDate);
    }

    /**
     * Each string is parsed with its own pattern, so differently written values can be compared;
     * the sign of the result follows Date.compareTo and parse errors go to the caller.
     */
    public static int compare(String dateTime1, String format1, String dateTime2, String format2)
            throws ParseException {
        SimpleDateFormat df1 = new SimpleDateFormat(format1);
        SimpleDateFormat df2 = new SimpleDateFormat(format2);

        Date d1 = df1.parse(dateTime1);
        Date d2 = df2.parse(dateTime2);

        return d1.compareTo(d2);
    }

    /**
     * Shifts the date by number units of the field and carries into larger fields such as the
     * year, as add does.
     */
    public static Date roll(Date date, int number, int field){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, number);
        return calendar.getTime();
    }

    /**
     * Same shift as the Date form, then formatted in the default locale.
     */
    public static String roll(Date date, int number, int field, String format){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, number);
        return getStringFromDate(calendar.getTime(), format);
    }

    /**
     * Parses with the source pattern, shifts by number units of the field with add, and writes the
     * result with the target pattern; ParseException reaches the caller.
     */
    public static String roll(String dateStr, String sourceFormat, int number, int field,
                               String targetFormat) throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(sourceFormat);
        Date sourceDate = df.parse(dateStr);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(sourceDate);
        calendar.add(field, number);
        return  getStringFromDate(calendar.getTime(), targetFormat);
    }

    /**
     * The field is read in the default zone and locale.
     */
    public static int getFieldFromTimeInMillis(long time, int field){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        return calendar.get(field);
    }

    /**
     * Moves the instant by the difference of the two raw offsets before formatting in the target
     * zone. With source UTC+8 and target UTC the shift is 28,800,000 ms, so an instant at 12:00
     * UTC is written as "04:00"; daylight saving time is not part of the shift.
     */
    public static String getDateTimeFromTimeInMillis(long time, String targetFormat,
                                               TimeZone sourceTimeZone, TimeZone targetTimeZone){
        Calendar calendar = Calendar.getInstance();

        int timeOffset = sourceTimeZone.getRawOffset() - targetTimeZone.getRawOffset();

        calendar.setTimeInMillis(time - timeOffset);

        SimpleDateFormat df = new SimpleDateFormat(targetFormat);
        df.setTimeZone(targetTimeZone);
        return df.format(calendar.getTime());
    }

    /**
     * Reads the wall-clock fields of the instant in the source zone, sets the same fields on a
     * Calendar in the default zone, and formats that in the target zone. An instant at 12:00 UTC
     * with source UTC+8 yields fields for 20:00, which print as "20:00" when the target equals the
     * default zone. The milliseconds of the second Calendar stay at those of the moment it was
     * created, because set does not clear them.
     */
    public static String getDateTimeFromTimeInMillis2(long time, String targetFormat,
                                                     TimeZone sourceTimeZone, TimeZone targetTimeZone){

        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(sourceTimeZone);
        calendar.setTime(date);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

        SimpleDateFormat df = new SimpleDateFormat(targetFormat);
        df.setTimeZone(targetTimeZone);
        return df.format(calendar2.getTime());
    }

    /**
     * Formats in the default zone and locale.
     */
    public static String getDateTimeFromTimeInMillis(long time, String targetFormat){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        SimpleDateFormat df = new SimpleDateFormat(targetFormat);
        return df.format(calendar.getTime());
    }

    public static int getFieldFromDate(Date date, int field){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * The string is parsed through getDateFromTimeStr in the default zone before the field is
     * read.
     */
    public static int getFieldFromDate(String dateStr, String format, int field){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromTimeStr(dateStr, format));
        return calendar.get(field);
    }

    /**
     * Parses in the default zone and returns epoch milliseconds, or 0 when parsing fails, which is
     * the same value as the epoch itself.
     */
    public static long getMillisFromString(String datestr, String format){
        SimpleDateFormat df = new SimpleDateFormat(format);
        long timeInMillis = 0;
        try {
            Date sourceDate = df.parse(datestr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sourceDate);
            timeInMillis = calendar.getTimeInMillis();
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }

        return timeInMillis;
    }

    /**
     * Parses the date with its own pattern and returns the Sunday of its Monday-to-Sunday week in
     * the target pattern; ParseException reaches the caller.
     */
    public static String getSunDayInWeek(String date, String format, String targFormat)
            throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date sourceDate = df.parse(date);

        return getSunDayInWeek(sourceDate, targFormat);
    }

    public static String getSunDayInWeek(Date sourceDate, String targFormat) {
        return getStringFromDate(getSunDayInWeek(sourceDate), targFormat);
    }

    /**
     * Sunday is treated as the last day of the week. DAY_OF_WEEK runs from Sunday 1 to Saturday 7,
     * so a Monday (2) moves forward 8 - 2 = 6 days and a Saturday (7) one day; a Sunday returns
     * the same Date object.
     */
    public static Date getSunDayInWeek(Date sourceDate) {
        int dayInWeek = getFieldFromDate(sourceDate, Calendar.DAY_OF_WEEK);
        if (dayInWeek == Calendar.SUNDAY){
            return sourceDate;
        }else {
            Date targDate = roll(sourceDate, 8 - dayInWeek, Calendar.DAY_OF_YEAR);
            return targDate;
        }
    }

    /**
     * Parses with the given pattern and returns the Monday of that week in the target pattern;
     * ParseException reaches the caller.
     */
    public static String getMondayInWeek (String date, String format, String targFormat)
            throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date sourceDate = df.parse(date);

        return getMondayInWeek(sourceDate, targFormat);
    }

    public static String getMondayInWeek(Date sourceDate, String targFormat) {
        Date targDate = getMondayInWeek(sourceDate);
        return getStringFromDate(targDate, targFormat);
    }

    /**
     * A Sunday belongs to the week that started six days earlier, so it moves back 6 days; other
     * days move by 2 - dayInWeek, so a Wednesday (4) goes back 2. A Monday returns the same Date
     * object.
     */
    public static Date getMondayInWeek(Date sourceDate) {
        int dayInWeek = getFieldFromDate(sourceDate, Calendar.DAY_OF_WEEK);
        Date targDate;
        if (dayInWeek == Calendar.MONDAY){
            targDate = sourceDate;
        }else if (dayInWeek == Calendar.SUNDAY){
            targDate = roll(sourceDate, -6, Calendar.DAY_OF_YEAR);
        }else {
            targDate = roll(sourceDate, 2 - dayInWeek, Calendar.DAY_OF_YEAR);
        }
        return targDate;
    }

    /**
     * Number of days in the date's month, from getActualMaximum; any February of a leap year gives
     * 29.
     */
    public static int getDayInMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Keeps only the largest unit that reaches at least 1 and truncates the rest, so 5,400,000 ms
     * (90 minutes) gives just 1 hour and no minutes. Spans under one second, and every negative
     * span, return null. Days use one string resource, while hours, minutes and seconds pick one
     * resource for a count of exactly 1 and another for other counts.
     */
    public static String calculateDiffTimeSingleFeild(long delt){
        int days = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        // The int products such as 86,400,000 ms per day fit in an int, and the division is done
        // in long because delt is long.
        if (delt/(1000 * 60 * 60 * 24) >= 1){
            days = (int) (delt/(1000 * 60 * 60 * 24));
        }else if (delt/(1000 * 60 * 60) >= 1){
            hours = (int) (delt/(1000 * 60 * 60));
        }else if (delt/(1000 * 60) >= 1){
            minutes = (int) (delt/(1000 * 60));
        }else if (delt/1000 < 1){
            return null;
        }else if (delt/1000 >= 1){
            seconds = (int) (delt/1000);
        }
        return String.format("%s%s%s%s",
                days == 0 ? "":(days+ MyApplication.getAppContext().getString(R.string.datetimeutil_5)),
                hours == 0 ? "":(hours == 1 ? hours + MyApplication.getAppContext().getString(R.string.datetimeutil_6) : hours + MyApplication.getAppContext().getString(R.string.datetimeutil_9)),
                minutes == 0 ? "": (minutes == 1 ? minutes + MyApplication.getAppContext().getString(R.string.datetimeutil_7) : minutes + MyApplication.getAppContext().getString(R.string.datetimeutil_10)),
                seconds == 0 ? "" : (seconds == 1 ? seconds + MyApplication.getAppContext().getString(R.string.datetimeutil_8)  : seconds + MyApplication.getAppContext().getString(R.string.datetimeutil_11)));
    }

}
