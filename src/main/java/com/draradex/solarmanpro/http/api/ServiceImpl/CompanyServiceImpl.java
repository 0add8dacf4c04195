/*
 * Sends company create, edit, detail and duplicate-check requests through the company service from
 * ServiceFactory. Each result is composed with ApiTransformer, using the activity given to the
 * constructor and passing true in every call. Create and edit forward multipart fields and a file
 * built by the caller, while detail and check add the current user's id from UserDao.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.AddEditCompanyRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCompanyDetailRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Takes the activity type from com.draradex.solarmanpro.base, not the basecomponent type that the
 * other service classes use.
 */
public class CompanyServiceImpl {


    private AbstractActivity ctx;


    public CompanyServiceImpl(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    /**
     * The params map and file part are forwarded as they are; building the multipart bodies is
     * left to the caller.
     */
    public Observable<AddEditCompanyRetBean> doAdd(Map<String, RequestBody> params, MultipartBody.Part file) {
        return ServiceFactory.instanceCompanyService().doAdd(params, file)
                .compose(ApiTransformer.<AddEditCompanyRetBean>apiTransformer(ctx, true));
    }

    public Observable<AddEditCompanyRetBean> doEdit(Map<String, RequestBody> params, MultipartBody.Part file) {
        return ServiceFactory.instanceCompanyService().doEdit(params, file)
                .compose(ApiTransformer.<AddEditCompanyRetBean>apiTransformer(ctx, true));
    }


    public Observable<GetCompanyDetailRetBean> doDetail(long id) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // Only the uid is taken from the stored user: a null user or a uid of 0 becomes -1, while
        // uid 7 stays 7. No company id is sent with the detail request.
        return ServiceFactory.instanceCompanyService().doDetail(uid == 0 ? -1 : uid, id)
                .compose(ApiTransformer.<GetCompanyDetailRetBean>apiTransformer(ctx, true));
    }

    public Observable<BaseRetBean> doCheck(String companyId, String account, String name, String address) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        // The companyId argument comes from the caller as a string, not from the stored user, and
        // is passed on unchanged along with account, name and address.
        return ServiceFactory.instanceCompanyService().doCheckCompany(uid == 0 ? -1 : uid, companyId, account, name, address)
                .compose(ApiTransformer.<BaseRetBean>apiTransformer(ctx, true));
    }
}
