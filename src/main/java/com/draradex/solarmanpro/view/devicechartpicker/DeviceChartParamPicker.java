/*
 * Builds a chart parameter selector from a DeviceChartPickerStruct: a row of equal-width date
 * granularity buttons, one or two rows of type items filtered to the checked granularity, and a
 * date label that opens a time picker. init must run first; it stores the struct, starting
 * positions, date and listener, then updateDateView builds the date row and calls updateParamView,
 * which builds the type rows and sends the first report. Each view gets a generated id, and maps
 * from those ids to descriptors and positions let the checked ids in curDateParamCheckId and
 * curTypeParamCheckId be resolved later. Date button changes, picked dates and single-parameter
 * type choices all end in notifyListener, which turns the current granularity, type descriptor,
 * type parameter index and date into a DeviceChartParam for the listener.
 */
package com.draradex.solarmanpro.view.devicechartpicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.DeviceChartParam;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ViewIdGenerator;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct.DDescriptor;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct.PDescriptor;
import com.draradex.solarmanpro.widget.ERadioButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.trannergypro.R;
import com.jalvofen.mutilspinner.SpinnerGroup;
import com.jalvofen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceChartParamPicker extends AbsFrameLayout<Activity> {
    /**
     * Generated id of the checked date button; it stays 0 until a button is checked, and 0 is read
     * as nothing checked.
     */
    private int curDateParamCheckId;
    private int curTypeParamCheckId;
    /**
     * Holds the type id that was current before a multi-parameter item was chosen; only the choice
     * listener writes it.
     */
    private int lastTypeParamCheckId;
    /**
     * Each id map is cleared and refilled whenever its row is rebuilt, so ids from an older build
     * no longer resolve.
     */
    private Map<Integer, DeviceChartPickerStruct.DDescriptor> idDDescriptorMap = new HashMap<>();
    private Map<Integer, DeviceChartPickerStruct.PDescriptor> idPDescriptorMap = new HashMap<>();
    /**
     * Two-way map between date button ids and their index in the struct's date descriptor list.
     */
    private Map<Integer,Integer> idPosDateMap = new HashMap<>();
    private Map<Integer, Integer> posIdDateMap = new HashMap<>();
    /**
     * Maps type item ids to their index in the filtered list for the current granularity, not in
     * the struct's full list.
     */
    private Map<Integer, Integer> idPosTypeParamMap = new HashMap<>();
    private ParamChoosedListener paramChoosedListener;
    /**
     * Starting positions from init, applied only when rows are built with isInit true.
     */
    private int typeParamFirstCheckIdPos;
    private int dateParamFirstCheckIdPos;
    /**
     * Index into the chosen type descriptor's type parameters; rebuilds after the first and
     * single-parameter choices set it back to 0.
     */
    private int curTypePopChoosedPos = 0;
    private DeviceChartPickerStruct struct;
    /**
     * Granularity of the checked date button; it decides which type descriptors are shown and
     * which picker columns appear.
     */
    private Type.PlantChartDate currentPlantChartDate = Type.PlantChartDate.DAY;
    private RadioGroupLinear rgDate;
    private TextView tvDateChoose;
    private SpinnerGroup rgItem;
    private LinearLayout ly1;
    private LinearLayout ly2;
    /**
     * Date placed in each DeviceChartParam; replaced by init and by a time picker selection.
     */
    private Date currentDate;

    /**
     * Inflates the layout, binds the date row, type rows and date label, and starts currentDate at
     * the present date until init replaces it.
     */
    public DeviceChartParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        inflate(getContext(), R.layout.device_chart_param_picker_layout, this);

        rgDate = (RadioGroupLinear) findViewById(R.id.rgDate);
        tvDateChoose = (TextView) findViewById(R.id.tvDateChoose);
        rgItem = (SpinnerGroup) findViewById(R.id.rgItem);
        ly1 = (LinearLayout) findViewById(com.draradex.configlib.R.id.ly1);
        ly2 = (LinearLayout) findViewById(R.id.ly2);
        currentDate = DateTimeUtil.getCurrentDate();
        tvDateChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                TimePickerView pvTime = createTimePicker(currentPlantChartDate, currentDate);
                // createTimePicker returns null for granularities it has no picker type for, such
                // as TOTAL, so the click then does nothing.
                if (pvTime != null) {
                    pvTime.show(v);
                }
            }
        });

    }

    //装备date pick控件
    private TimePickerView createTimePicker(Type.PlantChartDate currentPlantChartDate, Date currentDate) {
        // Maps granularity to picker columns: DAY and WEEK get year, month and day, MONTH gets
        // year and month, YEAR gets year only.
        TimePickerView.Type type = null;
        switch (currentPlantChartDate) {
            case DAY:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                type = TimePickerView.Type.YEAR_MONTH;
                break;
            case WEEK:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case YEAR:
                type = TimePickerView.Type.YEAR;
                break;
            default:
                return null;
        }
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // The picker is bounded to 2000-01-01 through 2100-12-31 and opens on currentDate.
        startDate.setTime(DateTimeUtil.getDateFromTimeStr("2000-01-01", "yyyy-MM-dd"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateTimeUtil.getDateFromTimeStr("2100-12-31", "yyyy-MM-dd"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);


        return new TimePickerView.Builder(getContext(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date replaces currentDate and is reported with isAppointedDate
                        // true; the rows are not rebuilt because the granularity has not changed.
                        DeviceChartParamPicker.this.currentDate = date;
                        notifyListener(false, true, false);
                    }
                })
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .build();
    }

    /**
     * Must be called before the picker is used, since updateDateView reads struct; dateCheckedPos
     * indexes the struct's date descriptors and typeCheckedPos the type descriptors filtered for
     * that date.
     */
    public void init(DeviceChartPickerStruct struct, int dateCheckedPos, int typeCheckedPos, int typeParamChoosedPos, Date currentDate,ParamChoosedListener listener) {
        this.struct = struct;
        this.typeParamFirstCheckIdPos = typeCheckedPos;
        this.dateParamFirstCheckIdPos = dateCheckedPos;
        this.curTypePopChoosedPos = typeParamChoosedPos;
        this.currentDate = currentDate;
        this.paramChoosedListener = listener;
        updateDateView();
    }


    private void updateDateView() {
        rgDate.removeAllViews();
        idDDescriptorMap.clear();
        idPosDateMap.clear();
        posIdDateMap.clear();
        List<DDescriptor> dDescriptors = struct.getDateParamdescriptors();
        // With no date descriptors the row stays empty and the type rows are not built at all.
        if (dDescriptors == null) {
            return;
        }

        //需求 时间控件平分剩余空间
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layoutParam.weight = 1;
        for (int i = 0; i < dDescriptors.size(); i++) {
            //获取到当前时间title
            DDescriptor curdDescriptor = dDescriptors.get(i);
            ERadioButton rbtn = (ERadioButton) inflate(
                    mAppContext,
                    R.layout.station_chart_date_item_layout,
                    null);
            Map<String, String> showNames = curdDescriptor.getShowName();
            rbtn.setText(DeviceChartUtil.parseShowNameWithLanEnv(getContext(), showNames));
            rbtn.setTextColor(getResources().getColorStateList(R.color.selector_text_color_blue_and_light_black));
            int id = ViewIdGenerator.generateViewId();
            rbtn.setId(id);
            // Only the button at dateParamFirstCheckIdPos sets the checked id and granularity; if
            // that index is outside the list, both keep their earlier values.
            if (i == dateParamFirstCheckIdPos) {
                curDateParamCheckId = id;
                currentPlantChartDate = curdDescriptor.getDateParam();
            }
            idPosDateMap.put(id, i);
            posIdDateMap.put(i,id);
            idDDescriptorMap.put(id, curdDescriptor);
            rgDate.addView(rbtn, layoutParam);
        }

        if (curDateParamCheckId != 0) {
            rgDate.checkBySet(curDateParamCheckId, false);
        }

        // The listener resolves the id to its descriptor, switches granularity and reports with a
        // rebuild, so the type rows are refiltered for the new date; ids missing from the map are
        // ignored.
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                curDateParamCheckId = checkedId;
                if (idDDescriptorMap != null) {
                    DDescriptor current = idDDescriptorMap.get(curDateParamCheckId);
                    if (current != null) {
                        currentPlantChartDate = idDDescriptorMap.get(curDateParamCheckId).getDateParam();
                        if (paramChoosedListener != null) {
                            notifyListener(false, false, true);
                        }

                    }
                }

            }
        });
        // The type rows are built only after the date loop has set currentPlantChartDate, because
        // they are filtered by it.
        updateParamView(true);
    }

    private void updateParamView(boolean isInit) {
        if (!isInit) {
            curTypePopChoosedPos = 0;
        }
        ly1.removeAllViews();
        ly2.removeAllViews();
        // Each item is given half the screen width.
        int width = MeasureUtil.getScreenWidth(mAppContext) / 2;
        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        idPDescriptorMap.clear();
        idPosTypeParamMap.clear();
        if (struct.getTypeParamDescriptors() == null) {
            return;
        }
        List<PDescriptor> pdescriptors = new ArrayList<>();
        for (int i = 0; i < struct.getTypeParamDescriptors().size(); i++) {
            PDescriptor curpDescriptor = struct.getTypeParamDescriptors().get(i);
            // Only descriptors for currentPlantChartDate are shown. The initial date build and the
            // date listener set that field from the checked date button.
            if (curpDescriptor.getDateParam() == currentPlantChartDate) {
                pdescriptors.add(curpDescriptor);
            }
        }

        // When no descriptor matches the granularity, both rows stay empty and nothing is
        // reported, even on the initial build.
        if (pdescriptors == null || pdescriptors.isEmpty()) {
            return;
        }

        for (int j = 0; j < pdescriptors.size(); j++) {
            PDescriptor curpDescriptor = pdescriptors.get(j);
            SpinnerItem item = (SpinnerItem) inflate(
                    mAppContext,
                    R.layout.device_chart_param_item_view_layout,
                    null);
            ImageView ivTag = (ImageView) item.findViewById(R.id.ivTag);
            TextView tv = (TextView) item.findViewById(R.id.tv);
            ivTag.setImageResource(DeviceChartUtil.parseIvTagResource(curpDescriptor.getDrawableColorResIndex()));
            // The label comes from the first type parameter; a descriptor with none keeps the
            // layout's own text.
            if (curpDescriptor.getTypeParams() != null && curpDescriptor.getTypeParams().size() > 0) {
                Map<String, String> showNames = curpDescriptor.getTypeParams().get(0).getShowName();
                tv.setText(DeviceChartUtil.parseShowNameWithLanEnv(getContext(), showNames));
            }
            int id = ViewIdGenerator.generateViewId();
            item.setId(id);
            // The initial build selects typeCheckedPos. Every later rebuild selects the first shown
            // descriptor, so a date change always resets the type choice to index 0.
            if (j == (isInit ? typeParamFirstCheckIdPos : 0)) {
                curTypeParamCheckId = id;
            }
            idPosTypeParamMap.put(id, j);
            idPDescriptorMap.put(id, curpDescriptor);
            // Up to four items all go in ly1. Above four, size / 2 is integer division, so
            // Math.ceil changes nothing: with 6 items indexes 3 to 5 go to ly2, three per row;
            // with 7 items indexes 4 to 6 go to ly2, leaving four in ly1.
            if (pdescriptors.size() > 4) {
                if (pdescriptors.size() % 2 == 0) {
                    if (j >= Math.ceil(pdescriptors.size() / 2)) {
                        ly2.addView(item, mLayoutParams2);
                    } else {
                        ly1.addView(item, mLayoutParams1);
                    }
                } else {
                    if (j > Math.ceil(pdescriptors.size() / 2)) {
                        ly2.addView(item, mLayoutParams2);
                    } else {
                        ly1.addView(item, mLayoutParams1);
                    }
                }
            } else {
                ly1.addView(item, mLayoutParams1);
            }

        }
        // The group takes both rows only after they are filled, and the selection is restored
        // before the new choice listener is attached.
        rgItem.addAllComponentButton(ly1);
        rgItem.addAllComponentButton(ly2);
        if (curTypeParamCheckId != 0) {
            rgItem.setChoosedIdBySet(curTypeParamCheckId);
        }
        //controler监听
        rgItem.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId) {
                //单个多选处理逻辑
                PDescriptor pDescriptor = idPDescriptorMap.get(choosedId);
                // A descriptor with at most one type parameter is committed and reported at once,
                // with the parameter index reset to 0. Otherwise, and also when no listener is set
                // or the id is unknown, only the previous and current ids are recorded and nothing
                // is reported.
                if (paramChoosedListener != null && pDescriptor != null && pDescriptor.getTypeParams().size() <= 1) {
                    curTypeParamCheckId = choosedId;
                    curTypePopChoosedPos = 0;
                    notifyListener(false, false, false);
                } else {
                    lastTypeParamCheckId = curTypeParamCheckId;
                    curTypeParamCheckId = choosedId;
                }
            }
        });

        // All three spinner callbacks are empty, so opening, closing or confirming a spinner
        // changes no state here.
        rgItem.setOnSpinnerStateChangedListener(new SpinnerGroup.OnSpinnerStateChangedListener() {
            @Override
            public void onSpinnerStateChanged(View spinnerGroup, View item, boolean isOpen) {
            }

            @Override
            public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View item, boolean isOpen) {
            }

            @Override
            public void onItemConfirmedChanged(View spinnerGroup, View item, boolean isConfirmed) {
            }
        });
        // Only the initial build reports from here, with isInit true; later rebuilds come from
        // notifyListener, which reports after them itself.
        if (isInit) {
            notifyListener(true, false, true);
        }
    }

    /**
     * Shows the span from startDate to endDate on the date label, formatted by DeviceChartUtil for
     * the given granularity; currentDate is left unchanged.
     */
    public void updateDate(Date startDate, Date endDate,Type.PlantChartDate plantChartDate){
        String dateStr = DeviceChartUtil.converStartEndDate(startDate,endDate,plantChartDate);
        tvDateChoose.setText(dateStr);
    }
    /**
     * 当某个埋在内部的控件的属性被修改时，回调当前监听
     * 比如type_param等监听事件
     */
    private void notifyListener(boolean isInit, boolean isAppointedDate, boolean isNeedRegenerateView) {
        // The rebuild runs first so curTypeParamCheckId and the id maps refer to the new items
        // before they are read below.
        if (isNeedRegenerateView) {
            updateParamView(false);
        }
        // The date label is disabled for TOTAL, which has no time picker.
        if (currentPlantChartDate == Type.PlantChartDate.TOTAL) {
            tvDateChoose.setEnabled(false);
        } else {
            tvDateChoose.setEnabled(true);
        }
        DDescriptor dDescriptor = idDDescriptorMap.get(curDateParamCheckId);

        PDescriptor pDescriptor = idPDescriptorMap.get(curTypeParamCheckId);
        // Without a resolvable type descriptor nothing is reported, as happens when the type rows
        // are empty.
        if (pDescriptor == null || pDescriptor.getTypeParams() == null) {
            return;
        }
        // curTypePopChoosedPos selects the type parameter, and its name replaces the item's label
        // so the item shows the current choice.
        PDescriptor.TypeParam curTypeparam = pDescriptor.getTypeParams().get(curTypePopChoosedPos);
        SpinnerItem item = (SpinnerItem) findViewById(curTypeParamCheckId);
        TextView tv = (TextView) item.findViewById(R.id.tv);
        tv.setText(DeviceChartUtil.parseShowNameWithLanEnv(getContext(), curTypeparam.getShowName()));
        List<PDescriptor.TypeParam.DateAction> dateActions = curTypeparam.getDateActions();
        // Only the first date action supplies the chart type, fill, circle and x axis settings.
        PDescriptor.TypeParam.DateAction dateAction = dateActions.get(0);
        PDescriptor.TypeParam typeParam = pDescriptor.getTypeParams().get(curTypePopChoosedPos);


        // Combines the descriptor's unit key and color, the date descriptor's granularity, the
        // date action's chart settings, the type parameter's fields and currentDate.
        DeviceChartParam param = new DeviceChartParam(pDescriptor.getUnitKey(),
                typeParam.getShowName(),
                dDescriptor.getDateParam(),
                dateAction.getChartType(),
                DeviceChartUtil.parseChartColorResource(pDescriptor.getDrawableColorResIndex()),
                dateAction.isEnableFilled(),
                dateAction.isEnableCircle(), dateAction.getxAxisType(),
                typeParam.getParam(), typeParam.getKeyValueProtocolName(), typeParam.isEnableUnitConvert(), currentDate);
        // isAppointedDate is true only for calls from the time picker.
        param.setAppointedDate(isAppointedDate);
        paramChoosedListener.onParamChoosed(param, isInit);
    }

    /**
     * Index of the checked date button in the struct's list; the checked id must be in the map,
     * since unboxing a missing value throws NullPointerException.
     */
    public int getCurrentDatePos() {
        return idPosDateMap.get(curDateParamCheckId);
    }

    /**
     * Index of the chosen type item within the filtered list for the current granularity, under
     * the same precondition on the map.
     */
    public int getCurrentTypePos() {
        return idPosTypeParamMap.get(curTypeParamCheckId);
    }

    /**
     * Index of the chosen type parameter within the chosen type descriptor.
     */
    public int getCurrentTypeParamPos() {
        return curTypePopChoosedPos;
    }


    /**
     * Receives each built DeviceChartParam; isInit is true only for the report sent by the initial
     * build.
     */
    public static interface ParamChoosedListener {
        void onParamChoosed(DeviceChartParam param, boolean isInit);
    }
}
