package com.draradex.commonutil;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int activity_close_in_anim = 0x7f05000a;
        public static final int activity_close_out_anim = 0x7f05000b;
        public static final int activity_close_out_to_botttom = 0x7f05000c;
        public static final int activity_open_in_anim = 0x7f05000d;
        public static final int activity_open_in_from_bottom = 0x7f05000e;
        public static final int activity_open_out_anim = 0x7f05000f;
    }
    public static final class drawable {
        public static final int bg_toast = 0x7f02005e;
    }
    public static final class id {
        public static final int iv = 0x7f0e00cc;
        public static final int textView1 = 0x7f0e02c2;
    }
    public static final class layout {
        public static final int toast_layout = 0x7f0400eb;
    }
    public static final class string {
        public static final int unitutil_1 = 0x7f080668;
        public static final int unitutil_11 = 0x7f0806f9;
        public static final int unitutil_12 = 0x7f0806fa;
        public static final int unitutil_13 = 0x7f0806fb;
        public static final int unitutil_14 = 0x7f0806fc;
        public static final int unitutil_15 = 0x7f0806fd;
        public static final int unitutil_16 = 0x7f0806d9;
        public static final int unitutil_17 = 0x7f0806da;
        public static final int unitutil_18 = 0x7f0806db;
        public static final int unitutil_19 = 0x7f0806dc;
        public static final int unitutil_2 = 0x7f080669;
        public static final int unitutil_20 = 0x7f0806dd;
        public static final int unitutil_21 = 0x7f0806de;
        public static final int unitutil_22 = 0x7f0806df;
        public static final int unitutil_23 = 0x7f0806e0;
        public static final int unitutil_24 = 0x7f0806e1;
        public static final int unitutil_25 = 0x7f0806e2;
        public static final int unitutil_26 = 0x7f0806e3;
        public static final int unitutil_27 = 0x7f0806e4;
        public static final int unitutil_28 = 0x7f08066a;
        public static final int unitutil_29 = 0x7f08066b;
        public static final int unitutil_3 = 0x7f08066c;
        public static final int unitutil_30 = 0x7f08066d;
        public static final int unitutil_31 = 0x7f08066e;
        public static final int unitutil_32 = 0x7f08066f;
        public static final int unitutil_33 = 0x7f080670;
        public static final int unitutil_34 = 0x7f080671;
        public static final int unitutil_35 = 0x7f080672;
        public static final int unitutil_36 = 0x7f080673;
        public static final int unitutil_37 = 0x7f080674;
        public static final int unitutil_4 = 0x7f080677;
        public static final int unitutil_5 = 0x7f080682;
        public static final int unitutil_6 = 0x7f080689;
        public static final int unitutil_7 = 0x7f0806e5;
        public static final int unitutil_8 = 0x7f0806e6;
        public static final int unitutil_9 = 0x7f0806e7;
    }
}
