/*
 * Enum constants for plant setup, charts, device and grid states, alarms, collectors and accounts.
 * Many enums pass an int code through their constructor and return it from a getter such as
 * getType, getNum, toNum or getIndex. Others have no code, so only their identity and ordinal()
 * can tell them apart, and ordinal() changes if the constants are reordered. DeviceChartDate,
 * PlantChartDate and PlantChartItem also hold Android string and drawable resource ids from R, so
 * a screen can get a label and an icon from the constant. The class defines no lookup that turns a
 * code back into a constant.
 */
package com.draradex.solarmanpro.constant;

import com.draradex.trannergypro.R;

public class Type {

    /*
    * 添加映射基站的类型
    * */
    public enum PlantAction {
        /**
         * Has no code, so this type can only be told apart by identity or ordinal.
         */
        CREATE_INTENTION, EDIT_INTENTION, CREATE_STATION, EDIT_STATION, IMPLEMENT_INTENTION
    }

    /**
     * The codes don't follow declaration order. OWNER_IS_INSTALLER has ordinal 0 but getType() 4,
     * so never use ordinal() in place of getType().
     */
    public enum PlantOwnerType {

        /**
         * 安装商创建电站 选择的归属 就是安装商自己主账户
         */
        OWNER_IS_INSTALLER(4),

        /**
         * 指名其他人,控制电站的账号
         */
        OWNER_NAMED_BY_INSTALL(3),

        /**
         * 要求终端用户 扫描授权二维码
         */
        OWNER_BOUND_BY_CID(1),


        /**
         * Carries code 2. It sits between code 1 and UNKNOW, whose -1 is the only negative code in
         * this enum.
         */
        OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT(2),

        /**
         * 不正确的
         */
        UNKNOW(-1);
        /**
         * Set only by the constructor. Nothing in the enum writes it after that.
         */
        private int type;

        PlantOwnerType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 采集器配网的配置任务
     *
     *
     */
    public enum ConfigFlow {
        /**
         * 在电站内的添加采集器
         */
        CONFIG_LOGGER_IN_PLANT,

        /**
         * 添加采集器
         */
        CONFIG_LOGGER_IN_ACCOUNT
    }

    /**
     * Has no numeric code, so it is compared by identity.
     */
    public enum ConfigStatus {
        SUCCESS, // 配置正常
        FAILED, // 配置失败
        UNKOWN, // 未知
        DEVICE_COMMUNICATION // 设备通信异常
    }

    /**
     * 设备问题等级
     *
     *
     */
    public enum AlarmLevel {
        /** 次要问题 */SECONDARY(1),
        /** 重要问题 */IMPORTANT(2),
        /** 严重问题*/SERIOUS(3);

        /**
         * Severity rank from SECONDARY 1 up to SERIOUS 3, so a larger getNum() is a more severe
         * level.
         */
        private int num;
        AlarmLevel(int num){
            this.num = num;
        }

        public int getNum(){
            return num;
        }
    }

    /**
     * 设备问题类型
     */
    public enum AlarmType {
        /**
         * The codes run opposite to declaration order. WARN has ordinal 0 and getNum() 2, while
         * ERROR has ordinal 1 and getNum() 1.
         */
        WARN(2),
        ERROR(1);
        private int num;
        AlarmType(int num){
            this.num = num;
        }

        public int getNum(){
            return num;
        }
    }

    /**
     * Wi-Fi 采集器 无线路由配置模式
     * <p/>
     * 0：AP 配置模式
     * 1：AP-STA 配置模式
     * 2：AP-LINE 配置模式
     * 3：STA 配置模式
     * 4：LINE 配置模式
     */
    public enum WifiKitMode {
        /**
         * The codes 0 to 4 are equal to the ordinals and match the mode list above.
         */
        AP(0), AP_STA(1), AP_LINE(2), STA(3), LINE(4);

        /**
         * No getter is defined, so this code cannot be read from outside the enum.
         */
        private int num;
        WifiKitMode(int num){
            this.num = num;
        }
    }



