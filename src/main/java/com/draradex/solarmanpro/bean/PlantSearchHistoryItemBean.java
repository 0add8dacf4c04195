/*
 * Holds one saved plant search and stores it in plant_search_history with its time string and key.
 * It is shown as an adapter item through its superclass. Unlike the device and user-scoped beans
 * it stores no user id, and its comparator accepts times with or without seconds.
 */
package com.draradex.solarmanpro.bean;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.Date;

@DatabaseTable(tableName = "plant_search_history")
public class PlantSearchHistoryItemBean extends AdapterMultiTypeDataBean {

    public static class Compartor implements Comparator<PlantSearchHistoryItemBean> {

        @Override
        public int compare(PlantSearchHistoryItemBean lhs, PlantSearchHistoryItemBean rhs) {
            // Each side picks its pattern by comparing colon positions. In a time ending 14:05:30
            // the first and last colons differ, so seconds are parsed. A time ending 14:05 has one
            // colon and uses HH:mm. A string with no colon gives -1 for both indexes and also
            // takes the HH:mm path.
            Date ld, rd;
            String date1 = lhs.getDateTime();
            String date2 = rhs.getDateTime();

            // Two colons mean the stored time includes seconds
            if (date1.indexOf(":") != date1.lastIndexOf(":"))
                ld = DateTimeUtil.getDateFromTimeStr(date1, "yyyy-MM-dd HH:mm:ss");
            else
                ld = DateTimeUtil.getDateFromTimeStr(date1, "yyyy-MM-dd HH:mm");
            // The right-hand side is checked on its own, so a value with seconds can be compared
            // with one that lacks them.
            if (date2.indexOf(":") != date2.lastIndexOf(":"))
                rd = DateTimeUtil.getDateFromTimeStr(date2, "yyyy-MM-dd HH:mm:ss");
            else
                rd = DateTimeUtil.getDateFromTimeStr(date2, "yyyy-MM-dd HH:mm");
            // Negated so that later times sort first.
            return -ld.compareTo(rd);
        }

    }

    @DatabaseField(useGetSet = true, canBeNull = false, generatedId = true)
    private int id;
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String dateTime;
    @DatabaseField(useGetSet = true, canBeNull = false)
    private String searchKey;

    public PlantSearchHistoryItemBean() {
        super(0);
    }

    public PlantSearchHistoryItemBean(int type) {
        super(type);
    }

    public PlantSearchHistoryItemBean(String curDateTimeStr, String searchKey) {
        setDateTime(curDateTimeStr);
        setSearchKey(searchKey);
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

}
