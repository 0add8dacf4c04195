/*
 * Stores combined search history per user through the userId and searchKey columns. It follows the
 * same delete and query pattern as the warning history, including the cap of 10 rows.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.TogetherSearchHistoryItemBean;

import java.util.List;

public class TogetherSearchHistoryDao extends DbDao<TogetherSearchHistoryItemBean, Integer> {

    public TogetherSearchHistoryDao(Context context, Class<TogetherSearchHistoryItemBean> clazz) {

        super(context, clazz);
    }

    public void deleteALLRecordByUid(long uid){
        deleteBycondition("userId",uid);
    }

    public List<TogetherSearchHistoryItemBean> queryRecordByUid(long uid){
        return getRecordByCondition("userId",uid);
    }

    public void deleteRecordByUidAndKey(long uid,String key){
        // Removes only this user's entries with the key. Other users' entries stay.
        deleteByconditionAnd("userId",uid,"searchKey",key);
    }

    public List<TogetherSearchHistoryItemBean> queryRecordByUidWithLimit(long uid){
        return getRecordByConditionWithLimit("userId",uid,10);
    }
}
