package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

public class GetInverterHistoryTotalRetBean extends BaseRetBean {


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

    /**
     * One sample of a total curve, one per year. time holds the year only (yyyy). data is null for
     * a year without data; such samples are dropped by the caller, which numbers the others from 0
     * through setIndex. That number is the x index.
     */
    public static class ListBean implements ChartModelImpl {

        private String time;
        private Float data;
        private int index;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public Float getData() {
            return data;
        }

        public void setData(Float data) {
            this.data = data;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public String getXValue() {
            return time;
        }

        @Override
        public int getXIndex() {
            return index;
        }

        @Override
        public float getYValue() {
            return data == null ? 0 : data;
        }
    }

    public static class DateComparator implements Comparator<ListBean> {
        @Override
        public int compare(ListBean p1, ListBean p2) {
            // Null or unparsable times compare as equal (0).
            if (p1.getTime() == null || p2.getTime() == null) return 0;

            int result = 0;

            try {
                result = DateTimeUtil.compare(p1.getTime(), "yyyy", p2.getTime(), "yyyy");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }

            return result;
        }
    }
}
