/*
 * Request codes for settings screens; the image codes 0, 1 and 2 overlap ActivityRequestCode's 1
 * and 2.
 */
package com.draradex.solarmanpro.constant;

/**
 * 设置相关的RequestCode请求码集合说明
 */
public class RequestCode {

	public static final int REQUEST_EDIT_USER_NAME = 1001;
	public static final int REQUEST_EDIT_USER_INFO = 2000;
	public static final int REQUEST_PLANT_SET = 3000;
	public static final int REQUEST_PLANT_SET_ENERGY = 3001;
	/**
	 * Same name and value as in ActivityRequestCode.
	 */
	public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;
	public static final int SELECT_IMAGE = 0;
	public static final int TAKE_PHOTO = 1;
	public static final int CLIP_IMAGE = 2;
}
