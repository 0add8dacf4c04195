/*
 * Shows the devices behind a logger, one row each with a status icon, a name and a serial number.
 * No data is fetched here. onCreateView and onUpdate both copy the host CollectorDetailActivity's
 * getListBeanList() into the adapter, so the rows follow whatever the activity last loaded.
 * Tapping a row with a valid device id opens InverterDetailNewActivity for that id and name.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.List;

/**
 * Second tab of the logger detail: the inverters behind the logger, as the detail screen last
 * loaded them. A row opens the inverter's detail.
 */
public class CollectorDeviceListFragment extends AbstractFragment<CollectorDetailActivity> {

    @BindView(R.id.lvList)
    ListViewForScrollView lvList;

    /**
     * Null until onCreateView runs, which is why onUpdate checks it before pushing data.
     */
    private Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collector_device_list_fragment, container, false);
        ButterKnife.bind(this, view);
        // The list sits in the detail screen's scroll view and must not take the focus from it.
        lvList.setFocusable(false);
        adapter = new Adapter(mPActivity);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header row, so the click position is used directly as the
                // adapter index.
                GetCollectorDeviceListRetBean.ListBean bean = adapter.getItem(position);
                // Rows whose device id fails isStringValueValid do nothing when tapped.
                if (bean != null && StringUtil.isStringValueValid(bean.getDeviceId())) {
                    InverterDetailNewActivity.startFrom(mPActivity, bean.getDeviceId(), bean.getName());
                }
            }
        });
        // Fills the list right away from the activity's current data, so a view created after a
        // load still shows that load.
        adapter.setDatas(mPActivity.getListBeanList());
        return view;
    }

    /**
     * Called by the detail screen after each load; the view may not exist yet.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (adapter != null) {
            adapter.setDatas(mPActivity.getListBeanList());
        }
    }

    /**
     * Gives AbsSingleTypeLvAdapter the row class and the row layout it uses to build each row.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetCollectorDeviceListRetBean.ListBean, CollectorDetailActivity> {
        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.collector_device_lv_item);
        }
    }

    static class LvItem extends AbsLvItemView<GetCollectorDeviceListRetBean.ListBean, CollectorDetailActivity> {
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetCollectorDeviceListRetBean.ListBean> data) {
            super.updateUi(pos, data);
            // The state arrives as a string and is converted to an int by getIntValue before
            // DeviceUtil maps it to an icon.
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(entity.getState())));
            // formatStr receives the device name together with the generic inverter label from
            // resources.
            tvName.setText(StringUtil.formatStr(entity.getName(), getResources().getString(R.string.device_inverter)));
            tvSn.setText(StringUtil.formatStr(entity.getSn()));
        }
    }
}
