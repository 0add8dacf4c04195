package com.draradex.commonutil.unitutil;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;

import java.math.BigDecimal;

/***************************************************************************************************
 * 类说明：
 * <p>
 * 单位辅助类
 */
public class UnitUtils {

    /**
     * 返回功率单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromPower(double value, Context ctx) {
        // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 stays 0.1 rather than
        // becoming its binary expansion. Only the unit is kept and the scaled number is dropped;
        // for example, 2500.0 yields the unit for factor 1000.
        return convertPower(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 返回能量单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromEnergy(double value, Context ctx) {
        // Same rule as the power variant, using energy bands. A value below 1000 in magnitude
        // yields the base unit.
        return convertEnergy(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 返回电量单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromCapacity(double value, Context ctx) {
        return convertCapacity(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 返回重量单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromWeight(double value, Context ctx) {
        // Weight uses the 10k bands, so 50000.0 yields the unit for factor 10,000, not for factor
        // 1000.
        return convertWeight(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 返回金额单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromMoney(double value, Context ctx) {
        // Money shares the 10k bands with weight and hour.
        return convertMoney(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 返回视在功率单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromApparentPower(double value, Context ctx) {
        return convertApparentPower(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 返回无功功率单位中的单位
     *
     * @param value 将要获取单位的值
     * @param ctx   上下文
     * @return 单位字符串
     */
    public static String parseUnitFromUselessPower(double value, Context ctx) {
        return convertUselessPower(ctx, BigDecimal.valueOf(value)).getUnit();
    }

    /**
     * 将功率换算为适当的单位
     *
     * @param ctx   上下文
     * @param value 需要换算的功率值
     * @return 数值+单位
     */
    public static ValueUnitBean convertPower(Context ctx, BigDecimal value) {
        // A new operator is built on every call and holds ctx only for the unit lookup. A null
        // value throws at abs().
        return new PowerKConvertOperator(ctx).convert(value);
    }

    /**
     * 将功能量换算为适当的单位
     *
     * @param ctx   上下文
     * @param value 需要换算的能量值
     * @return 数值+单位
     */
    public static ValueUnitBean convertEnergy(Context ctx, BigDecimal value) {
        return new EnergyKConvertOperator(ctx).convert(value);
    }

    /**
     * 将电量换算为适当的单位
     *
     * @param ctx   上下文
     * @param value 需要换算的电量值
     * @return 数值+单位
     */
    public static ValueUnitBean convertCapacity(Context ctx, BigDecimal value) {
        // Expects watts. For input in kWp, use convertCapacityBaseOnKwp.
        return new CapacityKConvertOperator(ctx).convert(value);
    }

    /**
     * 视在功率单位换算
     *
     * @param ctx   上下文
     * @param value 将要转换的值（unit是Watt）
     * @return 换算后的值+单位
     */
    public static ValueUnitBean convertApparentPower(Context ctx, BigDecimal value) {
        return new ApparentPowerKConvertOperator(ctx).convert(value);
    }

    /**
     * 无功功率单位换算
     *
     * @param ctx   上下文
     * @param value 将要换算的值
     * @return 换算后的值+单位
     */
    public static ValueUnitBean convertUselessPower(Context ctx, BigDecimal value) {
        // Same 1k bands as power, but with its own unit strings.
        return new UselessPowerKConvertOperator(ctx).convert(value);
    }

    /**
     * 金额单位换算
     *
     * @param ctx   上下文
     * @param value 将要换算的值
     * @return 换算后的值+单位
     */
    public static ValueUnitBean convertMoney(Context ctx, BigDecimal value) {
        // Money, weight and hour use the 10k bands (1e4, 1e6, 1e8). All other kinds use the 1k
        // bands.
        return new Money10kConvertOperator(ctx).convert(value);
    }

    /**
     * 重量单位换算
     *
     * @param ctx   上下文
     * @param value 将要换算的值
     * @return 换算后的值+单位
     */
    public static ValueUnitBean convertWeight(Context ctx, BigDecimal value) {
        return new Weight10kConvertOperator(ctx).convert(value);
    }

    /**
     * 小时单位换算
     *
     * @param ctx   上下文
     * @param value 将要换算的值
     * @return 换算后的值+单位
     */
    public static ValueUnitBean convertHour(Context ctx, BigDecimal value) {
        // Example: 12000 comes back as 1.2 with the factor-10,000 unit.
        return new Hour10kConvertOperator(ctx).convert(value);
    }

