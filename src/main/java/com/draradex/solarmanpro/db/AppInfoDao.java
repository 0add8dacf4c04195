/*
 * Gives one shared DbDao for BuildinAppBean rows keyed by Integer. It is built eagerly from the
 * application context when the class loads, so that context must be available before getInStance()
 * is first called.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.BuildinAppBean;

public class AppInfoDao extends DbDao<BuildinAppBean, Integer> {

    public AppInfoDao(Context context, Class<BuildinAppBean> buildinAppBean) {
        super(context, buildinAppBean);
    }

    private static AppInfoDao mInstance = new AppInfoDao(MyApplication.getAppContext(), BuildinAppBean.class);

    public static AppInfoDao getInStance() {
        return mInstance;
    }

}
