package com.draradex.solarmanpro.view.chart;

import com.draradex.solarmanpro.bean.chart.BaseChartParam;

/**
 * Events of a paged chart view: page data loaded, chart value selected or cleared, long press on
 * a value, and chart parameters changed.
 */
public interface ViewPagerChartEventListener<T> {
    void onPageDataChanged(T chartPageData);

    void onChartValueSelected(float value, String date);

    void onChartNothingSelected();

    void onLongPressed(float value, String date);

    void onParamChanged(BaseChartParam baseChartParam);
}
