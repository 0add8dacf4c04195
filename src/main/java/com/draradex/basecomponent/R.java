package com.draradex.basecomponent;

public final class R {
    public static final class anim {
        public static final int activity_close_in_anim = 2131034122;
        public static final int activity_close_out_anim = 2131034123;
        public static final int activity_close_out_to_botttom = 2131034124;
        public static final int activity_open_in_anim = 2131034125;
        public static final int activity_open_in_from_bottom = 2131034126;
        public static final int activity_open_out_anim = 2131034127;
    }
    public static final class drawable {
        public static final int bg_toast = 2130837598;
    }
    public static final class id {
        public static final int iv = 2131624140;
        public static final int textView1 = 2131624642;
    }
    public static final class layout {
        public static final int toast_layout = 2130968811;
    }
    public static final class string {
        public static final int unitutil_1 = 2131232360;
        public static final int unitutil_2 = 2131232361;
        public static final int unitutil_28 = 2131232362;
        public static final int unitutil_29 = 2131232363;
        public static final int unitutil_3 = 2131232364;
        public static final int unitutil_30 = 2131232365;
        public static final int unitutil_31 = 2131232366;
        public static final int unitutil_32 = 2131232367;
        public static final int unitutil_33 = 2131232368;
        public static final int unitutil_34 = 2131232369;
        public static final int unitutil_35 = 2131232370;
        public static final int unitutil_36 = 2131232371;
        public static final int unitutil_37 = 2131232372;
        public static final int unitutil_4 = 2131232375;
        public static final int unitutil_5 = 2131232386;
        public static final int unitutil_6 = 2131232393;
        public static final int unitutil_7 = 2131232489;
        public static final int unitutil_8 = 2131232490;
        public static final int unitutil_9 = 2131232491;
        public static final int unitutil_11 = 2131232505;
        public static final int unitutil_12 = 2131232506;
        public static final int unitutil_13 = 2131232507;
        public static final int unitutil_14 = 2131232508;
        public static final int unitutil_15 = 2131232509;
        public static final int unitutil_16 = 2131232477;
        public static final int unitutil_17 = 2131232478;
        public static final int unitutil_18 = 2131232479;
        public static final int unitutil_19 = 2131232480;
        public static final int unitutil_20 = 2131232481;
        public static final int unitutil_21 = 2131232482;
        public static final int unitutil_22 = 2131232483;
        public static final int unitutil_23 = 2131232484;
        public static final int unitutil_24 = 2131232485;
        public static final int unitutil_25 = 2131232486;
        public static final int unitutil_26 = 2131232487;
        public static final int unitutil_27 = 2131232488;
    }
}
