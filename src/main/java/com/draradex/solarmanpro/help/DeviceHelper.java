/*
 * Converts integer status codes for inverters and loggers into enum values, and those enum values
 * into status-icon drawable ids. All methods are static and share no state, and each enum-based
 * method throws NullPointerException on a null status.
 */
package com.draradex.solarmanpro.help;

import com.draradex.solarmanpro.constant.Type;
import com.draradex.trannergypro.R;

public class DeviceHelper {

    /**
     * Codes 1, 2 and 3 give NORMAL, OFF_LINE and ALARM; any other code gives UNKNOW.
     */
    public static Type.InverterStatus parseInvertorStatus(int status) {
        Type.InverterStatus ret = Type.InverterStatus.UNKNOW;
        switch (status) {
            case 1:
                ret = Type.InverterStatus.NORMAL;
                break;
            case 2:
                ret = Type.InverterStatus.OFF_LINE;
                break;
            case 3:
                ret = Type.InverterStatus.ALARM;
                break;

            default:
                ret = Type.InverterStatus.UNKNOW;
                break;
        }


        return ret;
    }

    /**
     * Only OFF_LINE and ALARM have their own icons. NORMAL, UNKNOW and any other value share
     * ic_normal.
     */
    public static int parseDeviceStatusDrawableRes(Type.InverterStatus status) {
        int ret = R.drawable.ic_normal;
        switch (status) {
            case OFF_LINE:
                ret = R.drawable.ic_offline;
                break;
            case ALARM:
                ret = R.drawable.ic_alert;
                break;
            default:
                ret = R.drawable.ic_normal;
                break;
        }

        return ret;
    }



    /**
     * Unlike the inverter mapping, any status other than NORMAL, OFF_LINE or ALARM gets
     * ic_building rather than ic_normal. This includes UNDEFINE returned by parseLoggerStatus.
     */
    public static int parseLoggerStatusDrawableRes(Type.CollectorStatus status) {

        int res = R.drawable.ic_normal;
        switch (status) {

            case NORMAL:
                res = R.drawable.ic_normal;
                break;
            case OFF_LINE:
                res = R.drawable.ic_offline;
                break;
            case ALARM:
                res = R.drawable.ic_alert;
                break;


            default:
                res = R.drawable.ic_building;
                break;
        }
        return res;

    }

    /**
     * Uses the same code table as parseInvertorStatus (1, 2, 3), with UNDEFINE as the fallback for
     * every other code.
     */
    public static Type.CollectorStatus parseLoggerStatus(int status) {
        Type.CollectorStatus loggerStatus = Type.CollectorStatus.UNDEFINE;
        switch (status) {
            case 1:
                loggerStatus = Type.CollectorStatus.NORMAL;
                break;
            case 2:
                loggerStatus = Type.CollectorStatus.OFF_LINE;
                break;
            case 3:
                loggerStatus = Type.CollectorStatus.ALARM;
                break;
            default:
                loggerStatus = Type.CollectorStatus.UNDEFINE;
                break;

        }
        return loggerStatus;
    }

}
