/*
 * Maps numeric alarm type and level codes to display text, background drawables and color resource
 * ids; each getter first normalises the code through parseAlarmType or parseAlarmLevel, so unknown
 * codes share the ERROR or SECONDARY outputs.
 */
package com.draradex.solarmanpro.util;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.trannergypro.R;

public class AlarmUtil {
    public static Type.AlarmType parseAlarmType(int warntype) {
        // Only 2 maps to WARN; 1 and every other value, e.g. 0 or 5, map to ERROR, so the result
        // is never null.
        return warntype == 2 ? Type.AlarmType.WARN : (warntype == 1 ? Type.AlarmType.ERROR : Type.AlarmType.ERROR);
    }

    public static String getAlarmTypeByType(int warntype) {
        Type.AlarmType alarmType = parseAlarmType(warntype);
        if (alarmType != null) {
            switch (alarmType) {
                case ERROR:
                    return MyApplication.getAppContext().getString(R.string.alarmutil_2);
                case WARN:
                    return MyApplication.getAppContext().getString(R.string.alarmutil_1);
            }
        }

        // Fallback text for a type the switch does not list; parseAlarmType returns only WARN or
        // ERROR.
        return MyApplication.getAppContext().getString(R.string.alarmutil_3);
    }

    /**
     * Same mapping as getAlarmTypeByType but to drawables; unknown codes land on ERROR's drawable
     * through parseAlarmType.
     */
    public static int getAlarmTypeBgByType(int warntype) {
        Type.AlarmType alarmType = parseAlarmType(warntype);
        if (alarmType != null) {
            switch (alarmType) {
                case WARN:
                    return R.drawable.shape_warning_warn;
                case ERROR:
                    return R.drawable.shape_warning_error;
            }
        }
        return R.drawable.shape_warning_error;
    }

    public static Type.AlarmLevel parseAlarmLevel(int warnlevel) {
        // 3 and any unmapped code map to SECONDARY, 2 to IMPORTANT, 1 to SERIOUS; e.g. 0 and 4
        // both give SECONDARY.
        return warnlevel == 3 ? Type.AlarmLevel.SECONDARY : (warnlevel == 2 ? Type.AlarmLevel.IMPORTANT : (warnlevel == 1 ? Type.AlarmLevel.SERIOUS : Type.AlarmLevel.SECONDARY));
    }

    public static String getAlarmLevelByLevel(int warnlevel) {
        Type.AlarmLevel alarmLevel = parseAlarmLevel(warnlevel);
        if (alarmLevel != null) {
            switch (alarmLevel) {
                case SECONDARY:
                    return MyApplication.getAppContext().getString(R.string.alarmutil_4);
                case IMPORTANT:
                    return MyApplication.getAppContext().getString(R.string.alarmutil_5);
                case SERIOUS:
                    return MyApplication.getAppContext().getString(R.string.alarmutil_6);
            }
        }
        // Returned only for a level outside the three listed cases, while parseAlarmLevel yields
        // only those three.
        return MyApplication.getAppContext().getString(R.string.alarmutil_7);
    }

    public static int getAlarmLevelBgByLevel(int warnlevel) {
        Type.AlarmLevel alarmLevel = parseAlarmLevel(warnlevel);
        if (alarmLevel != null) {
            switch (alarmLevel) {
                case SECONDARY:
                    return R.drawable.shape_warning_secondary;
                case IMPORTANT:
                    return R.drawable.shape_warning_important;
                case SERIOUS:
                    return R.drawable.shape_warning_serious;
            }
        }
        return R.drawable.shape_warning_secondary;
    }

    /**
     * Returns a color resource id from configlib, not a resolved color value, so callers still
     * have to resolve it against a context.
     */
    public static int getAlarmLevelColorByLevel(int warnlevel) {
        Type.AlarmLevel alarmLevel = parseAlarmLevel(warnlevel);
        if (alarmLevel != null) {
            switch (alarmLevel) {
                case SECONDARY:
                    return com.draradex.configlib.R.color.warning_secondary;
                case IMPORTANT:
                    return com.draradex.configlib.R.color.warning_important;
                case SERIOUS:
                    return com.draradex.configlib.R.color.warning_serious;
            }
        }
        return com.draradex.configlib.R.color.warning_secondary;
    }
}
