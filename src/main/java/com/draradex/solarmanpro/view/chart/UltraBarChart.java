/*
 * Sets up a bar chart view with fixed styling and redraws it with a single bar data set on each
 * updateDatas call. The constructor runs four setup methods that set the chart's look,
 * interaction, bar drawing and axes. Callers set unitKey, barColorRes and yMax first, because
 * updateDatas reads all three. updateDatas clears the chart, derives unitStr from the largest
 * value, builds the x labels, builds the bar entries, picks the Y maximum and redraws. A long
 * press on a bar passes that entry's value and x-value text to the registered ChartGuestListener.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.MyYAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：柱状图
 */
public class UltraBarChart extends BarChart {


    /**
     * Holds getContext() from the constructor; the setup methods and updateDatas read colors,
     * integers and fonts through it.
     */
    private Context mContext;

    /**
     * Passed to DeviceChartUtil.parseUnit together with the largest data value, so it must be set
     * before updateDatas for unitStr to match it.
     */
    private int unitKey;

    /**
     * Only updateDatas writes this. An early return there leaves the unit from the previous call
     * in place.
     */
    private String unitStr;

    /**
     * 获取单位
     *
     * @return
     */
    public String getUnitStr() {
        return unitStr;
    }

    /**
     * 获取单位的key
     *
     * @return
     */
    public int getUnitKey() {
        return unitKey;
    }

    /**
     * 设置需要显示的单位
     *
     * @param key 全局的单位key（状态读取单位管理类）
     */
    public void setUnitKey(int key) {
        unitKey = key;
    }


    //图表对时间类型的切换时候的key
    private int dateKey;

    /**
     * This class only stores and returns dateKey; nothing here reads it.
     */
    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    /**
     * mContext is assigned first because setBarLineChartAxis loads its font and colors through it;
     * the setup methods then apply their defaults in order.
     */
    public UltraBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarChartProperty();
        setBarLineChartAxis();

    }

    /**
     * Receives long-press callbacks from the gesture listener; while it is null, long presses are
     * ignored.
     */
    private ChartGuestListener chartGuestListener;

    public void setOnChartGuestListener(ChartGuestListener l) {
        this.chartGuestListener = l;
    }


    /**
     * 说明:设置图表的基本属性
     */
    private void setChartBaseProperty() {

        //不显示默认的 右下角描述
        setDescription("");

        setExtraBottomOffset(10f);

        setNoDataText("");
        setNoDataTextDescription("No data");

        //交互设置
        setTouchEnabled(false);
        setDragDecelerationEnabled(false);
        setDragDecelerationFrictionCoef(0.5f);

        // The marker is built from the line_chart_marker layout and given this chart as its host,
        // then turned on for highlighted entries.
        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.line_chart_marker, this);
        setMarkerView(mv);
        setDrawMarkerViews(true);
        //设置手势监听，处理长按事件
        setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {


            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Maps the press position to a highlight. The entry is looked up only when data
                // exists, and its data object is the x value that updateDatas attached to each
                // BarEntry, cast to String.
                Highlight h = getHighlightByTouchPoint(me.getX(), me.getY());
                if (h != null) {
                    if (mData != null && mData.getEntryForHighlight(h) != null) {
                        Entry entry = mData.getEntryForHighlight(h);
                        if (chartGuestListener != null) {
                            chartGuestListener.onLongPressed(entry.getVal(), (String) entry.getData());
                        }
                    }
                }

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        //第一次加载时显示动画
        animateX(600);

        //不显示图例
        Legend l = getLegend();
        if (l != null) {
            l.setEnabled(false);
        }

        // Tapping highlights the single tapped bar rather than the full stacked bar.
        setHighlightFullBarEnabled(false);
        setHighlightPerTapEnabled(true);


    }

    /**
     * 统一属性来源于Line、BarLineLineChartBase
     */
    private void setBarLineChartBaseProperty() {
        setDrawBorders(false);

        //开启网格背景，颜色是mGridBackgroundPaint
        setDrawGridBackground(true);
        setGridBackgroundColor(Color.WHITE);

        setDragEnabled(false); //是否可以拖动
        setPinchZoom(false);
        setScaleEnabled(false); //不可缩放
        setScaleXEnabled(false);
        setScaleYEnabled(false);
        setAutoScaleMinMaxEnabled(false); //是否自动适应最大/最小值
        setDoubleTapToZoomEnabled(true);
        setHighlightPerDragEnabled(true);

        // The draw listener only logs added or moved entries and finished data sets; it changes no
        // state.
        setOnDrawListener(new OnDrawListener() {
            @Override
            public void onEntryAdded(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onEntryMoved(Entry entry) {
                Logger.d(entry.toString());
            }

            @Override
            public void onDrawFinished(DataSet<?> dataSet) {
                Logger.d(dataSet.getLabel());
            }
        });

    }

    private void setBarChartProperty() {
        //不绘制柱子阴影
        setDrawBarShadow(false);

        setDrawHighlightArrow(false);
        setDrawValueAboveBar(false);
    }


    /**
     * 统一设置X轴和Y轴
     */
    private void setBarLineChartAxis() {

        Typeface typeFace1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Keeps a gap of 5 label widths between x labels; with setLabelsToSkip(0), no label is
        // skipped.
        xAxis.setSpaceBetweenLabels(5);

        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelsToSkip(0);

        xAxis.setAxisLineColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_xaixs_line));
        xAxis.setAxisLineWidth(1);
        xAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        //不显示网格线
        xAxis.setDrawGridLines(false);
        //显示轴线
        xAxis.setDrawAxisLine(true);

        xAxis.setTypeface(typeFace1);

        xAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));

