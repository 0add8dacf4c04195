/*
 * Pairs the time a chart request was made with the chart parameters it used.
 */
package com.draradex.solarmanpro.bean.chart;

import java.util.Date;

public abstract class BaseChartReqParam<T extends BaseChartParam> {
    /**
     * 实际的请求时间
     */
    private Date requestDate;

    /**
     * 图表参数
     */
    private T chartParam;

    public BaseChartReqParam(Date requestDate, T chartParam) {
        // Stores a copy, so if the caller later changes its Date, the ordering of pages is not
        // affected; a null requestDate throws NullPointerException here.
        this.requestDate = new Date(requestDate.getTime());
        this.chartParam = chartParam;
    }

    public Date getRequestDate() {
        return requestDate;
    }
    public T getChartParam() {
        return chartParam;
    }
}
