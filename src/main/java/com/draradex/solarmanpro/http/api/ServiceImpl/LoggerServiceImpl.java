/*
 * Builds data logger request observables as static methods that take the activity used by
 * ApiTransformer. Most methods derive the uid and company id from the stored user and compose the
 * transformer with false. getCollectorStatus maps a detail response to a progress number, and
 * getloggerLastFrame adds an ApiFailedRetryFun. getScanDataLoggerDetail runs detail, last-frame
 * and device-list requests together and zips them into one GetScanDataLoggerDetailRet, whose parts
 * are null when their request fails.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetScanDataLoggerDetailRet;
import com.draradex.solarmanpro.rxjava.retryfun.ApiFailedRetryFun;
import com.draradex.solarmanpro.rxjava.retryfun.TokenInvalidRetryFun;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func3;

public class LoggerServiceImpl {
    public static Observable<GetCollectorListRetBean> getCollectorList(int page, int selectType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // A null user or a uid of 0 becomes -1 in the call below, and the company id falls back to
        // 0. The other user-based methods here repeat this mapping.
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceLoggerService().getCollectorList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), page, selectType).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    public static Observable<GetCollectorListRetBean> searchCollector(String name, int page, int selectType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceLoggerService().searchCollectorList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), name, page, selectType).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    public static Observable<GetCollectorDetailRetBean> getCollectorDetail(String name, int selectType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceLoggerService().getCollectorDetail(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), name, selectType).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    /**
     * Reuses the detail endpoint, but subscribers receive a Long derived from the logger state
     * rather than the detail bean.
     */
    public static Observable<Long> getCollectorStatus(String name, int selectType, final long progress, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceLoggerService().getCollectorDetail(uid == 0 ? -1 : uid,
                userBean == null ? 0 : userBean.getCompanyId(), name, selectType)
                .map(new Func1<GetCollectorDetailRetBean, Long>() {
                    @Override
                    public Long call(GetCollectorDetailRetBean getCollectorDetailRetBean) {
                        GetCollectorDetailRetBean.DataloggerWapperBean dataloggerWapperBean = getCollectorDetailRetBean.getDataloggerWapper();
                        Type.InverterStatus status = DeviceUtil.formatInverterStatus(StringUtil.getIntValue(dataloggerWapperBean.getState()));
                        // The state string is parsed to an int by StringUtil before DeviceUtil
                        // maps it. An OFF_LINE state emits the caller's progress and any other
                        // state emits -1; for example, progress 40 gives 40 for an offline logger
                        // and -1 for one in any other state.
                        return status != Type.InverterStatus.OFF_LINE ? -1 : progress;
                    }
                }).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    public static Observable<GetCollectorDeviceListRetBean> getCollectorDeviceList(String name, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceLoggerService().getCollectorDeviceList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), name).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    public static Observable<GetLastFrameRetBean> getloggerLastFrame(String name, boolean isShowProgress, AbstractActivity activity) {
        // Sends only the logger name, with no user ids. The progress flag comes from the caller,
        // and failures go through an ApiFailedRetryFun built on the activity.
        return ServiceFactory.instanceLoggerService().getLastFrame(name).compose(ApiTransformer.apiTransformer(activity, isShowProgress, new ApiFailedRetryFun(activity)));

    }


    public static Observable<GetScanDataLoggerDetailRet> getScanDataLoggerDetail(String name, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // In tourist mode the detail and device-list requests send 0 for both uid and company id
        // instead of the stored values.
        boolean isMock = AuthorizationUtil.isTouristModel();
        Observable<GetCollectorDetailRetBean> detailObservable = ServiceFactory.instanceLoggerService()
                .getCollectorDetail(
                        isMock ? 0 : uid == 0 ? -1 : uid,
                        isMock ? 0 : userBean == null ? 0 : userBean.getCompanyId(),
                        name, 1)
                .compose(ApiTransformer.apiTransformer(ctx, false, new TokenInvalidRetryFun(ctx)))
                .onErrorReturn(new Func1<Throwable, GetCollectorDetailRetBean>() {
                    @Override
                    public GetCollectorDetailRetBean call(Throwable throwable) {
                        return null;
                    }
                });
        Observable<GetLastFrameRetBean> frameObservable = ServiceFactory
                .instanceLoggerService()
                .getLastFrame(name)
                .compose(ApiTransformer.apiTransformer(ctx, false, new ApiFailedRetryFun(ctx)))
                .onErrorReturn(new Func1<Throwable, GetLastFrameRetBean>() {
                    @Override
                    public GetLastFrameRetBean call(Throwable throwable) {
                        return null;
                    }
                });
        Observable<GetCollectorDeviceListRetBean> deviceListObservable = ServiceFactory
                .instanceLoggerService()
                .getCollectorDeviceList(
                        isMock ? 0 : uid == 0 ? -1 : uid,
                        isMock ? 0 : userBean == null ? 0 : userBean.getCompanyId(),
                        name)
                .compose(ApiTransformer.apiTransformer(ctx, false, new ApiFailedRetryFun(ctx)))
                .onErrorReturn(new Func1<Throwable, GetCollectorDeviceListRetBean>() {
                    @Override
                    public GetCollectorDeviceListRetBean call(Throwable throwable) {
                        return null;
                    }
                });

        // zip combines the items from the three sources in order, so one combined result needs an
        // item from each. Because every failure is replaced by null, the result can hold any mix
        // of null and real parts.
        Observable<GetScanDataLoggerDetailRet> zipObservable = Observable
                .zip(detailObservable, frameObservable, deviceListObservable, new Func3<GetCollectorDetailRetBean, GetLastFrameRetBean, GetCollectorDeviceListRetBean, GetScanDataLoggerDetailRet>() {
                    @Override
                    public GetScanDataLoggerDetailRet call(GetCollectorDetailRetBean getCollectorDetailRetBean,
                                                           GetLastFrameRetBean getLastFrameRetBean,
                                                           GetCollectorDeviceListRetBean getCollectorDeviceListRetBean) {

                        GetScanDataLoggerDetailRet getScanDataLoggerDetailRet = new GetScanDataLoggerDetailRet(getCollectorDetailRetBean, getLastFrameRetBean, getCollectorDeviceListRetBean);
                        // The combined bean gets result "1" whichever parts are null, so callers
                        // have to check each part for null themselves.
                        getScanDataLoggerDetailRet.setResult("1");
                        return getScanDataLoggerDetailRet;
                    }
                }).compose(ApiTransformer.apiTransformer(ctx, false, null));
        return zipObservable;
    }
}
