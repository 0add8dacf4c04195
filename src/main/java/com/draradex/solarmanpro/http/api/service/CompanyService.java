/*
 * Declares Retrofit endpoints under COMPANY_PATH for reading, adding, editing and checking company
 * records. doDetail and doCheckCompany are GETs with query parameters. doAdd and doEdit are
 * multipart POSTs: each map key becomes a part name with its RequestBody as content, and logo is
 * sent as one more part, which Retrofit leaves out when it is null.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.AddEditCompanyRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCompanyDetailRetBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface CompanyService {
    /**
     * doCheckCompany takes companyId as a String while doDetail takes a long. Because of this, a
     * null companyId is simply omitted from the check's query.
     */
    String COMPANY_PATH = "v00005/epc/company/";


    /**
     * 安装商-详情
     * @param uid
     * @param companyId
     * @return
     */
    @GET(COMPANY_PATH + "doDetail.json")
    Observable<GetCompanyDetailRetBean> doDetail(@Query("uid") long uid, @Query("companyId") long companyId);

    /**
     * 安装商-新增
     * @param map
     * @param logo
     * @return
     */
    @Multipart
    @POST(COMPANY_PATH + "doAdd.json")
    Observable<AddEditCompanyRetBean> doAdd(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part logo);

    /**
     * 安装商-编辑
     * @param map
     * @param logo
     * @return
     */
    @Multipart
    @POST(COMPANY_PATH + "doEdit.json")
    Observable<AddEditCompanyRetBean> doEdit(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part logo);

    /**
     * 验证名称，税号等
     * @param uid
     * @param companyId
     * @param name
     * @param regNo
     * @param address
     * @return
     */
    @GET(COMPANY_PATH + "doCheckCompany.json")
    Observable<BaseRetBean> doCheckCompany(@Query("uid") long uid, @Query("companyId") String companyId, @Query("name") String name, @Query("regNo") String regNo, @Query("address") String address);
}
