/*
 * Adapts the chart pager for plant data. The base adapter builds each page, and then bar-chart
 * pages for the self-consumption percentage get 12dp of extra top offset, while other bar pages
 * get 0.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.solarmanpro.bean.chart.PlantChartPageData;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.view.chart.ChartGuestListener;
import com.draradex.solarmanpro.view.chart.UltraBarChart;

import java.util.ArrayList;

public class PlantChartPageAdapter extends BaseChartViewPagerAdapter<PlantChartPageData> {

    public PlantChartPageAdapter(Context context, ChartGuestListener chartGuestListener) {
        super(context, new ArrayList<PlantChartPageData>(), chartGuestListener);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = (View)super.instantiateItem(container,position);
        // Line-chart pages are returned unchanged.
        if (v instanceof UltraBarChart) {
            PlantChartPageData data = getItem(position);
            // Any exception while reading the page's parameters is passed to ExceptionUtil, and
            // the page is still returned.
            try {
                if (data!=null && data.getReqParam().getChartParam().getPlantChartItem() == Type.PlantChartItem.SELF_CONSUME_PERCENT) {
                    ((UltraBarChart) v).setExtraTopOffset(MeasureUtil.dip2px(context, 12));
                } else {
                    ((UltraBarChart) v).setExtraTopOffset(0);
                }
            }catch (Exception e){
                ExceptionUtil.handleException(e);
            }
        }
        return v;
    }
}
