/*
 * Request parameters for a plant chart: the chart parameters, the request time and the id of a
 * plant.
 */
package com.draradex.solarmanpro.bean.chart;

import java.util.Date;

/**
 * 电站用户使用的"请求参数"包装类
 * */
public class PlantChartReqParam extends BaseChartReqParam<PlantChartParam> {
    /**
     * With this constructor plantId stays 0 until setPlantId is called.
     */
    public PlantChartReqParam(PlantChartParam chartParam, Date requestDate) {
        super(requestDate, chartParam);
    }

    private long plantId;

    public PlantChartReqParam(PlantChartParam chartParam, Date requestDate, long plantId) {
        super(requestDate, chartParam);
        this.plantId = plantId;
    }

    /**
     * The id can be set after construction, so one request object can be pointed at a plant later.
     */
    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }

    public long getPlantId() {
        return plantId;
    }
}
