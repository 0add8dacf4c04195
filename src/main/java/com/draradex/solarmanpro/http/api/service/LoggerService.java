/*
 * Declares Retrofit GET endpoints for collectors identified by a dataloggerSn string: paged and
 * searched lists, a detail view, a device list for one serial and the latest data frame. Each call
 * returns an Observable of the parsed bean. uid and companyId go out as query parameters on every
 * call except getLastFrame.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LoggerService {
    String COLLECTOR_PATH = "v00005/epc/device/collector/";
    String DEVICE_PATH = "v00005/epc/device/";

    /**
     * getCollectorList and searchCollectorList share doList.json. The search adds content under
     * the name sn, and Retrofit drops that parameter when it is null.
     */
    @GET(COLLECTOR_PATH + "doList.json")
    Observable<GetCollectorListRetBean> getCollectorList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 采集器列表(按sn)
     * @param uid
     * @param companyId
     * @param content
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET(COLLECTOR_PATH + "doList.json")
    Observable<GetCollectorListRetBean> searchCollectorList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("sn") String content, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 采集器详情
     * @param uid
     * @param companyId
     * @param dataloggerSn
     * @return
     */
    @GET(COLLECTOR_PATH + "doDetail.json")
    Observable<GetCollectorDetailRetBean> getCollectorDetail(@Query("uid") long uid, @Query("companyId") long companyId, @Query("dataloggerSn") String dataloggerSn, @Query("lan") int lan);

    /**
     * 设备列表
     * @param uid
     * @param companyId
     * @param dataloggerSn
     * @return
     */
    @GET(COLLECTOR_PATH + "doDeviceList.json")
    Observable<GetCollectorDeviceListRetBean> getCollectorDeviceList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("dataloggerSn") String dataloggerSn);

    /**
     * Sends only the serial, under the query name sn rather than dataloggerSn as in
     * getCollectorDetail and getCollectorDeviceList.
     */
    @GET(COLLECTOR_PATH + "doLastData.json")
    Observable<GetLastFrameRetBean> getLastFrame(@Query("sn") String dataloggerSn);
}
