/*
 * Holds an alarm-list response as two lists of alarm records so that it can be written to and
 * rebuilt from an Android Parcel. writeToParcel hands each list to writeTypedList, which calls
 * AlarmEntity.writeToParcel for each element. The static CREATOR rebuilds the object through the
 * protected Parcel constructor, which reads the lists back in the same order and uses
 * AlarmEntity.CREATOR to build each element. Each AlarmEntity is a flat set of 24 strings that
 * follow the same rule: the order of writes must match the order of reads exactly, because the
 * parcel carries no field names.
 */
package com.draradex.solarmanpro.http.api.retBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A Parcel round trip carries only the two lists declared here; state held by BaseRetBean is
 * neither written nor read by the parcel methods in this class.
 */
public class GetAlarmListRetBean extends BaseRetBean implements Parcelable {

    /**
     * alarm : [{"createTime":"string","dataloggerSn":"string","plantName":"string","updateTime":"string","dealMethod":"string","typeDisplay":"string","deviceSn":"string","deviceNameWeb":"string","alarmId":"string","code":"string","type":"string","sensor":"string","levelDisplay":"string","deviceSnWeb":"string","level":"string","deviceName":"string","plantId":"string","deviceType":"string","description":"string","plantAddr":"string","dataloggerName":"string","dataloggerType":"string","deviceId":"string","alarmContext":"string"}]
     */

    private List<AlarmEntity> alarm;
    /**
     * A second list of the same element type, parcelled right after alarm. Either list may be
     * null: writeTypedList marks a null list with a length of -1, and createTypedArrayList turns
     * that back into null, so null survives the round trip as null.
     */
    private List<AlarmEntity> alarmWapper;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object and in any later parcel.
     */
    public List<AlarmEntity> getAlarm() {
        return alarm;
    }

    /**
     * Keeps the caller's list by reference, with no copy and no null check.
     */
    public void setAlarm(List<AlarmEntity> alarm) {
        this.alarm = alarm;
    }

    public List<AlarmEntity> getAlarmWapper() {
        return alarmWapper;
    }

    public void setAlarmWapper(List<AlarmEntity> alarmWapper) {
        this.alarmWapper = alarmWapper;
    }

