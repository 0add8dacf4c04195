/*
 * Wraps the detail response for one datalogger in a single nested record and lets both the wrapper
 * and the record be written to and rebuilt from an Android Parcel. The outer writeToParcel stores
 * the nested DataloggerWapperBean with writeParcelable, which writes a class name and then calls
 * the nested writeToParcel. The outer Parcel constructor reverses this through readParcelable,
 * which locates DataloggerWapperBean.CREATOR and calls the nested Parcel constructor. The nested
 * record is 45 strings whose write order and read order must match field for field, since the
 * parcel stores values only, with no names.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcel round trip carries only the nested record; state held by BaseRetBean is neither written
 * nor read by the parcel methods in this class.
 */
public class GetCollectorDetailRetBean extends BaseRetBean implements Parcelable {

    /**
     * DataloggerWapper : {}
     */

    private DataloggerWapperBean DataloggerWapper;

    /**
     * Returns the nested record itself, so changes made through it affect this object and any
     * later parcel. It is null until it is set or read from a parcel holding a value.
     */
    public DataloggerWapperBean getDataloggerWapper() {
        return DataloggerWapper;
    }

    /**
     * The field name begins with an upper-case letter, so the parameter dataloggerWapper is a
     * separate identifier and the plain assignment reaches the field without needing this.
     */
    public void setDataloggerWapper(DataloggerWapperBean dataloggerWapper) {
        DataloggerWapper = dataloggerWapper;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable first writes the record's class name, or a null marker when DataloggerWapper
     * is null, and then calls DataloggerWapperBean.writeToParcel with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.DataloggerWapper, flags);
    }

    /**
     * Leaves the nested record null until setDataloggerWapper is called.
     */
    public GetCollectorDetailRetBean() {
    }

    /**
     * readParcelable reads the class name written by writeToParcel and loads that class through
     * DataloggerWapperBean's class loader to find its CREATOR. A null marker yields a null field,
     * so a wrapper with no record survives the round trip unchanged.
     */
    protected GetCollectorDetailRetBean(Parcel in) {
        this.DataloggerWapper = in.readParcelable(DataloggerWapperBean.class.getClassLoader());
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels this type, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<GetCollectorDetailRetBean> CREATOR = new Creator<GetCollectorDetailRetBean>() {
        @Override
        public GetCollectorDetailRetBean createFromParcel(Parcel source) {
            return new GetCollectorDetailRetBean(source);
        }

        @Override
        public GetCollectorDetailRetBean[] newArray(int size) {
            return new GetCollectorDetailRetBean[size];
        }
    };

    /**
     * Status record for one datalogger with 45 fields whose names match the keys listed below.
     * Every value is stored as a String, including those whose names suggest coordinates, counts
     * or periods, and nothing in this class parses or checks them.
     */
    public static class DataloggerWapperBean implements Parcelable {
        /**
         * state : string
         * heartPeriod : string
         * lac : string
         * version : string
         * resumingDataNum : string
         * productType : string
         * sensor : string
         * maxDevice : string
         * gprsCcid : string
         * workTime : string
         * readPeriod : string
         * firmwareVersion : string
         * command : string
         * dataloggerName : string
         * receiveTimestamps : string
         * lat : string
         * powerOnTime : string
         * sid : string
         * dataloggerSn : string
         * grantCompanyName : string
         * lon : string
         * numWapper : string
         * plantName : string
         * sensorNum : string
         * extend : string
         * nid : string
         * productModel : string
         * wifiKitMode : string
         * updateDate : string
         * offsetTime : string
         * ip : string
         * alarmWapper : string
         * address : string
         * plantId : string
         * gprsOperator : string
         * macAddr : string
         * sendFrameNum : string
         * dataloggerType : string
         * signalQuality : string
         * serverReceiveFrameNum : string
         * gprsBaseStationId : string
         * sendPeriod : string
         * receiveFrameNum : string
         * grantCompanyId : string
         * hardwareVersion : string
         */

        private String state;
        /**
         * Each field defaults to null, and null is accepted by the setters and carried through the
         * parcel form.
         */
        private String heartPeriod;
        private String lac;
        private String version;
        private String resumingDataNum;
        private String productType;
        private String sensor;
        private String maxDevice;
        private String gprsCcid;
        private String workTime;
        private String readPeriod;
        private String firmwareVersion;
        private String command;
        private String dataloggerName;
        private String receiveTimestamps;
        private String lat;
        private String powerOnTime;
        private String sid;
        private String dataloggerSn;
        private String grantCompanyName;
        private String lon;
        private String numWapper;
        private String plantName;
        private String sensorNum;
        private String extend;
        private String nid;
        private String productModel;
        private String wifiKitMode;
        private String updateDate;
        private String offsetTime;
        private String ip;
        private String alarmWapper;
        private String address;
        private String plantId;
        private String gprsOperator;
        private String macAddr;
        private String sendFrameNum;
        private String dataloggerType;
        private String signalQuality;
        private String serverReceiveFrameNum;
        private String gprsBaseStationId;
        private String sendPeriod;
        private String receiveFrameNum;
        private String grantCompanyId;
        private String hardwareVersion;

        /**
         * The accessors in this class return and store values directly, with no trimming,
         * conversion or null handling, so callers get back exactly what was set or parcelled.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getHeartPeriod() {
            return heartPeriod;
        }

        public void setHeartPeriod(String heartPeriod) {
            this.heartPeriod = heartPeriod;
        }

        public String getLac() {
            return lac;
        }

        public void setLac(String lac) {
            this.lac = lac;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getResumingDataNum() {
            return resumingDataNum;
        }

        public void setResumingDataNum(String resumingDataNum) {
            this.resumingDataNum = resumingDataNum;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSensor() {
            return sensor;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public String getMaxDevice() {
            return maxDevice;
        }

        public void setMaxDevice(String maxDevice) {
            this.maxDevice = maxDevice;
        }

        public String getGprsCcid() {
            return gprsCcid;
        }

        public void setGprsCcid(String gprsCcid) {
            this.gprsCcid = gprsCcid;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public String getReadPeriod() {
            return readPeriod;
        }

        public void setReadPeriod(String readPeriod) {
            this.readPeriod = readPeriod;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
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

        /**
         * lat and lon are independent strings; nothing here ties them together or checks their
         * range.
         */
        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getPowerOnTime() {
            return powerOnTime;
        }

        public void setPowerOnTime(String powerOnTime) {
            this.powerOnTime = powerOnTime;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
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

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getNumWapper() {
            return numWapper;
        }

        public void setNumWapper(String numWapper) {
            this.numWapper = numWapper;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getSensorNum() {
            return sensorNum;
        }

        public void setSensorNum(String sensorNum) {
            this.sensorNum = sensorNum;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getWifiKitMode() {
            return wifiKitMode;
        }

        public void setWifiKitMode(String wifiKitMode) {
            this.wifiKitMode = wifiKitMode;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getOffsetTime() {
            return offsetTime;
        }

        public void setOffsetTime(String offsetTime) {
            this.offsetTime = offsetTime;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * Here alarmWapper is a single string, unlike GetAlarmListRetBean, where a field of the
         * same name holds a list of alarm records; the two fields are separate and unrelated in
         * code.
         */
        public String getAlarmWapper() {
            return alarmWapper;
        }

        public void setAlarmWapper(String alarmWapper) {
            this.alarmWapper = alarmWapper;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getGprsOperator() {
            return gprsOperator;
        }

        public void setGprsOperator(String gprsOperator) {
            this.gprsOperator = gprsOperator;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public String getSendFrameNum() {
            return sendFrameNum;
        }

        public void setSendFrameNum(String sendFrameNum) {
            this.sendFrameNum = sendFrameNum;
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

        public String getServerReceiveFrameNum() {
            return serverReceiveFrameNum;
        }

        public void setServerReceiveFrameNum(String serverReceiveFrameNum) {
            this.serverReceiveFrameNum = serverReceiveFrameNum;
        }

        public String getGprsBaseStationId() {
            return gprsBaseStationId;
        }

        public void setGprsBaseStationId(String gprsBaseStationId) {
            this.gprsBaseStationId = gprsBaseStationId;
        }

        public String getSendPeriod() {
            return sendPeriod;
        }

        public void setSendPeriod(String sendPeriod) {
            this.sendPeriod = sendPeriod;
        }

        public String getReceiveFrameNum() {
            return receiveFrameNum;
        }

        public void setReceiveFrameNum(String receiveFrameNum) {
            this.receiveFrameNum = receiveFrameNum;
        }

        public String getGrantCompanyId() {
            return grantCompanyId;
        }

        public void setGrantCompanyId(String grantCompanyId) {
            this.grantCompanyId = grantCompanyId;
        }

        public String getHardwareVersion() {
            return hardwareVersion;
        }

        public void setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
        }

        /**
         * Zero means the parcel holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 45 strings in declaration order, and this sequence is the parcel layout. The
         * Parcel constructor must read them in the same order. If only this side dropped the write
         * of lac, for example, version would be read into lac on the other side, every later field
         * would shift back by one, and the final read would go past the end of this record's data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.state);
            dest.writeString(this.heartPeriod);
            dest.writeString(this.lac);
            dest.writeString(this.version);
            dest.writeString(this.resumingDataNum);
            dest.writeString(this.productType);
            dest.writeString(this.sensor);
            dest.writeString(this.maxDevice);
            dest.writeString(this.gprsCcid);
            dest.writeString(this.workTime);
            dest.writeString(this.readPeriod);
            dest.writeString(this.firmwareVersion);
            dest.writeString(this.command);
            dest.writeString(this.dataloggerName);
            dest.writeString(this.receiveTimestamps);
            dest.writeString(this.lat);
            dest.writeString(this.powerOnTime);
            dest.writeString(this.sid);
            dest.writeString(this.dataloggerSn);
            dest.writeString(this.grantCompanyName);
            dest.writeString(this.lon);
            dest.writeString(this.numWapper);
            dest.writeString(this.plantName);
            dest.writeString(this.sensorNum);
            dest.writeString(this.extend);
            dest.writeString(this.nid);
            dest.writeString(this.productModel);
            dest.writeString(this.wifiKitMode);
            dest.writeString(this.updateDate);
            dest.writeString(this.offsetTime);
            dest.writeString(this.ip);
            dest.writeString(this.alarmWapper);
            dest.writeString(this.address);
            dest.writeString(this.plantId);
            dest.writeString(this.gprsOperator);
            dest.writeString(this.macAddr);
            dest.writeString(this.sendFrameNum);
            dest.writeString(this.dataloggerType);
            dest.writeString(this.signalQuality);
            dest.writeString(this.serverReceiveFrameNum);
            dest.writeString(this.gprsBaseStationId);
            dest.writeString(this.sendPeriod);
            dest.writeString(this.receiveFrameNum);
            dest.writeString(this.grantCompanyId);
            // hardwareVersion is written last. A new field should be appended after it here and
            // after its read in the constructor, so that both sides stay aligned.
            dest.writeString(this.hardwareVersion);
        }

        /**
         * Leaves all 45 fields null.
         */
        public DataloggerWapperBean() {
        }

        /**
         * Reads back in exactly the order of writeToParcel. readString returns null wherever
         * writeString was given null, so a record with only a few values set comes back with the
         * same fields still null.
         */
        protected DataloggerWapperBean(Parcel in) {
            this.state = in.readString();
            this.heartPeriod = in.readString();
            this.lac = in.readString();
            this.version = in.readString();
            this.resumingDataNum = in.readString();
            this.productType = in.readString();
            this.sensor = in.readString();
            this.maxDevice = in.readString();
            this.gprsCcid = in.readString();
            this.workTime = in.readString();
            this.readPeriod = in.readString();
            this.firmwareVersion = in.readString();
            this.command = in.readString();
            this.dataloggerName = in.readString();
            this.receiveTimestamps = in.readString();
            this.lat = in.readString();
            this.powerOnTime = in.readString();
            this.sid = in.readString();
            this.dataloggerSn = in.readString();
            this.grantCompanyName = in.readString();
            this.lon = in.readString();
            this.numWapper = in.readString();
            this.plantName = in.readString();
            this.sensorNum = in.readString();
            this.extend = in.readString();
            this.nid = in.readString();
            this.productModel = in.readString();
            this.wifiKitMode = in.readString();
            this.updateDate = in.readString();
            this.offsetTime = in.readString();
            this.ip = in.readString();
            this.alarmWapper = in.readString();
            this.address = in.readString();
            this.plantId = in.readString();
            this.gprsOperator = in.readString();
            this.macAddr = in.readString();
            this.sendFrameNum = in.readString();
            this.dataloggerType = in.readString();
            this.signalQuality = in.readString();
            this.serverReceiveFrameNum = in.readString();
            this.gprsBaseStationId = in.readString();
            this.sendPeriod = in.readString();
            this.receiveFrameNum = in.readString();
            this.grantCompanyId = in.readString();
            this.hardwareVersion = in.readString();
        }

        /**
         * The outer class's readParcelable looks up this field by name through reflection, so
         * renaming it or dropping static would break reading the nested record back.
         */
        public static final Creator<DataloggerWapperBean> CREATOR = new Creator<DataloggerWapperBean>() {
            @Override
            public DataloggerWapperBean createFromParcel(Parcel source) {
                return new DataloggerWapperBean(source);
            }

            @Override
            public DataloggerWapperBean[] newArray(int size) {
                return new DataloggerWapperBean[size];
            }
        };
    }
}
