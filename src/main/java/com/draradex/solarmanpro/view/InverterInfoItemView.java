/*
 * Shows one title/description pair of inverter details in a layout inflated by the base class;
 * update passes both strings through StringUtil.formatStr and writes them into the two bound text
 * views.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;

import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterInfoItemView extends AbsFrameLayout<InverterDetailNewActivity> {
    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;

    public InverterInfoItemView(Context ctx) {
        super(ctx,null, R.layout.inverter_info_item_view_layout);
    }


    public void update(String title,String desc){
        tvTitle.setText(StringUtil.formatStr(title));
        tvDesc.setText(StringUtil.formatStr(desc));
    }
}