    /**
     * App使用者与电站直接的关系
     */
    public enum AccountRelationshipInPlant {
        /** 拥有者 */
        OWNER,
        /** 参观用户(普通登陆用户) */
        GUEST,
        /** 授权账户(重要登陆用户) */
        AUTHORIZED_USER
    }


    /**
     * Has no code, so it is compared by identity only.
     */
    public enum ViewPagerDirection {
        TO_RIGHT,
        TO_LEFT
    }


    /**
     * Has no code, so it is compared by identity only.
     */
    public enum ScreenOrientation {
        LADNSCAPE,
        PORTRIAT
    }

    /**
     * The codes 0 to 3 are equal to the ordinals. There is no MONTH, unlike PlantChartDate.
     */
    public enum ChartDate {
        DAY(0), WEEK(1), YEAR(2), TOTAL(3);

        private int num;
        ChartDate(int num){
            this.num = num;
        }
        public int getNum(){
            return num;
        }
    }

    public enum DeviceChartDate{
        /**
         * DAY and WEEK use the same string resources and the same index values, 1 and 5, as the
         * DAY and WEEK of PlantChartDate.
         */
        DAY(R.string.station_chart_param_picker_1,1), WEEK(R.string.station_chart_param_picker_2,5);
        private int textRes;
        private int index;
        DeviceChartDate(int res, int index){
            this.textRes = res;
            this.index = index;
        }
        public int getTextRes() {
            return textRes;
        }

        public int getIndex(){
            return index;
        }
    }

    public enum PlantChartDate {
        /**
         * The indexes don't follow declaration order. values() yields DAY 1, MONTH 2, WEEK 5, YEAR
         * 3, TOTAL 4, so sort by getIndex() when you need index order.
         */
        DAY(R.string.station_chart_param_picker_1,1), MONTH(R.string.station_chart_param_picker_5,2), WEEK(R.string.station_chart_param_picker_2,5), YEAR(R.string.station_chart_param_picker_3,3), TOTAL(R.string.station_chart_param_picker_4,4);

        private int textRes;
        private int index;

