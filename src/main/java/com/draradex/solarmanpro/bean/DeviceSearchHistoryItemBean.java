/*
 * Holds one saved device search and stores it in device_search_history with its time string, key,
 * device type and user id. It is shown as an adapter item through its superclass. The nested
 * comparator parses the time strings so that lists can be sorted newest first.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "device_search_history")
public class DeviceSearchHistoryItemBean extends AdapterMultiTypeDataBean {

    /**
     * Both time strings must follow yyyy-MM-dd HH:mm:ss. They are parsed again on every
     * comparison, not cached.
     */
    public static class Compartor implements Comparator<DeviceSearchHistoryItemBean> {

        @Override
        public int compare(DeviceSearchHistoryItemBean lhs, DeviceSearchHistoryItemBean rhs) {
            Date ld = DateTimeUtil.getDateFromTimeStr(lhs.getDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date rd = DateTimeUtil.getDateFromTimeStr(rhs.getDateTime(), "yyyy-MM-dd HH:mm:ss");

            // Negating the natural Date order puts later times first. If lhs is later, compareTo
            // returns a positive value, the result is negative, and lhs sorts ahead.
            return -ld.compareTo(rd);
        }

    }

    @DatabaseField(useGetSet = true, canBeNull = false, generatedId = true)
    private int id;
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String dateTime;
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String searchKey;
    @DatabaseField(useGetSet = true, canBeNull = false)
    private int deviceType;
    @DatabaseField(useGetSet = true, canBeNull = false)
    private long userId;

    /**
     * Passes type 0 to the superclass. ORMLite uses this no-argument form when loading rows.
     */
    public DeviceSearchHistoryItemBean() {
        super(0);
    }

    public DeviceSearchHistoryItemBean(int type) {
        super(type);
    }

    /**
     * All four fields map to non-null columns, so curDateTimeStr and searchKey must be non-null
     * before the object is saved.
     */
    public DeviceSearchHistoryItemBean(String curDateTimeStr, String searchKey, int deviceType, long userId) {
        setDateTime(curDateTimeStr);
        setSearchKey(searchKey);
        setDeviceType(deviceType);
        setUserId(userId);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
