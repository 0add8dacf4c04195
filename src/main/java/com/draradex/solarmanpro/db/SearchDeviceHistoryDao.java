/*
 * Stores device search history per user and device type in the userId, deviceType and searchKey
 * columns. Each method passes these fixed column names to a DbDao query or delete, with the long
 * uid and int deviceType as values. Lookups can return every match or at most 10 rows.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.DeviceSearchHistoryItemBean;

import java.util.List;

public class SearchDeviceHistoryDao extends DbDao<DeviceSearchHistoryItemBean, Integer> {

    public SearchDeviceHistoryDao(Context context, Class<DeviceSearchHistoryItemBean> clazz) {

        super(context, clazz);
    }

    public void deleteAllRecordByDeviceTypeAndUid(int deviceType, long uid){
        deleteByconditionAnd("userId",uid,"deviceType",deviceType);
    }


    public void deleteRecordByDeviceTypeAndUidAndKey(int deviceType, long uid,String key){
        // Removes only entries for this key, user and device type. Entries with other device types
        // stay.
        deleteByconditionAnd2("userId",uid,"deviceType",deviceType,"searchKey",key);
    }

    public List<DeviceSearchHistoryItemBean> queryRecordByDeviceTypeAndUid(int deviceType,long uid){
        return getRecordByConditionAnd("userId",uid,"deviceType",deviceType);
    }

    public List<DeviceSearchHistoryItemBean> queryRecordByDeviceTypeAndUidWith(int deviceType,long uid){
        // Limited to 10 rows by DbDao. Which rows come back follows the database's order.
        return getRecordByConditionAndWithLimit("userId",uid,"deviceType",deviceType,10);
    }

}
