/*
 * Request codes passed when starting activities for a result, so the reply handler can tell the
 * replies apart. The values run from 1 to 23 and are unique within this class. RequestCode reuses
 * 10 under the same name, and its 1 and 2 collide with values here, so codes from the two classes
 * should not be handled by the same activity.
 */
package com.draradex.solarmanpro.constant;

/**
 * 跳转时的RequestCode请求码集合说明
 *
 */
public class ActivityRequestCode {
	public static final int REQUEST_CODE_MODIFY_PLANT_NAME = 1;
	public static final int REQUEST_CODE_MODIFY_PLANT_TIMEZONE = 2;
	public static final int REQUEST_CODE_MODIFY_PLANT_PARAM = 3;
	public static final int REQUEST_CODE_MODIFY_PLANT_LOCATION = 4;
	public static final int REQUEST_CODE_CHANGE_ROUTE = 5;

	public static final int REQUEST_CODE_CHANGE_DEVICE = 6;
	public static final int REQUEST_CODE_CHANGE_PLANT_OWNER_RELATIONSHIP = 7;
	public static final int REQUEST_CODE_CHANGE_HOME_APPS = 8;
	public static final int REQUEST_CODE_INPUT_LOGGER_PWD = 9;
	public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;
	public static final int REQUEST_CODE_CHOOSEROUTER_AUTH = 11;
	public static final int REQUEST_CODE_CHOOSEROUTER_BY_INNER_ACTIVITY = 12;
	public static final int REQUEST_CODE_CHOOSEROUTER_BY_WIFISETTING = 13;
	public static final int REQUEST_SET_EDITABLE_PARAM = 14;//设备详情  可编辑 设置参数
	public static final int REQUEST_CODE_CHOOSEDEVICE = 15;
	public static final int REQUEST_CODE_MODIFY_PLANT_PHONE = 16;//修改电站下的电站管理者电话
	public static final int REQUEST_CODE_MODIFY_PLANT_ADDRESS = 17;//修改电站地址
	public static final int REQUEST_CODE_EDIT_INVERTER_NAME = 18;//修改逆变器名称
	public static final int REQUEST_EDIT_STATION_LOCATION = 19;//编辑电站位置
	public static final int REQUEST_EDIT_STATION_MAP = 20;//编辑电站的默认视图
	public static final int REQUEST_CREATE_STATION_MAP = 21;//扫码配网110或485创建电站 选择电图
	public static final int REQUEST_SCAN_DATALOGGER_STATION_MAP = 22;//创建扫码配网的电站的时候 选择百度或者google MAP
    /**
     * 23 is the highest value in this class; a new code needs an unused value to keep replies
     * distinguishable.
     */
    public static final int REQUEST_CODE_ACCOUNT_TYPE = 23;//注册 选择账户类型


}