//********************左侧坐标轴line,labels***************************************
        YAxis leftAxis = getAxisLeft();

        // The left axis starts at 0; updateDatas later sets only its maximum.
        leftAxis.setAxisMinValue(0);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        //axis line
        leftAxis.setAxisLineWidth(1);
        leftAxis.setDrawAxisLine(false);//不绘制Y轴线
        //labels
        leftAxis.setDrawLabels(true);

        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(true);//Gird line

        leftAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
        leftAxis.setGridLineWidth(1);
        // Grid lines are drawn dashed: 2 units of line, 2 units of gap, phase 0.
        leftAxis.enableGridDashedLine(2f, 2f, 0f);

        leftAxis.setTextColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_lable_text));
        leftAxis.setTextSize(mContext.getResources().getInteger(R.integer.chart_axis_text_size));
        leftAxis.setTypeface(typeFace1);
//********************右侧坐标轴line,labels***************************************

        //不显示右侧坐标轴
        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

    }

    /**
     * Wraps the x labels in a BarData with value text off and highlighting on; updateDatas adds
     * the data set afterwards.
     */
    private BarData createBarData(List<XEntry> xValues) {
        BarData data = new BarData(xValues);

        //不显示值
        data.setDrawValues(false);
        data.setHighlightEnabled(true);

        return data;
    }


    /**
     * xLableCount feeds ChartUtil.getSpacePercent, which sets the gap between bars. The fill color
     * set here is replaced by barColorRes in updateDatas.
     */
    private BarDataSet createBarDataSet(List<BarEntry> entry, int xLableCount) {
        BarDataSet barDataSet = new BarDataSet(entry, "");
        barDataSet.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.station_barchart_fill_color));
//********************设置显示Y值******************************************************
        //是否显示Y值
        barDataSet.setDrawValues(false);

        barDataSet.setHighlightEnabled(true);
        //Y轴在左
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barDataSet.setLabel("label");
        barDataSet.setVisible(true);

        //设置bar之间的距离占bar宽度的百分比
        barDataSet.setBarSpacePercent(ChartUtil.getSpacePercent(xLableCount));

        //设置bar的高亮背景透明度
        barDataSet.setHighLightAlpha(100);

        return barDataSet;
    }


    /**
     * Color resource id for the bars, resolved with getColor in updateDatas, so it must name a
     * valid color resource before that call.
     */
    private int barColorRes;

    public void setBarColorRes(int colorRes) {
        barColorRes = colorRes;
    }

    public int getBarColorRes() {
        return barColorRes;
    }

    /**
     * Uses pow 0, so the Y values are plotted without division.
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> incomeX) {
        updateDatas(datas, incomeX, 0);
    }

    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> incomeX, int pow) {
        //此func 更新了之前的图标，其他没被页面控制的属性，统一在构造方法里面设置
        clear();
        // Returns right after clearing when datas is null, or when datas is empty and incomeX is
        // null. Empty datas with incomeX still goes on, drawing the labels with no bars.
        if (datas == null || (datas.size() == 0 && incomeX == null)) {
            return;
        }

        // The unit text is picked from the largest Y value and must be read after this call.
        unitStr = DeviceChartUtil.parseUnit(unitKey, ChartUtil.getMaxValue(datas), getContext());

        BarData barData;
        // Without incomeX, each model gives one label at its list position, and the x-axis maximum
        // becomes the count: 7 models give labels 0 to 6 and a maximum of 7. When incomeX is
        // given, the earlier x-axis maximum stays in effect.
        if (incomeX == null) {
            List<XEntry> xVals = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                xVals.add(new XEntry(datas.get(i).getXValue(), i));
            }
            barData = createBarData(xVals);
            setXAxisMax(xVals.size());
        } else {
            barData = createBarData(incomeX);
        }

        List<BarEntry> yVals1;
        yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < datas.size(); i++) {
            // A non-zero pow divides each value to 2 decimals, so 12345 with pow 1000 becomes
            // 12.345 rounded to 2 places. The bar's x position comes from the model's getXIndex,
            // not from the loop index, so bars can leave label slots empty.
            if (pow != 0) {
                float value = BigDecimalUtil.divide(datas.get(i).getYValue(), pow, 2);
                yVals1.add(new BarEntry(value, datas.get(i).getXIndex(), datas.get(i).getXValue()));
            } else {
                yVals1.add(new BarEntry(datas.get(i).getYValue(), datas.get(i).getXIndex(), datas.get(i).getXValue()));
            }
        }

        // The bar spacing is based on the number of x labels, not on the number of bars.
        BarDataSet barDataSet = createBarDataSet(yVals1, barData.getXValCount());


        barDataSet.setColor(mContext.getResources().getColor(barColorRes));
        barData.addDataSet(barDataSet);

        setData(barData);


        // yMax of -1 means automatic: the maximum becomes (largest value + 1) * 2. A largest value
        // of 4 gives an axis top of 10, so roughly the upper half stays empty.
        if (yMax == -1) {
            getAxisLeft().setAxisMaxValue((barData.getYMax() + 1) * 2);
        } else {
            getAxisLeft().setAxisMaxValue(yMax);
        }

        // The data change is applied and the view redrawn, and then the visible x range is widened
        // to the axis maximum so that every bar shows at once.
        notifyDataSetChanged();
        invalidate();
        //update is necessary
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());


    }

    /**
     * 设置X轴的最大值
     *
     * @param max
     */
    public void setXAxisMax(int max) {
        mXAxis.setAxisMaxValue(max);
    }

    /**
     * The default of -1 selects the automatic maximum in updateDatas. Any other value is used as
     * the fixed top and stays in effect for every later call until changed.
     */
    private float yMax = -1;

    public void setYAxisMax(float max) {
        this.yMax = max;
    }


}
