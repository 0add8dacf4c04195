/*
 * Pages through device charts, one chart per page in a pull-to-refresh ViewPager. A parameter
 * picker chooses what to chart. Every request is a DeviceChartReqParam built from a chart param, a
 * date, deviceId and companyId, and goes to chartDataHelper. The param picker, the pulls and
 * doReqData all start such requests. Pulling down asks for the previous period and pulling up asks
 * for the next one. Each result is added to the adapter, and the adapter is cleared first when the
 * item or date key changes or the date was appointed. The unit label and the picker's date range
 * are then updated, and the optional listener is told. vpState remembers the last pull direction,
 * so that results of a pull-up jump to the last page. init must run first to store the ids and
 * hook up the picker.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.adapter.DeviceChartPageAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.DeviceChartPageData;
import com.draradex.solarmanpro.bean.chart.DeviceChartParam;
import com.draradex.solarmanpro.bean.chart.DeviceChartReqParam;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.DeviceChartDataHelper;
import com.draradex.solarmanpro.help.OnPageDataReceiveListener;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.devicechartpicker.DeviceChartParamPicker;
import com.draradex.solarmanpro.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.trannergypro.R;

import java.util.Date;

public class DeviceChartView extends AbsFrameLayout<AbstractActivity> {

    private TextView tvChartUnit;

    private PullToRefreshViewPager viewPager;
    private DeviceChartParamPicker paramPicker;

    private DeviceChartPageAdapter adapter;
    private DeviceChartDataHelper chartDataHelper;
    /**
     * Set by each pull that sends a request. It is not reset by init or doReqData, so later
     * results keep the last pull direction.
     */
    private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;

    /**
     * Optional. Every callback that uses it checks for null first.
     */
    private ViewPagerChartEventListener<DeviceChartPageData> pageDataChangedListener;


    /**
     * Set only by init. Pull-to-refresh and doReqData requests read these fields.
     */
    private String companyId;
    private String deviceId;

    /**
     * The refresh and page listeners refer to chartDataHelper and adapter, which are created
     * further down. So those two objects must exist before any refresh or page event is delivered.
     */
    public <ChartPageData> DeviceChartView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        inflate(getContext(), R.layout.chart_view_layout, this);
        tvChartUnit = (TextView) findViewById(R.id.tvChartUnit);
        viewPager = (PullToRefreshViewPager) findViewById(R.id.view_pager);
        paramPicker = (DeviceChartParamPicker) findViewById(R.id.picker);
        viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                // With no loaded page there is nothing to step back from, so the refresh indicator
                // is simply closed.
                DeviceChartPageData curChartPageData = getCurrentPageData();
                if (curChartPageData != null) {
                    vpState = Type.ViewPagerDirection.TO_LEFT;
                    DeviceChartReqParam curReqParam = curChartPageData.getReqParam();
                    // Clears the appointed flag on the current page's chart param, which is handed
                    // to the new request, so onSuccess does not clear the pages already loaded.
                    curReqParam.getChartParam().setAppointedDate(false);
                    // The request date comes from DeviceChartUtil.rollPrevDate, applied to the
                    // current page's date for its date key.
                    DeviceChartReqParam reqParam = new DeviceChartReqParam(curReqParam.getChartParam()
                            , DeviceChartUtil.rollPrevDate(curReqParam.getRequestDate(), curReqParam.getChartParam().getDateKey())
                            , deviceId
                            , companyId);
                    chartDataHelper.reqData(reqParam);
                } else {
                    viewPager.onRefreshComplete();
                }


            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
                DeviceChartPageData curChartPageData = getCurrentPageData();
                if (curChartPageData != null) {
                    DeviceChartReqParam curReqParam = curChartPageData.getReqParam();
                    curReqParam.getChartParam().setAppointedDate(false);
                    // When there is no next date, a toast is shown and no request is sent, so
                    // vpState keeps its old value.
                    if (DeviceChartUtil.hasNextDate(curReqParam.getRequestDate(), curReqParam.getChartParam().getDateKey())) {
                        vpState = Type.ViewPagerDirection.TO_RIGHT;
                        DeviceChartReqParam reqParam = new DeviceChartReqParam(curReqParam.getChartParam()
                                , DeviceChartUtil.rollNextDate(curReqParam.getRequestDate(), curReqParam.getChartParam().getDateKey())
                                , deviceId
                                , companyId);
                        chartDataHelper.reqData(reqParam);
                    } else {
                        ToastUtil.showViewToastShort(mPActivity, mAppContext.getString(R.string.devicechartview_2), -1);
                        viewPager.onRefreshComplete();
                    }

                } else {
                    viewPager.onRefreshComplete();
                }
            }

        });

        // On swipe, the unit label is rebuilt from the largest point value of the selected page.
        // The picker's start and end dates and the listener follow the same page.
        viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                DeviceChartPageData chartPageData = adapter.getItem(position);
                DeviceChartParam nowChartparam = chartPageData.getReqParam().getChartParam();
                float maxValue = ChartUtil.getMaxValue(chartPageData.getPointerDatas());
                String unit = DeviceChartUtil.parseUnit(nowChartparam.getUnitKey(), maxValue, getContext());
                tvChartUnit.setText(unit);
                paramPicker.updateDate(chartPageData.getStartDate(), chartPageData.getEndDate(), nowChartparam.getDateKey());
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(chartPageData);
                }
            }
        });
        // If the current page has item A and the result has item B, or a different date key, or an
        // appointed date, the adapter is cleared and holds only the new page. With no current page
        // the result is added without clearing.
        chartDataHelper = new DeviceChartDataHelper(mPActivity, new OnPageDataReceiveListener<DeviceChartPageData>() {
            @Override
            public void onSuccess(DeviceChartPageData chartPageData) {
                DeviceChartPageData curChartPageData = getCurrentPageData();
                DeviceChartParam nowChartparam = chartPageData.getReqParam().getChartParam();
                if (curChartPageData != null) {
                    DeviceChartParam curChartParam = curChartPageData.getReqParam().getChartParam();
                    if (!curChartParam.getItem().equals(nowChartparam.getItem())
                            || curChartParam.getDateKey() != nowChartparam.getDateKey()
                            || nowChartparam.isAppointedDate()
                            ) {
                        adapter.clear();
                    }
                }
                adapter.addChartPageData(chartPageData);
                // Only after a pull-up does the pager jump to the last index. Other results leave
                // the pager's current index as it is.
                if (vpState == Type.ViewPagerDirection.TO_RIGHT) {
                    ((ViewPager) viewPager.getRefreshableView()).setCurrentItem(adapter.getCount() - 1, false);
                }
                float maxValue = ChartUtil.getMaxValue(chartPageData.getPointerDatas());
                String unit = DeviceChartUtil.parseUnit(nowChartparam.getUnitKey(), maxValue, getContext());
                tvChartUnit.setText(unit);
                paramPicker.updateDate(chartPageData.getStartDate(), chartPageData.getEndDate(), nowChartparam.getDateKey());

                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onPageDataChanged(chartPageData);
                }
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh state once the helper reports that the request has
                // finished.
                viewPager.onRefreshComplete();
            }
        });
        // Chart selections are forwarded to the listener. Entry data is cast to String, so entries
        // must carry String data (or null).
        adapter = new DeviceChartPageAdapter(getContext(), new ChartGuestListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartValueSelected(e.getVal(), (String) e.getData());
                }
            }

            @Override
            public void onNothingSelected() {
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onChartNothingSelected();
                }
            }

            // Long presses on a chart are ignored here and are not forwarded.
            @Override
            public void onLongPressed(float value, String date) {

            }
        });
        viewPager.getRefreshableView().setAdapter(adapter);
    }

    /**
     * The ids are stored before the picker is set up because the picker callback reads them. The
     * picker starts from today's date.
     */
    public void init(DeviceChartPickerStruct pickerStruct, String deviceId, String companyId, boolean isShowDate, int dateCheckedPos, int typeCheckedPos, int typeParamChoosedPos, final Date date) {
        this.deviceId = deviceId;
        this.companyId = companyId;
        paramPicker.init(pickerStruct, dateCheckedPos, typeCheckedPos, typeParamChoosedPos, DateTimeUtil.getCurrentDate(), new DeviceChartParamPicker.ParamChoosedListener() {
            @Override
            public void onParamChoosed(DeviceChartParam param, boolean isByInit) {
                // The TOTAL date key turns off pulling, since there is no earlier or later page.
                // Every other key allows pulling in both directions.
                if (param.getDateKey() == Type.PlantChartDate.TOTAL) {
                    viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    viewPager.setMode(PullToRefreshBase.Mode.BOTH);
                }
                Date d = param.getRequestDate();
                // The caller's date applies only to a choice marked as by-init. Otherwise the
                // param's own date is used, or today if it has none.
                if (isByInit && date != null) {
                    d = date;
                } else {
                    if (d == null) {
                        d = DateTimeUtil.getCurrentDate();
                    }
                }
                DeviceChartReqParam reqParam = new DeviceChartReqParam(param, d, DeviceChartView.this.deviceId, DeviceChartView.this.companyId);
                chartDataHelper.reqData(reqParam);
                if (pageDataChangedListener != null) {
                    pageDataChangedListener.onParamChanged(param);
                }
            }
        });
    }

    /**
     * Does nothing until a page is loaded. Otherwise it clears the adapter and requests the given
     * date with the current chart param, so the result becomes the only page.
     */
    public void doReqData(Date date) {
        DeviceChartReqParam curReqParam = getCurrentReqParam();
        if (curReqParam != null) {
            DeviceChartReqParam reqParam = new DeviceChartReqParam(curReqParam.getChartParam(), date, this.deviceId, this.companyId);
            adapter.clear();
            chartDataHelper.reqData(reqParam);
        }
    }

    public DeviceChartReqParam getCurrentReqParam() {
        DeviceChartPageData curChartPageData = getCurrentPageData();
        return curChartPageData != null ? curChartPageData.getReqParam() : null;
    }

    /**
     * Looks up the adapter item at the pager's current index. Callers check the result for null.
     */
    public DeviceChartPageData getCurrentPageData() {
        return adapter.getItem(viewPager.getRefreshableView().getCurrentItem());
    }

    /**
     * Only the no-op subclass is accepted, so callers override just the callbacks they need. It is
     * stored as the generic listener interface.
     */
    public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener pageDataChangedListener) {
        this.pageDataChangedListener = pageDataChangedListener;
    }

    /**
     * This and the next two getters return the picker's current selection positions, which can be
     * passed back into init later.
     */
    public int getCurrentDatePos() {
        return paramPicker.getCurrentDatePos();
    }

    public int getCurrentTypePos() {
        return paramPicker.getCurrentTypePos();
    }

    public int getCurrentTypeParamPos() {
        return paramPicker.getCurrentTypeParamPos();
    }

    /**
     * Empty implementations of every callback, for subclassing.
     */
    public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<DeviceChartPageData> {

        @Override
        public void onPageDataChanged(DeviceChartPageData chartPageData) {

        }

        @Override
        public void onChartValueSelected(float value, String date) {

        }

        @Override
        public void onChartNothingSelected() {

        }

        @Override
        public void onLongPressed(float value, String date) {

        }

        @Override
        public void onParamChanged(BaseChartParam baseChartParam) {

        }
    }
}
