/*
 * Declares the Retrofit calls for user accounts: login, registration, sending and checking
 * verification codes, password reset and change, profile edits and account binding. Each method
 * maps its arguments to query parameters, form fields or multipart parts. Each returns an RxJava 1
 * Observable that performs the request when subscribed. Several endpoints are reached by more than
 * one method, and these differ only in the fields they send.
 */
package com.draradex.solarmanpro.http.api.service;

import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {


    /**
     * login writes its full path as a literal, which equals USER_PATH plus login.json. Every other
     * method builds its path from this prefix.
     */
    String USER_PATH = "v00005/epc/user/";

    /**
     * 登录
     *
     * @param userId
     * @param userPass
     * @return
     */
    @GET("v00005/epc/user/login.json")
    Observable<LoginRetBean> login(@Query("userId") String userId, @Query("userPass") String userPass, @Query("terminate") String loginType, @Query("pushSn") String pushSn, @Query("lan") int languageType, @Query("customization") String appId);

    /**
     * 注册
     *
     * @param uid
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PATH + "reg.json")
    Observable<RegRetBean> reg(@Field("name") String phone, @Field("userId") String uid, @Field("userPass") String pwd, @Field("terminate") String loginType, @Field("pushSn") String pushSn, @Field("lan") int languageType, @Field("customization") String appId);

    /**
     * 重置密码（针对未登录的重置密码）
     *
     * @param phone
     * @param newPassword
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PATH + "doResetPassword.json")
    Observable<BaseRetBean> retPassword(@Field("account") String phone, @Field("newPassword") String newPassword);

    /**
     * veryCode
     *
     * @param phone
     * @param vcode
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PATH + "veritycode/doVerity.json")
    Observable<BaseRetBean> veryVcode(@Field("account") String phone, @Field("veryCode") String vcode);

    /**
     * 发送验证码
     *
     * @param phone
     * @param sendType
     * @param lan
     * @param isSolarman
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PATH + "veritycode/doSend.json")
    Observable<BaseRetBean> sendVcode(@Field("uid") long uid, @Field("account") String phone, @Field("sendType") int sendType, @Field("lan") int lan, @Field("isSolarman") boolean isSolarman);


    /**
     * Posts to the same doSend.json endpoint as sendVcode but adds a password field. The boolean
     * isSolarman goes into the form as the text true or false.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "veritycode/doSend.json")
    Observable<BaseRetBean> sendVcodeWithPsw(@Field("uid") long uid, @Field("account") String phone, @Field("password") String password, @Field("sendType") int sendType, @Field("lan") int lan, @Field("isSolarman") boolean isSolarman);


    /**
     * Unlike doSend.json, this endpoint takes no uid. It sends only the account, lan and
     * isSolarman.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "veritycode/doSend4RestPwd.json")
    Observable<BaseRetBean> sendVcode4RetPsw(@Field("account") String phone, @Field("lan") int lan, @Field("isSolarman") boolean isSolarman);


    /**
     * 注册时，验证手机验证码
     *
     * @param phone
     * @param vcode
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PATH + "veritycode/doVerity4RegByMobile.json")
    Observable<BaseRetBean> verfySmsCodeWhenReg(@Field("account") String phone, @Field("veryCode") String vcode);

    /**
     * @param uid
     * @return
     */
    @GET(USER_PATH + "doInfo.json")
    Observable<GetUserInfoRetBean> getUserInfo(@Query("uid") long uid, @Query("lan") int languageType);


    /**
     * editUserInfo, editUserName and editUserImage all post to doUserEdit.json. This method sends
     * ext, pic and userName as URL-encoded fields.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "doUserEdit.json")
    Observable<BaseRetBean> editUserInfo(@Field("uid") long uid, @Field("ext") String ext, @Field("pic") String pic, @Field("userName") String userName);

    /**
     * Sends only uid and userName to doUserEdit.json, so no ext or pic field is posted.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "doUserEdit.json")
    Observable<BaseRetBean> editUserName(@Field("uid") long uid, @Field("userName") String userName);

    /**
     * Multipart form of doUserEdit.json. Each PartMap key becomes a part name and its RequestBody
     * supplies the content and media type, so binary data can be sent alongside text fields.
     */
    @Multipart
    @POST(USER_PATH + "doUserEdit.json")
    Observable<BaseRetBean> editUserImage(@PartMap Map<String, RequestBody> params);

    /**
     * Sends uid, oldPassword and newPassword. retPassword sends only account and newPassword, to a
     * different endpoint.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "password/doEdit.json")
    Observable<BaseRetBean> editUserPsw(@Field("uid") long uid,@Field("oldPassword") String oldPassword,@Field("newPassword") String newPassword);


    /**
     * bind
     *
     * @param uid
     * @param account
     * @param sendType
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST(USER_PATH + "bind/doEdit.json")
    Observable<BaseRetBean> bindAccountWithPsw(@Field("uid") long uid, @Field("account") String account, @Field("sendType") int sendType, @Field("code") String code, @Field("password") String psw);

    /**
     * Posts to the same bind/doEdit.json endpoint as bindAccountWithPsw, without the password
     * field. sendType and code are sent as given.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "bind/doEdit.json")
    Observable<BaseRetBean> bindAccount(@Field("uid") long uid, @Field("account") String account, @Field("sendType") int sendType, @Field("code") String code);

}
