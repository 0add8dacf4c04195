/*
 * Wraps the account endpoints as Rx observables: login, registration, verification codes, password
 * reset and change, profile edits and account binding. Each method gets the service from
 * ServiceFactory, adds fixed values such as the terminal type or the stored user's uid, and
 * composes the call with ApiTransformer for the calling activity. Calls that act for the logged-in
 * user take the uid from getUid. Login, registration, password reset and the code checks identify
 * the user only by account.
 */
package com.draradex.solarmanpro.http.api.ServiceImpl;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.NetConstant;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.ServiceFactory;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Static wrappers for the account calls. Calls made for the logged-in user read the uid from the
 * stored user (-1 when there is none or it is 0).
 */
public class UserServiceImpl {

    /**
     * Terminal type sent with login and registration: 2 = Android phone.
     */
    private static final String TERMINATE = "2";

    /**
     * After the credentials it sends the fixed terminal type, an empty string and
     * NetConstant.API_CUST; reg below sends the same three values in the same positions.
     */
    public static Observable<LoginRetBean> login(String account, String psw, int lan, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().login(account, psw, TERMINATE, "", lan, NetConstant.API_CUST)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<RegRetBean> reg(String name, String account, String psw, int lan, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().reg(name, account, psw, TERMINATE, "", lan, NetConstant.API_CUST)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Passes true to ApiTransformer, as do veryVcode, verfySmsCodeWhenReg and the edit and bind
     * calls. Login, reg, the three code-sending calls and getUserInfo pass false.
     */
    public static Observable<BaseRetBean> retPassword(String account, String newPsw, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().retPassword(account, newPsw)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public static Observable<BaseRetBean> veryVcode(String account, String vcode, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().veryVcode(account, vcode)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Sends the stored user's uid along with the account, and false as the last argument, like the
     * other code-sending calls.
     */
    public static Observable<BaseRetBean> sendVcode(String account, int sendType, int lan, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().sendVcode(getUid(), account, sendType, lan, false)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<BaseRetBean> sendVcodeWithPsw(String account, String psw, int sendType, int lan, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().sendVcodeWithPsw(getUid(), account, psw, sendType, lan, false)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    /**
     * Sends no uid, only the account, the language and false.
     */
    public static Observable<BaseRetBean> sendVcode4RetPsw(String account, int lan, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().sendVcode4RetPsw(account, lan, false)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<BaseRetBean> verfySmsCodeWhenReg(String account, String vcode, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().verfySmsCodeWhenReg(account, vcode)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public static Observable<GetUserInfoRetBean> getUserInfo(int lan, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().getUserInfo(getUid(), lan)
                .compose(ApiTransformer.apiTransformer(ctx, false));
    }

    public static Observable<BaseRetBean> editUserName(String userName, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().editUserName(getUid(), userName)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Unlike the other edit calls, it adds no uid; the caller's multipart parts are sent as they
     * are.
     */
    public static Observable<BaseRetBean> editUserImage(Map<String, RequestBody> params, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().editUserImage(params)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Maps to the service's editUserPsw, sending the stored uid first, then the old and the new
     * password.
     */
    public static Observable<BaseRetBean> changePsw(String oldPsw, String newPsw, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().editUserPsw(getUid(), oldPsw, newPsw)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public static Observable<BaseRetBean> bindEmailOrPhone(String account, int sendType, String code, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().bindAccount(getUid(), account, sendType, code)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    public static Observable<BaseRetBean> bindEmailOrPhoneWithPsw(String account, int sendType, String code, String psw, AbstractActivity ctx) {
        return ServiceFactory.instanceUserService().bindAccountWithPsw(getUid(), account, sendType, code, psw)
                .compose(ApiTransformer.apiTransformer(ctx, true));
    }

    /**
     * Example: a stored user with uid 5 gives 5, a stored user with uid 0 gives -1, and no stored
     * user gives -1. The store is read on every call, so a login or logout takes effect on the
     * next request.
     */
    private static long getUid() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        long uid = userBean == null ? -1 : userBean.getUid();
        return uid == 0 ? -1 : uid;
    }
}
