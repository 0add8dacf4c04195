package com.draradex.solarmanpro.http.api.retBean;

/**
 * Forecast and subsidy replies fetched one after the other, with a result that PlantServiceImpl
 * sets from the two.
 */
public class GetForecastAndSubsidyRet extends BaseRetBean {

    private GetForecastRetBean forcastRetBean;
    private GetSubsidyRetBean subsidyRetBean;

    public GetForecastAndSubsidyRet(GetForecastRetBean forcastRetBean, GetSubsidyRetBean subsidyRetBean) {
        this.forcastRetBean = forcastRetBean;
        this.subsidyRetBean = subsidyRetBean;
    }

    public GetForecastRetBean getForcastRetBean() {
        return forcastRetBean;
    }

    public GetSubsidyRetBean getSubsidyRetBean() {
        return subsidyRetBean;
    }
}
