/*
 * Treats the app as in tourist mode unless the stored user exists with a positive uid and company
 * id and a non-empty password; a missing user counts as tourist.
 */
package com.draradex.solarmanpro.util;

import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;

/**
 * Description：权限验证类
 */
public class AuthorizationUtil {

    /**
     * Description:是否是游客模式
     */
    public static boolean isTouristModel() {
        boolean isTouristModel = true;
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null && userBean.getUid() > 0 && userBean.getCompanyId() > 0 && userBean.getPassword() != null && !userBean.getPassword().equals("")) {
            isTouristModel = false;
        }
        return isTouristModel;
    }
}
