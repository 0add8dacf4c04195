package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.constant.Type;

import java.util.Map;

/**
 * What every chart page needs to know to draw itself: the unit of its values, the time span, the
 * chart type (1 line, otherwise bar), the colour, how the x axis is laid out (see
 * BaseChartViewPagerAdapter) and whether values may be scaled to a larger unit.
 */
public abstract class BaseChartParam {
    private int unitKey;
    private Map<String, String> showNames;
    private Type.PlantChartDate dateKey;
    private int chartType;
    private int colorRes;
    private boolean enableFill;
    private boolean enableCircle;
    private int xAxisType;
    private boolean enableUnitConver;

    public BaseChartParam(int unitKey, Map<String, String> showNames, Type.PlantChartDate dateKey, int chartType, int colorRes, boolean enableFill, boolean enableCircle, int xAxisType, boolean enableUnitConver) {
        this.unitKey = unitKey;
        this.showNames = showNames;
        this.dateKey = dateKey;
        this.chartType = chartType;
        this.colorRes = colorRes;
        this.enableFill = enableFill;
        this.enableCircle = enableCircle;
        this.xAxisType = xAxisType;
        this.enableUnitConver = enableUnitConver;
    }

    public int getUnitKey() {
        return unitKey;
    }

    public Type.PlantChartDate getDateKey() {
        return dateKey;
    }

    public int getChartType() {
        return chartType;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isEnableFill() {
        return enableFill;
    }

    public boolean isEnableCircle() {
        return enableCircle;
    }

    public int getxAxisType() {
        return xAxisType;
    }

    public boolean isEnableUnitConver() {
        return enableUnitConver;
    }
}
