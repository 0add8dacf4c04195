/*
 * Integer codes for app update notices, in four groups: update type, cancel flag, release flag and
 * update range. Each group starts at 1, so one number means different things in different groups.
 * For example, 1 is both UPDATE_TYPE_NOT_STOP and UPDATE_CANCEL.
 */
package com.draradex.solarmanpro.constant;

public class UpdateNoticeConstant {
    /**
     * 更新类型 1.非强制更新
     */
    public static final int UPDATE_TYPE_NOT_STOP = 1;

    /**
     * 更新类型 2.强制更新
     */
    public static final int UPDATE_TYPE_STOP = 2;



    /**
     * 1.取消更新
     */
    public static final int UPDATE_CANCEL = 1;

    /**
     * 2.不取消更新
     */
    public static final int UPDATE_CANCEL_NOT = 2;



    /**
     * 1.发布
     */
    public static final int UPDATE_RELEASE = 1;

    /**
     * 2.不发布
     */
    public static final int UPDATE_RELEASE_NOT = 2;



    /**
     * 1.所有
     */
    public static final int UPDATE_RANGE_ALL = 1;

    /**
     * 2.App 一般App版本
     */
    public static final int UPDATE_RANGE_APP_HOME = 2;

    /**
     * 3.App 专业版本
     */
    public static final int UPDATE_RANGE_APP_PRO = 3;

    /**
     * 4.Web 专业版本
     */
    public static final int UPDATE_RANGE_WEB_PRO = 4;


}
