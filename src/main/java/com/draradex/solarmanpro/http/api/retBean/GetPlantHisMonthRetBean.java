package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * A plant's history for one month: one sample {time (yyyy-MM-dd), data} per day, charted like an
 * inverter's month history.
 */
public class GetPlantHisMonthRetBean extends BaseRetBean {

    private List<GetInverterHistoryMonthRetBean.ListBean> list;

    public List<GetInverterHistoryMonthRetBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GetInverterHistoryMonthRetBean.ListBean> list) {
        this.list = list;
    }
}
