/*
 * Holds a parsed search result made of a list of ListBean device records. Each record is a flat
 * set of string fields covering a device, its location, its data logger and several yes/no-style
 * flags. Values arrive only through the setters, and nothing here validates or converts them.
 * Every field is null until set, and callers must parse numbers, coordinates and flags themselves.
 */
package com.draradex.solarmanpro.http.api.retBean;

import java.util.List;

public class GetTSearchInverterRetBean extends BaseRetBean {


    /**
     * setList keeps the list object it is given, and getList returns that same object, so a change
     * made through either reference shows in the other. The field stays null when no list was set,
     * so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so records can be created without an outer GetTSearchInverterRetBean
     * instance. Each getter returns exactly what its setter last stored, with no trimming or
     * defaulting.
     */
    public static class ListBean {

        private String countryId;
        /**
         * lon and lat are both kept as strings. A numeric parse before using them as coordinates
         * throws on null or non-numeric text.
         */
        private String lon;
        private String sn;
        private String _version_;
        private String status;
        private String cityId;
        private String updateTime;
        /**
         * isReg, isGrant and isBind are strings rather than booleans, so any check must compare
         * text. This class does not fix which text stands for which state.
         */
        private String isReg;
        private String plantAddress;
        private String dataLogger;
        private String isGrant;
        private String signalLevel;
        private String id;
        private String dataLoggerStatus;
        private String communicationType;
        private String stateId;
        /**
         * companyIds is a single String, not a list, and this class never splits it.
         */
        private String companyIds;
        private String powerStation;
        private String deviceId;
        private String lat;
        private String isBind;
        private String deviceName;
        /**
         * all is the only list-typed field in a record. Like the outer list, setAll keeps the
         * caller's list by reference, and getAll may return null.
         */
        private List<String> all;

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String get_version_() {
            return _version_;
        }

        public void set_version_(String _version_) {
            this._version_ = _version_;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsReg() {
            return isReg;
        }

        public void setIsReg(String isReg) {
            this.isReg = isReg;
        }

        public String getPlantAddress() {
            return plantAddress;
        }

        public void setPlantAddress(String plantAddress) {
            this.plantAddress = plantAddress;
        }

        public String getDataLogger() {
            return dataLogger;
        }

        public void setDataLogger(String dataLogger) {
            this.dataLogger = dataLogger;
        }

        public String getIsGrant() {
            return isGrant;
        }

        public void setIsGrant(String isGrant) {
            this.isGrant = isGrant;
        }

        public String getSignalLevel() {
            return signalLevel;
        }

        public void setSignalLevel(String signalLevel) {
            this.signalLevel = signalLevel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDataLoggerStatus() {
            return dataLoggerStatus;
        }

        public void setDataLoggerStatus(String dataLoggerStatus) {
            this.dataLoggerStatus = dataLoggerStatus;
        }

        public String getCommunicationType() {
            return communicationType;
        }

        public void setCommunicationType(String communicationType) {
            this.communicationType = communicationType;
        }

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getCompanyIds() {
            return companyIds;
        }

        public void setCompanyIds(String companyIds) {
            this.companyIds = companyIds;
        }

        public String getPowerStation() {
            return powerStation;
        }

        public void setPowerStation(String powerStation) {
            this.powerStation = powerStation;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        public List<String> getAll() {
            return all;
        }

        public void setAll(List<String> all) {
            this.all = all;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }
    }
}
