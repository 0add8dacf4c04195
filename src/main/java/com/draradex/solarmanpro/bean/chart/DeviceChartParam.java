/*
 * Chart parameters for a device chart. The shared display settings go to BaseChartParam; the item,
 * the dataKey within that item and a request date are added here. A flag, isAppointedDate,
 * defaults to false and can be changed only after construction.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.constant.Type;

import java.util.Date;
import java.util.Map;

/**
 * 逆变器、AC的图表所需的"基本类型"
 * */
public class DeviceChartParam extends BaseChartParam{
    public DeviceChartParam(int unitKey, Map<String, String> showNames, Type.PlantChartDate dateKey, int chartType, int colorRes, boolean enableFill, boolean enableCircle, int xAxisType, String item, String dataKey, boolean enableUnitConver, Date requestDate) {
        // Unit, names, date kind, chart type, colour, fill, circles, x-axis type and unit
        // conversion all pass to the base class unchanged.
        super(unitKey, showNames, dateKey, chartType, colorRes, enableFill, enableCircle, xAxisType, enableUnitConver);
        this.item = item;
        this.dataKey = dataKey;
        this.requestDate = requestDate;
    }

    /**
     *
     * 特殊情况,需要把日类型的PlantChartDate请求指定到当前时间的前七天(Genius个人统计的特殊问题)
     * */
    private boolean isAppointedDate = false;
    private String item;//"Vpv"
    private String dataKey;//"Vpv1"
    /**
     * Stored as given, unlike BaseChartReqParam, which copies its request date.
     */
    private Date requestDate;

    public String getDataKey() {
        return dataKey;
    }

    public String getItem() {
        return item;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public boolean isAppointedDate() {
        return isAppointedDate;
    }

    /**
     * The constructor does not take this flag, so it must be set after construction; until then it
     * is false.
     */
    public void setAppointedDate(boolean appointedDate) {
        this.isAppointedDate = appointedDate;
    }
}
