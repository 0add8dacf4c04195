/*
 * Request parameters for a device chart: the chart parameters and request time, plus inverterId
 * and companyId to pick the device.
 */
package com.draradex.solarmanpro.bean.chart;

import java.util.Date;

public class DeviceChartReqParam extends BaseChartReqParam<DeviceChartParam> {
    /**
     * 逆变器key
     */
    private String inverterId;
    /**
     * 设备type
     */
    private String companyId;

    public DeviceChartReqParam(DeviceChartParam chartParam, Date requestDate, String inverterId, String companyId) {
        // The base class keeps a copy of requestDate, and page ordering uses that copy.
        super(requestDate, chartParam);
        this.inverterId = inverterId;
        this.companyId = companyId;
    }

    public String getInverterId() {
        return inverterId;
    }
    public String getCompanyId() {
        return companyId;
    }
}