        PlantChartDate(int res, int index) {
            this.textRes = res;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    public enum PlantChartItem {
        /**
         * Each constant holds two label resources, a selector drawable and two item codes. The
         * codes match for INCOME (8/8), CHARGE_BATTERY, DISCHARGE_BATTERY and
         * SELF_CONSUME_PERCENT, and differ for the rest, for example PRODUCT 9/1 and CONSUME 12/5.
         * INCOME uses one string resource for both labels.
         */
        INCOME(R.string.plant_chart_item_production_0, R.string.plant_chart_item_production_0, R.drawable.selector_rg_tubiao_fense,8,8), //收益
        PRODUCT(R.string.plant_chart_item_production_1, R.string.plant_chart_item_production_2, R.drawable.selector_rg_tubiao_juse,9,1), // 发电
        CONSUME(R.string.plant_chart_item_consume_1, R.string.plant_chart_item_consume_2, R.drawable.selector_rg_tubiao_lvse,12,5), // 消耗
        IN_GRID(R.string.plant_chart_item_in_grid_1, R.string.plant_chart_item_in_grid_2, R.drawable.selector_rg_tubiao_zise,11,3), // 上网
        FROM_GRID(R.string.plant_chart_item_from_grid_1, R.string.plant_chart_item_from_grid_2, R.drawable.selector_rg_tubiao_lanse,10,2), // 购电
        CHARGE_BATTERY(R.string.plant_chart_item_charge_1, R.string.plant_chart_item_charge_2, R.drawable.selector_rg_tubiao_huangse,6,6), //充电
        DISCHARGE_BATTERY(R.string.plant_chart_item_discharge_1, R.string.plant_chart_item_discharge_2, R.drawable.selector_rg_tubiao_qianlanse,7,7), //放电
        SELF_CONSUME_PERCENT(R.string.plant_chart_item_percent_1, R.string.plant_chart_item_percent_2, R.drawable.selector_rg_tubiao_anhongse,13,13); // 自耗

        private int textRes1;
        private int textRes2;
        private int drawableRes;

        private int item1;
        private int item2;

        /**
         * The parameters come in the order res1, res2, drawable, item1, item2. The order of the
         * assignments below has no effect.
         */
        PlantChartItem(int res1, int res2, int drawable,int item1, int item2) {
            this.textRes1 = res1;
            this.textRes2 = res2;
            this.drawableRes = drawable;
            this.item2 = item2;
            this.item1 = item1;

        }


        public int getItem2() {
            return item2;
        }

        public int getItem1() {
            return item1;
        }

        public int getTextRes1() {
            return textRes1;
        }

        public int getTextRes2() {
            return textRes2;
        }

        public int getDrawableRes() {
            return drawableRes;
        }
    }


    /**
     * The indexes 0 to 7 are equal to the ordinals, in the colour order listed above.
     */
    public enum ChartItemResource {
        /**
         * 按照 ： 暗红（0），粉色（1），黄色（2），橙色（3），蓝色（4），绿色（5），浅蓝（6），紫色（7）
         */
        AN_HONG(0), FEN_SE(1), HUANG_SE(2), JU_SE(3), LAN_SE(4), LV_SE(5), QIAN_LAN(6), ZI_SE(7);
        private int indexRes;

        ChartItemResource(int res) {
            this.indexRes = res;
        }

        public int getIndexRes() {
            return this.indexRes;
        }
    }

    /**
     * 发电机工作状态
     */
    public enum AlternatorWorkStatus {
        /** 发电机工作 */WORK_ING(1),
        /** 发电机不工作*/WORK_NOT(0);

        /**
         * 1 when the alternator works and 0 when it does not, read through toNum().
         */
        private int num;

        AlternatorWorkStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * 电网工作状态
     */
    public enum PowerGridWorkStatus {
        /** 电网有电 */LIVE(1),
        /** 电网断电*/OUTAGE(0);
        /**
         * 1 for LIVE and 0 for OUTAGE, read through toNum().
         */
        private int num;

        PowerGridWorkStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * 电网的状态
     */
    public enum GridStatus {

        /** 上网 */IN(1),

        /** 购电 */BUY_FROM(2),

        /** 静止 */STATAIC(0),

        /**
         * -1 is the only negative code here. It is declared last, after STATAIC(0), which follows
         * IN(1) and BUY_FROM(2).
         */
        ERROR(-1);
        private int num;

        GridStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * 电池状态
     */
    public enum BatteryStatus {

        /** 充电 */CHARGING(1),

        /** 放电 */DISCHARGING(2),

        /** 静止 */STATIC(0),

        /** 异常*/ERROR(3),

        /** 无电池信息*/NONE(4);
        /**
         * The codes 0 to 4 don't equal the ordinals. CHARGING has ordinal 0 but toNum() 1, and
         * STATIC has ordinal 2 but toNum() 0.
         */
        private int num;

        BatteryStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * The codes 0 to 4 are equal to the ordinals in declaration order.
     */
    public enum InverterWorkStatus {
        /**
         * 待机
         */
        STANDBY(0),

        /**
         * 充电
         */
        CHARGING(1),

        /**
         * 放电
         */
        DISCHARGING(2),

        /**
         * 离网
         */
        LONELY(3),

        /**
         * 传导
         */
        CONDUCTION(4);

        private int num;

        InverterWorkStatus(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * 逆变器的状态
     */
    public enum InverterStatus {
        /**
         * 在线
         */
        NORMAL,
        /**
         * 离线
         */
        OFF_LINE,
        /**
         * 告警
         */
        ALARM,
        /**
         * 未知
         */
        UNKNOW
    }

    /**
     * 采集器的状态
     */
    public enum CollectorStatus {
        /**
         * 在线
         */
        NORMAL,

        /**
         * 离线
         */
        OFF_LINE,

        /**
         * 告警
         */
        ALARM,
        /**
         * 等到联网
         */
        CONFIG_WAIT_TO_NET,
        /**
         * 等到回复ok
         */
        CONFIG_WAIT_FOR_RESULT,
        /**
         * 采集器配网成功
         */
        CONFIG_SUCCESS,

        /**
         * 采集器配网失败
         */
        CONFIG_FAILED,

        /**
         * The last constant. It has no description, so it stands for any status not listed above.
         */
        UNDEFINE
    }

    /**
     * Besides the four statuses 1 to 4, ALL (-1) and NONE (0) are also valid codes. OFF_LINE is
     * declared first but carries 2.
     */
    public enum PlantStatus {
        /**
         * 正常（1），离线（2），告警（3），无设备（4）
         */
        OFF_LINE(2), ALARM(3), NORMAL(1), NO_DEVCIE_CONNECTED(4), ALL(-1), NONE(0);
        private int status;

        PlantStatus(int status) {
            this.status = status;
        }

        public int toStatus() {
            return status;
        }
    }

    /**
     * Has no numeric code. The wired and wireless external Wi-Fi types are separate constants from
     * OUTSIDE_WIFI.
     */
    public enum CollectorType {
        /**
         * 外置 GPRS
         */
        OUTSIDE_GPRS,

        /**
         * 内置 GPRS
         */
        INNER_GPRS,

        /**
         * 外置 WIFI、外置 WIFI（有线）、外置 WIFI（无线）
         */
        OUTSIDE_WIFI, OUT_WIFI_WIRED, OUT_WIFI_WIRELESS,

        /**
         * 内置 WIFI
         */
        INNER_WIFI,

        /**
         * 内置 WCDMA
         */
        INNER_WCDMA,

        /**
         * 网络
         */
        INNER_NET,

        /**
         * 未知的采集器
         */
        UNKNOW
    }


    /**
     * 电站安装类型
     *
     *
     */
    public enum InstallationType{
        /**
         * 所有电网类型
         */
        ALL(-1),
        /**
         * 全额上网（分布式）
         */
        ALL_IN_DISTRIBUTED(1),
        /**
         * 余量上网
         */
        REMAIN_IN(2),
        /**
         * 不上网
         */
        NO_IN(3),
        /**
         * 储能
         */
        STORAGE(4),

        /**
         * 全额上网（地面电站）
         */

        ALL_IN_GROUND(5);


        /**
         * ALL (-1) is the only code outside the range 1 to 5 of the real installation types.
         */
        private int num;

        InstallationType(int num){
            this.num = num;
        }

        public int toNum(){
            return num;
        }
    }

    /**
     * GROUND carries 1 although it is declared fourth. ALL (-1) is the only negative code.
     */
    public enum PlantType{
        /**
         * 户用
         */
        DOMESTIC(2),
        /**
         * 工商业
         */
        COMMERCIAL(3),
        /**
         * 工业
         */
        INDUSTRIAL(4),
        /**
         * 大型地面
         */
        GROUND(1),
        ALL(-1);

        private int num;
        PlantType(int num){this.num = num;}
        public int toNum(){
            return num;
        }
    }


    /**
     * Has no code, so it is compared by identity only.
     */
    public enum MapType{
        AMAP,
        GMAP
    }

    /**
     * Has no code, so it is compared by identity only.
     */
    public enum LoggerChipType{
        LPB,A11
    }

    /**
     * The codes 1 and 2 are read through toNum(). They don't equal the ordinals 0 and 1.
     */
    public enum Repay{
//        等额本金:1  等额本息:2
        AverageCapital(1),FixedPaymentMortgage(2);
        private int num;
        Repay(int num){this.num = num;}
        public int toNum(){
            return num;
        }
    }

    /**
     * 账户权限枚举
     */
    public enum AccountType {
        /**
         * 产品商
         */
        PRODUCER,
        /**
         * 经销商
         */
        DISTRIBUTOR,
        /**
         * 安装商
         */
        INSTALL,
        /**
         * 不正确
         */
        UNKNOW
    }

}
