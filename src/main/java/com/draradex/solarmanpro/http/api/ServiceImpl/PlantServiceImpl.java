/*
 * Builds RxJava Observables for plant-related server requests: listing, detail and real-time data,
 * history, devices and recycle bin, pictures, sharing, and forecast, timezone and subsidy lookups.
 * Most methods read the current user from UserDao to get a uid and company id, call the service
 * returned by ServiceFactory, and compose the result with ApiTransformer bound to the held
 * activity. Methods that need two responses start both requests and turn each failure into a null
 * item with onErrorReturn, so zip still emits. The zip function then decides a combined "1" or
 * "-1" result. doForecastDataAndTimezoneWithoutProgress is the shared first step for
 * updatePlantArea and for both subsidy methods.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import android.text.TextUtils;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.requestBean.CreateOrModifyPlantReqBean;
import com.draradex.solarmanpro.http.api.requestBean.PlantBindUserReqBean;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.CreateOrEditPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetForecastAndSubsidyRet;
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
import com.draradex.solarmanpro.http.api.retBean.GetPlantRtAndInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRunInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetRecycleListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetSubsidyRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.http.api.retBean.PlantListAndPlantInfoRetBean;
import com.draradex.solarmanpro.rxjava.retryfun.ApiFailedRetryFun;
import com.draradex.solarmanpro.rxjava.retryfun.TokenInvalidRetryFun;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil;
import com.draradex.solarmanpro.util.ReflectUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Holds only one activity reference and no other state. The user is read from UserDao at the start
 * of each call and is not stored here.
 */
public class PlantServiceImpl {

    /**
     * Activity handed to ApiTransformer in every method except deletePlant, which builds its
     * transformer from its own ctx argument instead.
     */
    private AbstractActivity ctx;

