package com.draradex.ultrapermission;

public final class R {
	public static final class color {
		public static final int black = 0x7f0d0016;
		public static final int text_blue = 0x7f0d008e;
		public static final int white = 0x7f0d00ae;
		public static final int window_bg_gray = 0x7f0d00af;
	}
	public static final class drawable {
		public static final int selector_btn_choose_or_not_bottom = 0x7f020141;
		public static final int selector_btn_choose_or_not_left = 0x7f020142;
		public static final int selector_btn_choose_or_not_right = 0x7f020143;
		public static final int shape_btn_chooseed_gray_bg_bottom = 0x7f020170;
		public static final int shape_btn_chooseed_gray_bg_left = 0x7f020171;
		public static final int shape_btn_chooseed_gray_bg_right = 0x7f020172;
		public static final int shape_btn_not_choose_white_bottom = 0x7f020173;
		public static final int shape_btn_not_choose_white_left = 0x7f020174;
		public static final int shape_btn_not_choose_white_right = 0x7f020175;
		public static final int shape_custom_alert_dialog = 0x7f020179;
	}
	public static final class id {
		public static final int btnNegative = 0x7f0e0121;
		public static final int btnPositive = 0x7f0e0123;
		public static final int line = 0x7f0e0122;
		public static final int lyContent = 0x7f0e011f;
		public static final int tvMessage = 0x7f0e0120;
		public static final int tvTitle = 0x7f0e0090;
	}
	public static final class layout {
		public static final int custom_alert_dialog = 0x7f040041;
	}
	public static final class string {
		public static final int app_name = 0x7f08008c;
	}
	public static final class style {
		public static final int AlertActivity_AlertStyle = 0x7f0b00a0;
		public static final int Theme_Transparent = 0x7f0b0129;
	}
}
