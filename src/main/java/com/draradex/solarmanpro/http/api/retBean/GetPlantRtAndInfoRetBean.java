package com.draradex.solarmanpro.http.api.retBean;

/**
 * A plant's real-time data and its details, fetched together, with a result that PlantServiceImpl
 * sets from the two. Either part is null when its request failed.
 */
public class GetPlantRtAndInfoRetBean extends BaseRetBean {

    private GetPlantRTDataRetBean plantRtBean;
    private GetPlantInfoRetBean plantInfoBean;

    public GetPlantRtAndInfoRetBean(GetPlantRTDataRetBean plantRtBean, GetPlantInfoRetBean plantInfoBean) {
        this.plantRtBean = plantRtBean;
        this.plantInfoBean = plantInfoBean;
    }

    public GetPlantRTDataRetBean getPlantRtBean() {
        return plantRtBean;
    }

    public GetPlantInfoRetBean getPlantInfoBean() {
        return plantInfoBean;
    }
}
