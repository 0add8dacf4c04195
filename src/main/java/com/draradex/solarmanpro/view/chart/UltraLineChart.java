/*
 * Sets up a single-line chart view on XFixedLineChart with fixed styling and rebuilds its one line
 * on each updateDatas call. The constructor applies base, interaction and axis settings. Callers
 * first set the line and fill color resources, the fill and circle switches, the circle size,
 * xIndexCompareSkip and unitKey; updateDatas reads all of them when it builds the data set.
 * updateDatas clears the chart, derives unitStr, converts temperatures when the preference asks
 * for it, optionally divides by scale, and skips points whose x index is -1. It then attaches the
 * x labels and sets Y bounds wide enough to fit the data.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.XFixedLineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XEntry;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.XFixedLineDataSet;
import com.github.mikephil.charting.formatter.MyYAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnDrawListener;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.MathUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 说明：折线图
 */
public class UltraLineChart extends XFixedLineChart {


    /**
     * Captured in the constructor before any setup method runs, because setChartBaseProperty
     * builds the marker view with it.
     */
    private Context mContext;

    private int unitKey;
    /**
     * Only updateDatas writes this, from unitKey and the largest value; an early return keeps the
     * previous unit.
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
     * dateKey is only stored and returned by this class.
     */
    public int getDateKey() {
        return dateKey;
    }

    public void setDateKey(int dateKey) {
        this.dateKey = dateKey;
    }

