/*
 * Holds one page of the user's inverter list for a list view that shows rows of several kinds.
 * Each element tags itself with a row type through its only constructor, and carries raw strings
 * for its codes, date and JSON data, plus a nested object holding just the plant's name.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * One page of the inverters the user can see.
 */
public class GetInverterListRetBean extends BaseRetBean {

    /**
     * Null until the reply or the setter fills it; an empty list means this page returned no
     * inverters.
     */
    private List<DeviceCenterWapperBean> deviceCenterWapper;

    public List<DeviceCenterWapperBean> getDeviceCenterWapper() {
        return deviceCenterWapper;
    }

    public void setDeviceCenterWapper(List<DeviceCenterWapperBean> deviceCenterWapper) {
        this.deviceCenterWapper = deviceCenterWapper;
    }

    /**
     * One inverter (row type 1 in the device search): ids, names, its data logger, company, status
     * and state codes, last update (GMT, yyyy-MM-dd HH:mm:ss), its latest data as a JSON object keyed by
     * parameter key, and the plant it belongs to (null when none).
     */
    public static class DeviceCenterWapperBean extends AdapterMultiTypeDataBean {

        private String deviceId;
        private String deviceName;
        private String sn;
        private String dataloggerSn;
        private String companyId;
        /**
         * status and deviceState are two separate codes, both kept as strings and not interpreted
         * here.
         */
        private String status;
        private String deviceState;
        /**
         * Fixed-width text, so comparing two of these strings orders them by time; parse the text
         * as GMT before converting it to local time.
         */
        private String updateDate;
        /**
         * Raw JSON text; it must be parsed before one parameter's value can be read by its key.
         */
        private String data;
        /**
         * A null plant is a valid reply, so check it before calling getName.
         */
        private PlantBean plant;

        /**
         * This is the only constructor, so every instance, whether built in code or by the JSON
         * parser, carries row type 1.
         */
        public DeviceCenterWapperBean() {
            super(1);
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public PlantBean getPlant() {
            return plant;
        }

        public void setPlant(PlantBean plant) {
            this.plant = plant;
        }

        /**
         * The plant of the inverter.
         */
        public static class PlantBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
