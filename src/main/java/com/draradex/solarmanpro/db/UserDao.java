/*
 * Stores and reads the app's single logged-in user record through an inherited ORMLite DAO, and
 * always addresses the row whose id is 1. A shared instance is created when the class loads.
 * getUserBean reads that row, while doLogout, setAccountNull and setPasswordNull blank selected
 * columns of it with update statements. The small getters each derive one field, with a fallback
 * when no row exists. Every SQLException is passed to ExceptionUtil and swallowed, so callers see
 * null, a default value or an unchanged row instead of an error.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

public class UserDao extends DbDao<UserBean, Integer> {
    /**
     * Built eagerly during class initialisation, so it uses whatever context MyApplication returns
     * at the moment the class is first loaded.
     */
    private static UserDao mInstance = new UserDao(MyApplication.getAppContext(), UserBean.class);

    private UserDao(Context context, Class<UserBean> clazz) {
        super(context, clazz);
    }

    public static UserDao getInStance(){
        return mInstance;
    }

    public void createOrUpdate(UserBean bean){
        try {
            mDao.createOrUpdate(bean);
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public UserBean getUserBean(){
        UserBean userBean = null;
        try {

            // An empty table yields null without a query by id. A non-empty table that has no row
            // with id 1 also yields null, because queryForId finds nothing.
            if (mDao.countOf()>0) {
                userBean = mDao.queryForId(1);
            }
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);

        }
        return userBean;
    }

    public void doLogout(){
        try {
            // Column names are plain strings and must match UserBean's column names. The account
            // column is kept here and is cleared separately by setAccountNull.
            UpdateBuilder<UserBean,Integer> updateBuilder =mDao.updateBuilder();
            updateBuilder.updateColumnValue("password",null);
            updateBuilder.updateColumnValue("uid",0);
            updateBuilder.updateColumnValue("token",null);
            updateBuilder.updateColumnValue("localeId",0);
            updateBuilder.updateColumnValue("companyId",0);
            updateBuilder.updateColumnValue("email",null);
            updateBuilder.updateColumnValue("mobile",null);
            updateBuilder.updateColumnValue("weibo",null);
            updateBuilder.updateColumnValue("qq",null);
            updateBuilder.updateColumnValue("wechat",null);
            updateBuilder.updateColumnValue("isActivated",0);
            updateBuilder.updateColumnValue("isDel",0);
            updateBuilder.where().eq("id",1);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void setAccountNull(){
        try {
            UpdateBuilder<UserBean,Integer> updateBuilder =mDao.updateBuilder();
            updateBuilder.updateColumnValue("account",null);
            updateBuilder.where().eq("id",1);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public void setPasswordNull(){
        try {
            UpdateBuilder<UserBean,Integer> updateBuilder =mDao.updateBuilder();
            updateBuilder.updateColumnValue("password",null);
            updateBuilder.where().eq("id",1);
            updateBuilder.update();
        } catch (SQLException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public String getToken(){
        // Each of these getters runs getUserBean twice, which means two queries per call. The
        // fallbacks are a null token, an empty account, uid 0 and an empty nickname.
        return getUserBean()!=null?getUserBean().getToken():null;
    }

    public String getAccount(){
        return getUserBean()!=null?getUserBean().getAccount():"";
    }
    public long getUid(){
        return getUserBean()!=null?getUserBean().getUid():0;
    }
    public String getNikeName(){
        return getUserBean()!=null?getUserBean().getNikeName():"";
    }

}
