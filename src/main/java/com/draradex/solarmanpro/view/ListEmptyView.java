/*
 * Placeholder shown for an empty list: the base class inflates the empty-list layout, and updateTv
 * sets the tip text in the text view that ListEmptyView_ViewBinding fills.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.trannergypro.R;

public class ListEmptyView extends AbsFrameLayout<AbstractActivity> {
    @BindView(R.id.tvTip)
    TextView tvTip;

    public ListEmptyView(Context ctx) {
        super(ctx, null, R.layout.listview_empty_layout);
    }

    public void updateTv(String tip) {
        tvTip.setText(tip);
    }
}
