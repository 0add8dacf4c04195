package com.jalvofen.tab;

public final class R {
    public static final class layout {
        public static final int tab_host_layout = 0x7f0400e5;

        public static final int tab_widget_layout = 0x7f0400e7;
    }

    public static final class id {
        public static final int content = 0x7f0e02c0;

        public static final int ly = 0x7f0e0213;

        public static final int lyContainer = 0x7f0e02c1;
    }
}
