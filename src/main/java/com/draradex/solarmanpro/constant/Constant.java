/*
 * Gathers constants used across the app: map provider ids, decimal magnitude multipliers, text
 * size pairs, number patterns, time conversions, default locations, station-type ranges and
 * defaults, device codes, inverter data keys and sensor codes. The final primitives and strings
 * are compile-time constants. The int[] ranges and the fee defaults are non-final statics whose
 * contents or values any code can change for every reader.
 */
package com.draradex.solarmanpro.constant;

/**
 * 预定义的一些常量放在这里
 *
 */
public class Constant {

    public static final int MAP_BAIDU = 1;
    public static final int MAP_AMAP = 2;
    public static final int MAP_GOOGLE = 3;


    /**
     * G is 1,000,000,000, which still fits in an int, whose maximum is 2,147,483,647.
     */
    public static final int G = 1000000000;

    /**
     * The 1000L operand forces long arithmetic, giving 1,000,000,000,000; the same product in int
     * would overflow.
     */
    public static final long T = 1000L * G;

    /**
     * The forward reference to M is legal because it is qualified with the class name and M is a
     * compile-time constant, so the value is inlined: 100 × 1,000,000 = 100,000,000.
     */
    public static final int _100_M = 100 * Constant.M;

    public static final int M = 1000 * Constant.K;

    public static final int _10_K = 10 * Constant.K;

    public static final int K = 1000;

    public static final int BUILD_CODE_FACTOR = 7500;

    public static final int PLANT_PICTURE_MAX_SIZE = 5;

    public static final int DEFAULT_AREA = 100;

    public static final int FLING_MIN_DISTANCE = 50;
    public static final int FLING_MIN_VELOCITY = 0;

    public static final int SEARCH_WARNING = 1;

    public static final int DEVICE_CUR_USIZE = 15;
    public static final int DEVICE_CUR_VSIZE = 37;
    public static final int DEVICE_ITEM_USIZE = 15;
    public static final int DEVICE_ITEM_VSIZE = 27;

    public static final int PLANT_ENERGY_BY_DEVICE = 1;
    public static final int PLANT_ENERGY_BY_ADD = 2;

    public static final int PLANT_RT_UNIT_SIZE_1 = 15;
    public static final int PLANT_RT_VALUE_SIZE_1 = 25;
    public static final int PLANT_RT_UNIT_SIZE_2 = 15;
    public static final int PLANT_RT_VALUE_SIZE_2 = 20;

    public static final int card_cur_unit_size = 15;
    public static final int card_cur_value_size = 40;
    public static final int card_item_unit_size = 12;
    public static final int card_item_value_size = 27;

    /**
     * The two patterns differ only in how many optional fraction digits they allow, two versus
     * three.
     */
    public static final String PRICE_UNIT_FORM_2 = "#0.##";
    public static final String PRICE_UNIT_FORM_3 = "#0.###";

    public static final String TIME_PICKER_START = "2000-01-01";
    public static final String TIME_PICKER_END = "2100-12-31";

    public static final int MSECS_IN_SEC = 1000;
    public static final int SECS_OF_MIN = 60;
    /**
     * Derived chain: an hour is 60 × 60 = 3,600 seconds and a day is 3,600 × 24 = 86,400.
     */
    public static final int SECS_OF_HOUR = SECS_OF_MIN * 60;
    public static final int SECS_OF_DAY = SECS_OF_HOUR * 24;
    public static final String DEFAULT_EN_CITY = "Berlin";
    public static final double DEFAULT_EN_LAT = 52.5200066;
    public static final double DEFAULT_EN_LON = 13.404954;
    public static final String DEFAULT_ZH_CITY = "无锡";
    public static final double DEFAULT_ZH_LAT = 31.508301;
    public static final double DEFAULT_ZH_LON = 120.362177;
    public static final int DAYS_OF_WEEK = 7;
    public static final int MONTHS_OF_YEAR = 12;
    /**
     * 86,400 × 7 = 604,800 seconds, well within int range.
     */
    public static final int SECS_OF_WEEK = SECS_OF_DAY * DAYS_OF_WEEK;
    public static final int PAGE_SIZE = 50;//每页显示数据


