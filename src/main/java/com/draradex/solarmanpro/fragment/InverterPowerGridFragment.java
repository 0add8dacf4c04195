/*
 * Shows the inverter's real-time electrical readings as a grid. onUpdate takes the device data and
 * parameter map from mPActivity and turns each RealTimeDataElect item into an
 * InverterRealTimeGridEntity with a display name and formatted value text. It wraps these in an
 * InverterRealTimeEntity and sets a new InverterGridAdapter on gridView. Nothing is shown until
 * device data with at least one reading arrives, or until an earlier call has built entities.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InverterPowerGridFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    /**
     * Kept across updates. When a later update has no readings, the entity built earlier is used
     * again to create the adapter.
     */
    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_power_grid_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        if (deviceWapperBean != null) {
            if (deviceWapperBean.getRealTimeDataElect() != null && !deviceWapperBean.getRealTimeDataElect().isEmpty()) {

                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectBean> realTimeEntities = deviceWapperBean.getRealTimeDataElect();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> inverterRealTimeGridEntities = new ArrayList<>();
                for (int i = 0; i < realTimeEntities.size(); i++) {
                    // 参数
                    String paramKey = realTimeEntities.get(i).getKey();
                    //参数名称
                    String paramName = "";
                    //单位
                    String unit = "";
                    // The name and unit come from the parameter map only when both the map and the
                    // key exist and an entry is found. Otherwise the unit stays an empty string.
                    if (inverterParamsMaps != null && paramKey != null) {
                        InverterParamBean bean = inverterParamsMaps.get(paramKey);
                        if (bean != null) {
                            paramName = bean.getName();
                            unit = bean.getUnit();
                        }
                    }
                    // A null or empty name falls back to the reading's own name.
                    if (paramName == null || paramName.equals("")) {
                        paramName = realTimeEntities.get(i).getName();
                    }

                    // The value text is built by DeviceUtil from the key, the raw value, the unit
                    // from the map and the reading's own unit.
                    InverterRealTimeEntity.InverterRealTimeGridEntity entity2 = new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0,
                            paramName, DeviceUtil.getInverterParamsDescribeByKey(paramKey, realTimeEntities.get(i).getValue(), unit, realTimeEntities.get(i).getUnit()), false, -1);
                    inverterRealTimeGridEntities.add(entity2);
                }
                // Titled with the inverterrealtimefragment_2 string and holding one grid entity
                // per reading, in the order the readings arrived.
                realTimeEntity = new InverterRealTimeEntity(2, mAppContext.getString(R.string.inverterrealtimefragment_2), inverterRealTimeGridEntities);
            }

            // A new adapter is created on every qualifying update rather than the existing one
            // being refreshed.
            if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
                mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
