/*
 * Builds the inverter history chart from four JSON selector strings held on the host activity's
 * device data. onUpdate copies the device data and parameter map from mPActivity and calls
 * updateUI. updateUI parses the day-and-week, month, year and total selector strings and, when any
 * of them yields entries, replaces the content of lyChart with a new DeviceChartView. That view is
 * initialised with a DeviceChartPickerStruct whose first-level list holds one PDescriptor per
 * selector entry per period, and whose second-level list holds one DDescriptor per period. isFirst
 * lets onHiddenChanged retry the build when the fragment is shown before any chart has been made.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.chart.DeviceChartSelectorEntity;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.chart.DeviceChartView;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class InverterHistoryFragment extends AbstractFragment<InverterDetailNewActivity> {


    @BindView(R.id.lyChart)
    FrameLayout lyChart;

    /**
     * Stays true until updateUI has built a chart once. While it is true, onHiddenChanged rebuilds
     * the chart each time the fragment becomes visible.
     */
    private boolean isFirst = true;
    /**
     * Maps a parameter key to its InverterParamBean and is re-read from the activity on every
     * onUpdate. A non-empty name found here takes precedence over the name in the selector JSON.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Replaced with a fresh list on every formatChartPickerStruct call and passed into the
     * returned picker struct.
     */
    private List<DeviceChartPickerStruct.PDescriptor> pDescriptorList;
    /**
     * Null until the activity supplies device data; while it is null, updateUI does nothing.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;

    // 白天和周chart的配置
    private String paramDayAndWeekSelectors;
    // 月chart的配置
    private String paramMonthSelectors;
    // 年chart的配置
    private String paramYearSelectors;
    // 总chart的配置
    private String paramAllSelectors;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_history_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Both values are fetched again on each update, so the chart is built from the activity's
        // latest data rather than from a cached copy.
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        updateUI();
    }

    private void updateUI() {
        if (deviceWapperBean != null && !isDetached()) {

            paramDayAndWeekSelectors = deviceWapperBean.getParamDaySelectors();
            paramMonthSelectors = deviceWapperBean.getParamMonthSelectors();
            paramYearSelectors = deviceWapperBean.getParamYearSelectors();
            paramAllSelectors = deviceWapperBean.getParamAllSelectors();

            // parseChartSelector returns an empty list, never null, for a missing or malformed
            // string, so isEmpty can be called directly on each result.
            List<DeviceChartSelectorEntity> daySelector = parseChartSelector(paramDayAndWeekSelectors);
            List<DeviceChartSelectorEntity> monthSelector = parseChartSelector(paramMonthSelectors);
            List<DeviceChartSelectorEntity> yearSelector = parseChartSelector(paramYearSelectors);
            List<DeviceChartSelectorEntity> allSelector = parseChartSelector(paramAllSelectors);

            // The chart is built only if at least one period has selector entries. With all four
            // empty, any earlier chart stays in place, and isFirst keeps its value.
            if (!isDetached() && (!daySelector.isEmpty() || !monthSelector.isEmpty() || !yearSelector.isEmpty() || !allSelector.isEmpty())) {
                upDateChartView();
                isFirst = false;
            }
        }
    }

    private void upDateChartView() {
        // The current date is converted using TimeZone.getDefault() and passed to init as the
        // chart's date.
        Date currDate = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), TimeZone.getDefault());
        DeviceChartView deviceChartView = new DeviceChartView(mPActivity, null);
        // Each call creates a new DeviceChartView, so the container is cleared first to keep at
        // most one chart in it.
        lyChart.removeAllViews();
        lyChart.addView(deviceChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 初始化chart
        deviceChartView.init(formatChartPickerStruct(), mPActivity.getDeviceId_2(), mPActivity.getCompanyId(), true, 0, 0, 0, currDate);
    }

    /*
     * 构建图表选择器的相关对象
     * */
    private DeviceChartPickerStruct formatChartPickerStruct() {
        //一级： 列表
        pDescriptorList = new ArrayList<>();
        List<DeviceChartSelectorEntity> daySelector;
        List<DeviceChartSelectorEntity> monthSelector;
        List<DeviceChartSelectorEntity> yearSelector;
        List<DeviceChartSelectorEntity> allSelector;
        // The day selectors feed both the DAY and WEEK entries, matching the shared day-and-week
        // field. The first-level list therefore comes out in the order day, week, month, year,
        // total, with periods that have no selectors left out.
        daySelector = parseChartSelector(paramDayAndWeekSelectors);
        if (daySelector != null && !daySelector.isEmpty()) {
            pDescriptorList.addAll(formatPDescriptorList(daySelector, Type.PlantChartDate.DAY));
        }
        if (daySelector != null && !daySelector.isEmpty()) {
            pDescriptorList.addAll(formatPDescriptorList(daySelector, Type.PlantChartDate.WEEK));
        }
        monthSelector = parseChartSelector(paramMonthSelectors);
        if (monthSelector != null && !monthSelector.isEmpty()) {
            pDescriptorList.addAll(formatPDescriptorList(monthSelector, Type.PlantChartDate.MONTH));
        }
        yearSelector = parseChartSelector(paramYearSelectors);
        if (yearSelector != null && !yearSelector.isEmpty()) {
            pDescriptorList.addAll(formatPDescriptorList(yearSelector, Type.PlantChartDate.YEAR));
        }
        allSelector = parseChartSelector(paramAllSelectors);
        if (allSelector != null && !allSelector.isEmpty()) {
            pDescriptorList.addAll(formatPDescriptorList(allSelector, Type.PlantChartDate.TOTAL));
        }

        //二级： 列表
        List<DeviceChartPickerStruct.DDescriptor> dDescriptorList = formatDDescriptorList();

        //构建dataChartPickerStruct对象
        return new DeviceChartPickerStruct(pDescriptorList, dDescriptorList);
    }

    /**
     * Turns each selector entity into a PDescriptor tagged with dateParam. Its index and the list
     * size are passed along, so the colour index depends on the entity's position within its own
     * period's list.
     */
    private List<DeviceChartPickerStruct.PDescriptor> formatPDescriptorList(List<DeviceChartSelectorEntity> daySelector, Type.PlantChartDate dateParam) {
        List<DeviceChartPickerStruct.PDescriptor> pDescriptorList = new ArrayList<>();

        for (int i = 0; i < daySelector.size(); i++) {
            // formatPDescriptor returns null only for a null entity, and those entities are
            // dropped here.
            if (formatPDescriptor(daySelector.get(i), i, daySelector.size(), dateParam) != null) {
                pDescriptorList.add(formatPDescriptor(daySelector.get(i), i, daySelector.size(), dateParam));
            }
        }
        return pDescriptorList;
    }

    /**
     * 构建默认的pDescriptor对象
     */
    private DeviceChartPickerStruct.PDescriptor formatPDescriptor(DeviceChartSelectorEntity daySelector, int i, int size, Type.PlantChartDate dateParam) {
        // 图表点的颜色
        int res = 0;
        if (daySelector != null) {
            // Colour index for this point. For example, entry 0 of a three-entry list gets index 0
            // whenever ChartItemResource has at least three values.
            res = formatChartItemResourceItem(i, size);
            // 参数下的action[list]
            List<DeviceChartPickerStruct.PDescriptor.TypeParam> paramList = new ArrayList<>();
            // 参数
            String paramKey = daySelector.getKey();
            // 参数单位枚举
            int unitKey = daySelector.getUnitKey();
            //单位
            String unit = daySelector.getUnit();

            //参数名称
            String paramName = "";
            // A name is looked up by key only when both the map and the key exist.
            if (inverterParamsMaps != null && paramKey != null) {
                InverterParamBean bean = inverterParamsMaps.get(paramKey);
                if (bean != null) {
                    paramName = bean.getName();
                }
            }
            // Falls back to the selector's own name if the map has no entry or its name is null or
            // empty.
            if (paramName == null || paramName.equals("")) {
                paramName = daySelector.getName();
            }
            paramList.add(forTypeParam(paramName, daySelector.getKey(), unitKey, dateParam));
            // Each PDescriptor wraps exactly one TypeParam and carries the selector's unit key,
            // its unit text and the period.
            return new DeviceChartPickerStruct.PDescriptor(paramList, res, unitKey, unit, dateParam);
        }
        return null;
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam forTypeParam(String paramName, String key, int unitKey, Type.PlantChartDate dateParam) {
        // The display name goes into a one-entry map keyed by AppUtil.getLan_(mPActivity). The key
        // is passed in two argument positions. The convertibility flag comes from
        // UnitUtil.checkIsCanConvertUnitFromUnitKey for this unit key.
        return new DeviceChartPickerStruct.PDescriptor.TypeParam(formatItemMap(AppUtil.getLan_(mPActivity), paramName), key, formatActionList(dateParam), UnitUtil.checkIsCanConvertUnitFromUnitKey(unitKey), key);
    }

    /**
     * 构建默认的DateAction
     */
    private List<DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction> formatActionList(Type.PlantChartDate dateParam) {
        List<DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction> dateActionList = new ArrayList<>();

        // Exactly one DateAction is added for each of the five periods; any other dateParam value
        // gives an empty list.
        if (dateParam == Type.PlantChartDate.DAY) {
            DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction dayDateAction = formatDayDateAction();
            dateActionList.add(dayDateAction);
        } else if (dateParam == Type.PlantChartDate.WEEK) {
            DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction weekDateAction = formatWeekDateAction();
            dateActionList.add(weekDateAction);
        } else if (dateParam == Type.PlantChartDate.MONTH) {
            DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction monthDateAction = formatMonthDateAction();
            dateActionList.add(monthDateAction);
        } else if (dateParam == Type.PlantChartDate.YEAR) {
            DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction yearDateAction = formatYearDateAction();
            dateActionList.add(yearDateAction);
        } else if (dateParam == Type.PlantChartDate.TOTAL) {
            DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction allDateAction = formatAllDateAction();
            dateActionList.add(allDateAction);
        }
        return dateActionList;
    }

    /**
     * The period factories pass fixed constructor arguments. Day and week differ only in the last
     * argument; month, year and total share a first argument of 2 and differ in the last.
     */
    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatDayDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(1,
                false, false, 900, 1);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatWeekDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(1,
                false, false, 900, 2);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatMonthDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(2,
                false, false, 900, 5);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatYearDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(2,
                false, false, 900, 4);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatAllDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(2,
                false, false, 900, 0);
    }

    /**
     * 构建默认的params-name-map
     */
    private Map<String, String> formatItemMap(String key, String value) {
        // Single-entry map, used to pair the AppUtil.getLan_ value with a display name.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * 构建默认的DDescriptor
     */
    private List<DeviceChartPickerStruct.DDescriptor> formatDDescriptorList() {
        //   天 周  月 年  总的数据
        List<DeviceChartPickerStruct.DDescriptor> dDescriptorList = new ArrayList<>();

        // Unlike the first-level list, all five periods are always added here, whatever selectors
        // exist.
        DeviceChartPickerStruct.DDescriptor dayDDescriptor = new DeviceChartPickerStruct.DDescriptor(formatDayDateMap(), Type.PlantChartDate.DAY);
        DeviceChartPickerStruct.DDescriptor weekDDescriptor = new DeviceChartPickerStruct.DDescriptor(formatWeekDateMap(), Type.PlantChartDate.WEEK);
        DeviceChartPickerStruct.DDescriptor monthDDescriptor = new DeviceChartPickerStruct.DDescriptor(formatMonthDateMap(), Type.PlantChartDate.MONTH);
        DeviceChartPickerStruct.DDescriptor yearDDescriptor = new DeviceChartPickerStruct.DDescriptor(formatYearDateMap(), Type.PlantChartDate.YEAR);
        DeviceChartPickerStruct.DDescriptor totalDDescriptor = new DeviceChartPickerStruct.DDescriptor(formatTotalDateMap(), Type.PlantChartDate.TOTAL);

        dDescriptorList.add(dayDDescriptor);
        dDescriptorList.add(weekDDescriptor);
        dDescriptorList.add(monthDDescriptor);
        dDescriptorList.add(yearDDescriptor);
        dDescriptorList.add(totalDDescriptor);

        return dDescriptorList;
    }

    private Map<String, String> formatDayDateMap() {
        Map<String, String> dayDateMap = new HashMap<>();
        // Each label map holds one entry, keyed by AppUtil.getLan_(mPActivity), with the text from
        // the matching station_chart_param_picker string resource.
        dayDateMap.put(AppUtil.getLan_(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_1));
        return dayDateMap;
    }

    private Map<String, String> formatWeekDateMap() {
        Map<String, String> weekDateMap = new HashMap<>();
        weekDateMap.put(AppUtil.getLan_(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_2));
        return weekDateMap;
    }

    private Map<String, String> formatMonthDateMap() {
        Map<String, String> monthDateMap = new HashMap<>();
        monthDateMap.put(AppUtil.getLan_(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_5));
        return monthDateMap;
    }

    private Map<String, String> formatYearDateMap() {
        Map<String, String> yearDateMap = new HashMap<>();
        yearDateMap.put(AppUtil.getLan_(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_3));
        return yearDateMap;
    }

    private Map<String, String> formatTotalDateMap() {
        Map<String, String> totalDateMap = new HashMap<>();
        totalDateMap.put(AppUtil.getLan_(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_4));
        return totalDateMap;
    }

    /**
     * Picks a ChartItemResource index for entry index out of size entries. If there are enough
     * resources, the index is used unchanged. Otherwise the first ceil(size/2) entries cycle
     * through the lower half of the resources, and the rest restart at 0 and are moved into the
     * upper half. For example, with six resources and size 8, the group ends are 4 and 3: indexes
     * 0 to 3 map to 0, 1, 2, 0, and indexes 4 to 7 map to 3, 4, 5, 3.
     */
    private int formatChartItemResourceItem(int index, int size) {
        int resourceIndex = 0;
        int resourceArrayLength = Type.ChartItemResource.values().length;

        if (resourceArrayLength == 0) {
            resourceIndex = 0;
        } else if (resourceArrayLength < size) {
            int group1EndIndex = (int) Math.ceil(size / 2.0D);
            int group2EndIndex = resourceArrayLength / 2;
            if (index >= group1EndIndex) {
                // 每组起始从0开始计算
                int startIndex = (index % group1EndIndex) % resourceArrayLength;
                // Positions that fall in the lower half are shifted up by half the resource count,
                // so the second group uses different resources from the first.
                if (startIndex < group2EndIndex) {
                    resourceIndex = startIndex + group2EndIndex;
                } else {
                    resourceIndex = startIndex;
                }
            } else {
                resourceIndex = index % group2EndIndex;
            }
        } else {
            resourceIndex = index;
        }
        return resourceIndex;
    }

    /**
     * Parses a JSON array of objects with key, name, unit and value fields into selector entities.
     * A null string gives an empty list.
     */
    private List<DeviceChartSelectorEntity> parseChartSelector(String str) {
        List<DeviceChartSelectorEntity> deviceChartSelectorEntities = new ArrayList<>();
        if (str != null) {
            try {
                JSONArray paramSelectors = JSON.parseArray(str);
                if (paramSelectors != null && !paramSelectors.isEmpty()) {
                    for (int i = 0; i < paramSelectors.size(); i++) {
                        JSONObject object = paramSelectors.getJSONObject(i);
                        // The unit key is derived from the raw unit string, which may be null,
                        // while the stored unit text turns a missing unit into an empty string.
                        DeviceChartSelectorEntity deviceChartSelectorEntity = new DeviceChartSelectorEntity(
                                object.getString("key"),
                                object.getString("name"),
                                UnitUtil.parseUnitKeyByStr(object.getString("unit"), mPActivity),
                                (object.getString("unit") == null ? "" : object.getString("unit")),
                                object.getString("value"));
                        deviceChartSelectorEntities.add(deviceChartSelectorEntity);
                    }
                }
            } catch (JSONException e) {
                // A parse error is passed to ExceptionUtil, and whatever entities were added
                // before it are returned.
                ExceptionUtil.handleException(e);
            }
        }
        return deviceChartSelectorEntities;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebuilds only when the fragment becomes visible and no chart has been built yet. After
        // the first success, later visibility changes leave the chart as it is.
        if (!hidden && isFirst) {
            //进行view的初始化和刷新操作
            updateUI();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
