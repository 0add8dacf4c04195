/*
 * Turns raw readings into display text made of a number scaled to a fitting tier and a unit label,
 * for power, energy, installed capacity, reactive and apparent power, weight, money, irradiance,
 * temperature and a few fixed units. Unit text from data is first reduced by parseUnitKeyByStr to
 * an integer key. The dispatchers parseUnitFromUnitKey and parseValueWithUnitFromUnitKey then send
 * each key either to a fixed label or to a per-quantity helper that picks a tier (base, 1e3, 1e6,
 * 1e9) from the absolute value. The convert* methods scale the same way but return a ValueBean, or
 * a SpannableStringBuilder with separate text sizes for number and unit. Almost every method has a
 * float and a double overload, and most read strings and the TEMP_UNIT preference through
 * MyApplication.getAppContext() rather than the Context argument.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ValueBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.NumStrParseUtil.FloatV;
import com.draradex.trannergypro.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 单位转换工具类
 */
public class UnitUtil {

    /**
     * 把单位字符串形式变成单位key，无法识别时返回99
     */
    public static int parseUnitKeyByStr(String unit, Context context) {
        // The key that comes back is 99 for anything not recognised; both dispatchers treat 99
        // like their default branch, returning an empty unit or the bare number, so an unknown
        // unit never throws.
        int result;
        // The null test has to run before the switch, because switching on a null String throws
        // NullPointerException. The literal text "null" is treated like missing input, so a null
        // that was serialized as text also gives 99.
        if (unit == null || unit.equals("") || unit.equals("null")) {
            result = 99;
        } else {
            // Matching is exact and case-sensitive, so "kwh", "w" or " W" fall to the default and
            // give 99. Key 8 is never produced here; the weight branches of the dispatchers are
            // reached only when a caller passes 8 directly.
            switch (unit) {
                case "W":
                    result = 1;
                    break;
                case "kWh":
                    result = 2;
                    break;
                case "kWp":
                    result = 3;
                    break;
                case "A":
                    result = 4;
                    break;
                case "V"://逆变数据中的单位是volt
                case "volt":
                    result = 5;
                    break;
                case "Hz":
                    result = 6;
                    break;
                // Both temperature symbols give key 7, so the symbol in the data is dropped. The
                // label shown later comes from the TEMP_UNIT preference, not from this string.
                case "℃":
                    result = 7;
                    break;
                case "℉":
                    result = 7;
                    break;
                case "m/s":
                    result = 14;
                    break;
                case "AH":
                    result = 15;
                    break;
                case "W/m2":
                    result = 16;
                    break;
                case "%":
                    result = 12;
                    break;
                case "h":
                    result = 13;
                    break;
                case "s":
                    result = 17;
                    break;
                case "min":
                    result = 18;
                    break;
                case "Var":
                    result = 11;
                    break;
                case "VA":
                    result = 10;
                    break;
                // Keys are not handed out in the order the cases appear: "%" is 12, "h" 13, "Var"
                // 11, "VA" 10 and "RMB" 9, and the dispatchers must use the same numbers.
                case "RMB":
                    result = 9;
                    break;
                // Units that already carry a prefix, such as "kW" or "MWh", are not listed and
                // therefore also give 99, so values tagged with them are later shown unscaled and
                // without a unit.
                default:
                    result = 99;
                    break;
            }
        }

        return result;
    }

    /**
     * 根据单位字符串得到合适的单位字符串
     */
    public static String parseUnitFromUnitKey(float value, String unitKey, Context context) {
        // Chains the two steps: unit text to key, then key to label. A null, empty or unknown unit
        // therefore ends as key 99 and an empty string.
        int key = parseUnitKeyByStr(unitKey, context);
        return parseUnitFromUnitKey(value, key, context);
    }

