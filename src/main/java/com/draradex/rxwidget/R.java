package com.draradex.rxwidget;

public final class R {

    public static final class color {
        public static final int black = 2131558422;
        public static final int text_blue = 2131558542;
        public static final int white = 2131558574;
        public static final int window_bg_gray = 2131558575;
    }

    public static final class drawable {
        public static final int selector_btn_choose_or_not_bottom = 2130837825;
        public static final int selector_btn_choose_or_not_left = 2130837826;
        public static final int selector_btn_choose_or_not_right = 2130837827;
        public static final int shape_btn_chooseed_gray_bg_bottom = 2130837872;
        public static final int shape_btn_chooseed_gray_bg_left = 2130837873;
        public static final int shape_btn_chooseed_gray_bg_right = 2130837874;
        public static final int shape_btn_not_choose_white_bottom = 2130837875;
        public static final int shape_btn_not_choose_white_left = 2130837876;
        public static final int shape_btn_not_choose_white_right = 2130837877;
        public static final int shape_custom_alert_dialog = 2130837881;
    }

    public static final class id {
        public static final int btnNegative = 2131624225;
        public static final int btnPositive = 2131624227;
        public static final int line = 2131624226;
        public static final int lyContent = 2131624223;
        public static final int tvMessage = 2131624224;
        public static final int tvTitle = 2131624080;
    }

    public static final class layout {
        public static final int custom_alert_dialog = 2130968641;
    }

    public static final class string {
        public static final int app_name = 2131230860;
    }

    public static final class style {
        public static final int AlertActivity_AlertStyle = 2131427488;
    }
}
