/*
 * Declares Retrofit GET endpoints for alarm and warning data. Each call returns an Observable that
 * sends the request when subscribed and emits the parsed bean. Every URL is ALARM_PATH plus a file
 * name, and each argument becomes a query parameter under its @Query name.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * searchWarningList and getWarningList both call doList.json. The search variant only adds its
 * content argument as the code parameter, which Retrofit drops when it is null.
 */
public interface AlarmService {
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * resolving it from the host root.
     */
    String ALARM_PATH = "v00005/epc/alm/alarm/";

    /**
     * 告警列表(按电站)
     * @param uid
     * @param companyId
     * @param content
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET(ALARM_PATH + "doList.json")
    Observable<GetWarningListRetBean> searchWarningList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("code") String content, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("lan") int lan);

    /**
     * 告警列表(按电站)
     * @param uid
     * @param companyId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET(ALARM_PATH + "doList.json")
    Observable<GetWarningListRetBean> getWarningList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("lan") int lan);


    @GET(ALARM_PATH + "doDetail.json")
    public Observable<GetWarningDetailRetBean> getWarningDetail(@Query("uid") long uid, @Query("companyId") long companyId, @Query("alarmId") long alarmId, @Query("deviceType") int deviceType, @Query("lan") int lan);

    /**
     * This call and the next send pageIndex and pageSize but no lan. They differ only in path and
     * in sending dataloggerSn or deviceId.
     */
    @GET(ALARM_PATH + "doDataloggerAlarmList.json")
    Observable<GetAlarmListRetBean> getLoggerAlarmList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("dataloggerSn") String dataloggerSn, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET(ALARM_PATH + "doDeviceAlarmList.json")
    Observable<GetAlarmListRetBean> getDeviceAlarmList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("deviceId") String deviceId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