    /**
     * 把单位key变成单位字符串
     */
    public static String parseUnitFromUnitKey(float value, int unitKey, Context context) {
        // Keys 1, 2, 3, 8, 9, 10 and 11 pass the value on to a tier helper, because their label
        // depends on magnitude. Every other key returns a fixed label and never reads the value.
        String result;
        switch (unitKey) {
            case 1:
                result = parseUnitFromPower(value, context);
                break;
            case 2:
                result = parseUnitFromEnergy(value, context);
                break;
            case 3:
                result = parseUnitFromCapacity(value, context);
                break;
            case 4:
                result = context.getString(R.string.devicechartutil_32);
                break;
            case 5:
                result = context.getString(R.string.devicechartutil_33);
                break;
            case 6:
                result = context.getString(R.string.devicechartutil_34);
                break;
            case 7:
                int tempUnit;

                // The preference is read on every call with default 0, so if it was never stored
                // the first label is used; any non-zero stored value selects the second label.
                // Only the label changes here; the value is not converted.
                tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0) {  //℃
                    result = MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else { //℉
                    result = MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
                break;
            case 8:
                result = parseUnitFromWeight(value, context);
                break;
            case 14:
                result = "m/s";
                break;
            case 15:
                result = "AH";
                break;
            case 16:
                result = "W/m2";
                break;
            case 12:
                result = "%";
                break;
            case 13:
                result = "h";
                break;
            case 17:
                result = "s";
                break;
            case 18:
                result = "min";
                break;
            case 9:
                result = parseUnitFromMoney(value, context);
                break;
            case 10:
                result = parseUnitFromApparentPower(value, context);
                break;
            case 11:
                result = parseUnitFromUselessPower(value, context);
                break;
            // Key 99 and the default branch both give "", so a caller that appends this unit to a
            // number gets just the number.
            case 99:
                result = "";
                break;
            default:
                result = "";
                break;

        }

        return result;
    }

    /**
     * 选择功率的单位
     *
     * @param power   功率值（W）的数值
     */
    public static String parseUnitFromPower(float power, Context context) {
        // Thresholds use strict greater-than on the absolute value. Exactly 1000 stays in the base
        // tier, 1000.5 moves to the 1e3 tier, and -2.5e6 picks the 1e6 tier because the sign is
        // ignored. Only the label is chosen here; parseValueWithUnitFromPower pairs the same
        // ladder with the matching division.
        String powerUnit;
        if (Math.abs(power) > 1E9) {//十亿
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_28);
        } else if (Math.abs(power) > 1E6) {//兆
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_1);
        } else if (Math.abs(power) > 1e3) {//千
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_2);
        } else {
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_3);
        }


        return powerUnit;
    }

    /**
     * 选择电量的单位
     *
     * @param energy  电量的数值
     */
    public static String parseUnitFromEnergy(float energy, Context context) {
        // Same strict ladder as power. The top-tier label comes from the app's R (stationutil_42),
        // while the three lower labels come from configlib's R.
        String energyUnit;
        if (Math.abs(energy) > 1E9) {//十亿
            energyUnit = context.getString(R.string.stationutil_42);
        } else if (Math.abs(energy) > 1E6) {//兆
            energyUnit = context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(energy) > 1e3) {//千
            energyUnit = context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            energyUnit = context.getString(com.draradex.configlib.R.string.unitutil_6);
        }


        return energyUnit;
    }

    /**
     * 选择装机容量的单位
     *
     * @param capacity capacity的数值
     */
    public static String parseUnitFromCapacity(float capacity, Context context) {
        // Only three tiers: any value above 1e6 in absolute size, even 5e9, takes the 1e6 label,
        // so the matching number must be divided by 1e6 (5e9 gives 5000). The labels are the same
        // unitutil_4 to unitutil_6 that parseUnitFromEnergy uses.
        String capacityUnit;
        if (Math.abs(capacity) > 1E6) {//兆
            capacityUnit = context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(capacity) > 1e3) {//千
            capacityUnit = context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            capacityUnit = context.getString(com.draradex.configlib.R.string.unitutil_6);
        }


        return capacityUnit;
    }


    /**
     * 选择减排量的单位
     *
     * @param weight  减排量的数值
     */
    public static String parseUnitFromWeight(float weight, Context context) {
        // Unlike power, lower bounds here are inclusive: exactly 1000 picks the second label and
        // exactly 1e6 the third. The initial "" is always replaced, because the final else catches
        // everything left, including NaN, since every comparison with NaN is false.
        String weightUnit = "";
        if (Math.abs(weight) < 1e3) {
            weightUnit = context.getString(R.string.stationutil_24);
        } else if (Math.abs(weight) >= 1e3 && Math.abs(weight) < 1e6) {
            weightUnit = context.getString(R.string.stationutil_25);
        } else if (Math.abs(weight) >= 1e6 && Math.abs(weight) < 1e9) {
            weightUnit = context.getString(R.string.stationutil_26);
        } else {
            weightUnit = context.getString(R.string.stationutil_27);
        }


        return weightUnit;
    }

    /**
     * 选择收益的单位
     *
     * @param money  收益
     */
    public static String parseUnitFromMoney(float money, Context context) {
        // The label is the same for every amount and is read through the app context, not the
        // Context passed in.
        return MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    /**
     * 选择视在功率的单位
     *
     * @param apparentPower 视在功率值（VA）的数值
     */
    public static String parseUnitFromApparentPower(float apparentPower, Context context) {
        String powerUnit;
        // Inclusive lower bounds, as in the weight ladder: 999.9 gets unitutil_43, 1000 gets
        // unitutil_44, 1e6 gets unitutil_45, and 1e9 or more, or NaN, gets unitutil_46.
        if (Math.abs(apparentPower) < 1e3) {
            powerUnit = context.getString(R.string.unitutil_43);
        } else if (Math.abs(apparentPower) >= 1e3 && Math.abs(apparentPower) < 1E6) {//千
            powerUnit = context.getString(R.string.unitutil_44);
        } else if (Math.abs(apparentPower) >= 1E6 && Math.abs(apparentPower) < 1E9) {//兆
            powerUnit = context.getString(R.string.unitutil_45);
        } else {
            powerUnit = context.getString(R.string.unitutil_46);
        }


        return powerUnit;
    }

    /**
     * 选择无功功率的单位
     *
     * @param uselessPower 无功功率值（VAR）的数值
     */
    public static String parseUnitFromUselessPower(float uselessPower, Context context) {
        String powerUnit;
        // Same inclusive four-tier ladder as apparent power, using unitutil_39 to unitutil_42; the
        // spannable and string forms for reactive power use these same labels.
        if (Math.abs(uselessPower) < 1e3) {
            powerUnit = context.getString(R.string.unitutil_39);
        } else if (Math.abs(uselessPower) >= 1e3 && Math.abs(uselessPower) < 1E6) {//千
            powerUnit = context.getString(R.string.unitutil_40);
        } else if (Math.abs(uselessPower) >= 1E6 && Math.abs(uselessPower) < 1E9) {//兆
            powerUnit = context.getString(R.string.unitutil_41);
        } else {
            powerUnit = context.getString(R.string.unitutil_42);
        }


        return powerUnit;
    }

    /**
     * 把发电功率转换单位显示
     *
     * @param power 功率
     */
    public static ValueBean<FloatV> convertPower(FloatV power) {

        // The FloatV validity flag is checked before the value is read, so an invalid reading
        // never reaches the division and keeps whatever number it holds.
        ValueBean<FloatV> result;

        if (!power.isValid) {//无效数据
            // Invalid input gets the unitutil_33 label; no tier is worked out for it.
            result = new ValueBean<>(power, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_33));
        } else {
            if (Math.abs(power.value) < 1000.0) {//小于1KW
                // Below 1000 in absolute value, only the original FloatV and the label go into the
                // bean; no scaled copy is made.
                result = new ValueBean<>(power, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_34));
            } else if (Math.abs(power.value) >= 1000.0 && Math.abs(power.value) < 1E6) {//大于1kW,小于1MW
                // For example, 2500 is divided by 1000 to give 2.5, wrapped as a new FloatV marked
                // valid, and stored next to the untouched original. The lower bound is inclusive,
                // so exactly 1000 lands here as 1.0 rather than in the base tier.
                FloatV floatV = new FloatV(BigDecimalUtil.divide(power.value, 1000.0, 2), true);
                result = new ValueBean<>(power, floatV, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_35));
            } else if (Math.abs(power.value) >= 1E6 && Math.abs(power.value) < 1E9) {//大于1MW,小于1000MW
                // For example, 3.2e6 is divided by 1e6, giving 3.2 with the unitutil_36 label;
                // negatives keep their sign, because only the comparison uses Math.abs.
                FloatV floatV = new FloatV(BigDecimalUtil.divide(power.value, 1E6, 2), true);
                result = new ValueBean<>(power, floatV, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_36));
            } else {//大于1000MW
                // Every finite value from 1e9 upward is divided by 1e9, so 4.5e12 is shown as 4500
                // with the unitutil_37 label.
                FloatV floatV = new FloatV(BigDecimalUtil.divide(power.value, 1E9, 2), true);
                result = new ValueBean<>(power, floatV, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_37));
            }
        }

        return result;
    }

    /**
     * 把发电量转换单位显示
     *
     * @param energy 发电量
     */
    public static ValueBean<FloatV> convertEnergy(FloatV energy) {
        // Same structure as convertPower(FloatV), with energy labels unitutil_29 to unitutil_32
        // from configlib and the app's stationutil_42 for the top tier.
        ValueBean<FloatV> result;

        if (!energy.isValid) {//无效数据
            result = new ValueBean<>(energy, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_29));
        } else {
            // For example, 850 stays as it is with unitutil_30, 12000 becomes 12 with unitutil_31,
            // and 7.5e6 becomes 7.5 with unitutil_32.
            if (Math.abs(energy.value) < 1000.0) {//小于1kWh
                result = new ValueBean<>(energy, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_30));
            } else if (Math.abs(energy.value) >= 1000.0 && Math.abs(energy.value) < 1E6) {//大于1kWh,小于1MWh
                FloatV floatV = new FloatV(BigDecimalUtil.divide(energy.value, 1000.0, 2), true);
                result = new ValueBean<>(energy, floatV, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_31));
            } else if (Math.abs(energy.value) >= 1E6 && Math.abs(energy.value) < 1E9) {//大于1MWh,小于1000MWh
                FloatV floatV = new FloatV(BigDecimalUtil.divide(energy.value, 1E6, 2), true);
                result = new ValueBean<>(energy, floatV, MyApplication.getAppContext().getString(com.draradex.configlib.R.string.unitutil_32));
            } else {//大于1000MWh
                FloatV floatV = new FloatV(BigDecimalUtil.divide(energy.value, 1E9, 2), true);
                result = new ValueBean<>(energy, floatV, MyApplication.getAppContext().getString(R.string.stationutil_42));
            }
        }

        return result;
    }

    /**
     * 把收益转换单位显示
     *
     * @param money 收益
     */
    public static ValueBean<FloatV> convertMoney(FloatV money) {
        // Money is never scaled; validity only chooses between unitutil_47 and unitutil_48, and
        // the original FloatV is carried unchanged either way.
        ValueBean<FloatV> result;

        if (!money.isValid) {//无效数据
            result = new ValueBean<>(money, MyApplication.getAppContext().getString(R.string.unitutil_47));
        } else {

            result = new ValueBean<>(money, MyApplication.getAppContext().getString(R.string.unitutil_48));


        }

        return result;
    }

    /**
     * 把装机容量转换单位显示
     *
     * @param capacity 装机容量
     */
    public static ValueBean<FloatV> convertCapacity(FloatV capacity) {
        ValueBean<FloatV> result;

        // An invalid capacity gets unit_capacity_1, the same label the 1e3 tier uses, so a label
        // alone does not tell an invalid reading from a scaled one.
        if (!capacity.isValid) {//无效数据
            result = new ValueBean<>(capacity, MyApplication.getAppContext().getString(R.string.unit_capacity_1));
        } else {
            if (Math.abs(capacity.value) < 1000.0) {//小于1KW
                // Small capacities pass the same FloatV twice, as both the original and the shown
                // value, so this bean always has a second value. convertPower(FloatV) leaves that
                // value out for its small tier.
                result = new ValueBean<>(capacity, capacity, MyApplication.getAppContext().getString(R.string.unit_capacity_0));
            } else if (Math.abs(capacity.value) >= 1000.0 && Math.abs(capacity.value) < 1E6) {//大于1kW,小于1MW
                // For example, 12345 is divided by 1000 through BigDecimalUtil.divide and stored
                // as a new valid FloatV with the unit_capacity_1 label.
                FloatV floatV = new FloatV(BigDecimalUtil.divide(capacity.value, 1000.0, 2), true);
                result = new ValueBean<>(capacity, floatV, MyApplication.getAppContext().getString(R.string.unit_capacity_1));
            } else if (Math.abs(capacity.value) >= 1E6 && Math.abs(capacity.value) < 1E9) {//大于1MW,小于1000MW
                FloatV floatV = new FloatV(BigDecimalUtil.divide(capacity.value, 1E6, 2), true);
                result = new ValueBean<>(capacity, floatV, MyApplication.getAppContext().getString(R.string.unit_capacity_2));
            } else {//大于1000MW
                FloatV floatV = new FloatV(BigDecimalUtil.divide(capacity.value, 1E9, 2), true);
                // Values from 1e9 upward are divided by 1e9 and use unit_capacity_3; there is no
                // tier above it.
                result = new ValueBean<>(capacity, floatV, MyApplication.getAppContext().getString(R.string.unit_capacity_3));
            }
        }

        return result;
    }

    /**
     * 把辐照强度转换单位显示
     *
     * @param irradiance 辐照强度
     */
    public static SpannableStringBuilder convertIrradiance(float irradiance, int irrValueSize, int irrUnitSize) {
        SpannableStringBuilder result;

        // Only three tiers. The label is built by appending "/㎡" to stationutil_14, 15 or 16, the
        // same base strings convertEnergy uses for its first three tiers. Number and label go to
        // TextSpanUtils.getValueWithUnit with their own text sizes.
        if (Math.abs(irradiance) < 1000.0) {//小于1000W/m2  W/m2
            // Values under 1000 are formatted as they are with the "#0.00" pattern; for example,
            // 850 is passed to FormatUtil.format without division.
            String irrStr = FormatUtil.format(irradiance, "#0.00");
            String irrUnit = MyApplication.getAppContext().getString(R.string.stationutil_14) + "/㎡";
            result = TextSpanUtils.getValueWithUnit(irrStr, irrUnit, irrValueSize, irrUnitSize);
        } else if (Math.abs(irradiance) >= 1000.0 && Math.abs(irradiance) < 1000000.0) {//大于1000W/m2,小于1000kW/m2  kW/m2
            // For example, 1500 is divided by 1000 to give 1.5 before formatting.
            String irrStr = FormatUtil.format((BigDecimalUtil.divide(irradiance, 1000.0f, 2)), "#0.00");
            String irrUnit = MyApplication.getAppContext().getString(R.string.stationutil_15) + "/㎡";
            result = TextSpanUtils.getValueWithUnit(irrStr, irrUnit, irrValueSize, irrUnitSize);
        } else {//大于1000kW/m2
            // With no fourth tier, anything from 1e6 up, including 5e9, is divided by 1e6, so 5e9
            // is shown as 5000 with the stationutil_16 label.
            String irrStr = FormatUtil.format((BigDecimalUtil.divide(irradiance, 1E6f, 2)), "#0.00");
            String irrUnit = MyApplication.getAppContext().getString(R.string.stationutil_16) + "/㎡";
            result = TextSpanUtils.getValueWithUnit(irrStr, irrUnit, irrValueSize, irrUnitSize);
        }

        return result;
    }

    /**
     * 把发电功率转换单位显示
     *
     * @param power 功率
     */
    public static SpannableStringBuilder convertPower(float power, int powerValueSize, int powerUnitSize) {
        SpannableStringBuilder result;

        // Four tiers with inclusive lower bounds on the absolute value. The labels are
        // stationutil_17 to stationutil_19 and unitutil_38, all from the app's R, which is a
        // different set from the FloatV overload.
        if (Math.abs(power) < 1000.0) {//小于1KW  W
            String powerStr = FormatUtil.format(power, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_17);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1000.0 && Math.abs(power) < 1000000.0f) {//大于1kW,小于1000kW  KW
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1000.0f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_18);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1E6 && Math.abs(power) < 1E9) {//大于1MW,小于1000MW
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E6f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_19);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else {//大于1000MW
            // Values from 1e9 up are divided by 1e9; for example, 2.4e9 is shown as 2.4 with the
            // unitutil_38 label.
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E9f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_38);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        }

        return result;
    }

    /**
     * 把发电量转换单位显示
     *
     * @param energy 发电量
     */
    public static SpannableStringBuilder convertEnergy(float energy, int energyValueSize, int energyUnitSize) {
        SpannableStringBuilder result;

        // The powerStr and powerUnit variables hold energy text here. The label ladder
        // stationutil_14, 15, 16 and 42 matches the top label of convertEnergy(FloatV).
        if (Math.abs(energy) < 1000.0) {//小于1kWh
            String powerStr = FormatUtil.format(energy, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_14);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        } else if (Math.abs(energy) >= 1000.0 && Math.abs(energy) < 1E6) {//大于1kWh,小于1000kWh
            // For example, 45000 is divided by 1000 to give 45 with the stationutil_15 label.
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(energy, 1000.0f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_15);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        } else if (Math.abs(energy) >= 1E6 && Math.abs(energy) < 1E9) {//大于1MWh,小于1000MWh
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(energy, 1E6f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_16);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        } else {//大于1000MWh
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(energy, 1E9f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_42);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        }

        return result;
    }

    /**
     * 把装机容量转换单位显示  数据原始单位W
     *
     * @param capacity 装机容量
     */
    public static SpannableStringBuilder convertCapacityBaseOnWP(float capacity, int capaValueSize, int capaUnitSize) {
        SpannableStringBuilder result;

        // The input is in base units. For example, 250000 is divided by 1000 to give 250 with
        // unit_capacity_1, and 3.5e6 is divided by 1e6 to give 3.5 with unit_capacity_2.
        if (Math.abs(capacity) < 1000.0) {//小于1KW  Wp
            String capacityStr = FormatUtil.format(capacity, "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_0);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else if (Math.abs(capacity) >= 1000.0 && Math.abs(capacity) < 1000000.0f) {//大于1kW,小于1000kW  KWp
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1000.0f, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_1);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else if (Math.abs(capacity) >= 1E6 && Math.abs(capacity) < 1E9) {//大于1MW,小于1000MW  MWp
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1E6f, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_2);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else {//大于1000MW
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1E9f, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_3);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        }

        return result;
    }

    /**
     * 把装机容量转换单位显示 数据原始单位KW
     *
     * @param capacity 装机容量
     */
    public static SpannableStringBuilder convertCapacityBaseOnKWP(float capacity, int capaValueSize, int capaUnitSize) {
        SpannableStringBuilder result;

        // The input is already in thousands, so the ladder starts one step higher than
        // convertCapacityBaseOnWP. Under 1000 the value is shown as it is with unit_capacity_1,
        // 1500 becomes 1.5 with unit_capacity_2, and 2e6 becomes 2 with unit_capacity_3. The top
        // label is reached one tier sooner, so there are only three branches.
        if (Math.abs(capacity) < 1000.0) {//小于1000kW  KWp
            String capacityStr = FormatUtil.format(capacity, "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_1);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else if (Math.abs(capacity) >= 1000.0 && Math.abs(capacity) < 1E6) {//大于1000kW,小于1000000kW  MWp
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1000.0f, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_2);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else {//大于1000000kW
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1E6f, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_3);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        }

        return result;
    }

    /**
     * 把无功功率转换单位显示
     *
     * @param power 无功功率
     */
    public static SpannableStringBuilder convertUselessPower(float power, int powerValueSize, int powerUnitSize) {
        SpannableStringBuilder result;

        // The labels unitutil_39 to unitutil_42 are the ones parseUnitFromUselessPower uses, so
        // the spannable and plain-string forms of reactive power agree.
        if (Math.abs(power) < 1000.0) {//小于1KVAR  VAR
            String powerStr = FormatUtil.format(power, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_39);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1000.0 && Math.abs(power) < 1000000.0f) {//大于1kVAR,小于1000kVAR  KVAR
            // For example, 2500 is divided by 1000 to give 2.5 with the unitutil_40 label.
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1000.0f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_40);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1E6 && Math.abs(power) < 1E9) {//大于1MVAR,小于1000MVAR
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E6f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_41);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else {//大于1000MVAR
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E9f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_42);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        }

        return result;
    }

    /**
     * 把视在功率转换单位显示
     *
     * @param power 视在功率
     */
    public static SpannableStringBuilder convertApparentPower(float power, int powerValueSize, int powerUnitSize) {
        SpannableStringBuilder result;

        // The labels unitutil_43 to unitutil_46 are shared with parseUnitFromApparentPower and
        // parseValueWithUnitFromApparentPower.
        if (Math.abs(power) < 1000.0) {//小于1KVA  VA
            String powerStr = FormatUtil.format(power, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_43);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1000.0 && Math.abs(power) < 1000000.0f) {//大于1kVA,小于1000kVA  KVA
            // For example, 64000 is divided by 1000 to give 64 with the unitutil_44 label.
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1000.0f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_44);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1E6 && Math.abs(power) < 1E9) {//大于1MVA,小于1000MVA
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E6f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_45);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else {//大于1000MVA
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E9f, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_46);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        }

        return result;
    }

    /**
     * 把收益转换单位显示
     *
     * @param money 收益
     */
    public static SpannableStringBuilder convertMoney(float money, int moneyValueSize, int moneyUnitSize) {
        SpannableStringBuilder result;

        // There are no tiers: the amount is formatted as it is with "#0.00", so 1234567 is never
        // shortened.
        String moneyStr = FormatUtil.format(money, "#0.00");
        // The label is the same unit_money_1 string that parseUnitFromMoney and
        // parseValueWithUnitFromMoney return.
        String moneyUnit = MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);

        result = TextSpanUtils.getValueWithUnit(moneyStr, moneyUnit, moneyValueSize, moneyUnitSize);

        return result;
    }

    /**
     * 把减排量转换单位显示
     *
     * @param weight 减排量
     */
    public static SpannableStringBuilder convertWeight(float weight, int weightValueSize, int weightUnitSize) {
        SpannableStringBuilder result;
        // There is no Math.abs here, so every negative value, for example -5000, takes this first
        // branch and is shown unscaled with the stationutil_24 label. parseUnitFromWeight would
        // pick the second label for -5000.
        if (weight < 1e3) {
            String str = FormatUtil.format(weight, "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_24);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        } else if (weight >= 1e3 && weight < 1e6) {
            // For example, 2500 is divided by 1000 to give 2.5 with the stationutil_25 label.
            String str = FormatUtil.format(BigDecimalUtil.divide(weight, 1e3f, 2), "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_25);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        } else if (weight >= 1e6 && weight < 1e9) {
            // The lower bound is inclusive, so exactly 1e6 is shown as 1 with the stationutil_26
            // label.
            String str = FormatUtil.format(BigDecimalUtil.divide(weight, 1e6f, 2), "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_26);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        } else {
            // The else also catches NaN, because every comparison with NaN is false.
            String str = FormatUtil.format(BigDecimalUtil.divide(weight, 1e9f, 2), "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_27);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        }
        return result;
    }


    //----------------------------------------------------

    /**
     * 根据单位key将value自动转换成合适的单位显示
     */
    public static String parseValueWithUnitFromUnitKey(float value, String unitKey, Context context) {
        // The unit text becomes a key first; for example, "kWh" becomes 2 and reaches the energy
        // helper, while "kW" becomes 99 and yields only the number.
        int key = parseUnitKeyByStr(unitKey, context);

        return parseValueWithUnitFromUnitKey(value, key, context);
    }

    /**
     * 根据单位key将value自动转换成合适的单位显示
     */
    public static String parseValueWithUnitFromUnitKey(float value, int unitKey, Context context) {
        // In this float dispatcher the fixed-unit keys join the number through Float.toString:
        // 3.5f gives "3.5", 230f gives "230.0", and large values such as 1.0E7 come out in
        // exponent form. The keys with tiers go through helpers that use "#0.00" instead, so the
        // two families of keys print numbers differently.
        String result;
        switch (unitKey) {
            case 1:
                result = parseValueWithUnitFromPower(value, context);
                break;
            case 2:
                result = parseValueWithUnitFromEnergy(value, context);
                break;
            case 3:
                result = parseValueWithUnitFromCapacity(value, context);
                break;
            case 4:
                result = value + context.getString(R.string.devicechartutil_32);
                break;
            case 5:
                result = value + context.getString(R.string.devicechartutil_33);
                break;
            case 6:
                result = value + context.getString(R.string.devicechartutil_34);
                break;
            case 7:
                int tempUnit;

                // The preference is read on each call, so a changed setting shows on the next
                // call. With 0 the value is printed as it is; with any other stored value it first
                // goes through TempChangeUtil.degreeCtoF, so the incoming value is expected in the
                // units that method takes as its input.
                tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0) {  //℃
                    result = value + MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else { //℉
                    result = TempChangeUtil.degreeCtoF(value) + MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
                break;
            case 8:
                result = parseValueWithUnitFromWeight(value, context);
                break;
            case 14:
                result = value + "m/s";
                break;
            case 15:
                result = value + "AH";
                break;
            case 16:
                result = value + "W/m2";
                break;
            case 12:
                result = value + "%";
                break;
            case 13:
                result = value + "h";
                break;
            case 17:
                result = value + "s";
                break;
            case 18:
                result = value + "min";
                break;
            case 9:
                result = parseValueWithUnitFromMoney(value, context);
                break;
            case 10:
                result = parseValueWithUnitFromApparentPower(value, context);
                break;
            case 11:
                result = parseValueWithUnitFromUselessPower(value, context);
                break;
            case 99:
                // Keys 99 and the default give the bare number only, dropping the unit text that
                // could not be mapped.
                result = "" + value;
                break;
            default:
                result = "" + value;
                break;
        }

        return result;
    }


    /**
     * Pairs parseUnitFromPower's strict thresholds with the division. For example, 2.5e6 is
     * divided by 1e6 to give 2.5, formatted with "#0.00", then unitutil_1 is appended. Because of
     * strict greater-than, exactly 1e6 is divided by 1e3 and shown as 1000 with unitutil_2. Here
     * divide is called with two arguments, while the tiered convert methods pass a third argument
     * of 2.
     */
    public static String parseValueWithUnitFromPower(float value, Context context) {
        String result;
        if (Math.abs(value) > 1E9) {//十亿
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_28);
        } else if (Math.abs(value) > 1E6) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_1);
        } else if (Math.abs(value) > 1e3) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_2);
        } else {
            result = FormatUtil.format(value, "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_3);
        }

        return result;
    }

    /**
     * For example, 4.2e9 is divided by 1e9 and followed by stationutil_42, while 999 is formatted
     * as it is and followed by unitutil_6.
     */
    public static String parseValueWithUnitFromEnergy(float value, Context context) {
        String result;
        if (Math.abs(value) > 1E9) {//十亿
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(R.string.stationutil_42);
        } else if (Math.abs(value) > 1E6) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(value) > 1e3) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            result = FormatUtil.format(value, "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_6);
        }

        return result;
    }

    /**
     * The top tier is 1e6, so 3e9 is shown as 3000 followed by unitutil_4, matching
     * parseUnitFromCapacity.
     */
    public static String parseValueWithUnitFromCapacity(float value, Context context) {
        String result;
        if (Math.abs(value) > 1E6) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(value) > 1e3) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            result = FormatUtil.format(value, "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_6);
        }

        return result;
    }

    /**
     * This ladder applies Math.abs, so -5000 becomes -5 followed by stationutil_25. Exactly 1e6
     * becomes 1 followed by stationutil_26.
     */
    public static String parseValueWithUnitFromWeight(float value, Context context) {
        String result;
        if (Math.abs(value) < 1e3) {
            result = FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1e3 && Math.abs(value) < 1e6) {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1e6 && Math.abs(value) < 1e9) {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e6)), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e9)), "#0.00") + context.getString(R.string.stationutil_27);
        }

        return result;
    }

    /**
     * No scaling: the amount is formatted with "#0.00" and the unit_money_1 label from the app
     * context is appended.
     */
    public static String parseValueWithUnitFromMoney(float value, Context context) {
        String result;

        result = FormatUtil.format(value, "#0.00") + MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);


        return result;
    }

    /**
     * Inclusive lower bounds: 999 stays with unitutil_43, 1000 becomes 1 with unitutil_44, and 1e6
     * becomes 1 with unitutil_45.
     */
    public static String parseValueWithUnitFromApparentPower(float value, Context context) {
        String result;
        if (Math.abs(value) < 1e3) {
            result = FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1e3 && Math.abs(value) < 1E6) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1E6 && Math.abs(value) < 1E9) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(R.string.unitutil_45);
        } else {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(R.string.unitutil_46);
        }

        return result;
    }

    /**
     * For example, -2000 keeps its sign and becomes -2 followed by unitutil_40.
     */
    public static String parseValueWithUnitFromUselessPower(float value, Context context) {
        String result;
        if (Math.abs(value) < 1e3) {
            result = FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1e3 && Math.abs(value) < 1E6) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1E6 && Math.abs(value) < 1E9) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(R.string.unitutil_41);
        } else {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(R.string.unitutil_42);
        }

        return result;
    }


    //-------------------------------------------------------------------------------------------------------


    /**
     * 把单位key变成单位字符串
     */
    public static String parseUnitFromUnitKey(double value, int unitKey, Context context) {
        // The double form of the unit dispatcher has the same key table as the float form. Its
        // value stays a double all the way to the double tier helpers, so comparisons see full
        // precision.
        String result;
        switch (unitKey) {
            case 1:
                result = parseUnitFromPower(value, context);
                break;
            case 2:
                result = parseUnitFromEnergy(value, context);
                break;
            case 3:
                result = parseUnitFromCapacity(value, context);
                break;
            case 4:
                result = context.getString(R.string.devicechartutil_32);
                break;
            case 5:
                result = context.getString(R.string.devicechartutil_33);
                break;
            case 6:
                result = context.getString(R.string.devicechartutil_34);
                break;
            case 7:
                int tempUnit;

                // The same TEMP_UNIT preference read as the float dispatcher, with default 0.
                tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0) {  //℃
                    result = MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else { //℉
                    result = MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
                break;
            case 8:
                result = parseUnitFromWeight(value, context);
                break;
            case 14:
                result = "m/s";
                break;
            case 15:
                result = "AH";
                break;
            case 16:
                result = "W/m2";
                break;
            case 12:
                result = "%";
                break;
            case 13:
                result = "h";
                break;
            case 17:
                result = "s";
                break;
            case 18:
                result = "min";
                break;
            case 9:
                result = parseUnitFromMoney(value, context);
                break;
            case 10:
                result = parseUnitFromApparentPower(value, context);
                break;
            case 11:
                result = parseUnitFromUselessPower(value, context);
                break;
            case 99:
                result = "";
                break;
            default:
                result = "";
                break;

        }

        return result;
    }

    /**
     * 选择功率的单位
     *
     * @param power   功率值（W）的数值
     */
    public static String parseUnitFromPower(double power, Context context) {
        // The thresholds match the float overload, but precision matters near a boundary: the
        // double 1000.0000001 picks the 1e3 tier, while the same literal written as a float rounds
        // to 1000.0f and stays in the base tier.
        String powerUnit;
        if (Math.abs(power) > 1E9) {//十亿
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_28);
        } else if (Math.abs(power) > 1E6) {//兆
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_1);
        } else if (Math.abs(power) > 1e3) {//千
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_2);
        } else {
            powerUnit = context.getString(com.draradex.configlib.R.string.unitutil_3);
        }


        return powerUnit;
    }

    /**
     * 选择电量的单位
     *
     * @param energy  电量的数值
     */
    public static String parseUnitFromEnergy(double energy, Context context) {
        // The same strict ladder as the float energy helper, with the top label from the app's
        // stationutil_42.
        String energyUnit;
        if (Math.abs(energy) > 1E9) {//十亿
            energyUnit = context.getString(R.string.stationutil_42);
        } else if (Math.abs(energy) > 1E6) {//兆
            energyUnit = context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(energy) > 1e3) {//千
            energyUnit = context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            energyUnit = context.getString(com.draradex.configlib.R.string.unitutil_6);
        }


        return energyUnit;
    }

    /**
     * 选择装机容量的单位
     *
     * @param capacity capacity的数值
     */
    public static String parseUnitFromCapacity(double capacity, Context context) {
        // Three tiers only, as in the float form; any value above 1e6 uses unitutil_4.
        String capacityUnit;
        if (Math.abs(capacity) > 1E6) {//兆
            capacityUnit = context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(capacity) > 1e3) {//千
            capacityUnit = context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            capacityUnit = context.getString(com.draradex.configlib.R.string.unitutil_6);
        }


        return capacityUnit;
    }


    /**
     * 选择减排量的单位
     *
     * @param weight  减排量的数值
     */
    public static String parseUnitFromWeight(double weight, Context context) {
        // Inclusive lower bounds; NaN, which fails every comparison, ends in the last branch with
        // stationutil_27.
        String weightUnit = "";
        if (Math.abs(weight) < 1e3) {
            weightUnit = context.getString(R.string.stationutil_24);
        } else if (Math.abs(weight) >= 1e3 && Math.abs(weight) < 1e6) {
            weightUnit = context.getString(R.string.stationutil_25);
        } else if (Math.abs(weight) >= 1e6 && Math.abs(weight) < 1e9) {
            weightUnit = context.getString(R.string.stationutil_26);
        } else {
            weightUnit = context.getString(R.string.stationutil_27);
        }


        return weightUnit;
    }

    /**
     * 选择收益的单位
     *
     * @param money  收益
     */
    public static String parseUnitFromMoney(double money, Context context) {
        // The amount does not affect the label; the same unit_money_1 string is returned every
        // time.
        return MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);
    }

    /**
     * 选择视在功率的单位
     *
     * @param apparentPower 视在功率值（VA）的数值
     */
    public static String parseUnitFromApparentPower(double apparentPower, Context context) {
        String powerUnit;
        // For example, 1500.0 picks unitutil_44 and 2e9 picks unitutil_46.
        if (Math.abs(apparentPower) < 1e3) {
            powerUnit = context.getString(R.string.unitutil_43);
        } else if (Math.abs(apparentPower) >= 1e3 && Math.abs(apparentPower) < 1E6) {//千
            powerUnit = context.getString(R.string.unitutil_44);
        } else if (Math.abs(apparentPower) >= 1E6 && Math.abs(apparentPower) < 1E9) {//兆
            powerUnit = context.getString(R.string.unitutil_45);
        } else {
            powerUnit = context.getString(R.string.unitutil_46);
        }


        return powerUnit;
    }

    /**
     * 选择无功功率的单位
     *
     * @param uselessPower 无功功率值（VAR）的数值
     */
    public static String parseUnitFromUselessPower(double uselessPower, Context context) {
        String powerUnit;
        // For example, 999.99 picks unitutil_39 and exactly 1e6 picks unitutil_41.
        if (Math.abs(uselessPower) < 1e3) {
            powerUnit = context.getString(R.string.unitutil_39);
        } else if (Math.abs(uselessPower) >= 1e3 && Math.abs(uselessPower) < 1E6) {//千
            powerUnit = context.getString(R.string.unitutil_40);
        } else if (Math.abs(uselessPower) >= 1E6 && Math.abs(uselessPower) < 1E9) {//兆
            powerUnit = context.getString(R.string.unitutil_41);
        } else {
            powerUnit = context.getString(R.string.unitutil_42);
        }


        return powerUnit;
    }

    /**
     * 把辐照强度转换单位显示
     *
     * @param irradiance 辐照强度
     */
    public static SpannableStringBuilder convertIrradiance(double irradiance, int irrValueSize, int irrUnitSize) {
        SpannableStringBuilder result;

        // Matches the float form, except that the bounds and divisors are double literals (1E6
        // rather than 1E6f). There are three tiers, and the label is a stationutil string with
        // "/㎡" appended.
        if (Math.abs(irradiance) < 1000.0) {//小于1000W/m2  W/m2
            String irrStr = FormatUtil.format(irradiance, "#0.00");
            String irrUnit = MyApplication.getAppContext().getString(R.string.stationutil_14) + "/㎡";
            result = TextSpanUtils.getValueWithUnit(irrStr, irrUnit, irrValueSize, irrUnitSize);
        } else if (Math.abs(irradiance) >= 1000.0 && Math.abs(irradiance) < 1E6) {//大于1000W/m2,小于1000kW/m2  kW/m2
            // For example, 2500.0 is divided by 1000.0 to give 2.5 with stationutil_15 followed by
            // "/㎡".
            String irrStr = FormatUtil.format((BigDecimalUtil.divide(irradiance, 1000.0, 2)), "#0.00");
            String irrUnit = MyApplication.getAppContext().getString(R.string.stationutil_15) + "/㎡";
            result = TextSpanUtils.getValueWithUnit(irrStr, irrUnit, irrValueSize, irrUnitSize);
        } else {//大于1000kW/m2
            String irrStr = FormatUtil.format((BigDecimalUtil.divide(irradiance, 1E6, 2)), "#0.00");
            String irrUnit = MyApplication.getAppContext().getString(R.string.stationutil_16) + "/㎡";
            result = TextSpanUtils.getValueWithUnit(irrStr, irrUnit, irrValueSize, irrUnitSize);
        }

        return result;
    }

    /**
     * 把发电功率转换单位显示
     *
     * @param power 功率
     */
    public static SpannableStringBuilder convertPower(double power, int powerValueSize, int powerUnitSize) {
        SpannableStringBuilder result;

        // Four inclusive tiers on the absolute value, using stationutil_17 to stationutil_19 and
        // unitutil_38.
        if (Math.abs(power) < 1000.0) {//小于1KW  W
            String powerStr = FormatUtil.format(power, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_17);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1000.0 && Math.abs(power) < 1000000.0) {//大于1kW,小于1000kW  KW
            // For example, 999999.0 stays in this tier as 999.999 before formatting, and 1000000.0
            // moves to the next tier as 1.
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1000.0, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_18);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1E6 && Math.abs(power) < 1E9) {//大于1MW,小于1000MW
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E6, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_19);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else {//大于1000MW
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E9, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_38);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        }

        return result;
    }

    /**
     * 把发电量转换单位显示
     *
     * @param energy 发电量
     */
    public static SpannableStringBuilder convertEnergy(double energy, int energyValueSize, int energyUnitSize) {
        SpannableStringBuilder result;

        // Same energy ladder as the float form; values between 1000 and 1e6 are divided by 1000,
        // so 45000.0 gives 45 with stationutil_15.
        if (Math.abs(energy) < 1000.0) {//小于1kWh
            String powerStr = FormatUtil.format(energy, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_14);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        } else if (Math.abs(energy) >= 1000.0 && Math.abs(energy) < 1E6) {//大于1kWh,小于1000kWh
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(energy, 1000.0, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_15);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        } else if (Math.abs(energy) >= 1E6 && Math.abs(energy) < 1E9) {//大于1MWh,小于1000MWh
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(energy, 1E6, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_16);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        } else {//大于1000MWh
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(energy, 1E9, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.stationutil_42);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, energyValueSize, energyUnitSize);
        }

        return result;
    }

    /**
     * 把装机容量转换单位显示  数据原始单位W
     *
     * @param capacity 装机容量
     */
    public static SpannableStringBuilder convertCapacityBaseOnWP(double capacity, int capaValueSize, int capaUnitSize) {
        SpannableStringBuilder result;

        // The input is in base units; for example, 750.0 is formatted as it is with
        // unit_capacity_0, and 2.2e9 becomes 2.2 with unit_capacity_3.
        if (Math.abs(capacity) < 1000.0) {//小于1KW  Wp
            String capacityStr = FormatUtil.format(capacity, "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_0);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else if (Math.abs(capacity) >= 1000.0 && Math.abs(capacity) < 1000000.0) {//大于1kW,小于1000kW  KWp
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1000.0, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_1);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else if (Math.abs(capacity) >= 1E6 && Math.abs(capacity) < 1E9) {//大于1MW,小于1000MW  MWp
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1E6, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_2);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else {//大于1000MW
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1E9, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_3);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        }

        return result;
    }

    /**
     * 把装机容量转换单位显示 数据原始单位KW
     *
     * @param capacity 装机容量
     */
    public static SpannableStringBuilder convertCapacityBaseOnKWP(double capacity, int capaValueSize, int capaUnitSize) {
        SpannableStringBuilder result;

        // The input is already in thousands, so 1500.0 is shown as 1.5 with unit_capacity_2. Only
        // three tiers exist, the last dividing by 1e6.
        if (Math.abs(capacity) < 1000.0) {//小于1000kW  KWp
            String capacityStr = FormatUtil.format(capacity, "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_1);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else if (Math.abs(capacity) >= 1000.0 && Math.abs(capacity) < 1E6) {//大于1000kW,小于1000000kW  MWp
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1000.0, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_2);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        } else {//大于1000000kW
            String capacityStr = FormatUtil.format(BigDecimalUtil.divide(capacity, 1E6, 2), "#0.00");
            String capacityUnit = MyApplication.getAppContext().getString(R.string.unit_capacity_3);
            result = TextSpanUtils.getValueWithUnit(capacityStr, capacityUnit, capaValueSize, capaUnitSize);
        }

        return result;
    }

    /**
     * 把无功功率转换单位显示
     *
     * @param power 无功功率
     */
    public static SpannableStringBuilder convertUselessPower(double power, int powerValueSize, int powerUnitSize) {
        SpannableStringBuilder result;

        // The same reactive ladder with unitutil_39 to unitutil_42; negatives are tiered by
        // absolute value and keep their sign.
        if (Math.abs(power) < 1000.0) {//小于1KVAR  VAR
            String powerStr = FormatUtil.format(power, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_39);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1000.0 && Math.abs(power) < 1000000.0) {//大于1kVAR,小于1000kVAR  KVAR
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1000.0, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_40);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1E6 && Math.abs(power) < 1E9) {//大于1MVAR,小于1000MVAR
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E6, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_41);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else {//大于1000MVAR
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E9, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_42);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        }

        return result;
    }

    /**
     * 把视在功率转换单位显示
     *
     * @param power 视在功率
     */
    public static SpannableStringBuilder convertApparentPower(double power, int powerValueSize, int powerUnitSize) {
        SpannableStringBuilder result;

        // The same apparent ladder with unitutil_43 to unitutil_46; for example, 3.3e6 becomes 3.3
        // with unitutil_45.
        if (Math.abs(power) < 1000.0) {//小于1KVA  VA
            String powerStr = FormatUtil.format(power, "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_43);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1000.0 && Math.abs(power) < 1000000.0) {//大于1kVA,小于1000kVA  KVA
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1000.0, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_44);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else if (Math.abs(power) >= 1E6 && Math.abs(power) < 1E9) {//大于1MVA,小于1000MVA
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E6, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_45);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        } else {//大于1000MVA
            String powerStr = FormatUtil.format((BigDecimalUtil.divide(power, 1E9, 2)), "#0.00");
            String powerUnit = MyApplication.getAppContext().getString(R.string.unitutil_46);
            result = TextSpanUtils.getValueWithUnit(powerStr, powerUnit, powerValueSize, powerUnitSize);
        }

        return result;
    }

    /**
     * 把收益转换单位显示
     *
     * @param money 收益
     */
    public static SpannableStringBuilder convertMoney(double money, int moneyValueSize, int moneyUnitSize) {
        SpannableStringBuilder result;

        // The amount is formatted as it is with "#0.00", without tiers, and then paired with the
        // unit_money_1 label.
        String moneyStr = FormatUtil.format(money, "#0.00");
        String moneyUnit = MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);

        result = TextSpanUtils.getValueWithUnit(moneyStr, moneyUnit, moneyValueSize, moneyUnitSize);

        return result;
    }

    /**
     * 把减排量转换单位显示
     *
     * @param weight 减排量
     */
    public static SpannableStringBuilder convertWeight(double weight, int weightValueSize, int weightUnitSize) {
        SpannableStringBuilder result;
        // As in the float form, there is no Math.abs, so every negative weight takes this branch
        // and is shown unscaled with stationutil_24.
        if (weight < 1e3) {
            String str = FormatUtil.format(weight, "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_24);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        } else if (weight >= 1e3 && weight < 1e6) {
            // For example, 12500.0 is divided by 1000 to give 12.5 with the stationutil_25 label.
            String str = FormatUtil.format(BigDecimalUtil.divide(weight, 1e3, 2), "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_25);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        } else if (weight >= 1e6 && weight < 1e9) {
            String str = FormatUtil.format(BigDecimalUtil.divide(weight, 1e6, 2), "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_26);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        } else {
            String str = FormatUtil.format(BigDecimalUtil.divide(weight, 1e9, 2), "#0.00");
            String unit = MyApplication.getAppContext().getString(R.string.stationutil_27);
            result = TextSpanUtils.getValueWithUnit(str, unit, weightValueSize, weightUnitSize);
        }
        return result;
    }


    //----------------------------------------------------

    /**
     * 根据单位key将value自动转换成合适的单位显示
     */
    public static String parseValueWithUnitFromUnitKey(double value, String unitKeyStr, Context context) {
        // The unit text becomes a key and goes to the double dispatcher, so here fixed-unit
        // results get two decimals, unlike the float path.
        int unitKey = parseUnitKeyByStr(unitKeyStr, context);

        return parseValueWithUnitFromUnitKey(value, unitKey, context);
    }

    /**
     * 根据单位key将value自动转换成合适的单位显示
     */
    public static String parseValueWithUnitFromUnitKey(double value, int unitKey, Context context) {
        String result;
        // DecimalFormat("##0.00") always prints two fraction digits and by default rounds
        // half-even: 3.456 gives "3.46", 2 gives "2.00", and 0.125 gives "0.12". It uses the
        // default locale's symbols, so some locales print a comma as the decimal separator.
        DecimalFormat df = new DecimalFormat("##0.00");
        switch (unitKey) {
            case 1:
                result = parseValueWithUnitFromPower(value, context);
                break;
            case 2:
                result = parseValueWithUnitFromEnergy(value, context);
                break;
            case 3:
                result = parseValueWithUnitFromCapacity(value, context);
                break;
            case 4:
                result = df.format(value) + context.getString(R.string.devicechartutil_32);
                break;
            case 5:
                result = df.format(value) + context.getString(R.string.devicechartutil_33);
                break;
            case 6:
                result = df.format(value) + context.getString(R.string.devicechartutil_34);
                break;
            case 7:
                int tempUnit;

                // The same per-call read of TEMP_UNIT as the other dispatchers.
                tempUnit = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempUnit == 0) {  //℃
                    result = df.format(value) + MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else { //℉
                    // The value is cast to float before the Fahrenheit conversion, so only float
                    // precision reaches TempChangeUtil.degreeCtoF; the result is then printed with
                    // two decimals.
                    result = df.format(TempChangeUtil.degreeCtoF((float) (value))) + MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
                break;
            case 8:
                result = parseValueWithUnitFromWeight(value, context);
                break;
            case 14:
                result = df.format(value) + "m/s";
                break;
            case 15:
                result = df.format(value) + "AH";
                break;
            case 16:
                result = df.format(value) + "W/m2";
                break;
            case 12:
                result = df.format(value) + "%";
                break;
            case 13:
                result = df.format(value) + "h";
                break;
            case 17:
                result = df.format(value) + "s";
                break;
            case 18:
                result = df.format(value) + "min";
                break;
            case 9:
                result = parseValueWithUnitFromMoney(value, context);
                break;
            case 10:
                result = parseValueWithUnitFromApparentPower(value, context);
                break;
            case 11:
                result = parseValueWithUnitFromUselessPower(value, context);
                break;
            case 99:
                // Keys 99 and the default still format the number, so 7 gives "7.00" with no unit.
                result = "" + df.format(value);
                break;
            default:
                result = "" + df.format(value);
                break;
        }

        return result;
    }


    /**
     * The double form of the power string: strict thresholds, so 1.5e9 is divided by 1e9 to give
     * 1.5 followed by unitutil_28, and 1000.0 is formatted as it is followed by unitutil_3.
     */
    public static String parseValueWithUnitFromPower(double value, Context context) {
        String result;
        if (Math.abs(value) > 1E9) {//十亿
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_28);
        } else if (Math.abs(value) > 1E6) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_1);
        } else if (Math.abs(value) > 1e3) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_2);
        } else {
            result = FormatUtil.format(value, "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_3);
        }

        return result;
    }

    /**
     * For example, 2.5e4 is divided by 1e3 to give 25 followed by unitutil_5; above 1e9 the label
     * comes from the app's stationutil_42.
     */
    public static String parseValueWithUnitFromEnergy(double value, Context context) {
        String result;
        if (Math.abs(value) > 1E9) {//十亿
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(R.string.stationutil_42);
        } else if (Math.abs(value) > 1E6) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(value) > 1e3) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            result = FormatUtil.format(value, "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_6);
        }

        return result;
    }

    /**
     * The top tier is 1e6, so 8e9 is shown as 8000 followed by unitutil_4.
     */
    public static String parseValueWithUnitFromCapacity(double value, Context context) {
        String result;
        if (Math.abs(value) > 1E6) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_4);
        } else if (Math.abs(value) > 1e3) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_5);
        } else {
            result = FormatUtil.format(value, "#0.00") + context.getString(com.draradex.configlib.R.string.unitutil_6);
        }

        return result;
    }

    /**
     * Tiers by absolute value with inclusive lower bounds; for example, 1000.0 becomes 1 followed
     * by stationutil_25.
     */
    public static String parseValueWithUnitFromWeight(double value, Context context) {
        String result;
        if (Math.abs(value) < 1e3) {
            result = FormatUtil.format(value, "#0.00") + context.getString(R.string.stationutil_24);
        } else if (Math.abs(value) >= 1e3 && Math.abs(value) < 1e6) {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(R.string.stationutil_25);
        } else if (Math.abs(value) >= 1e6 && Math.abs(value) < 1e9) {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e6)), "#0.00") + context.getString(R.string.stationutil_26);
        } else {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e9)), "#0.00") + context.getString(R.string.stationutil_27);
        }

        return result;
    }

    /**
     * No scaling; the amount is formatted with "#0.00" and unit_money_1 is appended.
     */
    public static String parseValueWithUnitFromMoney(double value, Context context) {
        String result;

        result = FormatUtil.format(value, "#0.00") + MyApplication.getAppContext().getResources().getString(R.string.unit_money_1);


        return result;
    }

    /**
     * For example, 5e5 is divided by 1e3 to give 500 followed by unitutil_44.
     */
    public static String parseValueWithUnitFromApparentPower(double value, Context context) {
        String result;
        if (Math.abs(value) < 1e3) {
            result = FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_43);
        } else if (Math.abs(value) >= 1e3 && Math.abs(value) < 1E6) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(R.string.unitutil_44);
        } else if (Math.abs(value) >= 1E6 && Math.abs(value) < 1E9) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(R.string.unitutil_45);
        } else {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(R.string.unitutil_46);
        }

        return result;
    }

    /**
     * For example, 2e6 is divided by 1e6 to give 2 followed by unitutil_41.
     */
    public static String parseValueWithUnitFromUselessPower(double value, Context context) {
        String result;
        if (Math.abs(value) < 1e3) {
            result = FormatUtil.format(value, "#0.00") + context.getString(R.string.unitutil_39);
        } else if (Math.abs(value) >= 1e3 && Math.abs(value) < 1E6) {//千
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1e3)), "#0.00") + context.getString(R.string.unitutil_40);
        } else if (Math.abs(value) >= 1E6 && Math.abs(value) < 1E9) {//兆
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E6)), "#0.00") + context.getString(R.string.unitutil_41);
        } else {
            result = FormatUtil.format((BigDecimalUtil.divide(value, 1E9)), "#0.00") + context.getString(R.string.unitutil_42);
        }

        return result;
    }

    /**
     * The number is joined through Double.toString, so 5 gives "5.0min" and 1.5e7 gives
     * "1.5E7min". The key-18 branch of the double dispatcher gives two decimals instead.
     */
    public static String parseValueWithUnitFromMinute(double value, Context context) {
        String result;

        result = value + "min";


        return result;
    }

    public static String parseValueWithUnitFromSecond(double value, Context context) {
        String result;

        // The number is first turned into text with Double.toString, which uses exponent form for
        // values of 1e7 and up or below 1e-3. That text goes to BigDecimalUtils.toPlantString
        // before "s" is appended.
        result = BigDecimalUtils.toPlantString("" + value) + "s";


        return result;
    }

    /**
     * Joins the subsidy at four decimals, the unit_electric_price_1 string, a space, the year
     * count as a plain integer, and the plantinfofrag_7 string, in that order.
     */
    public static String parseSubsidyWithFormat(double subsidy, int years) {
        String result;

        // setScale(4) rounds half up to four decimals, so 0.12345 becomes "0.1235" and 0.42
        // becomes "0.4200". The number reaches
        // BigDecimal through Double.toString, so NaN or an infinite subsidy gives "NaN" or
        // "Infinity", and the BigDecimal constructor rejects those with NumberFormatException.
        result = new BigDecimal("" + subsidy).setScale(4, RoundingMode.HALF_UP).toPlainString() + MyApplication.getAppContext().getResources().getString(R.string.unit_electric_price_1) + " " + years + MyApplication.getAppContext().getResources().getString(R.string.plantinfofrag_7);

        return result;
    }

    public static String parseRunTimeWithFormat(double runTime) {
        // The pattern "#0.0" keeps one fraction digit and half-even rounding. For example, 12.34
        // gives "12.3h" and 5 gives "5.0h". The value first passes through BigDecimalUtil.divide
        // by 1.0 with a last argument of 1.
        DecimalFormat df = new DecimalFormat("#0.0");
        String result;

        result = df.format(BigDecimalUtil.divide(runTime, 1.0, 1)) + "h";

        return result;
    }


    /**
     * True only for keys 1, 2, 3, 10 and 11: power, energy, capacity, apparent power and reactive
     * power. Key 8 also has tiered helpers but gives false here, as do money and every unlisted
     * key.
     */
    public static boolean checkIsCanConvertUnitFromUnitKey(int key) {
        boolean result = false;
        // There is no default branch, so any key not listed, including 99 and negative numbers,
        // leaves the result false.
        switch (key) {
            case 1:
            case 11:
            case 10:
            case 2:
            case 3:
                result = true;
                break;
        }

        return result;
    }
}
