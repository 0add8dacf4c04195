/*
 * Builds one chart page per page-data entry for a ViewPager, inflating a line chart or a bar chart
 * and setting it up from the entry's request parameters. Callers add or clear entries; each change
 * re-sorts the list into the entries' natural order and notifies the pager. Because every page
 * reports POSITION_NONE, the pager then rebuilds its pages from the sorted list. Taps on either
 * chart type go to the shared guest listener when one is set. Subclasses pick the page-data type
 * and may adjust the view that instantiateItem returns.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.draradex.solarmanpro.bean.chart.BaseChartPageData;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.BaseChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.view.chart.ChartGuestListener;
import com.draradex.solarmanpro.view.chart.UltraBarChart;
import com.draradex.solarmanpro.view.chart.UltraLineChart;
import com.draradex.trannergypro.R;

import java.util.Collections;
import java.util.List;

public abstract class BaseChartViewPagerAdapter<T extends BaseChartPageData<? extends BaseChartReqParam<? extends BaseChartParam>>> extends PagerAdapter {
    /**
     * This is the caller's list, stored as given and sorted in place, so it must be mutable and
     * the caller sees the reordering.
     */
    private List<T> chartPageDataList;
    /**
     * May be null; every forwarding call checks it first.
     */
    private ChartGuestListener chartGuestListener;
    protected Context context;

    public BaseChartViewPagerAdapter(Context context, List<T> chartPageDataList, ChartGuestListener chartGuestListener) {
        this.context = context;
        this.chartPageDataList = chartPageDataList;
        this.chartGuestListener = chartGuestListener;
    }

    /**
     * The entry is appended and then re-sorted, so its page index comes from its sort position,
     * not from the order of adding.
     */
    public void addChartPageData(T chartPageData) {
        chartPageDataList.add(chartPageData);
        update();
    }

    public void clear() {
        chartPageDataList.clear();
        update();
    }

    /**
     * Returns null for an index at or past the end instead of throwing.
     */
    public T getItem(int pos) {
        return chartPageDataList.size() > pos ? chartPageDataList.get(pos) : null;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return chartPageDataList == null ? 0 : chartPageDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the chart view itself, because instantiateItem returns the view as the
        // page object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager throw away and re-create every page after
        // notifyDataSetChanged, so a re-sort or clear is always redrawn from the list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The request parameters and their chart parameters drive every setting below.
        T pageData = chartPageDataList.get(position);
        BaseChartReqParam reqParam = pageData.getReqParam();
        BaseChartParam param = reqParam.getChartParam();
        List<? extends ChartModelImpl> pointerDatas = pageData.getPointerDatas();
        List<XEntry> xEntrys = null;
        View v = null;
        // The scale stays 0 when unit conversion is off.
        int scale = 0;
        // unit key 9 is the money unit
        if (param.isEnableUnitConver() && param.getUnitKey() != 9) {
            scale = ChartUtil.parseValueScale(pointerDatas);
        } else if (param.isEnableUnitConver() && param.getUnitKey() == 9) {
            scale = ChartUtil.parseMoneyValueScaleZh(pointerDatas);
        }
        // For unit key 9 the chart is given scale 0, whichever branch ran above.
        if (param.getUnitKey() == 9) {
            scale = 0;
        }
        // chart type 1 is a line chart, anything else a bar chart
        if (param.getChartType() == 1) {
            // The chart is inflated without a parent; it is attached with an explicit size at the
            // end of the method.
            v = LayoutInflater.from(context).inflate(R.layout.line_chart_layout, null, false);
            ((UltraLineChart) v).setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    // Each callback checks for the listener on its own, so the listener may be
                    // absent.
                    if (chartGuestListener != null) {
                        chartGuestListener.onValueSelected(e, dataSetIndex, h);
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (chartGuestListener != null) {
                        chartGuestListener.onNothingSelected();
                    }
                }
            });
            ((UltraLineChart) v).setDateKey(param.getDateKey().getIndex());
            ((UltraLineChart) v).setUnitKey(param.getUnitKey());
            ((UltraLineChart) v).setCircleSize(3);
            ((UltraLineChart) v).setTouchEnabled(true);
            ((UltraLineChart) v).setDataLineColorRes(param.getColorRes());
            ((UltraLineChart) v).setFillColorRes(param.getColorRes());
            ((UltraLineChart) v).setEnableCircle(param.isEnableCircle());
            ((UltraLineChart) v).setEnableFill(param.isEnableFill());
            // Week pages get an extra bottom offset of 20; every other date key gets 10.
            switch (param.getDateKey()) {
                case DAY:
                    ((UltraLineChart) v).setExtraBottomOffset(10);
                    break;
                case WEEK:
                    ((UltraLineChart) v).setExtraBottomOffset(20);
                    break;
                case MONTH:
                    ((UltraLineChart) v).setExtraBottomOffset(10);
                    break;
                case YEAR:
                    ((UltraLineChart) v).setExtraBottomOffset(10);
                    break;
                case TOTAL:
                    ((UltraLineChart) v).setExtraBottomOffset(10);
                    break;

            }
            // The x-axis type picks the labels and range. Type 1 spans a day in seconds (60*60*24
            // = 86400), type 2 a week in seconds (604800), type 3 a week in days (max 7) and type
            // 4 twelve months. Types 1 and 2 also turn on multi-line mode with a compare skip of
            // 180. Type 0, or any value not listed, leaves the labels null.
            switch (param.getxAxisType()) {
                case 0:
                    ((UltraLineChart) v).setxIndexCompareSkip(0);
                    xEntrys = null;
                    ((UltraLineChart) v).setMutilLineAble(false);
                    break;
                case 1:
                    ((UltraLineChart) v).setxIndexCompareSkip(180);
                    xEntrys = ChartUtil.createDayXEntrys();
                    ((UltraLineChart) v).setXAxisMax(60 * 60 * 24);
                    ((UltraLineChart) v).setMutilLineAble(true);
                    break;
                case 2:
                    ((UltraLineChart) v).setxIndexCompareSkip(180);
                    // Week labels are built from the requested date, so they line up with the
                    // requested week.
                    xEntrys = ChartUtil.createWeekXEntrysInSecUnit(reqParam.getRequestDate());
                    ((UltraLineChart) v).setXAxisMax(60 * 60 * 24 * 7);
                    ((UltraLineChart) v).setMutilLineAble(true);
                    break;
                case 3:
                    ((UltraLineChart) v).setxIndexCompareSkip(0);
                    xEntrys = ChartUtil.createWeekXEntrysInDayUnit(reqParam.getRequestDate());
                    ((UltraLineChart) v).setXAxisMax(7);
                    ((UltraLineChart) v).setMutilLineAble(false);
                    break;
                case 4:
                    ((UltraLineChart) v).setxIndexCompareSkip(0);
                    xEntrys = ChartUtil.createMonthXEntrys();
                    ((UltraLineChart) v).setXAxisMax(12);
                    ((UltraLineChart) v).setMutilLineAble(false);
                    break;
            }
            ((UltraLineChart) v).updateDatas(pointerDatas, xEntrys, scale);
        } else {
            // This branch serves every chart type other than 1. Besides the selection listener,
            // the bar chart is also handed the guest listener directly.
            v = LayoutInflater.from(context).inflate(R.layout.bar_chart_layout, null, false);
            ((UltraBarChart) v).setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    if (chartGuestListener != null) {
                        chartGuestListener.onValueSelected(e, dataSetIndex, h);
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (chartGuestListener != null) {
                        chartGuestListener.onNothingSelected();
                    }
                }
            });
            ((UltraBarChart) v).setOnChartGuestListener(chartGuestListener);
            ((UltraBarChart) v).setDateKey(param.getDateKey().getIndex());
            ((UltraBarChart) v).setUnitKey(param.getUnitKey());
            ((UltraBarChart) v).setTouchEnabled(true);
            ((UltraBarChart) v).setBarColorRes(param.getColorRes());
            // The bottom offsets are the same as for the line chart: 20 for a week and 10 for the
            // rest.
            switch (param.getDateKey()) {
                case DAY:
                    ((UltraBarChart) v).setExtraBottomOffset(10);
                    break;
                case WEEK:
                    ((UltraBarChart) v).setExtraBottomOffset(20);
                    break;
                case MONTH:
                    ((UltraBarChart) v).setExtraBottomOffset(10);
                    break;
                case YEAR:
                    ((UltraBarChart) v).setExtraBottomOffset(10);
                    break;
                case TOTAL:
                    ((UltraBarChart) v).setExtraBottomOffset(10);
                    break;
            }
            // Labels are picked as for the line chart, plus type 5, which builds month labels from
            // the requested date. No x-axis maximum or multi-line setting is applied here.
            switch (param.getxAxisType()) {
                case 0:
                    xEntrys = null;
                    break;
                case 1:
                    xEntrys = ChartUtil.createDayXEntrys();
                    break;
                case 2:
                    xEntrys = ChartUtil.createWeekXEntrysInSecUnit(reqParam.getRequestDate());
                    break;
                case 3:
                    xEntrys = ChartUtil.createWeekXEntrysInDayUnit(reqParam.getRequestDate());
                    break;
                case 4:
                    xEntrys = ChartUtil.createMonthXEntrys();
                    break;
                case 5:
                    xEntrys = ChartUtil.createMonthXEntrysInSpace(reqParam.getRequestDate());
                    break;
            }
            ((UltraBarChart) v).updateDatas(pointerDatas, xEntrys, scale);
        }
        // The two -1 values are width and height MATCH_PARENT, so the chart fills the page.
        container.addView(v, -1, -1);
        return v;
    }


    /**
     * Sorting runs before the notify so that the pager reads positions from the list already in
     * order. The page data's natural ordering decides the page order.
     */
    private void update() {
        Collections.sort(chartPageDataList);
        notifyDataSetChanged();
    }
}
