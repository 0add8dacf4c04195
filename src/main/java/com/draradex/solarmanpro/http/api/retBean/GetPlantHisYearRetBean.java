package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * A plant's history for one year: one sample {time (yyyy-MM), data} per month, charted like an
 * inverter's year history.
 */
public class GetPlantHisYearRetBean extends BaseRetBean {

    private List<GetInverterHistoryYearRetBean.ListBean> list;

    public List<GetInverterHistoryYearRetBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GetInverterHistoryYearRetBean.ListBean> list) {
        this.list = list;
    }
}
