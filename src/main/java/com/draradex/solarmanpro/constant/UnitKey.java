package com.draradex.solarmanpro.constant;

/**
 * Unit category codes. 1 to 18 are consecutive and NONE sits apart at 99, so a new category can
 * take 19 without a clash.
 */
public class UnitKey {
    public static final int POWER = 1; // 功率
    public static final int ENERGY = 2; // 能量
    public static final int CAPACITY = 3; // 容量
    public static final int ELECTRIC = 4; // 电流
    public static final int VOLTAGE = 5; // 电压
    public static final int FREQUENCY = 6; // 频率
    public static final int TEMP = 7; // 温度
    public static final int WEIGHT = 8; // 重量
    public static final int MONEY = 9; // 货币
    public static final int APPARENT_POWER = 10; // 视在功率
    public static final int USELESS_POWER = 11; // 无功功率
    public static final int SIGN = 12; // 符号
    public static final int HOUR = 13; // 小时
    public static final int WIND = 14; // 风
    public static final int B_CAPACITY = 15; // 电池容量
    public static final int IRRADIANCE = 16; // 辐照度
    public static final int SECOND = 17; // 秒
    public static final int MINUTE = 18; // 分钟

    public static final int NONE = 99; // 无

}
