/*
 * String key names for stored settings, flags and cached values, grouped in one class so that
 * every reader and writer uses the same key. For each constant, the string value is what
 * identifies the entry, not the field name: renaming a field is harmless, but editing its string
 * changes the key itself. Key strings mix lower-case and upper-case styles, so they must be copied
 * exactly.
 */
package com.draradex.solarmanpro.constant;

/**
 * The fields are public static but not final, so any code can reassign a key and every later use
 * sees the new string.
 */
public class SharedPreKey {
	public static String LAN = "language";
	public static String TEMP_UNIT ="tempUnit";
	public static String UID = "uid";
	public static String BUID = "buid";
	public static String PASSWORD = "password";
	public static String COMPANY_ID = "company_id";//区分经销商
	public static String LOCATION = "location";//定位的城市
	public static String BASE_PATH = "basePath";//记录请求到主服务器的主要路由
	public static String IS_SHOW_PLANT_TIP_DEVICE = "is_show_plant_tip_device";//是否已经提示过电站未绑定设备
	public static String IS_SHOW_PLANT_TIP_INFO = "is_show_plant_tip_info";//是否已经提示过完善电站信息
	/**
	 * The key string is spelled differently from the field name; the string itself is the key.
	 */
	public static String CUR_ACCOUNT_CIPHERTEXT="cur_accout_ciphertext";
	public static String IS_EDIT_USER_INFO="is_edit_user_info";
	public static String IS_EDIT_PLANT_ADDR = "is_edit_plant_addr";
	public static String COLLECTOR_LIST_DIRTY="is_collectorlist_dirty";
	public static String INVERTER_LIST_DIRTY="is_inverterlist_dirty";
	/**
	 * These three key strings are upper case, unlike most others in this class.
	 */
	public static String SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY = "SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY";
	public static String SCAN_DATALOGGER_INVERTER_LIST_DIRTY = "SCAN_DATALOGGER_INVERTER_LIST_DIRTY";
	public static String SCAN_DATALOGGER_PLANT_DIRTY = "SCAN_DATALOGGER_PLANT_DIRTY";
	public static String COLLECTOR_LIST_ADD="is_collectorlist_add";
	public static String IS_LOGOUT="is_logout";
	public static String LAST_COMMAND="last_command";
	public static String LAST_DATE="last_date";
	public static String LAST_RESULT="last_result";
	/**
	 * The field name keeps its lower-case l as written; the key string itself is "datalogger_sn".
	 */
	public static String DATAlOGGER_SN = "datalogger_sn";
	public static String CHECK_API= "check_api";
	public static String MAP_TYPE="map_type";
	public static String IS_DELETE_PLANT = "is_delete_plant";
	public static String IS_CREATE_PLANT = "is_create_plant";
	public static String IS_PLANTINTRO_DIRTY = "is_plantintro_dirty";
	public static String IS_SCAN_DATALOGGER_ADD_TO_PLANT = "IS_SCAN_DATALOGGER_ADD_TO_PLANT";
	public static String IS_SCAN_DATALOGGER_CREATE_PLANT = "IS_SCAN_DATALOGGER_CREATE_PLANT";
	public static String IS_UPDATE_PLANT_PICTURE="is_update_plant_picture";
	public static String REGISTER_PHONE="register_phone";
	public static String IMAGE_CHOOSE_TYPE="image_choose_type";
	public static String IS_FIRST_USE_APP="is_first_use_app";
	public static String NOTICE_ID_STR="notice_id_str";
	public static String REGISTER_LICENSE_URI = "register_license_uri";
	public static String REGISTER_LICENSE_URI_IS_MODIFY = "register_license_uri_is_modify";
	public static String IS_CREATE_PLANT_FROM_LIST = "is_create_plant_from_list";


}
