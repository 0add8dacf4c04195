/*
 * Wraps the three global-search endpoints as Rx observables, one each for plants, inverters and
 * data loggers. Each wrapper reads the stored user and derives the uid and company id from it. It
 * then calls the matching search service method with its search type, key and paging values, and
 * composes the result with ApiTransformer for the calling activity. The three wrappers differ only
 * in endpoint, search type and reply bean.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchCollectorRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchInverterRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchPlantRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import rx.Observable;

/**
 * Static wrappers for the global search. The search type picks the record kind, in the order of
 * the search screen's tabs: 1 plants, 2 inverters, 3 data loggers.
 */
public class SearchServiceImpl {

    public static final int SEARCH_TYPE_PLANT = 1;
    public static final int SEARCH_TYPE_INVERTER = 2;
    public static final int SEARCH_TYPE_COLLECTOR = 3;

    public static Observable<GetTSearchPlantRetBean> togetherSearchPlant(String key, int pageIndex, int pageSize, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        // No stored user gives uid -1, and a stored uid of 0 becomes -1 in the call below, so the
        // server never receives 0 as uid.
        long uid = userBean == null ? -1 : userBean.getUid();
        // Company id falls back to 0 when there is no stored user. For example, a search while
        // logged out sends uid -1 and company id 0.
        return ServiceFactory.instanceSearchService().togetherSearchPlant(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), key, SEARCH_TYPE_PLANT, pageIndex, pageSize).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<GetTSearchInverterRetBean> togetherSearchInverter(String key, int pageIndex, int pageSize, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceSearchService().togetherSearchInverter(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), key, SEARCH_TYPE_INVERTER, pageIndex, pageSize).compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<GetTSearchCollectorRetBean> togetherSearchCollector(String key, int pageIndex, int pageSize, AbstractActivity ctx) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return ServiceFactory.instanceSearchService().togetherSearchCollector(uid == 0 ? -1 : uid, userBean == null ? 0 : userBean.getCompanyId(), key, SEARCH_TYPE_COLLECTOR, pageIndex, pageSize).compose(ApiTransformer.apiTransformer(ctx, false));
    }
}
