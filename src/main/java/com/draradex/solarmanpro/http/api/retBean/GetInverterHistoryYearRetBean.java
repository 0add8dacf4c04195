/*
 * Holds one year of inverter history as monthly points and exposes them to the chart code through
 * ChartModelImpl. The whole time string is the label and the month gives the position. Times are
 * year-month strings with either a dash or a slash; getXIndex and DateComparator both test for a
 * dash first and pick the matching pattern. DateComparator orders points by month for sorting.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryYearRetBean extends BaseRetBean {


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

    public static class ListBean implements ChartModelImpl {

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
            return time;
        }

        @Override
        public int getXIndex() {
            // A null time gives -1, and so does a time with neither separator.
            if (time == null) return -1;

            if (time.contains("-")) {
                // Calendar.MONTH is zero-based, so unlike the day-of-month index in the month bean
                // no 1 is subtracted: January gives 0 and December 11.
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM", Calendar.MONTH);
            } else if (time.contains("/")) {
                return DateTimeUtil.getFieldFromDate(time, "yyyy/MM", Calendar.MONTH);
            }

            return -1;
        }

        @Override
        public float getYValue() {
            return data;
        }
    }

    public static class DateComparator implements Comparator<ListBean> {
        @Override
        public int compare(ListBean p1, ListBean p2) {
            // Null times tie with every other point.
            if (p1.getTime() == null || p2.getTime() == null) return 0;

            int result = 0;

            try {
                // Only p1's separator selects the pattern, so both times must share it. A
                // ParseException goes to ExceptionUtil and leaves the result at 0.
                if (p1.getTime().contains("-")) {
                    result = DateTimeUtil.compare(p1.getTime(), "yyyy-MM", p2.getTime(), "yyyy-MM");
                } else if (p1.getTime().contains("/")) {
                    result = DateTimeUtil.compare(p1.getTime(), "yyyy/MM", p2.getTime(), "yyyy/MM");
                }
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }

            return result;
        }
    }
}
