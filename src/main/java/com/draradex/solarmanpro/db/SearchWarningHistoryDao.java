/*
 * Stores warning search history per user through the userId and searchKey columns. One user's
 * entries can be deleted all at once or by one key, and listed all at once or capped at 10 rows.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.WarningSearchHistoryItemBean;

import java.util.List;

public class SearchWarningHistoryDao extends DbDao<WarningSearchHistoryItemBean, Integer> {
    public SearchWarningHistoryDao(Context context, Class<WarningSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }

    public void deleteAllRecordByUid(long userId) {
        deleteBycondition("userId",userId);
    }

    public void deleteRecordByUidAndKey(long userId,String searchKey) {
        // Matches both the user and the exact key. Entries with the same key from other users are
        // kept.
        deleteByconditionAnd("userId",userId,"searchKey",searchKey);
    }

    public List<WarningSearchHistoryItemBean> queryRecordByUid(long userId) {
        return getRecordByCondition("userId",userId);
    }

    public List<WarningSearchHistoryItemBean> queryRecordByUidWithLimit(long userId) {
        return getRecordByConditionWithLimit("userId",userId,10);
    }
}
