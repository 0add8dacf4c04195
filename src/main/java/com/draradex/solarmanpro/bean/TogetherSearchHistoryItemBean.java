/*
 * Holds one saved search entry and stores it in together_search_history with its time string, key
 * and user id. It is shown as an adapter item through its superclass. Its comparator orders
 * entries newest first.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "together_search_history")
public class TogetherSearchHistoryItemBean extends AdapterMultiTypeDataBean {

    /**
     * Both strings must match yyyy-MM-dd HH:mm:ss exactly, unlike the plant comparator, which also
     * accepts HH:mm.
     */
    public static class Compartor implements Comparator<TogetherSearchHistoryItemBean> {
        @Override
        public int compare(TogetherSearchHistoryItemBean lhs, TogetherSearchHistoryItemBean rhs) {
            Date ld = DateTimeUtil.getDateFromTimeStr(lhs.getDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date rd = DateTimeUtil.getDateFromTimeStr(rhs.getDateTime(), "yyyy-MM-dd HH:mm:ss");

            // If lhs is later, compareTo is positive and the negation makes it negative, so lhs
            // comes first.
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
    private long userId;

    /**
     * Passes type 0 to the superclass; ORMLite uses this form for loaded rows.
     */
    public TogetherSearchHistoryItemBean() {
        super(0);
    }

    public TogetherSearchHistoryItemBean(int type) {
        super(type);
    }

    /**
     * All three values map to non-null columns. id stays 0 until the database assigns one on
     * insert.
     */
    public TogetherSearchHistoryItemBean(String curDateTimeStr, String searchKey, long userId) {
        setDateTime(curDateTimeStr);
        setSearchKey(searchKey);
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


    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
