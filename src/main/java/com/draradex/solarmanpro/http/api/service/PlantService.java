/*
 * Declares, as Retrofit annotations, the HTTP calls a client makes for solar plants. These cover
 * plant detail, list and runtime data, device lists, recycle-bin restore and purge, logger checks,
 * photos, plant create and update, forecast and subsidy lookups, history and alarms. Retrofit
 * builds the implementation and turns each method's arguments into query parameters, form fields
 * or multipart parts on a path built from the constants below. Each method returns an RxJava 1
 * Observable, so the request runs only once it is subscribed to, and the JSON reply is read into
 * the named result bean. Several methods share one endpoint and differ only in the fields they
 * send or in the bean the reply is read into, for example recoverDev and recoverLogger.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInvertersOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLoggerOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantCanDeleteRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisYearRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantPicRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRunInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetRecycleListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * No path here starts with a slash, so Retrofit appends each one to the base URL path of its
 * instance rather than resolving it against the host root.
 */
public interface PlantService {
    /**
     * These interface fields are compile-time constants, which lets the annotations join them to a
     * file name. For example, PLANT_DETAIL_PATH plus "doPlantDetail.json" gives
     * "v00005/epc/plantDetail/doPlantDetail.json". Each prefix ends in a slash, so the file name
     * needs none.
     */
    String PLANT_ALARM_PATH = "v00005/epc/plantAlarm/";
    String PLANT_BIND_PATH = "v00005/epc/plantCreate/bind/";
    /**
     * PLANT_BIND_PATH and PLANT_CREATE_PATH extend this prefix. Endpoints under bind/ and create/
     * therefore sit below the same base that serves canPlantDeleted, deletePhoto, savePhotoPlant
     * and movePhoto4json.
     */
    String PLANT_CREATE_BASE_PATH = "v00005/epc/plantCreate/";
    String PLANT_CREATE_PATH = "v00005/epc/plantCreate/create/";
    String PLANT_DETAIL_PATH = "v00005/epc/plantDetail/";
    String PLANT_DEVICE_PATH = "v00005/epc/plantDevice/";
    String PLANT_VIEW_PATH = "v00005/epc/plantView/";

    /**
     * 根据电站id获取电站详细信息
     *
     * @param uid
     * @param plantId
     * @param companyId
     * @return
     */
    @GET(PLANT_DETAIL_PATH + "doPlantDetail.json")
    Observable<GetPlantInfoRetBean> getPlantDetail(@Query("uid") long uid, @Query("plantId") long plantId, @Query("companyId") long companyId);

    /**
     * 获取电站已删除设备
     *
     * @param plantId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET(PLANT_DEVICE_PATH + "doRecycleList.json")
    Observable<GetRecycleListRetBean> getRecycleList(@Query("plantId") long plantId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 还原设备
     * plantId  电站id
     * groupEntityId    设备Id  couldEntityId
     *
     * @param uid
     * @param plantId
     * @param couldEntityId
     * @param entityId
     * @param entityType
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "recoverDev.json")
    Observable<BaseRetBean> recoverDev(@Field("uid") long uid, @Field("plantId") long plantId, @Field("groupEntityId") int couldEntityId, @Field("entityId") String entityId, @Field("entityType") int entityType);

    /**
     * 彻底删除设备
     *
     * @param uid
     * @param couldEntityId
     * @param plantId
     * @param entityId
     * @param entityType
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "delRecycleDev.json")
    Observable<BaseRetBean> deleteRecycleDev(@Field("uid") long uid, @Field("groupEntityId") int couldEntityId, @Field("entityId") String entityId, @Field("entityType") int entityType, @Field("plantId") long plantId);


    /**
     * 还原机构件
     *
     * @param uid
     * @param plantId
     * @param groupEntityId
     * @param entitySn
     * @param entityType
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "recoverDev.json")
    Observable<BaseRetBean> recoverLogger(@Field("uid") long uid, @Field("plantId") long plantId, @Field("groupEntityId") int groupEntityId, @Field("entitySn") String entitySn, @Field("entityType") int entityType);


    /**
     * 删除电站
     */
    @FormUrlEncoded
    @POST(PLANT_VIEW_PATH + "delPlant.json")
    Observable<BaseRetBean> deletePlant(@Field("uid") long uid, @Field("companyId") long companyId, @Field("plantId") long plantId);


    /**
     * 判断该status能否删除
     *
     * @return
     */
    @GET(PLANT_CREATE_BASE_PATH + "canPlantDeleted.json")
    Observable<GetPlantCanDeleteRetBean> isCanPlantDeleted(@Query("uid") long uid, @Query("plantId") long plantId, @Query("companyId") long companyId);