    /**
     * The assignment to mContext must come first, since the marker, colors and font in the setup
     * methods all read it.
     */
    public UltraLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = getContext();
        setChartBaseProperty();
        setBarLineChartBaseProperty();
        setBarLineChartAxisProperty();

    }

    /**
     * Stored by its setter; nothing in this class reads it.
     */
    private boolean mutilLineAble = false;

    public void setMutilLineAble(boolean able) {
        mutilLineAble = able;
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

        ChartMarkerView mv = new ChartMarkerView(mContext, R.layout.line_chart_marker, this);
        setMarkerView(mv);
        setDrawMarkerViews(true);
        //设置手势监听
        setOnChartGestureListener(new OnChartGestureListener() {
            // Every gesture callback only writes an empty log line. Unlike the bar chart, a long
            // press forwards nothing.
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Logger.d("");
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Logger.d("");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Logger.d("");
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Logger.d("");
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Logger.d("");
            }
        });

        //不显示图例
        Legend l = getLegend();
        if (l != null) {
            l.setEnabled(false);
        }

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
        // Double-tap zoom and highlight-on-drag are both off, which matches the disabled dragging
        // and scaling above.
        setDoubleTapToZoomEnabled(false); //双击不可放大
        setHighlightPerDragEnabled(false);

        // The draw listener only logs; it has no effect on the data.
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
            public void onDrawFinished(DataSet<?> data) {
                Logger.d(data.getLabel());
            }
        });
    }


    private void setBarLineChartAxisProperty() {

        Typeface typeFace1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTPro-Lt.otf");
        XAxis xAxis = getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Allows a gap of 1 label width between x labels and keeps the first and last labels
        // inside the chart edges.
        xAxis.setSpaceBetweenLabels(1);

        xAxis.setAvoidFirstLastClipping(true);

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
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());
        // This minimum of 0 holds only until updateDatas, which always sets both Y bounds from the
        // data.
        leftAxis.setAxisMinValue(0);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //axis line
        leftAxis.setAxisLineWidth(1);
        leftAxis.setDrawAxisLine(false);//不绘制Y轴线
        //labels
        leftAxis.setDrawLabels(true);

        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setDrawGridLines(true);//Gird line

        leftAxis.setGridColor(mContext.getResources().getColor(com.draradex.configlib.R.color.chart_x_grid_line));
        leftAxis.setGridLineWidth(1);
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
     * 创建数据
     *
     * @return
     */
    private LineData createLineData() {
        // Returns an empty LineData with value text off; updateDatas adds the data set and the x
        // values later.
        LineData lineData = new LineData();
        lineData.setDrawValues(false);//不显示值
        //是不是要高亮
        lineData.setHighlightEnabled(true);
        return lineData;
    }

    /**
     * 创建数据线
     *
     * @param label
     * @return
     */
    private XFixedLineDataSet createLineDataSet(String label) {
        // Starts with no entries. xIndexCompareSkip is read here at creation, so
        // setxIndexCompareSkip must be called before updateDatas to apply to the next line. The
        // color, fill and circle settings below are later overwritten by updateLineDateSet.
        XFixedLineDataSet lineDataSet = new XFixedLineDataSet(null, label, xIndexCompareSkip);

        lineDataSet.setColor(mContext.getResources().getColor(com.draradex.configlib.R.color.station_linechart_line_color));

        //是否显示点点上面的值
        lineDataSet.setDrawValues(false);

        //是不是要高亮
        lineDataSet.setHighlightEnabled(true);
        //Y轴在左
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setVisible(true);
        lineDataSet.setDrawHighlightIndicators(false);

        //填充颜色
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(20);
        lineDataSet.setFillColor(mContext.getResources().getColor(com.draradex.configlib.R.color.station_linechart_fill_color));


        //数据直线的宽度
        lineDataSet.setLineWidth(1f);

        lineDataSet.setCircleColor(mContext.getResources().getColor(com.draradex.configlib.R.color.station_linechart_line_color));
        lineDataSet.setCircleSize(1f);

        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawCircleHole(false);

        lineDataSet.setCubicIntensity(0.05f);//强度
        lineDataSet.setDrawCubic(false);//不绘制贝塞尔曲线

        return lineDataSet;

    }

    /**
     * Defaults used by updateLineDateSet: fill on, circles on, circle size 5, which replace the
     * size 1 set in createLineDataSet.
     */
    private boolean enableFill = true;
    private boolean enableCircle = true;
    private float circleSize = 5f;

    public void setEnableFill(boolean enableFill) {
        this.enableFill = enableFill;
    }

    public void setEnableCircle(boolean enableCircle) {

        this.enableCircle = enableCircle;

    }

    public void setCircleSize(float size) {
        this.circleSize = size;
    }

    /**
     * Color resource for the line and its circles, resolved with getColor when the data set is
     * built; it must be a valid color resource before updateDatas.
     */
    private int dataLineColorRes;

    public void setDataLineColorRes(int colorRed) {
        dataLineColorRes = colorRed;

    }

    /**
     * Fill color resource, also resolved in updateLineDateSet, so it needs a valid value even when
     * fill is off.
     */
    private int fillColorRes;

    public void setFillColorRes(int colorRes) {
        fillColorRes = colorRes;
    }

    public int getFillColorRes() {
        return fillColorRes;
    }

    private int xIndexCompareSkip;

    public void setxIndexCompareSkip(int skip) {
        xIndexCompareSkip = skip;
    }


    /**
     * Applies the caller-set style to a new data set. The same enableCircle flag turns on both the
     * circles and their holes.
     */
    private void updateLineDateSet(XFixedLineDataSet lineDataSet) {
        lineDataSet.setColor(mContext.getResources().getColor(dataLineColorRes));

        lineDataSet.setDrawFilled(enableFill);
        lineDataSet.setFillColor(mContext.getResources().getColor(fillColorRes));

        lineDataSet.setDrawCircleHole(enableCircle);
        lineDataSet.setCircleColor(mContext.getResources().getColor(dataLineColorRes));
        lineDataSet.setDrawCircles(enableCircle);
        lineDataSet.setCircleSize(circleSize);

    }


    /**
     * Uses scale 0, so the values are plotted undivided.
     */
    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> incomeX) {
        updateDatas(datas, incomeX, 0);
    }

    public void updateDatas(List<? extends ChartModelImpl> datas, List<XEntry> incomeX, int scale) {

        clear();

        // Returns just after clearing when datas is null, or when datas is empty and incomeX is
        // null; empty datas with incomeX goes on to draw the labels only.
        if (datas == null || (datas.size() == 0&&incomeX==null)) {
            return;
        }

        unitStr = DeviceChartUtil.parseUnit(unitKey, ChartUtil.getMaxValue(datas), getContext());

        LineData lineData = createLineData();

        int validAxisSize = 0;

        if (datas != null && datas.size() > 0) {
            validAxisSize = datas.get(0).getXIndex();
        }


        String label = "";
        // The line uses an empty label; the legend is disabled, so the label is never shown.
        XFixedLineDataSet lineDataSet = createLineDataSet(label);
        updateLineDateSet(lineDataSet);

        float yV;
        for (int i = 0; i < datas.size(); i++) {
            yV = datas.get(i).getYValue();
            //温度单位为华氏度时进行换算
            if (unitKey == 7) {
                switch (SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0)) {
                    case 1:
                        yV = MathUtil.tempConverterCToF(yV);
                        break;
                }
            }
            // A model whose x index is -1 gets no entry, so the line has no point for it. A
            // non-zero scale divides to 2 decimals: 2500 with scale 1000 becomes 2.5.
            if (datas.get(i).getXIndex() != -1) {
                if (scale != 0) {
                    float value = BigDecimalUtil.divide(yV, scale, 2);
                    lineDataSet.addEntry(new Entry(value, datas.get(i).getXIndex(), datas.get(i).getXValue()));
                } else {
                    lineDataSet.addEntry(new Entry(yV, datas.get(i).getXIndex(), datas.get(i).getXValue()));
                }
                validAxisSize = datas.get(i).getXIndex();
            }

        }
        lineData.addDataSet(lineDataSet);


        setData(lineData);

        // The x labels are set after setData. incomeX replaces them as given; otherwise each model
        // adds one label at its list position and the axis maximum becomes the count.
        if (incomeX != null) {
            lineData.setXVals(incomeX);
        } else {
            for (int i = 0; i < datas.size(); i++) {
                lineData.addXValue(new XEntry(datas.get(i).getXValue(), i));
            }
            setXAxisMax(datas.size());
        }


        //如果lineData.getYMax() 小于0,y轴的最大值为0
        if (lineData.getYMax() < 0) {
            getAxisLeft().setAxisMaxValue(0);
        } else {
            getAxisLeft().setAxisMaxValue((lineData.getYMax() + 1) * 2 - 1);
        }

        //当MinY>=0的时候，Y轴扩展到0
        if (lineData.getYMin() >= 0) {
            getAxisLeft().setAxisMinValue(0);
        } else {
            getAxisLeft().setAxisMinValue((lineData.getYMin() - 1) * 2 + 1);
        }

        //update is necessary
        notifyDataSetChanged();
        setVisibleXRangeMaximum(mXAxis.getAxisMaximum());
    }


    /**
     * 设置X轴的最大值
     *
     * @param max
     */
    public void setXAxisMax(int max) {
        // Sets the x-axis maximum directly; updateDatas calls this only when it builds the labels
        // itself.
        mXAxis.setAxisMaxValue(max);
    }
}
