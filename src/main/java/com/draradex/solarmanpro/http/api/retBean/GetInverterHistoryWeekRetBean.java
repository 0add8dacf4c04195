/*
 * Holds one week of inverter history as timestamped points and exposes them to the chart code
 * through ChartModelImpl. Each point's index counts seconds since the start of Monday: the
 * time-of-day seconds plus a whole-day offset taken from the weekday of the date, so the index
 * spans one week. The label keeps both the date and the time, on two lines. DateComparator orders
 * points by full timestamp, using the pattern that matches the first point's separator.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryWeekRetBean extends BaseRetBean {


    private String updateTime;
    private List<ListBean> list;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements ChartModelImpl{

        private String time;
        private float data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getData() {
            return data;
        }

        public void setData(float data) {
            this.data = data;
        }

        @Override
        public String getXValue() {
            if(time==null) return null;
            String[] spliteStrs=time.split(" ");
            if(spliteStrs==null || spliteStrs.length!=2) return null;
            // Example: date part D and time part 08:15:30 give the label D, a newline, then
            // 08:15:30. A time part shorter than eight characters makes substring throw.
            return spliteStrs[0]+"\n"+spliteStrs[1].substring(0,8);
        }

        @Override
        public int getXIndex() {
            if(time==null) return -1;
            String[] spliteStrs=time.split(" ");
            if(spliteStrs==null || spliteStrs.length!=2) return -1;
            spliteStrs=spliteStrs[1].split(":");
            if(spliteStrs==null || spliteStrs.length!=3) return -1;

            // The time parts are parsed before the weekday is looked up, so a non-numeric hour,
            // minute or second throws NumberFormatException before the date is read.
            int hour = Integer.parseInt(spliteStrs[0]);
            int min = Integer.parseInt(spliteStrs[1]);
            int second = Integer.parseInt(spliteStrs[2]);
            
            // days since Monday (Sunday maps to 6)
            int week=1;
            // Slash is checked before dash here, the reverse of DateComparator. A time with
            // neither separator keeps week at 1 and is placed on the second day.
            if (time.contains("/")) {
                // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 2
                // gives Monday 0 through Saturday 5 and Sunday -1.
                week = DateTimeUtil.getFieldFromDate(time, "yyyy/MM/dd HH:mm:ss", Calendar.DAY_OF_WEEK)-2;
            } else if (time.contains("-")) {
                week = DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd HH:mm:ss", Calendar.DAY_OF_WEEK)-2;
            }
            int index = hour * 3600 + min * 60 + second;

            if(week==-1)
                week=6;

            // Example: a Wednesday at 10:00:00 gives week 4 - 2 = 2 and index 36000 + 2*86400 =
            // 208800. The largest index, Sunday 23:59:59, is 86399 + 6*86400 = 604799.
            index=index+86400*week;
            return index;
        }

        @Override
        public float getYValue() {
            return data;
        }
    }

    public static class DateComparator implements Comparator<ListBean> {
        @Override
        public int compare(ListBean p1, ListBean p2) {
            if (p1.getTime() == null || p2.getTime() == null) return 0;

            int result = 0;

            try {
                // The pattern is chosen from p1 only. Null times, an unparsable pair, or a p1 with
                // neither separator all give 0, and the ParseException is passed to ExceptionUtil.
                if (p1.getTime().contains("-")) {
                    result = DateTimeUtil.compare(p1.getTime(), "yyyy-MM-dd HH:mm:ss", p2.getTime(), "yyyy-MM-dd HH:mm:ss");
                } else if (p1.getTime().contains("/")) {
                    result = DateTimeUtil.compare(p1.getTime(), "yyyy/MM/dd HH:mm:ss", p2.getTime(), "yyyy/MM/dd HH:mm:ss");
                }
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }

            return result;
        }
    }
}
