/*
 * Holds one day of inverter history as a list of time/value points and lets each point describe
 * itself to the chart code through ChartModelImpl. Each point's time string is a date part and an
 * H:M:S part separated by one space. It is split to give a short HH:mm label and a
 * seconds-since-midnight index, while the stored value becomes the y value. DateComparator orders
 * points by full timestamp, picking the date pattern from the first point's separator.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryDayRetBean extends BaseRetBean {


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
            // A null time, or one that does not split into exactly two parts on a single space,
            // yields a null label.
            if(time==null) return null;
            String[] spliteStrs=time.split(" ");
            if(spliteStrs==null || spliteStrs.length!=2) return null;
            // For a time part of 08:15:30 this keeps the first five characters, giving the label
            // 08:15; a time part shorter than five characters makes substring throw.
            return spliteStrs[1].substring(0,5);
        }

        @Override
        public int getXIndex() {
            if(time==null) return -1;
            String[] spliteStrs=time.split(" ");
            if(spliteStrs==null || spliteStrs.length!=2) return -1;
            spliteStrs=spliteStrs[1].split(":");
            if(spliteStrs==null || spliteStrs.length!=3)
                return -1;

            int hour = Integer.parseInt(spliteStrs[0]);
            int min = Integer.parseInt(spliteStrs[1]);
            int second = Integer.parseInt(spliteStrs[2]);
            // Example: 08:15:30 gives 8*3600 + 15*60 + 30 = 29730, so indexes run from 0 to 86399
            // across one day. Non-digit parts make parseInt throw NumberFormatException before
            // this point.
            int index=hour*60*60+min*60+second;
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
            // A null time on either side counts as equal, so such points tie with every other
            // point.
            if (p1.getTime() == null || p2.getTime() == null) return 0;

            int result = 0;

            try {
                // The pattern is chosen from p1 alone, so p2 must use the same separator or the
                // parse fails. A ParseException is passed to ExceptionUtil and the result stays 0,
                // and a p1 with neither separator also compares as 0.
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
