/*
 * Stores one warning search in the ORMLite table "warning_search_history": the key searched for,
 * the time as a string and the owning user id, with an integer id that the database generates. The
 * nested comparator sorts entries newest first by parsing that time string.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "warning_search_history")
public class WarningSearchHistoryItemBean extends AdapterMultiTypeDataBean {

    /**
     * Filled in by the database on insert; useGetSet makes ORMLite read and write every field
     * through its getter and setter rather than directly.
     */
    @DatabaseField(generatedId = true, canBeNull = false, useGetSet = true)
    private int id;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String dateTime;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private String searchKey;

    @DatabaseField(canBeNull = false, useGetSet = true)
    private long userId;

    public WarningSearchHistoryItemBean() {
        // ORMLite needs a no-argument constructor to build rows it reads back; the adapter type is
        // 0.
        super(0);
    }

    public WarningSearchHistoryItemBean(int type) {
        super(type);
    }

    /**
     * The id stays 0 until ORMLite assigns it on insert.
     */
    public WarningSearchHistoryItemBean(String curDateTimeStr, String searchKey, long userId) {
        this.setDateTime(curDateTimeStr);
        this.setSearchKey(searchKey);
        this.setUserId(userId);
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public static class Compartor implements Comparator<WarningSearchHistoryItemBean> {

        @Override
        public int compare(WarningSearchHistoryItemBean lhs, WarningSearchHistoryItemBean rhs) {
            Date ld = DateTimeUtil.getDateFromTimeStr(lhs.getDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date rd = DateTimeUtil.getDateFromTimeStr(rhs.getDateTime(), "yyyy-MM-dd HH:mm:ss");
            // Negating the natural Date order puts later times first, so an entry saved an hour
            // after another sorts ahead of it.
            return -ld.compareTo(rd);
        }
    }
}
