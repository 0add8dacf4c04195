package com.draradex.solarmanpro.chart;

/**
 * One point of a history chart: its x label, its x position and its y value.
 */
public interface ChartModelImpl {
    String getXValue();

    float getYValue();

    int getXIndex();
}