    public PlantServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }



    public Observable<PlantListAndPlantInfoRetBean> getPlantListAndPlantInfo(int statusType, int pageIndex,
                                                                             boolean isShowProgress) {
        // When no user is stored the uid becomes -1, and a stored uid of 0 is also sent as -1. The
        // company id falls back to 0. Several read calls below repeat this mapping.
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // Requests page pageIndex of 50 plants with no search key. The error handler replaces any
        // failure on this leg with a null item, so zip still gets one value per side and the
        // combine function can report failure instead of the whole stream erroring.
        Observable<GetPlantListRetBean> ob1 = ServiceFactory.instancePlantService().getPlantList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(),
                null, statusType, pageIndex, 50).compose(ApiTransformer.apiTransformer(ctx, false, new TokenInvalidRetryFun(ctx))).onErrorReturn(new Func1<Throwable, GetPlantListRetBean>() {
            @Override
            public GetPlantListRetBean call(Throwable throwable) {
                return null;
            }
        });
        // The run-info leg uses ApiFailedRetryFun where the list leg uses TokenInvalidRetryFun.
        // Both legs pass false as the progress flag, which leaves the one progress choice to the
        // outer compose with isShowProgress.
        Observable<GetPlantRunInfoRetBean> ob2 = ServiceFactory.instancePlantService()
                .getPlantRunInfo(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId()).compose(ApiTransformer.apiTransformer(ctx, false, new ApiFailedRetryFun(ctx))).onErrorReturn(new Func1<Throwable, GetPlantRunInfoRetBean>() {
                    @Override
                    public GetPlantRunInfoRetBean call(Throwable throwable) {
                        return null;
                    }
                });
        // zip pairs the first item of each leg, so the combined bean is emitted only once both
        // requests have finished or fallen back to null.
        return Observable.zip(ob1,
                ob2,
                new Func2<GetPlantListRetBean, GetPlantRunInfoRetBean, PlantListAndPlantInfoRetBean>() {

                    @Override
                    public PlantListAndPlantInfoRetBean call(GetPlantListRetBean getPlantListRetBean, GetPlantRunInfoRetBean getPlantRunInfoRetBean) {

                        PlantListAndPlantInfoRetBean ret = new PlantListAndPlantInfoRetBean(getPlantRunInfoRetBean, getPlantListRetBean);

                        // Success needs both responses. For example, a plant list with null run
                        // info gives result "-1" and no path is copied. The wrapper is still built
                        // with both beans, including a null one.
                        if (getPlantListRetBean != null && getPlantRunInfoRetBean != null) {
                            ret.setResult("1");
                            ret.setPath(getPlantListRetBean.getPath());
                        } else {
                            ret.setResult("-1");
                        }

                        return ret;
                    }
                }).compose(ApiTransformer.apiTransformer(ctx, isShowProgress, null));
    }

    /**
     * comment  获取电站信息列表接口
     *
     * @return
     */
    public Observable<GetPlantListRetBean> getPlantList(final int statusType, final String key, int pageIndex, boolean isShowProgress) {
        // Same request as the list leg above, but with a search key and the caller's progress
        // flag. The page size is fixed at 50 here and in the other paged calls below.
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instancePlantService().getPlantList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), key, statusType, pageIndex, 50)
                .compose(ApiTransformer.apiTransformer(ctx, isShowProgress));
    }

    /**
     * comment   删除电站
     *
     * @param plantId
     * @return
     */
    public Observable<BaseRetBean> deletePlant(long plantId, AbstractActivity ctx) {
        // Unlike the read calls, a missing user sends 0 for both uid and company id, and a uid of
        // 0 is not mapped to -1. The transformer is built from the ctx argument, not the field.
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deletePlant(userBean == null ? 0 : userBean.getUid(), userBean == null ? 0 : userBean.getCompanyId(), plantId)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  获取电站运行信息
     */
    @Deprecated
    public Observable<GetPlantRunInfoRetBean> getPlantRunInfo() {
        // Single-request form of the run-info leg used in getPlantListAndPlantInfo, with the
        // default transformer settings.
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instancePlantService().getPlantRunInfo(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId())
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   获取电站参数选择器接口
     *
     * @return
     */
    @Deprecated
    public Observable<GetPlantRunInfoRetBean> getPlantParamSelector(int plantId) {
        // Passes the plant id straight through and attaches no user data.
        return ServiceFactory.instancePlantService().getPlantParamSelector(plantId)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  获取某日电站历史数据
     *
     * @param plantId
     * @param date
     * @param dateType
     * @return
     */
    public Observable<GetPlantHisDayRetBean> getPlantHistoryDay(long plantId, String date,
                                                                int dateType, int item) {
        // The day, month, year and total history calls all forward the same four arguments
        // unchanged and attach no user data; only the service method differs.
        return ServiceFactory.instancePlantService()
                .getPlantHistoryDay(plantId, date, dateType, item)
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    /**
     * comment  获取某一个月电站历史数据
     */
    public Observable<GetPlantHisMonthRetBean> getPlantHistoryMonth(long plantId, String date,
                                                                    int dateType, int item) {
        return ServiceFactory.instancePlantService()
                .getPlantHistoryMonth(plantId, date, dateType, item)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  获取某一年电站历史数据
     */
    public Observable<GetPlantHisYearRetBean> getPlantHistoryYear(long plantId, String date,
                                                                  int dateType, int item) {
        return ServiceFactory.instancePlantService()
                .getPlantHistoryYear(plantId, date, dateType, item)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  获取电站累计历史数据
     */
    public Observable<GetPlantHisTotalRetBean> getPlantHistoryTotal(long plantId, String date,
                                                                    int dateType, int item) {
        return ServiceFactory.instancePlantService()
                .getPlantHistoryTotal(plantId, date, dateType, item)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   获取电站实时信息接口
     *
     * @param plantId
     * @return
     */
    public Observable<GetPlantRTDataRetBean> getPlantData(long plantId, int lan) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // Sends no uid, only the plant id, the company id (0 without a user) and the language
        // code.
        return ServiceFactory.instancePlantService().getPlantData(plantId, userBean == null ? 0 : userBean.getCompanyId(), lan)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   获取电站实时数据和电站详细数据
     */
    public Observable<GetPlantRtAndInfoRetBean> getPlantRTAndDetail(final long plantId, final int lan) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // Detail leg: a failure becomes a null item so zip can still combine it with the real-time
        // leg.
        Observable<GetPlantInfoRetBean> ob1 = ServiceFactory.instancePlantService().getPlantDetail(uid == 0 ? -1 : uid, plantId, userBean == null ? 0 : userBean.getCompanyId())
                .compose(ApiTransformer.apiTransformer(ctx, false, new TokenInvalidRetryFun(ctx))).onErrorReturn(new Func1<Throwable, GetPlantInfoRetBean>() {
                    @Override
                    public GetPlantInfoRetBean call(Throwable throwable) {
                        return null;
                    }
                });
        // delaySubscription makes the real-time request start one second after the combined
        // Observable is subscribed, while the detail request starts at once. The pair therefore
        // takes at least one second.
        Observable<GetPlantRTDataRetBean> ob2 = ServiceFactory.instancePlantService().getPlantData(plantId, userBean == null ? 0 : userBean.getCompanyId(), lan).
                delaySubscription(1, TimeUnit.SECONDS).compose(ApiTransformer.apiTransformer(ctx, false, new ApiFailedRetryFun(ctx))).onErrorReturn(new Func1<Throwable, GetPlantRTDataRetBean>() {
                    @Override
                    public GetPlantRTDataRetBean call(Throwable throwable) {
                        return null;
                    }
                });
        return Observable.zip(ob1,
                ob2,
                new Func2<GetPlantInfoRetBean, GetPlantRTDataRetBean, GetPlantRtAndInfoRetBean>() {

                    @Override
                    public GetPlantRtAndInfoRetBean call(GetPlantInfoRetBean plantInfoRetBean, GetPlantRTDataRetBean getPlantRTRetBean) {

                        GetPlantRtAndInfoRetBean ret = new GetPlantRtAndInfoRetBean(getPlantRTRetBean, plantInfoRetBean);

                        // The combined result is "1" only when both beans exist and the real-time
                        // bean's own result is not "-1". For example, a detail bean with a
                        // real-time result of "-1" gives "-1". The detail bean's own result is not
                        // examined. The outer compose passes true as the progress flag, unlike
                        // getPlantListAndPlantInfo, which lets the caller choose.
                        if (plantInfoRetBean != null && getPlantRTRetBean != null) {
                            if (getPlantRTRetBean.getResult().equals("-1")) {
                                ret.setResult("-1");
                            } else {
                                ret.setResult("1");
                            }
                        } else {
                            ret.setResult("-1");
                        }


                        return ret;
                    }
                }).compose(ApiTransformer.apiTransformer(ctx, true, null));
    }

    /**
     * comment  获取电站详情接口
     *
     * @param plantId
     * @return
     */
    public Observable<GetPlantInfoRetBean> getPlantDetail(long plantId) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instancePlantService().getPlantDetail(uid == 0 ? -1 : uid, plantId, userBean == null ? 0 : userBean.getCompanyId())
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   验证数采信息接口
     *
     * @param sn
     * @return
     */
    public Observable<BaseRetBean> checkCollector(String sn) {
        // In tourist mode the company id is always 0 and the user store is not read. Otherwise the
        // stored user's company id is used, or 0 if there is no user.
        if (AuthorizationUtil.isTouristModel()) {
            return ServiceFactory.instancePlantService().checkCollector(sn, 0).compose(ApiTransformer.apiTransformer(ctx));
        } else {
            UserBean userBean = UserDao.getInStance().getUserBean();
            return ServiceFactory.instancePlantService().checkCollector(sn, userBean == null ? 0 : userBean.getCompanyId()).compose(ApiTransformer.apiTransformer(ctx));
        }
    }

    /**
     * comment  添加设备接口（支持逆变器和数采）
     */
    public Observable<BaseRetBean> addDevice(long plantId, String sn, int deviceType, long deviceBrandId) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The uid falls back to 0 without a user, with no mapping to -1. deviceType and
        // deviceBrandId are forwarded as given.
        return ServiceFactory.instancePlantService().addDevice(userBean == null ? 0 : userBean.getUid(), plantId, sn, deviceType, deviceBrandId).compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  删除数采
     */
    public Observable<BaseRetBean> delDataLogger(String plantId, String sn, int deviceType) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The service takes the serial number before deviceType and puts plantId last, an order
        // that differs from this method's parameters. delInverter follows the same pattern with a
        // device id.
        return ServiceFactory.instancePlantService().deleteLogger(userBean == null ? 0 : userBean.getUid(), sn, deviceType, plantId).compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  删除逆变器
     */
    public Observable<BaseRetBean> delInverter(String plantId, String deviceId, int deviceType) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().deleteInverter(userBean == null ? 0 : userBean.getUid(), deviceId, deviceType, plantId).compose(ApiTransformer.apiTransformer(ctx));
    }


    /**
     * comment  回收站中删除设备
     */
    public Observable<BaseRetBean> delRecycleDev(long plantId, int groupEntityId, String entityId, int entityType) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The argument order differs between the recycle-bin calls: deletion sends plantId last,
        // while recoverDev and recoverLogger send it right after the uid.
        return ServiceFactory.instancePlantService().deleteRecycleDev(userBean == null ? 0 : userBean.getUid(), groupEntityId, entityId, entityType, plantId).compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   回收站中逐个设备恢复
     */
    public Observable<BaseRetBean> recoverDev(long plantId, int groupEntityId, String entityId, int entityType) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().recoverDev(userBean == null ? 0 : userBean.getUid(), plantId, groupEntityId, entityId, entityType).compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   回收站中逐个数采器恢复
     */
    public Observable<BaseRetBean> recoverLogger(long plantId, int groupEntityId, String entitySn, int entityType) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().recoverLogger(userBean == null ? 0 : userBean.getUid(), plantId, groupEntityId, entitySn, entityType)
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    /**
     * comment   查询电站下的数采器
     */
    public Observable<GetLoggerOfPlantRetBean> getLoggersOfPlant(long plantId, int pageIndex) {
        // No user data is attached, and the page size is fixed at 50.
        return ServiceFactory.instancePlantService().getLoggerOfPlant(plantId, pageIndex, 50)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   查询电站下的逆变器
     */
    public Observable<GetInvertersOfPlantRetBean> getInvertersOfPlant(long plantId, int pageIndex) {
        // The map runs on each response before ApiTransformer, so every wrapper entity already
        // carries a power value when the caller receives it.
        return ServiceFactory.instancePlantService().getInvertersOfPlant(plantId, pageIndex, 50)
                .map(new Func1<GetInvertersOfPlantRetBean, GetInvertersOfPlantRetBean>() {
                    @Override
                    public GetInvertersOfPlantRetBean call(GetInvertersOfPlantRetBean bean) {

                        // Each entity's data field holds a JSON string, which is parsed into an
                        // InverterEntity to pick a single power figure.
                        for (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity entity : bean.getDeviceCenterWapper()) {
                            if (!TextUtils.isEmpty(entity.getData())) {
                                InverterEntity inverterEntity = JsonUtil.parseObject(entity.getData(), InverterEntity.class, false, false);
                                // AC output total power is preferred. When it reports itself
                                // invalid, the DC input total power is used instead, whatever its
                                // own validity. For example, an inverter with no valid AC reading
                                // shows its DC input power.
                                if (inverterEntity.getAcOutTotalPower().isValid()) {
                                    entity.setPower(inverterEntity.getAcOutTotalPower());
                                } else {
                                    entity.setPower(inverterEntity.getDcInTotalPower());
                                }
                            } else {
                                // An entity with an empty or null data string gets the default
                                // float value from NumStrParseUtil, so no entity is left without a
                                // power value.
                                entity.setPower(NumStrParseUtil.FloatV.getDefalue());
                            }
                        }


                        return bean;
                    }
                })
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    /**
     * comment   获取回收站中即删除数采器和逆变器列表
     */
    public Observable<GetRecycleListRetBean> getRecycleOfPlant(long plantId, int pageIndex) {
        return ServiceFactory.instancePlantService().getRecycleList(plantId, pageIndex, 50)
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    /*
    创建或编辑电站
     */
    public Observable<CreateOrEditPlantRetBean> createOrModifyPlant(CreateOrModifyPlantReqBean reqbean) {

        // ReflectUtil flattens the request fields into a string map, which is sent as it is. No
        // user data is added here, so any ids come only from the bean.
        Map<String, String> fieldMap = ReflectUtil.toMap(reqbean);
        return ServiceFactory.instancePlantService().createOrModifyPlant(fieldMap).compose(ApiTransformer.apiTransformer(ctx));

    }

    /**
     * comment   更新电站地址信息接口
     *
     * @param reqbean
     * @return
     */
    public Observable<BaseRetBean> updatePlantInfo(UpdatePlantAreaRetBean reqbean) {
        // Sends the bean directly, without the forecast lookup that updatePlantArea performs
        // first. City, state, country and timezone ids are therefore whatever the caller already
        // set.
        Map<String, String> fieldMap = ReflectUtil.toMap(reqbean);
        return ServiceFactory.instancePlantService().updatePlantArea(fieldMap)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   更新电站的手机号接口
     */
    public Observable<BaseRetBean> updatePlantPhone(long plantId, String phone) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The uid falls back to 0 without a user, and no company id is sent. changeEnergyType
        // below does the same.
        return ServiceFactory.instancePlantService().updatePlantPhone(userBean == null ? 0 : userBean.getUid(), plantId, phone)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   更改电站能源类型接口
     */
    public Observable<BaseRetBean> changeEnergyType(long plantId, int type) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instancePlantService().changeEnergyType(userBean == null ? 0 : userBean.getUid(), plantId, type)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  获取电站是否可删除
     */
    public Observable<GetPlantCanDeleteRetBean> isCanDeleltePlant(long plantId) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();

        // Uses the read-style mapping: uid -1 for no user or a uid of 0, and company id 0 without
        // a user.
        return ServiceFactory.instancePlantService()
                .isCanPlantDeleted(uid == 0 ? -1 : uid, plantId, userBean == null ? 0 : userBean.getCompanyId()).compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment   修改电站地址接口
     *
     * @param area
     * @param reqbean
     * @return
     */
    public Observable<BaseRetBean> updatePlantArea(String area,
                                                   final UpdatePlantAreaRetBean reqbean) {

        // Latitude and longitude are turned into strings by concatenation before the lookup, which
        // shows no progress of its own. The single transformer at the end covers the whole chain.
        return doForecastDataAndTimezoneWithoutProgress(area, reqbean.getLat() + "", reqbean.getLon() + "")
                .flatMap(new Func1<GetForecastRetBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(GetForecastRetBean forecastRetBean) {

                        // If the lookup gave no bean, or a result other than "1", no update is
                        // sent. Instead a bare BaseRetBean is emitted with "-1" for a missing
                        // bean, or with the lookup's own result code otherwise.
                        if (forecastRetBean == null || !forecastRetBean.getResult().equals("1")) {
                            BaseRetBean r = new BaseRetBean();
                            r.setResult(forecastRetBean == null ? "-1" : forecastRetBean.getResult());
                            return Observable.just(r);
                        }

                        //封装请求数据，更新电站地址
                        reqbean.setCityId(forecastRetBean.getCityId() + "");
                        reqbean.setStateId(forecastRetBean.getStateId() + "");
                        reqbean.setCountryId(forecastRetBean.getCountryId() + "");
                        reqbean.setTimezoneId(forecastRetBean.getTimezoneid() + "");
                        // The ids are copied into the caller's bean before ReflectUtil reads its
                        // fields, so the map includes them, and the caller's reqbean stays
                        // modified after the call. Each value is sent as a string; a city id of
                        // 12, for example, becomes "12".
                        Map<String, String> fieldMap = ReflectUtil.toMap(reqbean);


                        // The update request is subscribed on the io scheduler inside flatMap, so
                        // it starts only after the forecast step has emitted.
                        return ServiceFactory.instancePlantService()
                                .updatePlantArea(fieldMap).subscribeOn(Schedulers.io());


                    }
                }).compose(ApiTransformer.apiTransformer(ctx));

    }

    /**
     * Fetches a forecast for the area and coordinates along with the server's timezone list, then
     * sets the forecast bean's timezone id from the entry that matches the current offset. Neither
     * request shows progress, and each failure becomes a null item. The emitted forecast bean is
     * null when the forecast request failed, so callers must check for null, as updatePlantArea
     * and the subsidy method do.
     */
    public Observable<GetForecastRetBean> doForecastDataAndTimezoneWithoutProgress(String area, String lat, String lon) {
        Observable<GetForecastRetBean> forecastO = ServiceFactory.instancePlantService()
                .doForecastData(area, lat, lon).compose(ApiTransformer.apiTransformer(ctx, false, new TokenInvalidRetryFun
                        (ctx))).onErrorReturn(new Func1<Throwable, GetForecastRetBean>() {
                    @Override
                    public GetForecastRetBean call(Throwable throwable) {
                        return null;
                    }
                });
        // The timezone list request is subscribed one second after the forecast request.
        Observable<GetTimezoneRetBean> timezoneO = ServiceFactory.instanceCommonService().getTimezone().
                delaySubscription(1, TimeUnit.SECONDS).compose(ApiTransformer.apiTransformer(ctx, false, new ApiFailedRetryFun(ctx))).
                onErrorReturn(new Func1<Throwable, GetTimezoneRetBean>() {
                    @Override
                    public GetTimezoneRetBean call(Throwable throwable) {
                        return null;
                    }
                });

        return Observable.zip(forecastO, timezoneO,
                new Func2<GetForecastRetBean, GetTimezoneRetBean, GetForecastRetBean>() {

                    @Override
                    public GetForecastRetBean call(GetForecastRetBean forcastRet, GetTimezoneRetBean timezoneRet) {

                        if (timezoneRet != null && forcastRet != null) {
                            // The current offset is turned into a signed two-digit string and
                            // matched against display names. For example, 8 gives "+08" and -10
                            // gives "-10". Negative values get an added minus prefix before the
                            // padded absolute value.
                            int offset = DateTimeUtil.getCurTimeOffset();
                            String s = offset < 0 ? String.format("-%02d", -offset) : String.format("+%02d", offset);
                            // The first entry whose display name contains the offset string wins,
                            // and the loop stops there. Because this is a substring test, "+08"
                            // also matches a longer name that contains it, so list order decides
                            // between several candidates.
                            for (GetTimezoneRetBean.ListEntity tEntity : timezoneRet.getList()) {
                                if (tEntity.getDisplayName().contains(s)) {
                                    forcastRet.setTimezoneid(tEntity.getId() + "");
                                    break;
                                }

                            }

                            //如果没有找到timezoneid,那么使用默认timezoneid
                            if (TextUtils.isEmpty(forcastRet.getTimezoneid())) {
                                forcastRet.setTimezoneid("74");
                            }
                            return forcastRet;
                        } else {

                            // With no timezone list, a present forecast bean gets the fallback id
                            // directly. When the forecast is null, null is emitted whatever the
                            // timezone list held.
                            if (forcastRet != null) {
                                forcastRet.setTimezoneid("74");
                            }
                        }

                        return forcastRet;
                    }
                }
        );
    }

    /**
     * Runs the forecast and timezone step, then uses the city id it found to request subsidy data
     * for the given capacity, plant type and grid type, and merges both into one result. Nothing
     * here shows progress; doForecastDataAndTimezoneAndSubsidy wraps this chain with a progress
     * transformer.
     */
    public Observable<GetForecastAndSubsidyRet> doForecastDataAndTimezoneAndSubsidyWithoutProgress
            (String area, final String capacity, String lat, String lon, final int plantType,
             final int gridType) {


        return doForecastDataAndTimezoneWithoutProgress(area, lat, lon).flatMap(new Func1<GetForecastRetBean, Observable<GetForecastAndSubsidyRet>>() {
            @Override
            public Observable<GetForecastAndSubsidyRet> call(final GetForecastRetBean forcastRetBean) {

                // A missing forecast stops the chain early: no subsidy request is made, and the
                // result is "-1" with both beans null.
                if (forcastRetBean == null) {
                    GetForecastAndSubsidyRet failed = new GetForecastAndSubsidyRet(forcastRetBean, null);
                    failed.setResult("-1");
                    return Observable.just(failed);
                }

                // The subsidy request is sent whenever a forecast bean exists, even if its result
                // is not "1". Plant and grid types are sent as decimal strings.
                Observable<GetSubsidyRetBean> subsidyO =
                        ServiceFactory.instancePlantService().doSubsidyData(capacity,
                                forcastRetBean.getCityId() + "",
                                plantType + "", gridType + "").subscribeOn(Schedulers.io());


                return subsidyO.map(new Func1<GetSubsidyRetBean, GetForecastAndSubsidyRet>() {

                            @Override
                            public GetForecastAndSubsidyRet call(GetSubsidyRetBean getSubsidyRetBean) {

                                GetForecastAndSubsidyRet r = new GetForecastAndSubsidyRet(forcastRetBean, getSubsidyRetBean);
                                // Forecast failure takes priority. Forecast "1" with subsidy "1"
                                // gives "1". Forecast "1" with subsidy "-1" gives the subsidy's
                                // "-1". Forecast "0" gives "0" whatever the subsidy returned.
                                if (forcastRetBean.getResult().equals("1") && getSubsidyRetBean.getResult().equals("1")) {
                                    r.setResult("1");
                                } else if (forcastRetBean.getResult().equals("1") && !getSubsidyRetBean.getResult().equals("1")) {
                                    r.setResult(getSubsidyRetBean.getResult());
                                } else {
                                    r.setResult(forcastRetBean.getResult());
                                }
                                return r;
                            }
                        }
                );

            }
        });


    }

    /**
     * comment  一次性获取天气预报、时区和补贴接口
     *
     * @param area
     * @param capacity
     * @param lat
     * @param lon
     * @return
     */
    public Observable<GetForecastAndSubsidyRet> doForecastDataAndTimezoneAndSubsidy(String area, final String capacity, String lat, String lon, final int plantType,
                                                                                    final int gridType) {

        // The progress transformer is applied once around the whole forecast, timezone and subsidy
        // chain, with no retry function.
        return doForecastDataAndTimezoneAndSubsidyWithoutProgress(area, capacity, lat, lon, plantType, gridType).compose
                (ApiTransformer.apiTransformer
                        (ctx, true,
                                null));

    }

    /**
     * comment  电站补贴接口
     *
     * @param areaId
     * @param power
     * @param type
     * @param gridType
     * @return
     */
    public Observable<GetSubsidyRetBean> doSubsidyData(String areaId, String power, String type,
                                                       String gridType, boolean isShowDialog) {

        // The service takes power before areaId, so the first two arguments are swapped relative
        // to this method's own order. The caller's isShowDialog flag is forwarded.
        return ServiceFactory.instancePlantService().doSubsidyData(power, areaId, type, gridType)
                .compose(ApiTransformer.apiTransformer(ctx, isShowDialog));

    }


    /**
     * comment  获取电站历史告警列表
     *
     * @param plantId
     * @param pageIndex
     * @param lan
     * @return
     */
    public Observable<GetAlarmListRetBean> getPlantAlarms(String plantId, int pageIndex, final int lan) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // The alarm list uses a page size of 50 and passes false to ApiTransformer. The plant id
        // is sent as a string.
        return ServiceFactory.instancePlantService().getAlarmList(uid == 0 ? -1 : uid, plantId, pageIndex, 50, lan).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * comment  用户分享电站接口
     *
     * @return
     */
    public Observable<BaseRetBean> doPlantBindUser(PlantBindUserReqBean reqBean) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The uid is set on the caller's bean before ReflectUtil builds the field map, so the map
        // carries it. Without a user the uid is the string "0", and any uid already on the bean is
        // overwritten.
        reqBean.setUid(userBean == null ? "0" : userBean.getUid() + "");
        Map<String, String> fieldMap = ReflectUtil.toMap(reqBean);

        return ServiceFactory.instancePlantService().doPlantBindUser(fieldMap)
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    /**
     * comment  检查数采信息( 游客模式未登录也能进行数采验证)
     *
     * @param sn
     * @return
     */
    public Observable<BaseRetBean> doDataloggerCheck(String sn) {
        if (AuthorizationUtil.isTouristModel()) {
            // In tourist mode both uid and company id are 0. Otherwise the read-style mapping
            // sends -1 for a missing or zero uid. Unlike checkCollector, this check passes false
            // to ApiTransformer.
            return ServiceFactory.instancePlantService().doDataloggerCheck(0, 0, sn).compose(ApiTransformer.apiTransformer(ctx, false));
        } else {
            UserBean userBean = UserDao.getInStance().getUserBean();
            long uid = userBean == null ? -1 : userBean.getUid();
            return ServiceFactory.instancePlantService()
                    .doDataloggerCheck(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), sn)
                    .compose(ApiTransformer.apiTransformer(ctx, false));
        }
    }

    /**
     * comment   游客新增电站验证数采接口
     *
     * @param sn
     * @return
     */
    public Observable<BaseRetBean> doDataloggerCheckTourist(String sn) {

        // Sends only the serial number, with no user or company data, and uses the default
        // transformer.
        return ServiceFactory.instancePlantService().doDataloggerCheck2(sn).compose(ApiTransformer
                .apiTransformer(ctx));

    }


    /**
     * comment  删除电站图片接口
     *
     * @param plantId
     * @param num
     * @return
     */
    public Observable<BaseRetBean> deletePlantPic(long plantId,
                                                  int num) {

        UserBean userBean = UserDao.getInStance().getUserBean();
        // The picture calls send the company id first, then the plant id, then the uid, each 0
        // when no user is stored, and pass true to ApiTransformer.
        return ServiceFactory.instancePlantService().deletePlantPic(userBean == null ? 0 : userBean.getCompanyId(),
                plantId,
                userBean == null ? 0 : userBean.getUid(),
                num)
                .compose(ApiTransformer.apiTransformer(ctx, true));

    }


    /**
     * comment  上传电站图片接口
     *
     * @param plantPicMap
     * @return
     */
    public Observable<BaseRetBean> uploadPlantPic(Map<String, RequestBody> plantPicMap, MultipartBody
            .Part file) {
        // The text parts and the file part are passed through untouched, and the caller builds
        // both.
        return ServiceFactory.instancePlantService().uploadPlantPic(plantPicMap, file)
                .compose(ApiTransformer.apiTransformer(ctx, true));

    }

    /**
     * comment  获取电站图片
     *
     * @param plantId
     * @return
     */
    public Observable<GetPlantPicRetBean> getPlantPic(long plantId) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // Unlike deletePlantPic and updatePlantPic, fetching pictures passes false rather than
        // true to ApiTransformer.
        return ServiceFactory.instancePlantService().getPlantPic(userBean == null ? 0 : userBean.getCompanyId(),
                plantId, userBean == null ? 0 : userBean.getUid())
                .compose(ApiTransformer.apiTransformer(ctx, false));

    }


    /**
     * comment  更新电站图片顺序接口
     *
     * @param plantId
     * @param json    图片图片顺序数组Json化
     * @return
     */
    public Observable<BaseRetBean> updatePlantPic(long plantId,
                                                  String json) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The picture order arrives already encoded as JSON and is sent unchanged along with the
        // company id, plant id and uid.
        return ServiceFactory.instancePlantService().updatePlantPic(userBean == null ? 0 :userBean.getCompanyId(),
                plantId,
                userBean == null ? 0 : userBean.getUid(),
                json)
                .compose(ApiTransformer.apiTransformer(ctx, true));

    }

}
