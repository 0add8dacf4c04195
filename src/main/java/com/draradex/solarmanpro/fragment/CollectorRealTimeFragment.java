/*
 * Shows a data logger's real-time properties as a grid inside a fragment hosted by the collector
 * detail activity. onCreateView inflates the layout and binds the grid. onUpdate pulls the current
 * logger data object from the host activity and turns each usable value into a grid entity; the
 * numeric id of each entity also selects its title through DeviceUtil. It then installs a fresh
 * adapter. onUpdate writes to gridView, so it depends on onCreateView having run first; otherwise
 * the field is still null.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.adapter.InverterGridAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.device.InverterRealTimeEntity;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * mPActivity, inherited from AbstractFragment, acts as the host that supplies the data and the
 * context passed to the unit formatters and the adapter.
 */
public class CollectorRealTimeFragment extends AbstractFragment<CollectorDetailActivity> {

    /**
     * ButterKnife sets this field during onCreateView, and it stays null before that.
     */
    @BindView(R.id.gridView)
    NoScrollGridView gridView;

    /**
     * A new adapter replaces this one on every update that has data; it is never updated in place.
     */
    private InverterGridAdapter gridAdapter;

    /**
     * A snapshot re-read from the host activity at each update, not kept in sync in between.
     */
    private GetCollectorDetailRetBean.DataloggerWapperBean dataloggerWapperBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.collector_realtime_fragment,container,false);
        // Binding must follow inflation, since ButterKnife finds gridView by id in the inflated
        // view.
        ButterKnife.bind(this,view);
        gridView.setFocusable(false);
        return view;
    }

    @Override
    public void onUpdate() {
        // The superclass update runs before this fragment reads any data.
        super.onUpdate();

        // The activity may return null, for example before its data has arrived, and the check
        // below handles that.
        dataloggerWapperBean = mPActivity.getDataloggerWapperBean();

        // When there is no data nothing is rebuilt, so the grid keeps whatever adapter it already
        // had.
        if(dataloggerWapperBean!=null){
            // A fresh list on every call keeps repeated updates from piling duplicate cells onto
            // earlier ones.
            List<InverterRealTimeEntity.InverterRealTimeGridEntity> gridEntities = new ArrayList<>();

            // Signal quality is the only field that always gets a cell. Either branch adds it, and
            // it is the only entity built with true and an icon from getCollectorSignalIconByStr.
            // Every other entity passes false and -1.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getSignalQuality())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity signalQualityGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(2,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(2), dataloggerWapperBean.getSignalQuality(), true, DeviceUtil.getCollectorSignalIconByStr(dataloggerWapperBean.getSignalQuality()));
                gridEntities.add(signalQualityGrid);
            } else {
                // An unusable value still produces a cell, with an empty value and the icon that
                // DeviceUtil picks for an empty string.
                InverterRealTimeEntity.InverterRealTimeGridEntity signalQualityGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(2,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(2), "", true, DeviceUtil.getCollectorSignalIconByStr(""));
                gridEntities.add(signalQualityGrid);
            }
            // From here on, a field is added only when StringUtil.isStringValueValid accepts it.
            // The grid therefore holds just the present fields, in this fixed order, so with no
            // optional fields it has a single cell.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getCommand())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity commandGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(4,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(4), dataloggerWapperBean.getCommand(), false, -1);
                gridEntities.add(commandGrid);
            }
            // Work time is parsed to a double by StringUtil.getDoubleValue and then formatted as a
            // duration in seconds, with the activity as the context.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getWorkTime())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity workTimeGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(5,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(5), UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerWapperBean.getWorkTime()), mPActivity), false, -1);
                gridEntities.add(workTimeGrid);
            }
            // Power-on time is formatted the same way, from seconds.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getPowerOnTime())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity powerOnTimeGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(6,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(6), UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerWapperBean.getPowerOnTime()), mPActivity), false, -1);
                gridEntities.add(powerOnTimeGrid);
            }
            // Offset time is also formatted as a duration from seconds.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getOffsetTime())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity offsetTimeGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(7,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(7), UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerWapperBean.getOffsetTime()), mPActivity), false, -1);
                gridEntities.add(offsetTimeGrid);
            }
            // The send period is the only value read as minutes, so it goes through
            // parseValueWithUnitFromMinute instead of the seconds formatter.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getSendPeriod())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity sendPeriodGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(8,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(8), UnitUtil.parseValueWithUnitFromMinute(StringUtil.getDoubleValue(dataloggerWapperBean.getSendPeriod()), mPActivity), false, -1);
                gridEntities.add(sendPeriodGrid);
            }
            // The read period goes back to the seconds formatter.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getReadPeriod())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity readPeriodGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(9,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(9), UnitUtil.parseValueWithUnitFromSecond(StringUtil.getDoubleValue(dataloggerWapperBean.getReadPeriod()), mPActivity), false, -1);
                gridEntities.add(readPeriodGrid);
            }
            // This and the following text fields are shown exactly as received, with no parsing or
            // units.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getMaxDevice())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity maxDeviceGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(10,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(10), dataloggerWapperBean.getMaxDevice(), false, -1);
                gridEntities.add(maxDeviceGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getVersion())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity versionGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(11,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(11), dataloggerWapperBean.getVersion(), false, -1);
                gridEntities.add(versionGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getGprsCcid())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity gprsCcidGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(12,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(12), dataloggerWapperBean.getGprsCcid(), false, -1);
                gridEntities.add(gprsCcidGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getGprsOperator())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity gprsOperatorGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(13,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(13), dataloggerWapperBean.getGprsOperator(), false, -1);
                gridEntities.add(gprsOperatorGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getGprsBaseStationId())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity gprsBaseStationIdGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(14,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(14), dataloggerWapperBean.getGprsBaseStationId(), false, -1);
                gridEntities.add(gprsBaseStationIdGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getResumingDataNum())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity resumingDataNumGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(15,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(15), dataloggerWapperBean.getResumingDataNum(), false, -1);
                gridEntities.add(resumingDataNumGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getSensorNum())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity sensorNumGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(16,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(16), dataloggerWapperBean.getSensorNum(), false, -1);
                gridEntities.add(sensorNumGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getSensor())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity sensorGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(17,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(17), dataloggerWapperBean.getSensor(), false, -1);
                gridEntities.add(sensorGrid);
            }
            // The mode string is parsed to an int, with -1 as the fallback when parsing fails.
            // DeviceUtil.getWifiKitMode then maps it to display text instead of showing the raw
            // number.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getWifiKitMode())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity wifiKitModeGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(18,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(18), DeviceUtil.getWifiKitMode(StringUtil.getIntValue(dataloggerWapperBean.getWifiKitMode(),-1)), false, -1);
                gridEntities.add(wifiKitModeGrid);
            }
            // The heart period is shown raw, without the duration conversion applied to the other
            // periods.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getHeartPeriod())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity heartPeriodGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(19,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(19), dataloggerWapperBean.getHeartPeriod(), false, -1);
                gridEntities.add(heartPeriodGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getSendFrameNum())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity sendFrameNumGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(20,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(20), dataloggerWapperBean.getSendFrameNum(), false, -1);
                gridEntities.add(sendFrameNumGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getReceiveFrameNum())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity receiveFrameNumGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(21,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(21), dataloggerWapperBean.getReceiveFrameNum(), false, -1);
                gridEntities.add(receiveFrameNumGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getServerReceiveFrameNum())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity serverReceiveFrameNumGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(22,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(22), dataloggerWapperBean.getServerReceiveFrameNum(), false, -1);
                gridEntities.add(serverReceiveFrameNumGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getMacAddr())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity macAddrGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(23,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(23), dataloggerWapperBean.getMacAddr(), false, -1);
                gridEntities.add(macAddrGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getIp())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity ipGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(24,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(24), dataloggerWapperBean.getIp(), false, -1);
                gridEntities.add(ipGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getLac())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity lacGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(25,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(25), dataloggerWapperBean.getLac(), false, -1);
                gridEntities.add(lacGrid);
            }
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getSid())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity sidGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(26,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(26), dataloggerWapperBean.getSid(), false, -1);
                gridEntities.add(sidGrid);
            }
            // Id 27 is the last data field; the padding cells below continue with 28 and 29.
            if (StringUtil.isStringValueValid(dataloggerWapperBean.getNid())) {
                InverterRealTimeEntity.InverterRealTimeGridEntity nidGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(27,
                        0, 0, DeviceUtil.getCollectorRealTimeTitle(27), dataloggerWapperBean.getNid(), false, -1);
                gridEntities.add(nidGrid);
            }
            // two empty cells pad the grid when it has more than four entries
            if(gridEntities!=null&&gridEntities.size()>4){
                // With signal quality plus four optional fields, the list has five entries and
                // ends up with seven. With exactly four entries no padding is added. Padding cells
                // have empty titles and values, and no icon.
                InverterRealTimeEntity.InverterRealTimeGridEntity spaceGrid = new InverterRealTimeEntity.InverterRealTimeGridEntity(28, 0,
                        0, "", "", false,-1);
                gridEntities.add(spaceGrid);
                InverterRealTimeEntity.InverterRealTimeGridEntity spaceGrid2 = new InverterRealTimeEntity.InverterRealTimeGridEntity(29, 0,
                        0, "", "", false,-1);
                gridEntities.add(spaceGrid2);
            }
            // The adapter gets the whole rebuilt list and the activity as context. setAdapter then
            // swaps out any adapter from an earlier update.
            gridAdapter = new InverterGridAdapter(mPActivity, gridEntities);
            gridView.setAdapter(gridAdapter);

        }
    }
}
