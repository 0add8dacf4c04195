package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryWeekRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryYearRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * All five history methods hit doInvGraph.json with identical queries and differ only in the bean
 * the response is parsed into. dateType is sent as passed, so callers must pair it with the
 * matching method. The history calls send no uid. The items argument goes out under the query key
 * "item". In doUpdateDevice, fields bind by their annotation names, not by their position in the
 * parameter list.
 */
public interface InverterService {
    /**
     * Used only for the list calls, which append "inverter/doList.json" to it.
     */
    String DEVICE_PATH = "v00005/epc/device/";
    /**
     * Equals DEVICE_PATH + "inverter/", so list, detail, update and graph calls all share one
     * directory. Change both constants together.
     */
    String INVERTER_PATH = "v00005/epc/device/inverter/";


    /**
     * Same endpoint as searchInverterList. The search variant only adds the "deviceSn" filter.
     * Neither list call sends lan.
     */
    @GET(DEVICE_PATH + "inverter/doList.json")
    Observable<GetInverterListRetBean> getInverterList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 逆变器列表（按sn）
     * @param uid
     * @param companyId
     * @param content
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET(DEVICE_PATH + "inverter/doList.json")
    Observable<GetInverterListRetBean> searchInverterList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("deviceSn") String content, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 逆变器编辑
     * @param uid
     * @param companyId
     * @param deviceType
     * @param deviceId
     * @param dataloggerSn
     * @param deviceName
     * @return
     */
    @FormUrlEncoded
    @POST(INVERTER_PATH + "doUpdateDevice.json")
    Observable<BaseRetBean> doUpdateDevice(@Field("uid") long uid,
                                           @Field("companyId") long companyId,
                                           @Field("deviceType") int deviceType,
                                           @Field("dataloggerSn") String dataloggerSn,
                                           @Field("deviceId") String deviceId,
                                           @Field("deviceName") String deviceName);
    /**
     * 逆变器详情
     * @param uid
     * @param companyId
     * @param deviceId
     * @return
     */
    @GET(INVERTER_PATH + "doDetail.json")
    Observable<GetInverterDetailRetBean> getInverterDetail(@Query("uid") long uid, @Query("companyId") long companyId, @Query("deviceId") long deviceId, @Query("lan") int lan);

    /**
     * 逆变器历史数据-日
     * @param companyId
     * @param deviceId
     * @param dateType
     * @param date
     * @param items
     * @return
     */
    @GET(INVERTER_PATH + "doInvGraph.json")
    Observable<GetInverterHistoryDayRetBean> getInverterHistoryDay(@Query("companyId") long companyId, @Query("deviceId") long deviceId, @Query("dateType") int dateType, @Query("date") String date, @Query("item") String items, @Query("lan") int lan);

    /**
     * 逆变器历史数据-月
     * @param companyId
     * @param deviceId
     * @param dateType
     * @param date
     * @param items
     * @return
     */
    @GET(INVERTER_PATH + "doInvGraph.json")
    Observable<GetInverterHistoryMonthRetBean> getInverterHistoryMonth(@Query("companyId") long companyId, @Query("deviceId") long deviceId, @Query("dateType") int dateType, @Query("date") String date, @Query("item") String items, @Query("lan") int lan);

    /**
     * 逆变器历史数据-周
     * @param companyId
     * @param deviceId
     * @param dateType
     * @param date
     * @param items
     * @return
     */
    @GET(INVERTER_PATH + "doInvGraph.json")
    Observable<GetInverterHistoryWeekRetBean> getInverterHistoryWeek(@Query("companyId") long companyId, @Query("deviceId") long deviceId, @Query("dateType") int dateType, @Query("date") String date, @Query("item") String items, @Query("lan") int lan);

    /**
     * 逆变器历史数据-年
     * @param companyId
     * @param deviceId
     * @param dateType
     * @param date
     * @param items
     * @return
     */
    @GET(INVERTER_PATH + "doInvGraph.json")
    Observable<GetInverterHistoryYearRetBean> getInverterHistoryYear(@Query("companyId") long companyId, @Query("deviceId") long deviceId, @Query("dateType") int dateType, @Query("date") String date, @Query("item") String items, @Query("lan") int lan);

    /**
     * 逆变器历史数据-总
     * @param companyId
     * @param deviceId
     * @param dateType
     * @param date
     * @param items
     * @return
     */
    @GET(INVERTER_PATH + "doInvGraph.json")
    Observable<GetInverterHistoryTotalRetBean> getInverterHistoryTotal(@Query("companyId") long companyId, @Query("deviceId") long deviceId, @Query("dateType") int dateType, @Query("date") String date, @Query("item") String items, @Query("lan") int lan);
}
