/*
 * Models the inverter-detail reply as two wrapped records: the inverter with its readings and
 * chart selectors, and its data logger, which reuses the collector-detail logger type through an
 * empty subclass. The latest readings arrive twice, once as one raw JSON string and once split
 * into seven lists whose elements all share RealTimeDataBean's four fields. Nothing here parses or
 * converts anything, so every date, code and JSON value stays the text the server sent.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

/**
 * Detail of one inverter and of the data logger it is attached to.
 */
public class GetInverterDetailRetBean extends BaseRetBean {

    /**
     * Stays null when the reply has no such object, because no default is set; check for null
     * before reading the inverter.
     */
    private DeviceWapperBean deviceWapper;
    /**
     * Typed as the nested subclass, so it can be passed wherever the collector-detail logger type
     * is expected, but an object of that type cannot be stored here directly.
     */
    private DataloggerWapperBean dataloggerWapper;

    public DeviceWapperBean getDeviceWapper() {
        return deviceWapper;
    }

    public void setDeviceWapper(DeviceWapperBean deviceWapper) {
        this.deviceWapper = deviceWapper;
    }

    public DataloggerWapperBean getDataloggerWapper() {
        return dataloggerWapper;
    }

    public void setDataloggerWapper(DataloggerWapperBean dataloggerWapper) {
        this.dataloggerWapper = dataloggerWapper;
    }

    /**
     * The inverter: ids, names, brand and model, its plant and data logger, state, picture, last
     * update (GMT, yyyy-MM-dd HH:mm:ss) and its latest data, both as one JSON object keyed by parameter
     * key (data, read as InverterEntity) and grouped by kind as key/name/value/unit lists. The
     * param*Selectors are JSON arrays of {key,name,unit,value} naming what its history charts can show
     * per time span.
     */
    public static class DeviceWapperBean {

        private String deviceId;
        private String sn;
        private String deviceName;
        private String brandCn;
        private String brandEn;
        private String modelName;
        private String pic;
        /**
         * A String here, unlike the int deviceState of the plant inverter list, so any state check
         * in this screen compares text.
         */
        private String state;
        /**
         * Text, not a date; because the format has a fixed width, comparing two of these strings
         * gives the same order as comparing the times, but they must be parsed as GMT before any
         * local display.
         */
        private String updateDate;
        private String plantId;
        private String plantName;
        private String dataloggerSn;
        /**
         * Carries the same readings as the lists below, but as one object; nothing here keeps the
         * two forms consistent, so a screen should read one form or the other, not mix them.
         */
        private String data;
        /**
         * Each of the four selector strings is independent and may be null; parse the JSON array
         * before use, one selector list per chart span.
         */
        private String paramDaySelectors;
        private String paramMonthSelectors;
        private String paramYearSelectors;
        private String paramAllSelectors;
        /**
         * Each of the seven lists is filled separately and may be null or empty even when the
         * others hold values.
         */
        private List<RealTimeDataBatteryBean> realTimeDataBattery;
        private List<RealTimeDataElectBean> realTimeDataElect;
        private List<RealTimeDataOtherBean> realTimeDataOther;
        private List<RealTimeDataPowerBean> realTimeDataPower;
        private List<RealTimeDataStateBean> realTimeDataState;
        private List<RealTimeDataTempBean> realTimeDataTemp;
        private List<RealTimeDataUseElectBean> realTimeDataUseElect;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getBrandCn() {
            return brandCn;
        }

        public void setBrandCn(String brandCn) {
            this.brandCn = brandCn;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getParamDaySelectors() {
            return paramDaySelectors;
        }

        public void setParamDaySelectors(String paramDaySelectors) {
            this.paramDaySelectors = paramDaySelectors;
        }

        public String getParamMonthSelectors() {
            return paramMonthSelectors;
        }

        public void setParamMonthSelectors(String paramMonthSelectors) {
            this.paramMonthSelectors = paramMonthSelectors;
        }

        public String getParamYearSelectors() {
            return paramYearSelectors;
        }

        public void setParamYearSelectors(String paramYearSelectors) {
            this.paramYearSelectors = paramYearSelectors;
        }

        public String getParamAllSelectors() {
            return paramAllSelectors;
        }

        public void setParamAllSelectors(String paramAllSelectors) {
            this.paramAllSelectors = paramAllSelectors;
        }

        public List<RealTimeDataBatteryBean> getRealTimeDataBattery() {
            return realTimeDataBattery;
        }

        public void setRealTimeDataBattery(List<RealTimeDataBatteryBean> realTimeDataBattery) {
            this.realTimeDataBattery = realTimeDataBattery;
        }

        public List<RealTimeDataElectBean> getRealTimeDataElect() {
            return realTimeDataElect;
        }

        public void setRealTimeDataElect(List<RealTimeDataElectBean> realTimeDataElect) {
            this.realTimeDataElect = realTimeDataElect;
        }

        public List<RealTimeDataOtherBean> getRealTimeDataOther() {
            return realTimeDataOther;
        }

        public void setRealTimeDataOther(List<RealTimeDataOtherBean> realTimeDataOther) {
            this.realTimeDataOther = realTimeDataOther;
        }

        public List<RealTimeDataPowerBean> getRealTimeDataPower() {
            return realTimeDataPower;
        }

        public void setRealTimeDataPower(List<RealTimeDataPowerBean> realTimeDataPower) {
            this.realTimeDataPower = realTimeDataPower;
        }

        public List<RealTimeDataStateBean> getRealTimeDataState() {
            return realTimeDataState;
        }

        public void setRealTimeDataState(List<RealTimeDataStateBean> realTimeDataState) {
            this.realTimeDataState = realTimeDataState;
        }

        public List<RealTimeDataTempBean> getRealTimeDataTemp() {
            return realTimeDataTemp;
        }

        public void setRealTimeDataTemp(List<RealTimeDataTempBean> realTimeDataTemp) {
            this.realTimeDataTemp = realTimeDataTemp;
        }

        public List<RealTimeDataUseElectBean> getRealTimeDataUseElect() {
            return realTimeDataUseElect;
        }

        public void setRealTimeDataUseElect(List<RealTimeDataUseElectBean> realTimeDataUseElect) {
            this.realTimeDataUseElect = realTimeDataUseElect;
        }

        /**
         * One real-time value: parameter key, display name, value and unit. Each kind below has
         * its own list in the answer and holds the same four fields.
         */
        public static class RealTimeDataBean {

            private String key;
            private String name;
            /**
             * Kept as text even for numeric readings, so parse it before doing arithmetic; a value
             * that is not a number stays as it is.
             */
            private String value;
            private String unit;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Empty subclass; it gives the battery list an element type of its own while keeping the
         * base fields. The six below follow the same pattern for their lists.
         */
        public static class RealTimeDataBatteryBean extends RealTimeDataBean {
        }

        public static class RealTimeDataElectBean extends RealTimeDataBean {
        }

        public static class RealTimeDataOtherBean extends RealTimeDataBean {
        }

        public static class RealTimeDataPowerBean extends RealTimeDataBean {
        }

        public static class RealTimeDataStateBean extends RealTimeDataBean {
        }

        public static class RealTimeDataTempBean extends RealTimeDataBean {
        }

        public static class RealTimeDataUseElectBean extends RealTimeDataBean {
        }
    }

    /**
     * The data logger of the inverter, the same record as in the collector detail.
     */
    public static class DataloggerWapperBean extends GetCollectorDetailRetBean.DataloggerWapperBean {
    }
}
