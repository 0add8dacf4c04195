/*
 * Wraps the common service calls for timezone, advertisement and token lookups. Timezone and
 * advertisement results pass through ApiTransformer with the activity from the constructor and
 * true. The token call is static and returns the raw service observable.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetADRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTimezoneRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTokenRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.AuthorizationUtil;

import rx.Observable;

public class CommonServiceImpl {
    private AbstractActivity ctx;

    public CommonServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<GetTimezoneRetBean> getTimezone() {
        return ServiceFactory.instanceCommonService().getTimezone()
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public Observable<GetADRetBean> getAd() {
        // In tourist mode both ids are sent as 0 and the stored user is not read.
        if (AuthorizationUtil.isTouristModel()) {
            return ServiceFactory.instanceCommonService().
                    getAd(0, 0).
                    compose(ApiTransformer.<GetADRetBean>apiTransformer(ctx, true));
        }
        UserBean userBean = UserDao.getInStance().getUserBean();
        // Unlike the other service classes, a stored uid of 0 is sent as 0 here rather than mapped
        // to -1. With no stored user, both ids are 0.
        return ServiceFactory
                .instanceCommonService()
                .getAd(userBean == null ? 0 : userBean.getUid(),
                        userBean == null ? 0 : userBean.getCompanyId())
                .compose(ApiTransformer.<GetADRetBean>apiTransformer(ctx, true));
    }

    public static Observable<GetTokenRetBean> getToken(String key) {
        // No ApiTransformer is composed, so the caller receives the service response and its
        // errors without that handling and without an activity.
        return ServiceFactory.instanceCommonService().getToken(key);
    }
}
