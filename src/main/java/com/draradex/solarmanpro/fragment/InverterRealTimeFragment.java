/*
 * Builds the inverter real-time page from data held by the host InverterDetailActivity. Each call
 * to onUpdate reads the device wrapper and the parameter map from that activity. It turns each
 * non-empty category list (power, grid, consumption, battery, temperature, state, other) into one
 * InverterRealTimeEntity section of name and formatted-value rows. It then rebuilds the lyModule
 * container with one InverterRealTimeItemView per section. Row names and units come from the
 * parameter map by key, with fallbacks to the row's own fields. onCreateView must have bound
 * lyModule before onUpdate runs, because onUpdate writes to it without a null check.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.InverterDetailActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.view.InverterRealTimeItemView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InverterRealTimeFragment extends AbstractFragment<InverterDetailActivity>{
    /**
     * Container that receives one InverterRealTimeItemView per section; it is cleared and refilled
     * on every onUpdate.
     */
    @BindView(R.id.lyModule)
    LinearLayout lyModule;
    /**
     * Snapshot of the host activity's device data, re-read at the start of each onUpdate; when it
     * is null the page is left empty.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    /**
     * Lookup from a row key to its display name and unit. When it is null, rows keep their own
     * names and get an empty unit.
     */
    private Map<String,InverterParamBean> inverterParamsMaps;
    /**
     * Sections built by the latest onUpdate, in display order; each call replaces it with a new
     * list.
     */
    private List<InverterRealTimeEntity> realTimeEntities;

    /**
     * Inflates the layout and binds lyModule through ButterKnife; the Unbinder returned by bind is
     * not kept here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.inverter_realtime_fragment,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Rebuilds every section from scratch, so calling it again with the same activity data gives
     * the same views, because both the list and the container are reset first.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        // Both values are read from the activity on each call rather than cached, so the page
        // shows whatever the activity holds at this moment.
        deviceWapperBean=mPActivity.getDeviceWapperBean();
        inverterParamsMaps=mPActivity.getInverterParamsMaps();
        // A fresh list means sections from an earlier update never carry over, even when a
        // category has since become empty.
        realTimeEntities=new ArrayList<>();

        // With no device data the list stays empty, and the code at the end simply clears the
        // container.
        if (null!=deviceWapperBean){//绑定数据进项目
            //发电量
            if (null!=deviceWapperBean.getRealTimeDataPower()&&!deviceWapperBean.getRealTimeDataPower().isEmpty()){
                // Power section: one row per entry, in list order. A null or empty list skips the
                // whole section, so no header is shown for it.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataPowerBean> electBeanList=deviceWapperBean
                        .getRealTimeDataPower();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                // For each row, name and unit start empty, are overwritten from the parameter map
                // when the key is found, and then patched from the row itself. Example: a key
                // whose map entry has a name and a null unit keeps that name and takes the row's
                // unit. A key with no entry shows the row's name and keeps the empty unit, because
                // only a null unit, not an empty one, triggers the unit fallback.
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    String name="";
                    String unit="";
                    // The key null check avoids a lookup with a null key; a missing key or entry
                    // simply leaves name and unit empty.
                    if (null!=inverterParamsMaps&&null!=key){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    // A map entry whose name is null or empty counts as missing, so the row's own
                    // name is shown instead.
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    String value=electBeanList.get(i).getValue();
                    // Only a null unit from the map is replaced. The initial empty string (no map,
                    // no key or no entry) is kept as is.
                    if (null==unit){
                        unit=electBeanList.get(i).getUnit();
                    }
                    // The displayed value comes from DeviceUtil.getValueWithUnit with the activity
                    // as context; the other constructor arguments are the same fixed values for
                    // every row in every section.
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,DeviceUtil.getValueWithUnit(value,unit,mPActivity),false,-1);
                    gridEntities.add(gridEntity);
                }
                // Section id 1 with its title string. Ids run 1 to 7 in the order sections are
                // added, so a skipped category leaves a gap in the ids but not in the list.
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(1,mAppContext.getString(R.string
                        .inverterrealtimefragment_1),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
            //电网
            if (null!=deviceWapperBean.getRealTimeDataElect()&&!deviceWapperBean.getRealTimeDataElect().isEmpty()){
                // Grid section, built row by row exactly like the power section; only its source
                // list, id 2 and title differ.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataElectBean> electBeanList=deviceWapperBean
                        .getRealTimeDataElect();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    String name="";
                    String unit="";
                    if (null!=inverterParamsMaps&&null!=key){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    String value=electBeanList.get(i).getValue();
                    if (null==unit){
                        unit=electBeanList.get(i).getUnit();
                    }
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,DeviceUtil.getValueWithUnit(value,unit,mPActivity),false,-1);
                    gridEntities.add(gridEntity);
                }
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(2,mAppContext.getString(R.string
                        .inverterrealtimefragment_2),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
            //用电
            if (null!=deviceWapperBean.getRealTimeDataUseElect()&&!deviceWapperBean.getRealTimeDataUseElect().isEmpty()){
                // Consumption section, with the same per-row rules and id 3.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataUseElectBean> electBeanList=deviceWapperBean
                        .getRealTimeDataUseElect();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    String name="";
                    String unit="";
                    if (null!=inverterParamsMaps&&null!=key){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    String value=electBeanList.get(i).getValue();
                    if (null==unit){
                        unit=electBeanList.get(i).getUnit();
                    }
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,DeviceUtil.getValueWithUnit(value,unit,mPActivity),false,-1);
                    gridEntities.add(gridEntity);
                }
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(3,mAppContext.getString(R.string
                        .inverterrealtimefragment_3),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
            //电池
            if (null!=deviceWapperBean.getRealTimeDataBattery()&&!deviceWapperBean.getRealTimeDataBattery().isEmpty()){
                // Battery section, with the same per-row rules and id 4.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataBatteryBean> electBeanList=deviceWapperBean
                        .getRealTimeDataBattery();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    String name="";
                    String unit="";
                    if (null!=inverterParamsMaps&&null!=key){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    String value=electBeanList.get(i).getValue();
                    if (null==unit){
                        unit=electBeanList.get(i).getUnit();
                    }
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,DeviceUtil.getValueWithUnit(value,unit,mPActivity),false,-1);
                    gridEntities.add(gridEntity);
                }
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(4,mAppContext.getString(R.string
                        .inverterrealtimefragment_4),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
            //温度
            if (null!=deviceWapperBean.getRealTimeDataTemp()&&!deviceWapperBean.getRealTimeDataTemp().isEmpty()){
                // Temperature section, with the same per-row rules and id 5.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataTempBean> electBeanList=deviceWapperBean
                        .getRealTimeDataTemp();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    String name="";
                    String unit="";
                    if (null!=inverterParamsMaps&&null!=key){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    String value=electBeanList.get(i).getValue();
                    if (null==unit){
                        unit=electBeanList.get(i).getUnit();
                    }
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,DeviceUtil.getValueWithUnit(value,unit,mPActivity),false,-1);
                    gridEntities.add(gridEntity);
                }
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(5,mAppContext.getString(R.string
                        .inverterrealtimefragment_5),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
            //状态
            if (null!=deviceWapperBean.getRealTimeDataState()&&!deviceWapperBean.getRealTimeDataState().isEmpty()){
                // State section; unlike the others, its rows need a key, and their value text is
                // produced from that key.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataStateBean> electBeanList=deviceWapperBean
                        .getRealTimeDataState();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    // A null or empty key ends the loop, so every later row in this list is
                    // dropped too, not only this one. If the first key is empty, the section is
                    // still added, but with no rows.
                    if (null==key||key.equals("")){
                        break;
                    }
                    String name="";
                    String unit="";
                    // No key null check is needed here, because the break above guarantees a
                    // non-empty key.
                    if (null!=inverterParamsMaps){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    // Both units are passed, the map's (possibly empty) and the row's, and
                    // DeviceUtil.getInverterParamsDescribeByKey returns the final text;
                    // getValueWithUnit is not used in this section.
                    String value=DeviceUtil.getInverterParamsDescribeByKey(key,electBeanList.get(i).getValue(),unit,electBeanList.get(i).getUnit());
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,value,false,-1);
                    gridEntities.add(gridEntity);
                }
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(6,mAppContext.getString(R.string
                        .inverterrealtimefragment_6),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
            //其他
            if (null!=deviceWapperBean.getRealTimeDataOther()&&!deviceWapperBean.getRealTimeDataOther().isEmpty()){
                // Other section, with the same per-row rules as the power section and id 7.
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataOtherBean> electBeanList=deviceWapperBean
                        .getRealTimeDataOther();
                List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities=new ArrayList<>();
                for (int i=0;i<electBeanList.size();i++){
                    String key=electBeanList.get(i).getKey();
                    String name="";
                    String unit="";
                    if (null!=inverterParamsMaps&&null!=key){
                        InverterParamBean inverterParamBean=inverterParamsMaps.get(key);
                        if (null!=inverterParamBean){
                            name=inverterParamBean.getName();
                            unit=inverterParamBean.getUnit();
                        }
                    }
                    if (null==name||name.equals("")){
                        name=electBeanList.get(i).getName();
                    }
                    String value=electBeanList.get(i).getValue();
                    if (null==unit){
                        unit=electBeanList.get(i).getUnit();
                    }
                    InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity=new InverterRealTimeEntity
                            .InverterRealTimeGridEntity(0,0,0,name,DeviceUtil.getValueWithUnit(value,unit,mPActivity),false,-1);
                    gridEntities.add(gridEntity);
                }
                InverterRealTimeEntity realTimeEntity=new InverterRealTimeEntity(7,mAppContext.getString(R.string
                        .inverterrealtimefragment_7),gridEntities);
                realTimeEntities.add(realTimeEntity);
            }
        }

        // Old item views are removed before the new ones are added, so repeated updates do not
        // stack duplicate sections.
        lyModule.removeAllViews();
        // One item view per section, added in list order, each created with the host activity as
        // its context.
        for (int i=0;i<realTimeEntities.size();i++){
            InverterRealTimeItemView realTimeItemView=new InverterRealTimeItemView(mPActivity);
            realTimeItemView.setData(realTimeEntities.get(i));
            lyModule.addView(realTimeItemView);
        }
    }
}
