package com.draradex.waveprogresslib;

public final class R {
    public static final class attr {
        public static final int mlv_borderColor = 0x7f0101c4;
        public static final int mlv_borderWidth = 0x7f0101c3;
        public static final int mlv_progressValue = 0x7f0101c5;
        public static final int mlv_shapeType = 0x7f0101c6;
        public static final int mlv_titleBottom = 0x7f0101d1;
        public static final int mlv_titleBottomColor = 0x7f0101ce;
        public static final int mlv_titleBottomSize = 0x7f0101cb;
        public static final int mlv_titleCenter = 0x7f0101d0;
        public static final int mlv_titleCenterColor = 0x7f0101cd;
        public static final int mlv_titleCenterSize = 0x7f0101ca;
        public static final int mlv_titleTop = 0x7f0101cf;
        public static final int mlv_titleTopColor = 0x7f0101cc;
        public static final int mlv_titleTopSize = 0x7f0101c9;
        public static final int mlv_waveAmplitude = 0x7f0101c8;
        public static final int mlv_waveColor = 0x7f0101c7;
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0200cc;
    }

    public static final class id {
        public static final int circle = 0x7f0e0058;
        public static final int square = 0x7f0e0059;
    }

    public static final class string {
        public static final int app_name = 0x7f08008c;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0b000b;
        public static final int AppTheme = 0x7f0b00a5;
    }

    public static final class styleable {
        public static final int[] WaveLoadingView = { 0x7f0101c3, 0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7, 0x7f0101c8, 0x7f0101c9, 0x7f0101ca, 0x7f0101cb, 0x7f0101cc, 0x7f0101cd, 0x7f0101ce, 0x7f0101cf, 0x7f0101d0, 0x7f0101d1 };
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_borderColor}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_borderColor
         */
        public static final int WaveLoadingView_mlv_borderColor = 1;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_borderWidth}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_borderWidth
         */
        public static final int WaveLoadingView_mlv_borderWidth = 0;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_progressValue}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_progressValue
         */
        public static final int WaveLoadingView_mlv_progressValue = 2;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_shapeType}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_shapeType
         */
        public static final int WaveLoadingView_mlv_shapeType = 3;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleBottom}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleBottom
         */
        public static final int WaveLoadingView_mlv_titleBottom = 14;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleBottomColor}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleBottomColor
         */
        public static final int WaveLoadingView_mlv_titleBottomColor = 11;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleBottomSize}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleBottomSize
         */
        public static final int WaveLoadingView_mlv_titleBottomSize = 8;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleCenter}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleCenter
         */
        public static final int WaveLoadingView_mlv_titleCenter = 13;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleCenterColor}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleCenterColor
         */
        public static final int WaveLoadingView_mlv_titleCenterColor = 10;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleCenterSize}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleCenterSize
         */
        public static final int WaveLoadingView_mlv_titleCenterSize = 7;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleTop}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleTop
         */
        public static final int WaveLoadingView_mlv_titleTop = 12;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleTopColor}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleTopColor
         */
        public static final int WaveLoadingView_mlv_titleTopColor = 9;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_titleTopSize}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_titleTopSize
         */
        public static final int WaveLoadingView_mlv_titleTopSize = 6;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_waveAmplitude}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_waveAmplitude
         */
        public static final int WaveLoadingView_mlv_waveAmplitude = 5;
        /**
         * <p>This symbol is the offset where the {@link com.draradex.waveprogresslib.R.attr#mlv_waveColor}
         * attribute's value can be found in the {@link #WaveLoadingView} array.
         * @attr name com.draradex.waveprogresslib.R.attr#mlv_waveColor
         */
        public static final int WaveLoadingView_mlv_waveColor = 4;
    };
}
