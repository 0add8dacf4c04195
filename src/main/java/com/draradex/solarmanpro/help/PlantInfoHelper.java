/*
 * Static conversions between the plant fields exchanged with the server and what the screens show,
 * with no state kept between calls. Server integer codes are matched against each enum's toNum()
 * or getType() value and fall back to a fixed constant when nothing matches. Enums become
 * localized strings through the application context, and enum values and radio-button ids are
 * mapped both ways for the edit forms. caculateUpdateTime turns a GMT+0 update timestamp and a
 * plant time zone into an age string through DateTimeUtil.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type.BatteryStatus;
import com.draradex.solarmanpro.constant.Type.GridStatus;
import com.draradex.solarmanpro.constant.Type.InstallationType;
import com.draradex.solarmanpro.constant.Type.PlantOwnerType;
import com.draradex.solarmanpro.constant.Type.PlantType;
import com.draradex.solarmanpro.constant.Type.Repay;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.trannergypro.R;

import java.util.Date;
import java.util.TimeZone;

/**
 * Function: 包含辅助处理电站信息逻辑的辅助类
 */
public class PlantInfoHelper {
    /**
     * 解析电站类型
     *
     * @param type
     * @return
     */
    public static PlantType parsePlantType(int type) {
        PlantType plantType;
        // Codes are compared against each constant's toNum() in turn; a code matching none of the
        // four becomes ALL, so the result is never null.
        if (type == PlantType.DOMESTIC.toNum()) {
            plantType = PlantType.DOMESTIC;
        } else if (type == PlantType.COMMERCIAL.toNum()) {
            plantType = PlantType.COMMERCIAL;
        } else if (type == PlantType.GROUND.toNum()) {
            plantType = PlantType.GROUND;
        } else if (type == PlantType.INDUSTRIAL.toNum()) {
            plantType = PlantType.INDUSTRIAL;
        } else {
            plantType = PlantType.ALL;
        }
        return plantType;
    }

