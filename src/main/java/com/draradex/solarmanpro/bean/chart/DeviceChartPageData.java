/*
 * Device chart page that carries a raw string, data, alongside the points and date range inherited
 * from the base page.
 */
package com.draradex.solarmanpro.bean.chart;

import com.draradex.solarmanpro.chart.ChartModelImpl;

import java.util.Date;
import java.util.List;

/**
 * 逆变器、AC主页、电站设备列表、告警设备列表使用的Item
 */
public class DeviceChartPageData extends BaseChartPageData<DeviceChartReqParam> {
    private String data;

    public DeviceChartPageData(DeviceChartReqParam reqParam, String data, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate) {
        super(reqParam, pointerDatas, startDate, endDate);
        // Kept exactly as received; no parsing happens here.
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
