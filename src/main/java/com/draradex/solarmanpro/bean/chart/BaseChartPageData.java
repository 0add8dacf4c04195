/*
 * Holds the result of one chart page request: the request parameters it answers, the chart points,
 * and a start and end date. Pages compare by the request's requestDate, so sorting a list of them
 * puts them in chronological request order.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

/**
 * "图表页面数据"实体的基类型
 * */
public abstract class BaseChartPageData<T extends BaseChartReqParam<? extends BaseChartParam>> implements Comparable<BaseChartPageData<T>> {
    private T reqParam;
    private List<? extends ChartModelImpl> pointerDatas;
    private Date startDate;
    private Date endDate;
    /**
     * All four values are stored as given, without copying.
     */
    public BaseChartPageData(T reqParam, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate) {
        this.reqParam = reqParam;
        this.pointerDatas = pointerDatas;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public List<? extends ChartModelImpl> getPointerDatas() {
        return pointerDatas;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public T getReqParam() {
        return reqParam;
    }

    @Override
    public int compareTo(BaseChartPageData<T> another) {
        // Sorts ascending by request time; two pages with equal request times compare as 0
        // whatever their points are.
        return this.getReqParam().getRequestDate().compareTo(another.getReqParam().getRequestDate());
    }
}
