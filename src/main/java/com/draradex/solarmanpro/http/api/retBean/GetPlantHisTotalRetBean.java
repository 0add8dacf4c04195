package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * A plant's whole history: one sample {time (yyyy), data} per year, in the order the chart shows
 * them; each sample's x index is its position in the list.
 */
public class GetPlantHisTotalRetBean extends BaseRetBean {

    private List<GetInverterHistoryTotalRetBean.ListBean> list;

    public List<GetInverterHistoryTotalRetBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GetInverterHistoryTotalRetBean.ListBean> list) {
        this.list = list;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIndex(i);
            }
        }
    }
}
