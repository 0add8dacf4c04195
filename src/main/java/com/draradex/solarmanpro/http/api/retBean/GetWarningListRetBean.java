/*
 * Holds a page of alarms as a list of AlarmWapperBean rows, each keeping seven strings about one
 * alarm, its plant and its devices. Each row is also an AdapterMultiTypeDataBean created with type
 * 1, so it can be placed in an adapter that tells row kinds apart by that number.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * One page of the alarms the user can see.
 */
public class GetWarningListRetBean extends BaseRetBean {

    /**
     * Null until set; no empty list is put in its place.
     */
    private List<AlarmWapperBean> alarmWapper;

    public List<AlarmWapperBean> getAlarmWapper() {
        return alarmWapper;
    }

    public void setAlarmWapper(List<AlarmWapperBean> alarmWapper) {
        this.alarmWapper = alarmWapper;
    }

    /**
     * One alarm (row type 1 in the alarm search): id, code and text, plant name, the device type
     * (99 a data logger, otherwise an inverter) and the serial numbers of the logger and device.
     */
    public static class AlarmWapperBean extends AdapterMultiTypeDataBean {

        private String alarmId;
        private String code;
        private String alarmContext;
        private String plantName;
        /**
         * A string even though it holds a numeric code. A check against 99 must therefore compare
         * the text or parse it first.
         */
        private String deviceType;
        private String dataloggerSn;
        private String deviceSn;

        /**
         * Passes the fixed row type 1 to the base class, so every alarm row reports that type
         * whatever its content. The no-argument form lets the bean be created empty and filled
         * through the setters.
         */
        public AlarmWapperBean() {
            super(1);
        }

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAlarmContext() {
            return alarmContext;
        }

        public void setAlarmContext(String alarmContext) {
            this.alarmContext = alarmContext;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }
    }
}
