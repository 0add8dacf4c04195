/*
 * Declares Retrofit GET endpoints under COMMON_PATH for a token, a timezone list and ad data, each
 * emitted as an Observable of its bean.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetADRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTokenRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonService {
    String COMMON_PATH = "v00005/common/";

    /**
     * 获取token
     * @param cust
     * @return
     */
    @GET(COMMON_PATH + "token.json")
    Observable<GetTokenRetBean> getToken(@Query("cust") String cust);

    /**
     * 获取时区列表
     * @return
     */
    @GET(COMMON_PATH + "doTimezones.json")
    Observable<GetTimezoneRetBean> getTimezone();

    /**
     * Of these three calls, only getAd sends uid and companyId. getToken sends only cust, and
     * getTimezone sends no parameters.
     */
    @GET(COMMON_PATH + "doAd.json")
    Observable<GetADRetBean> getAd(@Query("uid") long uid, @Query("companyId") long companyId);
}