    /**
     * 将电站类型解析为字符串
     *
     * @param type
     * @return
     */
    public static String parsePlantTypeToStr(PlantType type) {
        // A null type throws NullPointerException at the switch; ALL and any constant without a
        // case get the default label.
        switch (type) {
            case DOMESTIC:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_1);
            case COMMERCIAL:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_2);
            case GROUND:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_3);
            case INDUSTRIAL:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_4);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_5);
        }
    }


    /**
     * 根据电站类型转换为选择按钮组中对应的控件id
     *
     * @param type
     * @return
     */
    public static int convertPlantTypeToRbtnId(PlantType type) {
        // rdBtn_1 is also the fallback, so ALL selects the same button as DOMESTIC, and reading
        // that button back through converterCheckedIdToPlantType yields DOMESTIC, not ALL.
        int id = R.id.rdBtn_1;
        switch (type) {
            case DOMESTIC:
                id = R.id.rdBtn_1;
                break;
            case INDUSTRIAL:
                id = R.id.rdBtn_2;
                break;
            case COMMERCIAL:
                id = R.id.rdBtn_3;
                break;
            case GROUND:
                id = R.id.rdBtn_4;
                break;
            default:
                break;
        }
        return id;
    }


    /**
     * 根据选择按钮组中当前选择的id，将其转为电站的类型
     *
     * @param id
     * @return
     */
    public static PlantType converterCheckedIdToPlantType(int id) {
        PlantType type;
        // An id that matches none of the four buttons falls back to DOMESTIC rather than ALL,
        // unlike parsePlantType's fallback for codes.
        switch (id) {
            case R.id.rdBtn_1:
                type = PlantType.DOMESTIC;
                break;
            case R.id.rdBtn_2:
                type = PlantType.INDUSTRIAL;
                break;
            case R.id.rdBtn_3:
                type = PlantType.COMMERCIAL;
                break;
            case R.id.rdBtn_4:
                type = PlantType.GROUND;
                break;
            default:
                type = PlantType.DOMESTIC;
                break;
        }
        return type;
    }

    /**
     * 解析电网类型
     *
     * @param install
     * @return
     */
    public static InstallationType parseInstall(int install) {
        InstallationType type;
        // Checked in order ALL, ALL_IN_DISTRIBUTED, ALL_IN_GROUND, NO_IN, REMAIN_IN; any code
        // matching none of these becomes STORAGE, so STORAGE is also what unknown codes produce.
        if (install == InstallationType.ALL.toNum()) {
            type = InstallationType.ALL;
        } else if (install == InstallationType.ALL_IN_DISTRIBUTED.toNum()) {
            type = InstallationType.ALL_IN_DISTRIBUTED;
        } else if (install == InstallationType.ALL_IN_GROUND.toNum()) {
            type = InstallationType.ALL_IN_GROUND;
        } else if (install == InstallationType.NO_IN.toNum()) {
            type = InstallationType.NO_IN;
        } else if (install == InstallationType.REMAIN_IN.toNum()) {
            type = InstallationType.REMAIN_IN;
        } else {
            type = InstallationType.STORAGE;
        }
        return type;
    }


    /**
     * 解析电网类型为字符串
     *
     * @param install
     * @return
     */
    public static String parsePlantInstallToStr(InstallationType install) {
        // ALL and any constant without a case get the default label; a null argument throws at the
        // switch.
        switch (install) {
            case NO_IN:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_8);
            case ALL_IN_DISTRIBUTED:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_6);
            case ALL_IN_GROUND:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_7);
            case STORAGE:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_10);
            case REMAIN_IN:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_9);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_11);
        }
    }


    /**
     * 根据电网类型，将其转为选择按钮组中对应的控件id
     *
     * @param install
     * @return
     */
    public static int convertPlantInstallToRbtnId(InstallationType install) {
        // REMAIN_IN and the fallback both use rdBtn_21, so ALL shows as that button and reads back
        // through converterCheckedIdToGridType as REMAIN_IN.
        int id = R.id.rdBtn_21;
        switch (install) {
            case NO_IN:
                id = R.id.rdBtn_24;
                break;
            case ALL_IN_DISTRIBUTED:
                id = R.id.rdBtn_22;
                break;
            case ALL_IN_GROUND:
                id = R.id.rdBtn_23;
                break;
            case REMAIN_IN:
                id = R.id.rdBtn_21;
                break;
            case STORAGE:
                id = R.id.rdBtn_25;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * 根据选择按钮组中当前选择的id，将其转为电网的类型
     *
     * @param id
     * @return
     */
    public static InstallationType converterCheckedIdToGridType(int id) {
        InstallationType type;
        // An unrecognized id gives ALL_IN_DISTRIBUTED, which is not the STORAGE fallback that
        // parseInstall uses for unknown codes.
        switch (id) {
            case R.id.rdBtn_21:
                type = InstallationType.REMAIN_IN;
                break;
            case R.id.rdBtn_22:
                type = InstallationType.ALL_IN_DISTRIBUTED;
                break;
            case R.id.rdBtn_23:
                type = InstallationType.ALL_IN_GROUND;
                break;
            case R.id.rdBtn_24:
                type = InstallationType.NO_IN;
                break;
            case R.id.rdBtn_25:
                type = InstallationType.STORAGE;
                break;
            default:
                type = InstallationType.ALL_IN_DISTRIBUTED;
                break;
        }
        return type;
    }


    /**
     * 解析还款类型
     *
     * @param repay
     * @return
     */
    public static Repay parseRepay(int repay) {
        Repay type;
        // Only the exact AverageCapital code is recognized; every other integer becomes
        // FixedPaymentMortgage.
        if (repay == Repay.AverageCapital.toNum()) {
            type = Repay.AverageCapital;
        } else {
            type = Repay.FixedPaymentMortgage;
        }
        return type;
    }

    /**
     * 将还款类型转化为选择按钮组中对应的控件id
     *
     * @param repay
     * @return
     */
    public static int convertRepayToCheckedBtnId(Repay repay) {
        // Starting from rdBtn_31 means a value with no case still selects the FixedPaymentMortgage
        // button.
        int id = R.id.rdBtn_31;
        switch (repay) {
            case FixedPaymentMortgage:
                id = R.id.rdBtn_31;
                break;
            case AverageCapital:
                id = R.id.rdBtn_32;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Turns a repayment type into its localized label; constants other than the two listed get the
     * default label, and null throws at the switch.
     */
    public static String parseRepayStr(Repay repay) {
        switch (repay) {
            case FixedPaymentMortgage:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_13);
            case AverageCapital:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_12);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_14);
        }
    }


    /**
     * 根据选择按钮组中当前选择的id，将其转为电站的还款类型
     *
     * @param id
     * @return
     */
    public static Repay converterCheckedIdToRepay(int id) {
        Repay type;
        // The fallback here is AverageCapital while parseRepay falls back to FixedPaymentMortgage,
        // so an unknown button id and an unknown server code resolve to different types.
        switch (id) {
            case R.id.rdBtn_31:
                type = Repay.FixedPaymentMortgage;
                break;
            case R.id.rdBtn_32:
                type = Repay.AverageCapital;
                break;
            default:
                type = Repay.AverageCapital;
                break;
        }
        return type;
    }

    /**
     * 根据电网功率，解析出电网状态
     *
     * @param gridPower
     * @return
     */
    public static GridStatus parseGridStatus(double gridPower) {
        GridStatus gridStatus;
        // The sign decides the status: 0.0 gives STATAIC, 1.5 gives IN, -2.0 gives BUY_FROM.
        // Equality is exact, so 1e-9 already counts as IN, -0.0 equals 0.0 and gives STATAIC, and
        // NaN fails both tests and lands on BUY_FROM.
        if (gridPower == 0.0) {
            gridStatus = GridStatus.STATAIC;
        } else if (gridPower > 0.0) {
            gridStatus = GridStatus.IN;
        } else {
            gridStatus = GridStatus.BUY_FROM;
        }
        return gridStatus;
    }

    /**
     * 将电网状态转化为字符串
     *
     * @param status
     * @return
     */
    public static String convertGridStatusToStr(GridStatus status) {
        // Unlisted constants get the default label; a null status throws at the switch.
        switch (status) {
            case STATAIC:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_17);
            case BUY_FROM:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_15);
            case IN:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_16);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_18);
        }
    }

    /**
     * 解析电池状态
     *
     * @param status
     * @return
     */
    public static BatteryStatus parseBatteryStatus(int status) {
        BatteryStatus batteryStatus;
        // Unmatched codes become NONE rather than ERROR, so ERROR only comes from the server's own
        // error code.
        if (status == BatteryStatus.CHARGING.toNum()) {
            batteryStatus = BatteryStatus.CHARGING;
        } else if (status == BatteryStatus.DISCHARGING.toNum()) {
            batteryStatus = BatteryStatus.DISCHARGING;
        } else if (status == BatteryStatus.STATIC.toNum()) {
            batteryStatus = BatteryStatus.STATIC;
        } else if (status == BatteryStatus.ERROR.toNum()) {
            batteryStatus = BatteryStatus.ERROR;
        } else {
            batteryStatus = BatteryStatus.NONE;
        }
        return batteryStatus;
    }

    /**
     * 将电池状态转化为字符串
     *
     * @param status
     * @return
     */
    public static String convertBatteryStatusToStr(BatteryStatus status) {
        switch (status) {
            case CHARGING:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_19);
            case DISCHARGING:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_20);
            case STATIC:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_21);
            case ERROR:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_22);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_23);
        }
    }

    /**
     * 解析电站业主类型
     *
     * @param owner
     * @return
     */
    public static PlantOwnerType parsePlantOwner(int owner) {
        PlantOwnerType type;
        // Owner codes are compared through getType() rather than toNum(); an owner matching none
        // of the four becomes UNKNOW.
        if (owner == PlantOwnerType.OWNER_BOUND_BY_CID.getType()) {
            type = PlantOwnerType.OWNER_BOUND_BY_CID;
        } else if (owner == PlantOwnerType.OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT.getType()) {
            type = PlantOwnerType.OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT;
        } else if (owner == PlantOwnerType.OWNER_IS_INSTALLER.getType()) {
            type = PlantOwnerType.OWNER_IS_INSTALLER;
        } else if (owner == PlantOwnerType.OWNER_NAMED_BY_INSTALL.getType()) {
            type = PlantOwnerType.OWNER_NAMED_BY_INSTALL;
        } else {
            type = PlantOwnerType.UNKNOW;
        }
        return type;
    }


    /**
     * 计算最新数据时间与当前时间的差值
     *
     * @param updateTime 最新数据的时间
     * @return
     */
    public static String caculateUpdateTime(String updateTime, String timezone) {
        //获取当前电站的时区
        TimeZone plantTimeZone = TimeZone.getTimeZone(timezone);
        //获取当前设备的时间，并设置时区为电站时区
        Date date = DateTimeUtil.getCurrentDate();
        // TimeZone.getTimeZone returns GMT for an id it does not recognize. Both the current time
        // and the parsed update time go through changeStringFormat with the same plantTimeZone
        // before the subtraction, so they are converted alike.
        date = DateTimeUtil.changeStringFormat(date, plantTimeZone);
        //获取最近的一条数据的更新时间，并设置时区为电站时区
        Date updateData = DateTimeUtil.getDateFromTimeStr(updateTime, "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
        // The stored string is read with the pattern yyyy-MM-dd HH:mm:ss as GMT+0 time before the
        // plant zone is applied.
        updateData = DateTimeUtil.changeStringFormat(updateData, plantTimeZone);
        //计算他们的时间差值，并转为字符串返回
        String timeDiffStr = DateTimeUtil.calculateDiffTimeSingleFeild(date.getTime() - updateData.getTime());
        // The difference is current minus update in milliseconds, so an update time later than the
        // device clock passes a negative value to calculateDiffTimeSingleFeild.
        return timeDiffStr;
    }
}
