package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * A plant's history for one day: samples of {time (yyyy-MM-dd HH:mm:ss), data}, charted like an
 * inverter's day history.
 */
public class GetPlantHisDayRetBean extends BaseRetBean {

    private List<GetInverterHistoryDayRetBean.ListBean> list;

    public List<GetInverterHistoryDayRetBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GetInverterHistoryDayRetBean.ListBean> list) {
        this.list = list;
    }
}
