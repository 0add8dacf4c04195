/*
 * Shows a strip of date-span buttons (day, month, year, total) and a set of chart-series items,
 * and turns the user's choice into chart request parameters. updateItem builds the buttons into
 * rgDate and the series items into ly1 and ly2. Selection listeners call handleDateChanged and
 * handleItemChanged, which set shared fields such as dateKey, xAxisType, chartType, colorRes and
 * enableUnitConver. notifyListener then packs those fields and currentDate into a
 * PlantChartReqParam. Tapping the date text opens a time picker whose choice replaces currentDate,
 * and getCurrentParam needs an item chosen by handleItemChanged before it runs.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.handmark.pulltorefresh.util.ViewUtil;
import com.draradex.solarmanpro.bean.chart.PlantChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartReqParam;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.constant.Type.InstallationType;
import com.draradex.solarmanpro.constant.Type.PlantChartDate;
import com.draradex.solarmanpro.constant.Type.PlantChartItem;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ViewIdGenerator;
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

import static com.draradex.solarmanpro.constant.Type.PlantChartDate.DAY;
import static com.draradex.solarmanpro.constant.Type.PlantChartDate.MONTH;
import static com.draradex.solarmanpro.constant.Type.PlantChartDate.TOTAL;
import static com.draradex.solarmanpro.constant.Type.PlantChartDate.YEAR;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.CHARGE_BATTERY;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.CONSUME;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.DISCHARGE_BATTERY;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.FROM_GRID;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.INCOME;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.IN_GRID;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.PRODUCT;
import static com.draradex.solarmanpro.constant.Type.PlantChartItem.SELF_CONSUME_PERCENT;

public class PlantChartParamPicker extends FrameLayout {
    /**
     * Items at indexes below this value go into ly1 and the rest into ly2, so the first row holds
     * at most four series items.
     */
    private final int ITEM_DIVIDE_COUNT = 4;
    RadioGroupLinear rgDate;
    LinearLayout ly1;
    LinearLayout ly2;
    /**
     * chartType, xAxisType, colorRes and the flags below are written by the handle methods and
     * getCurrentParam, and read when getCurrentParam builds a PlantChartParam.
     */
    private int chartType;
    private int xAxisType;
    private int unitKey;
    private int colorRes;
    private PlantChartDate dateKey;
    /**
     * enableCircle and enableFill start false and are only assigned in getCurrentParam when
     * dateKey is DAY, after which they keep those values for later spans.
     */
    private boolean enableCircle;
    private boolean enableFill;
    private boolean enableUnitConver;
    private Map<String, String> showNames;
    /**
     * Label views in the same order as mCurPlantChartItems, so updateItemStr can index both lists
     * with one counter.
     */
    private List<TextView> itemTexts = new ArrayList<>();
    /**
     * The maps link each enum value to its view; the view's generated id lets the listeners turn a
     * checked id back into an enum value.
     */
    private Map<PlantChartItem, SpinnerItem> itemMap = new HashMap<>();
    private Map<PlantChartDate, ERadioButton> dateMap = new HashMap<>();
    private OnParamPickedListener listener;
    private PlantChartDate currentPlantChartDate;
    private PlantChartItem currentPlantchartItem;
    private InstallationType installationType;
    /**
     * Starts as the current date, is replaced when the user picks a date, and is sent with every
     * request parameter.
     */
    private Date currentDate;
    private PlantChartItem[] mCurPlantChartItems;
    /**
     * Field initializers run after the superclass constructor, so getContext already returns this
     * view's context here.
     */
    private Context mAppContext = getContext();
    private TextView tvDateChoose;
    SpinnerGroup rgItem;
    public PlantChartParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view, which is what lets the findById lookups below
        // find the child views.
        inflate(getContext(), R.layout.plant_chart_param_picker, this);
        rgDate = (RadioGroupLinear) ButterKnife.findById(PlantChartParamPicker.this, R.id.rgDate);
        rgItem = (SpinnerGroup) ButterKnife.findById(PlantChartParamPicker.this, R.id.rgItem);
        ly1 = (LinearLayout) ButterKnife.findById(PlantChartParamPicker.this, com.draradex.configlib.R.id.ly1);
        ly2 = (LinearLayout) ButterKnife.findById(PlantChartParamPicker.this, R.id.ly2);
        // Set before the click handler is wired, so the first picker opens on the current date.
        currentDate = DateTimeUtil.getCurrentDate();
        tvDateChoose = (TextView) ButterKnife.findById(PlantChartParamPicker.this, R.id.tvDateChoose);
        tvDateChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // For TOTAL createTimePicker returns null, so a tap shows nothing.
                TimePickerView pvTime = createTimePicker(currentPlantChartDate, currentDate);
                if (pvTime != null) {
                    pvTime.show(view);
                }
            }
        });
    }

    /**
     * Picks the wheel layout from the span: DAY shows year, month and day, MONTH shows year and
     * month, YEAR shows only the year. TOTAL gets no picker.
     */
    private TimePickerView createTimePicker(PlantChartDate plantChartDate, Date currentDate){
        TimePickerView.Type type;
        switch (plantChartDate) {
            case DAY:
                type = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                type = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                type = TimePickerView.Type.YEAR;
                break;
            case TOTAL:
                return null;
            default:
                return null;
        }

        // The selectable range runs between two fixed bounds parsed from literal strings.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(DateTimeUtil.getDateFromTimeStr("2000-01-01", "yyyy-MM-dd"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(DateTimeUtil.getDateFromTimeStr("2100-12-31", "yyyy-MM-dd"));
        // The wheels open on the date passed in, which is the picker's currentDate.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        TimePickerView pvTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored before notifying, so getCurrentReqParam sends it. The true
                // flag marks the date as chosen by the user.
                PlantChartParamPicker.this.currentDate = date;
                notifyListener(true);
            }
        }).setType(type)
               .setLabel("","","","","","")
               .setDividerColor(Color.DKGRAY)//设置分割线的颜色
               .setContentSize(15)
               .setDate(calendar)
                .setRangDate(startDate, endDate)
                .build();
        return pvTime;
    }

    /**
     * Only changes the displayed text; currentDate and the span stay as they are.
     */
    public void updateDate(Date startDate, Date endDate, PlantChartDate plantChartDate){
        tvDateChoose.setText(DeviceChartUtil.converStartEndDate(startDate, endDate, plantChartDate));
    }

    public void setOnParamPickedListener(OnParamPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a span and an item from code. Without notification, both groups are set with their
     * set-only methods and both handle methods run directly. With notification, only the item is
     * handled directly, before rgDate.check, so the item fields are already current when the date
     * path runs. Values missing from the maps skip the view update but are still passed to the
     * handle methods.
     */
    public void setChartType(PlantChartDate plantChartDate, PlantChartItem plantChartItem, boolean isNotifyListener) {
         if (!isNotifyListener){
            if (itemMap!=null&&itemMap.get(plantChartItem)!=null){
                // An item missing for the current installation type has no entry in itemMap, so no
                // view is selected.
                rgItem.setChoosedIdBySet(itemMap.get(plantChartItem).getId());
            }
            if (dateMap!=null&&dateMap.get(plantChartDate)!=null){
                rgDate.checkBySet(dateMap.get(plantChartDate).getId(), false);
            }
            handleDateChanged(plantChartDate);
            handleItemChanged(plantChartItem);
        }else {
            if (itemMap!=null&&itemMap.get(plantChartItem)!=null){
                rgItem.setChoosedIdBySet(itemMap.get(plantChartItem).getId());
            }
            handleItemChanged(plantChartItem);
            if (dateMap!=null&&dateMap.get(plantChartDate)!=null){
                rgDate.check(dateMap.get(plantChartDate).getId());
            }
        }
    }

    /**
     * Rebuilds the views only when the installation type differs from the one last built; a
     * repeated non-null type is a no-op.
     */
    public void updateItem(InstallationType installationType) {
        if (installationType != null && installationType == this.installationType) {
            //do nothing
        } else {
            // Old views are cleared so that a rebuild does not add a second set.
            rgDate.removeAllViews();
            ly1.removeAllViews();
            ly2.removeAllViews();

            // Every installation type gets the same four spans.
            PlantChartDate[] plantChartDatas = new PlantChartDate[]{DAY, MONTH, YEAR, TOTAL};
            PlantChartItem[] plantChartItems = null;
            // The item list and its order depend on the installation type, and the order decides
            // both row placement and label indexing.
            switch (installationType) {
                case ALL_IN_GROUND:
                case ALL_IN_DISTRIBUTED:
                    plantChartItems = new PlantChartItem[]{PRODUCT, INCOME};
                    break;
                case REMAIN_IN:
                    plantChartItems = new PlantChartItem[]{PRODUCT, CONSUME, IN_GRID, FROM_GRID, SELF_CONSUME_PERCENT, INCOME};
                    break;
                case NO_IN:
                    plantChartItems = new PlantChartItem[]{PRODUCT, CONSUME, CHARGE_BATTERY, DISCHARGE_BATTERY, INCOME};
                    break;
                case STORAGE:
                    plantChartItems = new PlantChartItem[]{PRODUCT, CONSUME, IN_GRID, FROM_GRID, CHARGE_BATTERY, DISCHARGE_BATTERY, SELF_CONSUME_PERCENT};
                    break;
            }
            // Recorded so that the next call with the same type skips the rebuild.
            this.installationType = installationType;

            updateItem(plantChartDatas, plantChartItems);
        }
    }

    private void updateItem(final PlantChartDate[] plantChartDates, final PlantChartItem[] plantChartItems) {
        if (plantChartDates == null || plantChartItems == null) {
            return;
        }
        // Listeners are detached during the rebuild, so the default selections made below run no
        // handler and send no notification.
        rgDate.setOnCheckedChangeListener(null);
        rgItem.setOnChoosedChangeListener(null);
        itemTexts.clear();
        itemMap.clear();
        dateMap.clear();
        mCurPlantChartItems = plantChartItems;
        //日期组件
        int w = MeasureUtil.getScreenWidth(mAppContext);
        // The four span buttons share the screen width equally and are 40dp tall; for example, a
        // 1080 px screen gives 270 px per button.
        int width = w / 4;
        int height = ViewUtil.dip2px(mAppContext, 40);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(width, height);
        for (int i = 0; i < plantChartDates.length; i++) {
            ERadioButton dateItem = (ERadioButton) inflate(mAppContext, R.layout.station_chart_date_item_layout, null);
            // The first span, DAY, is checked by default. No handler runs here, so the state
            // fields only change on a later selection or setChartType call.
            if (i == 0) {
                dateItem.setChecked(true);
            }
            dateItem.setText(getResources().getString(plantChartDates[i].getTextRes()));
            // This generated id is what the checked-change listener compares against.
            int id = ViewIdGenerator.generateViewId();
            dateMap.put(plantChartDates[i], dateItem);
            dateItem.setId(id);
            rgDate.addView(dateItem, mLayoutParams);
        }
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                // Each branch matches checkedId against the id stored in dateMap. Since all four
                // spans are always built, every lookup finds a button. After any change the
                // listener is notified with a false appointed-date flag.
                if (plantChartDates.length > 0 && checkedId == dateMap.get(DAY).getId()) {
                    handleDateChanged(DAY);
                } else if (plantChartDates.length > 1 && checkedId == dateMap.get(MONTH).getId()) {
                    handleDateChanged(MONTH);
                } else if (plantChartDates.length > 2 && checkedId == dateMap.get(YEAR).getId()) {
                    handleDateChanged(YEAR);
                } else if (plantChartDates.length > 3 && checkedId == dateMap.get(TOTAL).getId()) {
                    handleDateChanged(TOTAL);
                }
                notifyListener(false);
            }
        });

        //Item组件
        int width2 = MeasureUtil.getScreenWidth(mAppContext) / 2;
        // Two shared LayoutParams are used: the first for the first item of each row with no
        // margin, the second for the other items with a 20dp left margin. Because the objects are
        // shared, every view using one gets the same margins.
        LinearLayout.LayoutParams mLayoutParams1 = new LinearLayout.LayoutParams(width2, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(width2, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < plantChartItems.length; i++) {
            SpinnerItem item = (SpinnerItem) inflate(mAppContext, R.layout.plant_chart_item_layout, null);
            ImageView iv = (ImageView) item.findViewById(com.draradex.configlib.R.id.iv);
            TextView tv = (TextView) item.findViewById(R.id.tv);
            tv.setText(getResources().getString(plantChartItems[i].getTextRes1()));
            itemTexts.add(tv);
            iv.setImageResource(plantChartItems[i].getDrawableRes());
            int id = ViewIdGenerator.generateViewId();
            itemMap.put(plantChartItems[i],item);
            item.setId(id);
            // INCOME starts hidden; updateItemStr shows it for every span except DAY.
            if (plantChartItems[i] == INCOME) {
                item.setVisibility(GONE);
            }
            if (i == 0 || i == ITEM_DIVIDE_COUNT) {
                mLayoutParams1.setMargins(0, 0, 0, 0);
            } else {
                mLayoutParams2.setMargins(ViewUtil.dip2px(mAppContext, 20), 0, 0, 0);
            }
            // Indexes 0 to 3 go into ly1 and 4 onward into ly2. For STORAGE, PRODUCT, CONSUME,
            // IN_GRID and FROM_GRID land in ly1, and CHARGE_BATTERY, DISCHARGE_BATTERY and
            // SELF_CONSUME_PERCENT in ly2.
            if (i == 0) {
                ly1.addView(item, mLayoutParams1);
            } else if (i < ITEM_DIVIDE_COUNT&&i!=0) {
                ly1.addView(item, mLayoutParams2);
            } else if (i == ITEM_DIVIDE_COUNT) {
                ly2.addView(item, mLayoutParams1);
            } else if (i > ITEM_DIVIDE_COUNT) {
                ly2.addView(item, mLayoutParams2);
            }
        }
        // Both rows are handed to rgItem, so items in either row take part in its selection.
        rgItem.addAllComponentButton(ly1);
        rgItem.addAllComponentButton(ly2);
        // PRODUCT is first in every item list, so the lookup succeeds whenever the list is not
        // empty.
        if (plantChartItems.length > 0) {
            rgItem.setChoosedIdBySet(itemMap.get(PRODUCT).getId());
        }

        rgItem.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int choosedId) {
                // Each branch null-checks its map entry, because no installation type has every
                // item. After any match the listener is notified with a false appointed-date flag.
                if (itemMap.get(PRODUCT) != null&&choosedId==itemMap.get(PRODUCT).getId()) {
                    handleItemChanged(PRODUCT);
                } else if (itemMap.get(CONSUME) != null&&choosedId==itemMap.get(CONSUME).getId()) {
                    handleItemChanged(CONSUME);
                } else if (itemMap.get(IN_GRID) != null&&choosedId==itemMap.get(IN_GRID).getId()) {
                    handleItemChanged(IN_GRID);
                } else if (itemMap.get(FROM_GRID) != null&&choosedId==itemMap.get(FROM_GRID).getId()) {
                    handleItemChanged(FROM_GRID);
                } else if (itemMap.get(CHARGE_BATTERY) != null&&choosedId==itemMap.get(CHARGE_BATTERY).getId()) {
                    handleItemChanged(CHARGE_BATTERY);
                } else if (itemMap.get(DISCHARGE_BATTERY) != null&&choosedId==itemMap.get(DISCHARGE_BATTERY).getId()) {
                    handleItemChanged(DISCHARGE_BATTERY);
                } else if (itemMap.get(SELF_CONSUME_PERCENT) != null&&choosedId==itemMap.get(SELF_CONSUME_PERCENT).getId()) {
                    handleItemChanged(SELF_CONSUME_PERCENT);
                } else if (itemMap.get(INCOME) != null&&choosedId==itemMap.get(INCOME).getId()) {
                    handleItemChanged(INCOME);
                }
                notifyListener(false);
            }
        });
    }


    /**
     * Records the span and sets the axis and chart codes: DAY gives xAxisType 1 and chartType 1,
     * MONTH 5 and 2, YEAR 4 and 2, TOTAL 0 and 2. It then relabels the items for that span.
     */
    private void handleDateChanged(PlantChartDate plantChartDate) {
        currentPlantChartDate = plantChartDate;
        switch (plantChartDate) {
            case DAY:
                dateKey = DAY;
                xAxisType = 1;
                chartType = 1;
                updateItemStr(DAY);
                break;
            case MONTH:
                dateKey = MONTH;
                xAxisType = 5;
                chartType = 2;
                updateItemStr(MONTH);
                break;
            case YEAR:
                dateKey = YEAR;
                xAxisType = 4;
                chartType = 2;
                updateItemStr(YEAR);
                break;
            case TOTAL:
                dateKey = TOTAL;
                xAxisType = 0;
                chartType = 2;
                updateItemStr(TOTAL);
                break;
        }
    }

    /**
     * Picks the series color from the item. Unit conversion is on for every item except
     * SELF_CONSUME_PERCENT.
     */
    private void handleItemChanged(PlantChartItem chartItem) {
        currentPlantchartItem = chartItem;
        switch (chartItem) {
            case PRODUCT:
                colorRes = com.draradex.configlib.R.color.device_chart_juse;
                enableUnitConver = true;
                break;
            case CHARGE_BATTERY:
                colorRes = com.draradex.configlib.R.color.device_chart_huangse;
                enableUnitConver = true;
                break;
            case CONSUME:
                colorRes = com.draradex.configlib.R.color.device_chart_lvse;
                enableUnitConver = true;
                break;
            case DISCHARGE_BATTERY:
                colorRes = com.draradex.configlib.R.color.device_chart_qianlan;
                enableUnitConver = true;
                break;
            case FROM_GRID:
                colorRes = com.draradex.configlib.R.color.device_chart_lanse;
                enableUnitConver = true;
                break;
            case IN_GRID:
                colorRes = com.draradex.configlib.R.color.device_chart_zise;
                enableUnitConver = true;
                break;
            case INCOME:
                colorRes = com.draradex.configlib.R.color.device_chart_fense;
                enableUnitConver = true;
                break;
            case SELF_CONSUME_PERCENT:
                colorRes = com.draradex.configlib.R.color.device_chart_anhong;
                enableUnitConver = false;
                break;
        }
    }


    /**
     * DAY uses each item's first text resource and other spans use the second.
     */
    private void updateItemStr(PlantChartDate plantChartDate) {
        if (mCurPlantChartItems == null) {
            return;
        }
        // The early return keeps the loop from reading past mCurPlantChartItems when there are
        // more labels than items.
        if (mCurPlantChartItems.length < itemTexts.size()) {
            return;
        }
        for (int i = 0; i < itemTexts.size(); i++) {
            if (plantChartDate == DAY) {
                itemTexts.get(i).setText(mCurPlantChartItems[i].getTextRes1());
            } else {
                itemTexts.get(i).setText(mCurPlantChartItems[i].getTextRes2());
            }
        }
        // INCOME is visible only for spans other than DAY, and only when the installation type has
        // it.
        SpinnerItem item= itemMap.get(INCOME);
        if (plantChartDate != DAY&&item!=null) {
            item.setVisibility(VISIBLE);
        } else if (item!=null){
            item.setVisibility(GONE);
        }
    }


    /**
     * Builds the request from the current fields. isAppointedDate is true only when the call comes
     * from the time picker.
     */
    private void notifyListener(boolean isAppointedDate) {
        if (listener != null) {
            PlantChartReqParam param = getCurrentReqParam();
            param.getChartParam().setAppointedDate(isAppointedDate);
            listener.onParamPicked(param);
        }
    }

    /**
     * The unit key comes from the item and the span: the six energy items give 1 for DAY and 2
     * otherwise, INCOME gives 9, and SELF_CONSUME_PERCENT gives 12. For example, CONSUME with
     * MONTH gives 2.
     */
    public PlantChartParam getCurrentParam() {
        if (dateKey == DAY) {
            enableCircle = false;
            enableFill = true;
        }
        // currentPlantchartItem must have been set by handleItemChanged before this method runs.
        switch (currentPlantchartItem) {
            case PRODUCT:
                unitKey = dateKey == DAY ? 1 : 2;
                break;
            case CHARGE_BATTERY:
                unitKey = dateKey == DAY ? 1 : 2;
                break;
            case CONSUME:
                unitKey = dateKey == DAY ? 1 : 2;
                break;
            case DISCHARGE_BATTERY:
                unitKey = dateKey == DAY ? 1 : 2;
                break;
            case FROM_GRID:
                unitKey = dateKey == DAY ? 1 : 2;
                break;
            case IN_GRID:
                unitKey = dateKey == DAY ? 1 : 2;
                break;
            case INCOME:
                unitKey = 9;
                break;
            case SELF_CONSUME_PERCENT:
                unitKey = 12;
                break;
        }
        PlantChartParam chartParam = new PlantChartParam(unitKey, showNames, dateKey, chartType, colorRes, enableFill, enableCircle, xAxisType, enableUnitConver, currentPlantchartItem);
        return chartParam;
    }

    public PlantChartReqParam getCurrentReqParam() {
        // Pairs the chart settings with currentDate, the date that was last picked or the current
        // date at construction.
        PlantChartReqParam reqParam = new PlantChartReqParam(getCurrentParam(), currentDate);
        return reqParam;
    }

    /**
     * Runs the same handlers as a user selection, so it also changes the picker's current span,
     * current item and item labels without moving the selected views. The item is handled before
     * the date.
     */
    public PlantChartParam createParam(PlantChartItem chartItem, PlantChartDate plantChartDate) {
        handleItemChanged(chartItem);
        handleDateChanged(plantChartDate);
        return getCurrentParam();
    }

    public Type.PlantChartDate getCurrentChartDate(){
        return currentPlantChartDate;
    }
    public PlantChartItem getCurrentChartItem(){
        return currentPlantchartItem;
    }

    /**
     * Called from notifyListener after every span, item or date change once a listener is set.
     */
    public interface OnParamPickedListener {
        void onParamPicked(PlantChartReqParam param);
    }
}