    /**
     * Each default capacity equals the lower bound of its type's capacity range below, for example
     * 24 for commercial.
     */
    public static final int DOMESTIC_DEFALUT_CAPACITY = 1;//家用默认装机容量
    public static final int COMMERCIAL_DEFALUT_CAPACITY = 24;//商用默认装机容量
    public static final int INDUSTRIAL_DEFALUT_CAPACITY = 600;//工商业默认装机容量
    public static final int GROUND_DEFALUT_CAPACITY = 1800;//地面型默认装机容量

    // 默认电站类型capacity区间
    public static int[] DOMESTIC_CAPACITY = {1, 24};//家用
    /**
     * Each array is {lower, upper}, and neighbouring types share an endpoint, for example 24
     * closes domestic and opens commercial. The caller's comparison decides which type a boundary
     * value belongs to.
     */
    public static int[] COMMERCIAL_CAPACITY = {24, 600};//商用
    public static int[] INDUSTRIAL_CAPACITY = {600, 1800};//工商业
    public static int[] GROUND_CAPACITY = {1800, 100000};//地面型

    //默认电站类型area区间
    public static int[] DOMESTIC_AREA = {10, 400};//家用
    public static int[] COMMERCIAL_AREA = {400, 10000};//商用
    public static int[] INDUSTRIAL_AREA = {10000, 30000};//工商业
    /**
     * Integer.MAX_VALUE serves as an open upper bound for the largest type.
     */
    public static int[] GROUND_AREA = {30000, Integer.MAX_VALUE};//地面型

    //默认电站类型elcm区间
    public static int[] DOMESTIC_FEE_ElCM = {20, 1200};//家用
    public static int[] COMMERCIAL_FEE_ElCM = {1200, 3600};//商用
    public static int[] INDUSTRIAL_FEE_ElCM = {1200, 5000};//工商业
    public static int[] GROUND_FEE_ElCM = {5000, Integer.MAX_VALUE};//地面型


    //默认电站类型电网电价，用于换算节省电费
    public static int DOMESTIC_FEE_ElCM_DEFAULT = 100;//家用
    public static int COMMERCIAL_FEE_ElCM_DEFAULT = 2000;//商用
    public static int INDUSTRIAL_FEE_ElCM_DEFAULT = 3000;//工商业
    public static final int DEVICE_INVERTER = 1;
    public static final int DEVICE_COLLECTOR = 2;
    public static final int DEVICE_INVERTER_CTRL = 4;

    public static final int INVERTER_INPUT = 1;
    public static final int INVERTER_OUTPUT = 2;

    public static final String INVERTER_KEY_STATUS = "1ez";
    public static final String INVERTER_KEY_ENERGY_DAY = "1bd";
    public static final String INVERTER_KEY_ENERGY_MONTH = "1be";
    public static final String INVERTER_KEY_ENERGY_YEAR = "1bf";
    public static final String INVERTER_KEY_ENERGY_TOTAL = "1bc";
    public static final String INVERTER_KEY_TEMP = "1df";
    public static final String INVERTER_KEY_POWER = "1ao";
    public static final String INVERTER_KEY_RUN_TIME = "1eo";

    /**
     * Hexadecimal sensor codes; each trailing comment gives the decimal form, for example 0x0102
     * is 258.
     */
    public static final int OMNIK_0102_SENSOR = 0x0102;//258
    public static final int SOFAR_2703_SENSOR = 0x2703;//9987
    public static final int DOWELL_6406_SENSOR = 0x6406;//25606
    public static final int KEHUA_7A02_SENSOR = 0x7A02;//31234
    public static final int KEHUA_7802_SENSOR = 0x7802;//30722
}
