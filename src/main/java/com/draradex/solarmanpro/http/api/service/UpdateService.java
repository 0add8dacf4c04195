/*
 * Fetches update information with one form POST that sends a single terminate field.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetUpdateNoticeRetBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UpdateService {


    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL, unlike the relative paths in the other services.
     */
    String UPDATE_PATH = "/upd/";

    /**
     * 获取更新信息
     *
     * @param terminate
     * @return
     */

    @FormUrlEncoded
    @POST(UPDATE_PATH + "getUpdInfo")
    Observable<GetUpdateNoticeRetBean> getUpdateNotice(@Field("terminate") int terminate);
}