    /**
     * 换算功率
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertPower(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        // The scaled value and its unit come from the same operator call, so the digits and the
        // unit always belong together.
        ValueUnitBean valueUnitBean = convertPower(ctx, value);
        // scale applies to the value after division. For example, 1,234,567 W at scale 2 is
        // formatted from 1.234567, not from the raw watts. scale is passed only to toPlantString,
        // so nothing is rounded before that call.
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算功能量
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertEnergy(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertEnergy(ctx, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算功电量
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertCapacity(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertCapacity(ctx, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算电容量（按Kwp为单位）
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        //1Kwp=1000Wp
        BigDecimal realWatt = value.multiply(BigDecimal.valueOf(1000));
        // Converts kWp to Wp before banding, so the capacity thresholds apply in watts. Example:
        // 2.5 kWp becomes 2500, which lands in the 1000 band and shows as 2.5 with the factor-1000
        // unit.
        ValueUnitBean valueUnitBean = convertCapacity(ctx, realWatt);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算金额
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertMoney(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertMoney(ctx, value);
        // Dividing by these power-of-ten factors is always exact. For example, 12,345 becomes
        // 1.2345 before formatting, and no arithmetic exception can come from the division.
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算重量
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertWeight(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertWeight(ctx, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算视在功率
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertApparentPower(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertApparentPower(ctx, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算无功功率
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertUselessPower(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertUselessPower(ctx, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 换算小时
     *
     * @param ctx            上下文
     * @param value          将要换算的值
     * @param scale          保留几位小数点
     * @param valueTextSize  值字体大小
     * @param uniteTextSize  单位字体大小
     * @return 带样式的字符串
     */
    public static SpannableStringBuilder convertHour(Context ctx, BigDecimal value, int scale, int valueTextSize, int uniteTextSize) {
        ValueUnitBean valueUnitBean = convertHour(ctx, value);
        return TextSpanUtils.getValueWithUnit(BigDecimalUtils.toPlantString(valueUnitBean.getValue(), scale), valueUnitBean.getUnit()
                , valueTextSize, uniteTextSize);
    }

    /**
     * 转化功率的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertPower(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        // The four-argument overloads fix scale at 2 and delegate to the five-argument form.
        return convertPower(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化功能量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertEnergy(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertEnergy(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化电量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertCapacity(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertCapacity(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化电量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值（Kwp单位）
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        // The input is still in kWp here; the factor of 1000 is applied inside the delegate.
        return convertCapacityBaseOnKwp(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化金额的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertMoney(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertMoney(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化重量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertWeight(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertWeight(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化视在功率的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertApparentPower(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertApparentPower(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化无功功率的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertUselessPower(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertUselessPower(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化小时的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertHour(Context ctx, BigDecimal value, int valueTextSize, int unitTextSize) {
        return convertHour(ctx, value, 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化功率的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertPower(Context ctx, String value, int valueTextSize, int unitTextSize) {
        // Only NumberFormatIncorrectException from parsing is caught. Anything thrown later,
        // during banding or styling, propagates to the caller.
        try {
            return convertPower(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            // The "--" placeholder carries no size spans, unlike the success path, so callers get
            // unstyled text for unparseable input.
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化功能量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertEnergy(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            // Unparseable input gives the same plain "--" fallback as the power overload.
            return convertEnergy(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化电量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertCapacity(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            // Unparseable input gives the same plain "--" fallback as the power overload.
            return convertCapacity(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化功电量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertCapacity(Context ctx, int value, int valueTextSize, int unitTextSize) {
        // An int converts exactly, so no precision is lost before banding.
        return convertCapacity(ctx, BigDecimal.valueOf(value), 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化功电量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertCapacity(Context ctx, double value, int valueTextSize, int unitTextSize) {
        // Uses the same decimal-string conversion as the parse helpers, so 0.1 stays 0.1.
        return convertCapacity(ctx, BigDecimal.valueOf(value), 2, valueTextSize, unitTextSize);
    }

    /**
     * 转化电量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值（Kwp单位）
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertCapacityBaseOnKwp(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            // The parsed string is taken as kWp and multiplied by 1000 in the delegate.
            return convertCapacityBaseOnKwp(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化金额的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertMoney(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            // Money falls back to "--" as well, and successful results use the 10k bands.
            return convertMoney(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化重量的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertWeight(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            return convertWeight(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化视在功率的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertApparentPower(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            return convertApparentPower(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化无功功率的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertUselessPower(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            return convertUselessPower(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }

    /**
     * 转化小时的值（默认保留两位小数）
     *
     * @param ctx           上下文
     * @param value         值
     * @param valueTextSize 值中字体大小
     * @param unitTextSize  单位中字体大小
     * @return 有传递进来的大小的值+单位
     */
    public static SpannableStringBuilder convertHour(Context ctx, String value, int valueTextSize, int unitTextSize) {
        try {
            // Hour falls back to "--" as well, and successful results use the 10k bands.
            return convertHour(ctx, BigDecimalUtils.valueOfString(value), 2, valueTextSize, unitTextSize);
        } catch (NumberFormatIncorrectException e) {
            e.printStackTrace();
            return new SpannableStringBuilder("--");
        }
    }
}
