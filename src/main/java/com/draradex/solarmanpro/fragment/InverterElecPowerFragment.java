/*
 * Shows an inverter's power readings in three parts: a grid of general readings, a PV input list
 * and an AC output list. onUpdate takes the device data and parameter map from the hosting
 * activity. It sends each reading to the grid, or into inverterValuesMaps when its key is listed
 * in the input or output key arrays, and then calls updateList. updateList reads those arrays
 * three keys at a time to build one row each and shows a list's layout only when it has rows. init
 * must load the key arrays before any update.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.InverterValueBean;
import com.draradex.solarmanpro.bean.device.InverterPVorACEntity;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InverterElecPowerFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.lvPv)
    ListViewForScrollView lvPv;
    @BindView(R.id.lyPv)
    LinearLayout lyPv;
    @BindView(R.id.lvAc)
    ListViewForScrollView lvAc;
    @BindView(R.id.lyAc)
    LinearLayout lyAc;

    /**
     * Kept across updates, so when a new power list is null or empty the previous grid entries are
     * bound again.
     */
    private InverterRealTimeEntity realTimeEntity;
    private InverterGridAdapter mAdapter;
    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Holds only readings whose keys appear in inputKeys or outKeys, and is replaced by a fresh
     * map on each onUpdate.
     */
    private Map<String, InverterValueBean> inverterValuesMaps;
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    private InputAdapter inputAdapter;
    private OutputAdapter outputAdapter;

    /**
     * Flat key arrays consumed three at a time as voltage, electric and frequency; updateList
     * builds no rows from an array whose length is not a multiple of three.
     */
    private String[] inputKeys=null;
    private String[] outKeys=null;
    /**
     * Titles for the first three output rows; any further row is titled AC followed by its number.
     */
    private String[] acStr = {"R", "S", "T"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_elec_power_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The arrays are loaded here because isPVOrAC and updateList read them on every update.
        inputKeys= getResources().getStringArray(R.array.inverter_input_keys);
        outKeys=getResources().getStringArray(R.array.inverter_out_keys);
        inputAdapter = new InputAdapter(mPActivity);
        outputAdapter = new OutputAdapter(mPActivity);
        lvPv.setAdapter(inputAdapter);
        lvAc.setAdapter(outputAdapter);
        // Both sections start hidden and become visible only once updateList builds rows for them.
        lyPv.setVisibility(View.GONE);
        lyAc.setVisibility(View.GONE);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        // A new map each time, so values from an earlier update never carry into this one.
        inverterValuesMaps = new HashMap<>();

        if (deviceWapperBean != null ) {
            if (deviceWapperBean.getRealTimeDataPower() != null && !deviceWapperBean.getRealTimeDataPower().isEmpty()) {
                List<GetInverterDetailRetBean.DeviceWapperBean.RealTimeDataPowerBean> electBeanList = deviceWapperBean.getRealTimeDataPower();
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

                    // A null or empty parameter name falls back to the name carried by the reading
                    // itself.
                    if (name == null || name.equals(""))
                        name = electBeanList.get(i).getName();

                    // Built from the key, raw value, parameter unit and reading unit; the same
                    // text goes to the grid or is stored as the display value for the lists.
                    String value = DeviceUtil.getInverterParamsDescribeByKey(key, electBeanList.get(i).getValue(),unit,electBeanList.get(i).getUnit());


                    //不展示设备实时数据中输入输出字段
                    if (!isPVOrAC(key)) {
                        //跳过不在实时页面展示的字段
                        if (!isShowed(key)) {
                            // Reached only when the key is in neither key array and isShowed
                            // returns false; a null key counts as input or output in isPVOrAC and
                            // never gets here.
                            InverterRealTimeEntity.InverterRealTimeGridEntity gridEntity = new InverterRealTimeEntity.InverterRealTimeGridEntity(0, 0, 0, name, value, false, -1);
                            gridEntities.add(gridEntity);
                        }
                    } else {
                        // unit is null only when a parameter entry held a null unit; the empty
                        // default left by a missing entry is kept, not replaced by the reading's
                        // unit.
                        if(unit==null)
                            unit = electBeanList.get(i).getUnit();

                        // Keeps both the display text and the raw value, since updateList shows
                        // the text but computes PV power from the raw value.
                        InverterValueBean inverterValueBean = new InverterValueBean(value, unit, electBeanList.get(i).getValue());
                        inverterValuesMaps.put(key,inverterValueBean);
                    }
                }
                // Built even when every reading went to the lists, leaving an empty grid list that
                // the next check skips.
                realTimeEntity = new InverterRealTimeEntity(1, mAppContext.getString(R.string.inverterrealtimefragment_1), gridEntities);
            }

            if (realTimeEntity != null && !realTimeEntity.getGridEntities().isEmpty()) {
                mAdapter = new InverterGridAdapter(mAppContext, realTimeEntity.getGridEntities());
                gridView.setAdapter(mAdapter);
            }
        }

        // Runs even when deviceWapperBean is null; updateList then changes nothing.
        updateList();

    }

    private void updateList() {

        // If this guard fails, both sections keep the rows and visibility they had before this
        // update.
        if (deviceWapperBean != null && inverterValuesMaps != null && !inverterValuesMaps.isEmpty()) {
            List<InverterPVorACEntity> inputEntities = new ArrayList<>();
            // Example: six input keys give row PV1 from keys 0 to 2 and PV2 from keys 3 to 5;
            // seven keys give no rows, so the PV section is hidden.
            if(inputKeys!=null&&inputKeys.length>0&&inputKeys.length%3==0) {
                for(int i=0;i<inputKeys.length;i=i+3){
                    String title = "PV"+(i/3+1);
                    String voltage = inverterValuesMaps.get(inputKeys[i])==null? "":inverterValuesMaps.get(inputKeys[i]).getValue();
                    String electric = inverterValuesMaps.get(inputKeys[i+1])==null? "":inverterValuesMaps.get(inputKeys[i+1]).getValue();
                    String frequency = inverterValuesMaps.get(inputKeys[i+2])==null? "":inverterValuesMaps.get(inputKeys[i+2]).getValue();
                    // A row is kept when StringUtil.isStringValueValid accepts its voltage or its
                    // current; a key with no stored reading yields an empty string.
                    if(StringUtil.isStringValueValid(voltage)||StringUtil.isStringValueValid(electric)){
                        InverterPVorACEntity inverterPVorACRTEntity;
                        // Without a valid third value, the last column shows a computed power when
                        // voltage and current are both valid, and '--' otherwise.
                        if(!StringUtil.isStringValueValid(frequency)){
                            if(StringUtil.isStringValueValid(voltage)&&StringUtil.isStringValueValid(electric)){
                                // Power uses the original values, not the display text. Example:
                                // originals 400 and 5.5 give 2200.0 if multiply returns the exact
                                // product, and concatenation turns that into '2200.0' before
                                // getValueWithUnit adds W.
                                double doubleVoltage = StringUtil.getDoubleValue( inverterValuesMaps.get(inputKeys[i])==null? "": inverterValuesMaps.get(inputKeys[i]).getOriginalValue());
                                double doubleElectric = StringUtil.getDoubleValue(inverterValuesMaps.get(inputKeys[i+1])==null? "":inverterValuesMaps.get(inputKeys[i+1]).getOriginalValue());
                                double outPut = BigDecimalUtil.multiply(doubleElectric,doubleVoltage,2);

                                String outPutDesc = "" +
                                        outPut;
                                outPutDesc =  DeviceUtil.getValueWithUnit(outPutDesc, "W", mPActivity);
                                inverterPVorACRTEntity = new InverterPVorACEntity(1, title, voltage, electric, outPutDesc);
                            }else{
                                inverterPVorACRTEntity = new InverterPVorACEntity(1, title, voltage, electric, "--");
                            }
                        }else{
                            inverterPVorACRTEntity = new InverterPVorACEntity(1, title, voltage, electric, frequency);
                        }
                        inputEntities.add(inverterPVorACRTEntity);
                    }
                }
            }

            if (inputEntities != null && !inputEntities.isEmpty()) {

                inputAdapter.setDatas(inputEntities);
                lyPv.setVisibility(View.VISIBLE);
            }else{
                lyPv.setVisibility(View.GONE);
            }


            List<InverterPVorACEntity> outputEntities = new ArrayList<>();
            if(outKeys!=null&&outKeys.length>0&&outKeys.length%3==0) {
                // Frequency of the first output row, lent to later rows whose own frequency is not
                // valid.
                String hz_R="";
                for(int i=0;i<outKeys.length;i=i+3){
                    String title = "AC"+(i/3+1);
                    // Example: nine output keys give rows R, S and T; twelve keys add a fourth row
                    // titled AC4.
                    if(acStr!=null&&acStr.length>(i/3)){
                        title = acStr[i/3];
                    }
                    String voltage = inverterValuesMaps.get(outKeys[i])==null? "":inverterValuesMaps.get(outKeys[i]).getValue();
                    String electric = inverterValuesMaps.get(outKeys[i+1])==null? "":inverterValuesMaps.get(outKeys[i+1]).getValue();
                    String frequency = inverterValuesMaps.get(outKeys[i+2])==null? "":inverterValuesMaps.get(outKeys[i+2]).getValue();
                    // Only the first row sets hz_R, even when its frequency is empty, and later
                    // rows then borrow that empty value.
                    if(i==0){
                        hz_R=frequency;
                    }else if(!StringUtil.isStringValueValid(frequency)){
                        frequency = hz_R;
                    }
                    // As with inputs, a row needs a valid voltage or current; a frequency alone,
                    // even a borrowed one, does not keep it.
                    if(StringUtil.isStringValueValid(voltage)||StringUtil.isStringValueValid(electric)){
                        InverterPVorACEntity inverterPVorACEntity = new InverterPVorACEntity(2, title, voltage, electric, frequency);
                        outputEntities.add(inverterPVorACEntity);
                    }
                }
            }

            if (outputEntities != null && !outputEntities.isEmpty()) {
                outputAdapter.setDatas(outputEntities);
                lyAc.setVisibility(View.VISIBLE);
            }else{
                lyAc.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true when the key is found in either array, and also for a null key, because bool
     * starts true and is set false only inside the non-null branch.
     */
    private boolean isPVOrAC(String key) {
        boolean bool = true;
        if(key!=null){
            if(inputKeys!=null&&inputKeys.length>0){
                for(int i=0;i<inputKeys.length;i++){
                    if(key.equals(inputKeys[i])){
                        return bool;
                    }
                }
            }

            if(outKeys!=null&&outKeys.length>0){
                for(int i=0;i<outKeys.length;i++){
                    if(key.equals(outKeys[i])){
                        return bool;
                    }
                }
            }
            bool = false;
        }
        return bool;
    }

    /**
     * Returns true for a null key and for five fixed keys; onUpdate leaves those keys out of the
     * grid, so true here means hidden there.
     */
    private boolean isShowed(String key) {
        if(key==null){
            return true;
        }else if(key.equals("1ao")||key.equals("1bd")||key.equals("1be")||key.equals("1bf")||key.equals("1bc")){
            return true;
        }
        return false;
    }

    /**
     * Row for the AC output section, with the same fields and update logic as LvInput; only the
     * layout its adapter inflates differs.
     */
    static class LvOutput extends AbsLvItemView<InverterPVorACEntity,InverterDetailNewActivity> {
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvVoltage)
        SubTextView tvVoltage;
        @BindView(R.id.tvElectric)
        SubTextView tvElectric;
        @BindView(R.id.tvFrequency)
        SubTextView tvFrequency;
        public LvOutput(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends InverterPVorACEntity> data) {
            // The inherited entity is read only after super.updateUi(pos, data) returns, and each
            // value passes through StringUtil.formatStr before display.
            super.updateUi(pos, data);
            tvTitle.setText(StringUtil.formatStr(entity.getTitle()));
            tvVoltage.setText(StringUtil.formatStr(entity.getVoltage()));
            tvElectric.setText(StringUtil.formatStr(entity.getElectric()));
            tvFrequency.setText(StringUtil.formatStr(entity.getFrequency()));
        }
    }
    /**
     * Creates LvOutput rows from the output item layout; updateList fills it through setDatas.
     */
    static class OutputAdapter extends AbsSingleTypeLvAdapter<InverterPVorACEntity , InverterDetailNewActivity> {

        public OutputAdapter(Activity mPActivity) {
            super(mPActivity, LvOutput.class, R.layout.inverter_elec_power_lv_item_output);
        }


    }

    /**
     * Row for the PV input section, whose last column holds the reported third value, a computed
     * power or '--'.
     */
    static class LvInput extends AbsLvItemView<InverterPVorACEntity,InverterDetailNewActivity>{
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvVoltage)
        SubTextView tvVoltage;
        @BindView(R.id.tvElectric)
        SubTextView tvElectric;
        @BindView(R.id.tvFrequency)
        SubTextView tvFrequency;
        public LvInput(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends InverterPVorACEntity> data) {
            // Same order as in LvOutput: the superclass update runs before the inherited entity is
            // read.
            super.updateUi(pos, data);
            tvTitle.setText(StringUtil.formatStr(entity.getTitle()));
            tvVoltage.setText(StringUtil.formatStr(entity.getVoltage()));
            tvElectric.setText(StringUtil.formatStr(entity.getElectric()));
            tvFrequency.setText(StringUtil.formatStr(entity.getFrequency()));
        }
    }


    static class InputAdapter extends AbsSingleTypeLvAdapter<InverterPVorACEntity , InverterDetailNewActivity> {

        public InputAdapter(Activity mPActivity) {
            super(mPActivity, LvInput.class, R.layout.inverter_elec_power_lv_item_input);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
