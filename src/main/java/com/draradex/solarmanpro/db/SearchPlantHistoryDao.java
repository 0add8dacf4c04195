/*
 * Stores plant search history. A delete removes every row whose searchKey column equals the given
 * key, for any user, since no user column is matched.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;

public class SearchPlantHistoryDao extends DbDao<PlantSearchHistoryItemBean, Integer> {
    public SearchPlantHistoryDao(Context context, Class<PlantSearchHistoryItemBean> clazz) {
        super(context, clazz);
    }
    public void deleteRecordByKey(String searchKey) {
        deleteBycondition("searchKey",searchKey);
    }
}
