/*
 * Sends one Retrofit GET to the search endpoint through three methods. Each method reads the same
 * paged reply into a different bean: GetTSearchPlantRetBean, GetTSearchCollectorRetBean or
 * GetTSearchInverterRetBean.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.GetTSearchCollectorRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchInverterRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchPlantRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {
    String SEARCH_PATH = "v00005/search/";

    /**
     * All three methods send the same six query parameters to getRecords.json. The caller must
     * pass a searchType that matches the method chosen, because the method alone decides which
     * bean parses the reply.
     */
    @GET(SEARCH_PATH + "getRecords.json")
    Observable<GetTSearchPlantRetBean> togetherSearchPlant(@Query("uid") long uid, @Query("companyId") long companyId, @Query("searchCondition") String searchCondition, @Query("searchType") int searchType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET(SEARCH_PATH + "getRecords.json")
    Observable<GetTSearchCollectorRetBean> togetherSearchCollector(@Query("uid") long uid, @Query("companyId") long companyId, @Query("searchCondition") String searchCondition, @Query("searchType") int searchType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET(SEARCH_PATH + "getRecords.json")
    Observable<GetTSearchInverterRetBean> togetherSearchInverter(@Query("uid") long uid, @Query("companyId") long companyId, @Query("searchCondition") String searchCondition, @Query("searchType") int searchType, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
