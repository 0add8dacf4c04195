/*
 * Each row is an LvItem built from the router scan-result row layout. The base adapter creates or
 * recycles the rows and calls updateUi on them with the position and the list.
 */
package com.draradex.configlib.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.widget.TextView;

import butterknife.BindView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.basecomponent.adapter.AbsSingleTypeLvAdapter_;
import com.draradex.basecomponent.adapterview.AbsLvItemView;
import com.draradex.configlib.R;

import java.util.List;

/**
 * Router list of the input screen: one row per scanned network, showing its SSID.
 */
public class RouterScanresultAdapter extends AbsSingleTypeLvAdapter_<ScanResult, AbstractActivity> {

    public RouterScanresultAdapter(Activity activity) {
        // The row class and the layout are handed to the base adapter, which builds every row from
        // them.
        super(activity, LvItem.class, R.layout.router_scanresult_lv_item_layout);
    }

    static class LvItem extends AbsLvItemView<ScanResult, AbstractActivity> {
        @BindView(R.id.tvSsid)
        TextView tvSsid;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends ScanResult> data) {
            // The base updateUi is called first with the same position and list, before entity is
            // read on the next line.
            super.updateUi(pos, data);
            // Shows the network name as the scan reported it.
            tvSsid.setText(entity.SSID);
        }
    }
}
