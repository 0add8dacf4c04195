/*
 * Carries the data of a collector-list reply as plain fields: a list of collector entries, where
 * each entry holds its own text and numeric fields plus one plant object and one counters object.
 * Data goes in only through the setters and comes out unchanged through the getters, and no method
 * here parses, checks or derives anything. Unset object and String fields read back as null and
 * unset int fields as 0, so callers must allow for both. Each entry extends
 * AdapterMultiTypeDataBean and is built with the fixed value 2, so every collector entry reaches
 * that base class with the same value.
 */
package com.draradex.solarmanpro.http.api.retBean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;

import java.util.List;

/**
 * Adds only the entry list to what BaseRetBean already holds; none of the inherited state is read
 * or changed here.
 */
public class GetCollectorListRetBean extends BaseRetBean {


    /**
     * Null until setDeviceCenterWapper is called, so callers must handle a null list separately
     * from an empty one.
     */
    private List<DeviceCenterWapperBean> DeviceCenterWapper;

    /**
     * Returns the stored list itself, so a caller that adds, removes or sorts through it changes
     * this bean's contents.
     */
    public List<DeviceCenterWapperBean> getDeviceCenterWapper() {
        return DeviceCenterWapper;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes made through either
     * reference are seen by the other.
     */
    public void setDeviceCenterWapper(List<DeviceCenterWapperBean> DeviceCenterWapper) {
        this.DeviceCenterWapper = DeviceCenterWapper;
    }

    /**
     * One collector entry. Its nested PlantBean and NumWapperBean both stay null unless their
     * setters are called, so code reading getPlant() or getNumWapper() should check for null
     * first.
     */
    public static class DeviceCenterWapperBean extends AdapterMultiTypeDataBean{

        private PlantBean plant;
        /**
         * Most fields are kept as String even where the name suggests a number, flag or time. Any
         * parsing or comparison is left to the caller, and an unset field is null rather than a
         * default value.
         */
        private String balance;
        private String dataloggerState;
        private String firmwareVersion;
        private String dataloggerName;
        /**
         * Kept as text; no method here reads it as a time, so its format is whatever was set.
         */
        private String receiveTimestamps;
        private String dataloggerSn;
        private String grantCompanyName;
        private NumWapperBean numWapper;
        /**
         * isReg, isGrant and isBind are Strings rather than booleans, so callers compare text and
         * must treat null as a separate case.
         */
        private String isReg;
        private String productModel;
        private String pic;
        private String updateDate;
        private String ip;
        private String isGrant;
        private String alarm;
        /**
         * This plantId is an int and reads 0 when unset, while PlantBean keeps its own plantId as
         * a String. The two are separate fields and nothing here keeps them equal.
         */
        private int plantId;
        private String gprsOperator;
        private String dataloggerType;
        private String signalQuality;
        /**
         * companyId is a String here but an int in NumWapperBean; the two are held independently
         * and never copied into each other.
         */
        private String companyId;
        private String hardwareVersion;
        private String isBind;
        private String brandEn;//品牌名
        private String brandCn;
        private String productType;
        /**
         * Stored as an int next to the String dataloggerType; each is set on its own and neither
         * is derived from the other.
         */
        private int dataloggerTypePage;

        /**
         * Every instance passes the same constant 2 to the AdapterMultiTypeDataBean constructor,
         * whatever its field values turn out to be.
         */
        public DeviceCenterWapperBean() {
            super(2);
        }

        public PlantBean getPlant() {
            return plant;
        }

        /**
         * Stores the given PlantBean reference as is, so changes made to that object after the
         * call are visible through getPlant.
         */
        public void setPlant(PlantBean plant) {
            this.plant = plant;
        }

        public String getBrandEn() {
            return brandEn;
        }

        public void setBrandEn(String brandEn) {
            this.brandEn = brandEn;
        }

        public String getBrandCn() {
            return brandCn;
        }

        public void setBrandCn(String brandCn) {
            this.brandCn = brandCn;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public int getDataloggerTypePage() {
            return dataloggerTypePage;
        }

        public void setDataloggerTypePage(int dataloggerTypePage) {
            this.dataloggerTypePage = dataloggerTypePage;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDataloggerState() {
            return dataloggerState;
        }

        public void setDataloggerState(String dataloggerState) {
            this.dataloggerState = dataloggerState;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public String getReceiveTimestamps() {
            return receiveTimestamps;
        }

        public void setReceiveTimestamps(String receiveTimestamps) {
            this.receiveTimestamps = receiveTimestamps;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getGrantCompanyName() {
            return grantCompanyName;
        }

        public void setGrantCompanyName(String grantCompanyName) {
            this.grantCompanyName = grantCompanyName;
        }

        public NumWapperBean getNumWapper() {
            return numWapper;
        }

        public void setNumWapper(NumWapperBean numWapper) {
            this.numWapper = numWapper;
        }

        public String getIsReg() {
            return isReg;
        }

        public void setIsReg(String isReg) {
            this.isReg = isReg;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getIsGrant() {
            return isGrant;
        }

        public void setIsGrant(String isGrant) {
            this.isGrant = isGrant;
        }

        public String getAlarm() {
            return alarm;
        }

        public void setAlarm(String alarm) {
            this.alarm = alarm;
        }

        public int getPlantId() {
            return plantId;
        }

        public void setPlantId(int plantId) {
            this.plantId = plantId;
        }

        public String getGprsOperator() {
            return gprsOperator;
        }

        public void setGprsOperator(String gprsOperator) {
            this.gprsOperator = gprsOperator;
        }

        public String getDataloggerType() {
            return dataloggerType;
        }

        public void setDataloggerType(String dataloggerType) {
            this.dataloggerType = dataloggerType;
        }

        public String getSignalQuality() {
            return signalQuality;
        }

        public void setSignalQuality(String signalQuality) {
            this.signalQuality = signalQuality;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        /**
         * Plant details attached to a collector entry. Every field is a String and no getter
         * converts anything, so coordinates, power, area, ids and dates all arrive and leave as
         * text.
         */
        public static class PlantBean {

            private String angle;
            private String area;
            private String cityId;
            private String status;
            private String runDate;
            private String mapType;
            private String power;
            private String name;
            /**
             * lon and lat are separate Strings, read back exactly as set. Turning them into
             * numbers, and handling null or malformed text, is up to the caller.
             */
            private String lon;
            private String countryId;
            private String direction;
            private String gridType;
            private String timezoneId;
            /**
             * isVirtual and isDel are text flags like the entry's isReg, and they are null when
             * unset.
             */
            private String isVirtual;
            private String lat;
            private String address;
            private String stateId;
            private String plantId;
            private String type;
            private String createDate;
            private String isDel;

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

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getRunDate() {
                return runDate;
            }

            public void setRunDate(String runDate) {
                this.runDate = runDate;
            }

            public String getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(String isVirtual) {
                this.isVirtual = isVirtual;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAngle() {
                return angle;
            }

            public void setAngle(String angle) {
                this.angle = angle;
            }

            public String getGridType() {
                return gridType;
            }

            public void setGridType(String gridType) {
                this.gridType = gridType;
            }

            public String getIsDel() {
                return isDel;
            }

            public void setIsDel(String isDel) {
                this.isDel = isDel;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStateId() {
                return stateId;
            }

            public void setStateId(String stateId) {
                this.stateId = stateId;
            }

            public String getPlantId() {
                return plantId;
            }

            public void setPlantId(String plantId) {
                this.plantId = plantId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getTimezoneId() {
                return timezoneId;
            }

            public void setTimezoneId(String timezoneId) {
                this.timezoneId = timezoneId;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getMapType() {
                return mapType;
            }

            public void setMapType(String mapType) {
                this.mapType = mapType;
            }
        }

        /**
         * Counter set for a collector entry. All fields are int, so a counter that was never set
         * reads as 0 and cannot be told apart from a real zero.
         */
        public static class NumWapperBean {

            private int regNum;
            private int offlineNum;
            private int bindNum;
            private int normalNum;
            /**
             * totalNum is stored on its own; nothing here checks it against the other counts or
             * computes it from them.
             */
            private int totalNum;
            private int alarmNum;
            private int actNum;
            private int grantNum;
            private int companyId;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getRegNum() {
                return regNum;
            }

            public void setRegNum(int regNum) {
                this.regNum = regNum;
            }

            public int getOfflineNum() {
                return offlineNum;
            }

            public void setOfflineNum(int offlineNum) {
                this.offlineNum = offlineNum;
            }

            public int getNormalNum() {
                return normalNum;
            }

            public void setNormalNum(int normalNum) {
                this.normalNum = normalNum;
            }

            public int getGrantNum() {
                return grantNum;
            }

            public void setGrantNum(int grantNum) {
                this.grantNum = grantNum;
            }

            public int getAlarmNum() {
                return alarmNum;
            }

            public void setAlarmNum(int alarmNum) {
                this.alarmNum = alarmNum;
            }

            public int getActNum() {
                return actNum;
            }

            public void setActNum(int actNum) {
                this.actNum = actNum;
            }

            public int getBindNum() {
                return bindNum;
            }

            public void setBindNum(int bindNum) {
                this.bindNum = bindNum;
            }

            public int getCompanyId() {
                return companyId;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }
        }
    }
}
