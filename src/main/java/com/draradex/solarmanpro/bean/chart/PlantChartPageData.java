/*
 * Plant chart page that adds a current value, a NumStrParseUtil.FloatV, to the points and date
 * range inherited from the base page.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.util.NumStrParseUtil;

import java.util.Date;
import java.util.List;

/**
 * 电站详情使用的Item
 */
public class PlantChartPageData extends BaseChartPageData<PlantChartReqParam> {
    private NumStrParseUtil.FloatV currentValue;

    public PlantChartPageData(PlantChartReqParam reqParam, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate, NumStrParseUtil.FloatV currentValue) {
        // The request parameter, points and dates go to the base class, which orders pages by the
        // request's date.
        super(reqParam, pointerDatas, startDate, endDate);
        this.currentValue = currentValue;
    }

    /**
     * 一个没卵用的功能的数据
     * */
    public NumStrParseUtil.FloatV getCurrentValue() {
        // Returns the value passed to the constructor; nothing here changes it.
        return currentValue;
    }
}