    /**
     * 获取机构件
     */
    @GET(PLANT_DEVICE_PATH + "doDataloggerList.json")
    Observable<GetLoggerOfPlantRetBean> getLoggerOfPlant(@Query("plantId") long plantId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取电站逆变器列表
     *
     * @return
     */
    @GET(PLANT_DEVICE_PATH + "doInverterList.json")
    Observable<GetInvertersOfPlantRetBean> getInvertersOfPlant(@Query("plantId") long plantId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 检测采集器状态
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "doDataloggerCheck2.json")
    Observable<BaseRetBean> doDataloggerCheck2(@Field("sn") String sn);


    /**
     * 电站添加采集器检测
     */
    @GET(PLANT_DEVICE_PATH + "doDataloggerCheck.json")
    Observable<BaseRetBean> doDataloggerCheck(@Query("uid") long uid, @Query("companyId") long companyId, @Query("sn") String sn);


    /**
     * 添加设备到指定电站
     * sn 采集器序列码 / 逆变器序列码
     *
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "addDevice.json")
    Observable<GetPlantInfoRetBean> addDevice(@Field("uid") long uid, @Field("plantId") long plantId, @Field("sn") String sn, @Field("deviceType") int addType, @Field("deviceBrandId") long inverterBrandId);

    /**
     * @param uid
     * @param sn
     * @param plantId
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "delDatalogger.json")
    Observable<BaseRetBean> deleteLogger(@Field("uid") long uid, @Field("sn") String sn, @Field("deviceType") int plantType, @Field("plantId") String plantId);

    /**
     * Removes an inverter by deviceId. Like deleteLogger, it sends plantId as a String, while most
     * other calls here send it as a long, so callers convert it before the call. deleteLogger
     * sends its plantType argument under the form key deviceType.
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "delInvter.json")
    Observable<BaseRetBean> deleteInverter(@Field("uid") long uid, @Field("deviceId") String deviceId, @Field("deviceType") int deviceType, @Field("plantId") String plantId);


    /**
     * 检测采集器是否已经被添加
     *
     * @param sn
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_DEVICE_PATH + "checkDatalogger.json")
    Observable<BaseRetBean> checkCollector(@Field("sn") String sn, @Field("companyId") long companyId);


    /**
     * The position argument goes out as the form field num and userId goes out as uid. companyId
     * and plantId complete the form.
     */
    @FormUrlEncoded
    @POST(PLANT_CREATE_BASE_PATH + "deletePhoto.json")
    Observable<BaseRetBean> deletePlantPic(@Field("companyId") long companyId, @Field("plantId") long plantId, @Field("uid") long userId, @Field("num") int position);


    /**
     * Builds a multipart POST. Each PartMap entry becomes a part named by its key, with the
     * RequestBody as content. The unnamed Part must be a ready-built MultipartBody.Part, so the
     * caller sets its form name and file name when creating it.
     */
    @Multipart
    @POST(PLANT_CREATE_BASE_PATH + "savePhotoPlant.json")
    Observable<BaseRetBean> uploadPlantPic(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part part);

    /**
     * @param companyId
     * @param plantId
     * @param uid
     * @param picJson
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_CREATE_BASE_PATH + "movePhoto4json.json")
    Observable<BaseRetBean> updatePlantPic(@Field("companyId") long companyId, @Field("plantId") long plantId, @Field("uid") long uid, @Field("picJson") String picJson);

    /**
     * Reads the plant's photos into GetPlantPicRetBean. deletePlantPic and updatePlantPic send the
     * same companyId, plantId and uid. updatePlantPic also posts picJson, a JSON string the caller
     * builds.
     */
    @GET(PLANT_DETAIL_PATH + "doPlantPic.json")
    Observable<GetPlantPicRetBean> getPlantPic(@Query("companyId") long companyId, @Query("plantId") long plantId, @Query("uid") long uid);


    /**
     * 运行信息
     *
     * @return
     */
    @GET(PLANT_VIEW_PATH + "doRunInfo.json")
    Observable<GetPlantRunInfoRetBean> getPlantRunInfo(@Query("uid") long uid, @Query("companyId") long companyId);

    /**
     * 电站运行信息组件选择框的列表请求接口
     */
    @GET(PLANT_DETAIL_PATH + "doParamSelectors.json")
    Observable<GetPlantRunInfoRetBean> getPlantParamSelector(@Query("gridType") int gridType);


    /**
     * Fetches a paged plant list. Retrofit leaves a query parameter out of the URL when its value
     * is null, so a null plantName sends no plantName at all. The int values statusType, pageIndex
     * and pageSize are always sent.
     */
    @GET(PLANT_VIEW_PATH + "doPlantList.json")
    Observable<GetPlantListRetBean> getPlantList(@Query("uid") long uid, @Query("companyId") long companyId, @Query("plantName") String plantName, @Query("statusType") int statusType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 创建或者修改电站信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_CREATE_PATH + "doSubmitPlant.json")
    Observable<CreateOrEditPlantRetBean> createOrModifyPlant(@FieldMap Map<String, String> params);


    /**
     * Posts only uid, plantId and the new energyType under the create/ prefix. This is separate
     * from the full doSubmitPlant form that createOrModifyPlant posts from its FieldMap.
     */
    @FormUrlEncoded
    @POST(PLANT_CREATE_PATH + "doChangeEnergyType.json")
    Observable<BaseRetBean> changeEnergyType(@Field("uid") long uid, @Field("plantId") long plantId, @Field("energyType") int energyType);


    /**
     * 绑定电站
     *
     * @return
     */
    @FormUrlEncoded
    @POST(PLANT_BIND_PATH + "doPlantBindUser.json")
    Observable<BaseRetBean> doPlantBindUser(@FieldMap Map<String, String> params);

    /**
     * 获取天气信息
     *
     * @param area
     * @param lat
     * @param lon
     * @return
     */
    @GET(PLANT_CREATE_PATH + "doForecastData.json")
    Observable<GetForecastRetBean> doForecastData(@Query("area") String area, @Query("lat") String lat, @Query("lon") String lon);


    /**
     * 电站的补贴信息
     *
     * @param power
     * @param areaid
     * @param type
     * @param gridType
     * @return
     */
    @GET(PLANT_CREATE_PATH + "doSubsidyData.json")
    Observable<GetSubsidyRetBean> doSubsidyData(@Query("power") String power, @Query("areaId") String areaid, @Query("type") String type, @Query("gridType") String gridType);


    /**
     * updatePlantPhone and updatePlantArea both post to doUpdatePlant.json. This one sends a fixed
     * set of three fields. updatePlantArea sends whatever keys the caller puts in its map, one
     * form field per entry.
     */
    @FormUrlEncoded
    @POST(PLANT_CREATE_PATH + "doUpdatePlant.json")
    Observable<BaseRetBean> updatePlantPhone(@Field("uid") long userId, @Field("plantId") long plantId, @Field("phone") String phone);

    /**
     * Each map entry becomes a URL-encoded form field. Retrofit rejects a null map, null key or
     * null value with an exception when the call is built, so callers leave unset fields out of
     * the map rather than mapping them to null.
     */
    @FormUrlEncoded
    @POST(PLANT_CREATE_PATH + "doUpdatePlant.json")
    Observable<BaseRetBean> updatePlantArea(@FieldMap Map<String, String> map);


    /**
     * Fetches runtime data for one plant. lan is sent as an int query value, the same way
     * getAlarmList sends it.
     */
    @GET(PLANT_DETAIL_PATH + "doPlantData.json")
    Observable<GetPlantRTDataRetBean> getPlantData(@Query("plantId") long plantId, @Query("companyId") long companyId, @Query("lan") int lan);


    /**
     * 历史纪录 history
     *
     * @return
     */
    @GET(PLANT_DETAIL_PATH + "doPlantHisotry.json")
    Observable<GetPlantHisDayRetBean> getPlantHistoryDay(@Query("plantId") long plantId, @Query("date") String date, @Query("dateType") int dateType, @Query("item") int item);


    /**
     * getPlantHistoryDay, Month, Year and Total build identical requests to doPlantHisotry.json
     * and differ only in the bean the reply is parsed into. The caller must pass a dateType whose
     * reply has the shape that bean expects.
     */
    @GET(PLANT_DETAIL_PATH + "doPlantHisotry.json")
    Observable<GetPlantHisMonthRetBean> getPlantHistoryMonth(@Query("plantId") long plantId, @Query("date") String date, @Query("dateType") int dateType, @Query("item") int item);

    /**
     * Sends the same request as the day and month variants; only the result type,
     * GetPlantHisYearRetBean, differs.
     */
    @GET(PLANT_DETAIL_PATH + "doPlantHisotry.json")
    Observable<GetPlantHisYearRetBean> getPlantHistoryYear(@Query("plantId") long plantId, @Query("date") String date, @Query("dateType") int dateType, @Query("item") int item);

    /**
     * The total variant still sends date and dateType. A null date is left out of the URL instead
     * of being sent empty.
     */
    @GET(PLANT_DETAIL_PATH + "doPlantHisotry.json")
    Observable<GetPlantHisTotalRetBean> getPlantHistoryTotal(@Query("plantId") long plantId, @Query("date") String date, @Query("dateType") int dateType, @Query("item") int item);


    /**
     * 告警
     *
     * @param uid
     * @param plantId
     * @param pageIndex
     * @param pageSize
     * @param lan
     * @return
     */
    @GET(PLANT_ALARM_PATH + "doAlarmList.json")
    Observable<GetAlarmListRetBean> getAlarmList(@Query("uid") long uid, @Query("plantId") String plantId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("lan") int lan);
}
