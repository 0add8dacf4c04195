/*
 * Fills a grid with the inverter's electricity-use readings taken from the hosting detail
 * activity. onCreateView binds the view and keeps the Unbinder, onUpdate rebuilds the grid entries
 * on each refresh, and onDestroyView releases the bindings. Every entry in the activity's use list
 * becomes one grid cell, with no filtering by key.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public class InverterElectricityFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    /**
     * Kept across updates, so a refresh whose use list is null or empty binds the previous entries
     * again.
     */
    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;
    private Map<String, InverterParamBean> inverterParamsMaps;
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_electricity_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        // Nothing is rebuilt when the activity has no device data yet or the fragment is detached.
        if (deviceWapperBean != null && !isDetached()) {
            if (deviceWapperBean.getRealTimeDataUseElect() != null && !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataUseElectBean> electBeanList = deviceWapperBean.getRealTimeDataUseElect();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities = new ArrayList<>();
                for (int i = 0; i < electBeanList.size(); i++) {
                    String key = electBeanList.get(i).getKey();
                    String name = "";
                    String unit = "";
                    if (inverterParamsMaps != null && key != null) {
                        InverterParamBean bean = inverterParamsMaps.get(key);
                        if (bean != null) {
                            name = bean.getName();
                            unit = bean.getUnit();
                        }
                    }

                    // A parameter entry with a null or empty name falls back to the reading's own
                    // name; the parameter unit, or an empty string when there is no entry, is
                    // passed with the reading's unit to build the shown text.
                    if (name == null || name.equals(""))
                        name = electBeanList.get(i).getName();

                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity = new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, DeviceUtil.getInverterParamsDescribeByKey(key, electBeanList.get(i).getValue(),unit,electBeanList.get(i).getUnit()), false, -1);
                    gridEntities.add(gridEntity);
                }
                realTimeEntity = new InverterRealTimeEntity(3, mAppContext.getString(R.string.inverterrealtimefragment_3), gridEntities);
            }

            // gridView is null after onDestroyView unbinds, so this check keeps a late update from
            // touching released views.
            if (gridView != null && realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
                mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once and then nulling the field keeps a repeated onDestroyView from hitting
        // the Unbinder's already-cleared error.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