    /**
     * Zero means the parcel holds no file descriptors, only lists of objects made of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes alarm before alarmWapper. The Parcel constructor reads them in the same order, so
     * swapping the order on one side alone would load each list into the other field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.alarm);
        dest.writeTypedList(this.alarmWapper);
    }

    /**
     * Leaves both lists null until the setters run.
     */
    public GetAlarmListRetBean() {
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel. Each createTypedArrayList call
     * reads a count and then that many elements through AlarmEntity.CREATOR, so a parcel holding
     * two alarms and then an empty list comes back as a list of size 2 and a list of size 0.
     */
    protected GetAlarmListRetBean(Parcel in) {
        this.alarm = in.createTypedArrayList(AlarmEntity.CREATOR);
        this.alarmWapper = in.createTypedArrayList(AlarmEntity.CREATOR);
    }

    /**
     * Android finds this field by the exact name CREATOR when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<GetAlarmListRetBean> CREATOR = new Creator<GetAlarmListRetBean>() {
        @Override
        public GetAlarmListRetBean createFromParcel(Parcel source) {
            return new GetAlarmListRetBean(source);
        }

        @Override
        public GetAlarmListRetBean[] newArray(int size) {
            return new GetAlarmListRetBean[size];
        }
    };

    /**
     * One alarm record. Its field names match the keys in the sample above, and every value is
     * kept as a String with no parsing or checks in this class.
     */
    public static class AlarmEntity implements Parcelable {
        /**
         * createTime : string
         * dataloggerSn : string
         * plantName : string
         * updateTime : string
         * dealMethod : string
         * typeDisplay : string
         * deviceSn : string
         * deviceNameWeb : string
         * alarmId : string
         * code : string
         * type : string
         * sensor : string
         * levelDisplay : string
         * deviceSnWeb : string
         * level : string
         * deviceName : string
         * plantId : string
         * deviceType : string
         * description : string
         * plantAddr : string
         * dataloggerName : string
         * dataloggerType : string
         * deviceId : string
         * alarmContext : string
         */

        private String createTime;
        /**
         * Each field defaults to null, and null is a legal value both for the getters and for the
         * parcel form.
         */
        private String dataloggerSn;
        private String plantName;
        private String updateTime;
        private String dealMethod;
        private String typeDisplay;
        private String deviceSn;
        private String deviceNameWeb;
        private String alarmId;
        private String code;
        private String type;
        private String sensor;
        private String levelDisplay;
        private String deviceSnWeb;
        private String level;
        private String deviceName;
        private String plantId;
        private String deviceType;
        private String description;
        private String plantAddr;
        private String dataloggerName;
        private String dataloggerType;
        private String deviceId;
        private String alarmContext;

        /**
         * The accessors in this class return and store values directly, with no trimming,
         * conversion or null handling.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataloggerSn() {
            return dataloggerSn;
        }

        public void setDataloggerSn(String dataloggerSn) {
            this.dataloggerSn = dataloggerSn;
        }

        public String getPlantName() {
            return plantName;
        }

        public void setPlantName(String plantName) {
            this.plantName = plantName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDealMethod() {
            return dealMethod;
        }

        public void setDealMethod(String dealMethod) {
            this.dealMethod = dealMethod;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceNameWeb() {
            return deviceNameWeb;
        }

        public void setDeviceNameWeb(String deviceNameWeb) {
            this.deviceNameWeb = deviceNameWeb;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSensor() {
            return sensor;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public String getLevelDisplay() {
            return levelDisplay;
        }

        public void setLevelDisplay(String levelDisplay) {
            this.levelDisplay = levelDisplay;
        }

        public String getDeviceSnWeb() {
            return deviceSnWeb;
        }

        public void setDeviceSnWeb(String deviceSnWeb) {
            this.deviceSnWeb = deviceSnWeb;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getPlantId() {
            return plantId;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPlantAddr() {
            return plantAddr;
        }

        public void setPlantAddr(String plantAddr) {
            this.plantAddr = plantAddr;
        }

        public String getDataloggerName() {
            return dataloggerName;
        }

        public void setDataloggerName(String dataloggerName) {
            this.dataloggerName = dataloggerName;
        }

        public String getDataloggerType() {
            return dataloggerType;
        }

        public void setDataloggerType(String dataloggerType) {
            this.dataloggerType = dataloggerType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAlarmContext() {
            return alarmContext;
        }

        public void setAlarmContext(String alarmContext) {
            this.alarmContext = alarmContext;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 24 strings in declaration order, and this sequence is the parcel layout. It
         * must stay identical to the reads in the Parcel constructor. If a field were inserted
         * here after createTime but not in the reader, dataloggerSn would receive that value on
         * read and every later field would shift by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createTime);
            dest.writeString(this.dataloggerSn);
            dest.writeString(this.plantName);
            dest.writeString(this.updateTime);
            dest.writeString(this.dealMethod);
            dest.writeString(this.typeDisplay);
            dest.writeString(this.deviceSn);
            dest.writeString(this.deviceNameWeb);
            dest.writeString(this.alarmId);
            dest.writeString(this.code);
            dest.writeString(this.type);
            dest.writeString(this.sensor);
            dest.writeString(this.levelDisplay);
            dest.writeString(this.deviceSnWeb);
            dest.writeString(this.level);
            dest.writeString(this.deviceName);
            dest.writeString(this.plantId);
            dest.writeString(this.deviceType);
            dest.writeString(this.description);
            dest.writeString(this.plantAddr);
            dest.writeString(this.dataloggerName);
            dest.writeString(this.dataloggerType);
            dest.writeString(this.deviceId);
            // alarmContext is written last. A new field should be appended after it here and after
            // its read in the constructor, so both sides stay aligned.
            dest.writeString(this.alarmContext);
        }

        /**
         * Leaves all 24 fields null.
         */
        public AlarmEntity() {
        }

        /**
         * Reads the strings back in exactly the write order. A null written by writeString comes
         * back as null from readString, so absent values stay absent.
         */
        protected AlarmEntity(Parcel in) {
            this.createTime = in.readString();
            this.dataloggerSn = in.readString();
            this.plantName = in.readString();
            this.updateTime = in.readString();
            this.dealMethod = in.readString();
            this.typeDisplay = in.readString();
            this.deviceSn = in.readString();
            this.deviceNameWeb = in.readString();
            this.alarmId = in.readString();
            this.code = in.readString();
            this.type = in.readString();
            this.sensor = in.readString();
            this.levelDisplay = in.readString();
            this.deviceSnWeb = in.readString();
            this.level = in.readString();
            this.deviceName = in.readString();
            this.plantId = in.readString();
            this.deviceType = in.readString();
            this.description = in.readString();
            this.plantAddr = in.readString();
            this.dataloggerName = in.readString();
            this.dataloggerType = in.readString();
            this.deviceId = in.readString();
            this.alarmContext = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer class to build each list element, and by
         * Android when a single AlarmEntity is read from a Parcel.
         */
        public static final Creator<AlarmEntity> CREATOR = new Creator<AlarmEntity>() {
            @Override
            public AlarmEntity createFromParcel(Parcel source) {
                return new AlarmEntity(source);
            }

            @Override
            public AlarmEntity[] newArray(int size) {
                return new AlarmEntity[size];
            }
        };
    }
}
