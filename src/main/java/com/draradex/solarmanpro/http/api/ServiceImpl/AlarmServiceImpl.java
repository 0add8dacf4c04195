/*
 * Builds RxJava request observables for alarm and warning data. Each method reads the stored user
 * from UserDao, turns it into user and company id arguments, calls the alarm service from
 * ServiceFactory and composes the result with ApiTransformer. The three warning methods are static
 * and take the activity on each call. The two paged alarm-list methods are instance methods that
 * use the activity given to the constructor. Nothing is sent until a caller subscribes.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class AlarmServiceImpl {


    /**
     * Activity handed to ApiTransformer by the two instance methods; the static methods use their
     * own parameter and ignore it.
     */
    private AbstractActivity ctx;


    public AlarmServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }


    public static Observable<GetWarningListRetBean> getWarningList(int page, int selectType, int plantStatus, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // A null user gives -1, and the uid == 0 test in the call below also turns a stored 0 into
        // -1, so uid 0 never reaches the service. For example, uid 0 becomes -1 and uid 42 stays
        // 42, while a missing user sends company id 0.
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceAlarmService().getWarningList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), page, selectType, plantStatus).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    public static Observable<GetWarningListRetBean> searchWarning(String name, int page, int selectType, int plantStatus, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceAlarmService().searchWarningList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), name, page, selectType, plantStatus).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<GetWarningDetailRetBean> getWarningDetail(long id, int snType, int endType, AbstractActivity ctx){
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // Uses the one-argument transformer overload, unlike the list and search calls, which pass
        // false explicitly.
        return ServiceFactory.instanceAlarmService().getWarningDetail(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), id, snType, endType).compose(ApiTransformer.apiTransformer(ctx));

    }


    public Observable<GetAlarmListRetBean> getLoggerAlarmList(String sn, int page) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // The page number is followed by a fixed 50 in both this method and getDeviceAlarmList.
        return ServiceFactory.instanceAlarmService().getLoggerAlarmList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), sn, page, 50).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public Observable<GetAlarmListRetBean> getDeviceAlarmList(String sn, int page) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceAlarmService().getDeviceAlarmList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), sn, page, 50).compose(ApiTransformer.apiTransformer(ctx, false));
    }
}
