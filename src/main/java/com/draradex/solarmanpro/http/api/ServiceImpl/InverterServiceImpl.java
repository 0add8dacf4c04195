/*
 * Builds inverter request observables as static methods, each taking the activity that
 * ApiTransformer uses. List, search, update and detail calls send ids from the user stored in
 * UserDao. The five history methods differ only in the period endpoint they call, and they send
 * the company id but no user id. List, search and detail results use the transformer with false,
 * the update uses true, and the history calls use the one-argument overload.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryWeekRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryYearRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

public class InverterServiceImpl {

    public static Observable<GetInverterListRetBean> getInverterList(int page, int selectType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // A missing user gives -1, and the uid == 0 test below also maps a stored 0 to -1; for
        // example, uid 0 becomes -1 and uid 15 stays 15. The company id falls back to 0.
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceInverterService().getInverterList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), page, selectType).compose(ApiTransformer.apiTransformer(ctx, false));
    }


    /**
     * The service receives the two ids, then a fixed 1, then plantSn, id and deviceName. That
     * order differs from this method's parameter order, so a reorder on either side must be
     * matched on the other.
     */
    public static Observable<BaseRetBean> doUpdateDevice(String id, String deviceName, String plantSn, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceInverterService().doUpdateDevice(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), 1, plantSn, id, deviceName).compose(ApiTransformer.apiTransformer(ctx, true));
    }


    /**
     * Takes the same arguments as getInverterList plus the search name, which is placed between
     * the company id and the page.
     */
    public static Observable<GetInverterListRetBean> searchInverter(String name, int page, int selectType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceInverterService().searchInverterList(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), name, page, selectType).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<GetInverterDetailRetBean> getInverterDetail(long id, int type, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // The uid is not remapped here: a null user sends 0 and a stored 0 stays 0, unlike the -1
        // used by the list and search calls.
        return ServiceFactory.instanceInverterService().getInverterDetail(userBean == null ? 0 : userBean.getUid(), userBean == null ? 0 : userBean.getCompanyId(), id, type).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * The day, week, month, year and total methods pass the same six values in the same order and
     * differ only in the service method and return type. A change to the argument list has to be
     * repeated in all five.
     */
    public static Observable<GetInverterHistoryDayRetBean> getInverterHistoryDay(long id, int dateType, String date, String endType, int deviceType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // With no stored user the company id sent is 0; history requests include no uid.
        return ServiceFactory.instanceInverterService()
                .getInverterHistoryDay(
                        userBean == null ? 0 : userBean.getCompanyId(),
                        id,
                        dateType,
                        date,
                        endType,
                        deviceType
                )
                .compose(ApiTransformer.apiTransformer(ctx));
    }

    public static Observable<GetInverterHistoryWeekRetBean> getInverterHistoryWeek(long id, int dateType, String date, String endType, int deviceType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instanceInverterService()
                .getInverterHistoryWeek(
                        userBean == null ? 0 : userBean.getCompanyId(),
                        id,
                        dateType,
                        date,
                        endType,
                        deviceType
                )
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    public static Observable<GetInverterHistoryMonthRetBean> getInverterHistoryMonth(long id, int dateType, String date, String endType, int deviceType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instanceInverterService()
                .getInverterHistoryMonth(
                        userBean == null ? 0 : userBean.getCompanyId(),
                        id,
                        dateType,
                        date,
                        endType,
                        deviceType)
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    /**
     * dateType and date are forwarded unchanged; this layer does not check that the date matches
     * the chosen dateType.
     */
    public static Observable<GetInverterHistoryYearRetBean> getInverterHistoryYear(long id, int dateType, String date, String endType, int deviceType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instanceInverterService()
                .getInverterHistoryYear(
                        userBean == null ? 0 : userBean.getCompanyId(),
                        id,
                        dateType,
                        date,
                        endType,
                        deviceType)
                .compose(ApiTransformer.apiTransformer(ctx));
    }


    public static Observable<GetInverterHistoryTotalRetBean> getInverterHistoryTotal(long id, int dateType, String date, String endType, int deviceType, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        return ServiceFactory.instanceInverterService()
                .getInverterHistoryTotal(
                        userBean == null ? 0 : userBean.getCompanyId(),
                        id,
                        dateType,
                        date,
                        endType,
                        deviceType)
                .compose(ApiTransformer.apiTransformer(ctx));
    }
}
