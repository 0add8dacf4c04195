/*
 * Fragment that turns the battery readings of the inverter held by its parent activity into a
 * grid. On each update it reads the device bean and the parameter map from the activity and builds
 * one grid entry per reading. It then wraps those entries in a real-time entity and sets a new
 * adapter on the grid. The grid is used directly, so the view must be bound in onCreateView before
 * onUpdate runs.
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

/**
 * 逆变器 电池参数
 */

public class InverterBatteryFragment extends AbstractFragment<InverterDetailNewActivity>{


    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;
    private Map<String, InverterParamBean> inverterParamsMaps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.inverter_battery_fragment, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        // Returns when the activity has no device yet or the fragment is detached, and the grid
        // keeps whatever it showed before.
        if(deviceWapperBean ==null || isDetached()){
            return;
        }
        if(deviceWapperBean.getRealTimeDataBattery()!=null && !deviceWapperBean.getRealTimeDataBattery().isEmpty()){

            List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataBatteryBean> electBeanList = deviceWapperBean.getRealTimeDataBattery();

            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities = new ArrayList<>();
            for (int i = 0; i < electBeanList.size(); i++) {

                String key = electBeanList.get(i).getKey();
                String name = "";
                String unit = "";
                // The parameter map supplies the display name and unit for this key. If the map,
                // the key or the entry is missing, both stay empty.
                if(inverterParamsMaps!=null && key!=null){
                    InverterParamBean paramBean = inverterParamsMaps.get(key);
                    if(paramBean!=null){
                        name = paramBean.getName();
                        unit = paramBean.getUnit();
                    }
                }
                // When the map gives no name, the reading's own name is used. For example, a key
                // absent from the map shows the reading's name and passes an empty map unit.
                if(name==null || name.equals("")){
                    name = electBeanList.get(i).getName();
                }
                // DeviceUtil builds the value text from the key, the value, the map unit and the
                // reading's own unit.
                InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity = new InverterRealTimeEntity.InverterRealTimeGridEntity(0,0,0,
                    name,
                    DeviceUtil.getInverterParamsDescribeByKey(key,electBeanList.get(i).getValue(),unit,electBeanList.get(i).getUnit()),
                    false,-1);
                gridEntities.add(gridEntity);
            }
            realTimeEntity = new InverterRealTimeEntity(4, mAppContext.getString(R.string.inverterrealtimefragment_4), gridEntities);
        }
        // If the battery list was null or empty on this update, the entity from an earlier update,
        // if any, is shown again. If there is none, the grid is left unchanged.
        if(realTimeEntity==null || realTimeEntity.getGridEntities().isEmpty()){
            return;
        }
        mAdapter = new InverterGridAdapter(mAppContext,realTimeEntity.getGridEntities());
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
