/*
 * Chart parameters for a plant chart. The shared display settings go to BaseChartParam; a
 * Type.PlantChartItem is added here. An isAppointedDate flag defaults to false and can be changed
 * only through its setter after construction.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.constant.Type;

import java.util.Map;

/**
 * 电站所需的图表所需的"基本类型"
 * */
public class PlantChartParam extends BaseChartParam {
    public PlantChartParam(int unitKey, Map<String, String> showNames, Type.PlantChartDate dateKey, int chartType, int colorRes, boolean enableFill, boolean enableCircle, int xAxisType, boolean enableUnitConver, Type.PlantChartItem plantchartItem) {
        // Every display setting passes to the base class unchanged; only plantchartItem is kept
        // here.
        super(unitKey, showNames, dateKey, chartType, colorRes, enableFill, enableCircle, xAxisType, enableUnitConver);
        this.plantChartItem = plantchartItem;
    }

    /**
     *
     * 特殊情况,需要把日类型的PlantChartDate请求指定到当前时间的前七天(Genius个人统计的特殊问题)
     * */
    private boolean isAppointedDate = false;

    /**
     * 如果是电站的,需要有这个标识
     * */
    private Type.PlantChartItem plantChartItem;

    public boolean isAppointedDate() {
        return isAppointedDate;
    }

    public void setAppointedDate(boolean appointedDate) {
        // There is no constructor argument for this flag, so callers that need it must set it
        // after building the object.
        isAppointedDate = appointedDate;
    }

    public Type.PlantChartItem getPlantChartItem() {
        return plantChartItem;
    }
}
