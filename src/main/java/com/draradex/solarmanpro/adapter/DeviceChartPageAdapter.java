/*
 * Chart pager for device data that starts with an empty list of its own and adds nothing to the
 * base chart adapter's behaviour.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;

import com.draradex.solarmanpro.bean.chart.DeviceChartPageData;
import com.draradex.solarmanpro.view.chart.ChartGuestListener;

import java.util.ArrayList;

public class DeviceChartPageAdapter extends BaseChartViewPagerAdapter<DeviceChartPageData>{

    public DeviceChartPageAdapter(Context context, ChartGuestListener chartGuestListener) {
        super(context, new ArrayList<DeviceChartPageData>(), chartGuestListener);
    }


}
