/*
 * Fetches a plant's historical chart data for one time dimension and hands the result to a
 * listener. reqData formats the request date as yyyy-MM-dd and picks one of four PlantServiceImpl
 * history calls from the chart's date key. It subscribes with a CommonSubscriber tied to the host
 * screen's scrollView. A successful reply goes through doReturn, which wraps the point list into a
 * PlantChartPageData and calls onSuccess. Completion goes through doFinish, which calls onFinish,
 * and both callbacks are skipped when the listener is null.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.bean.chart.PlantChartPageData;
import com.draradex.solarmanpro.bean.chart.PlantChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.Type.PlantChartDate;
import com.draradex.solarmanpro.constant.Type.PlantChartItem;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantHisYearRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil.FloatV;

import java.util.Date;
import java.util.List;

/**
 * Function:                        包含为图表类提供数据的帮助类
 */
public class PlantChartDataHelper {
    /**
     * Host screen; every branch of reqData casts it to PlantMainActivity to reach its scrollView,
     * so it must be that type whenever a request is made, or the cast throws ClassCastException.
     */
    private AbstractActivity mPActivity;

    /**
     * May be null, in which case doReturn and doFinish build or receive results but notify nobody.
     */
    private OnPageDataReceiveListener<PlantChartPageData> listener;//用来获取数据的回调对象

    /**
     * Built once in the constructor from the same activity and reused by every reqData call.
     */
    private PlantServiceImpl plantService;

    public PlantChartDataHelper(AbstractActivity activity, OnPageDataReceiveListener<PlantChartPageData> listener) {
        this.mPActivity = activity;
        this.listener = listener;
        this.plantService = new PlantServiceImpl(mPActivity);
    }


    /**
     * 请求数据
     *
     * @param param
     */
    public void reqData(final PlantChartReqParam param) {
        // The same formatted string is sent for every dimension; the dimension itself travels
        // separately as plantChartDate.getIndex().
        String dateStr = DateTimeUtil.getStringFromDate(param.getRequestDate(), "yyyy-MM-dd");//根据日期转为字符串
        // Any other chart-param type makes the call a no-op: no request is sent and neither
        // onSuccess nor onFinish fires.
        if (param.getChartParam() instanceof PlantChartParam) {
            PlantChartParam param1 = (PlantChartParam) param.getChartParam();
            PlantChartDate plantChartDate = param1.getDateKey();
            PlantChartItem plantChartItem = param1.getPlantChartItem();
            // The cases differ only in the service method and reply bean. The ternary is evaluated
            // inside its own case, so YEAR, TOTAL and MONTH always send getItem2() and DAY always
            // sends getItem1(). A date key with no case sends nothing.
            switch (plantChartDate) {
                case YEAR:
                    plantService.getPlantHistoryYear(param.getPlantId(), dateStr, plantChartDate.getIndex(), plantChartDate == PlantChartDate.DAY ? plantChartItem.getItem1() : plantChartItem.getItem2())//根据不同的时间维度，配合不同的PlantChartItem枚举获取数据
                            .subscribe(new CommonSubscriber<GetPlantHisYearRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisYearRetBean bean) {

                                    // Start and end are the same request date and currentValue is
                                    // passed as null, so the page data from this path carries no
                                    // current plant value.
                                    Date sDate = param.getRequestDate();
                                    Date eDate = param.getRequestDate();

                                    doReturn(param, null, bean.getList(), sDate, eDate);
                                }

                                @Override
                                protected void onFinish() {
                                    // super.onFinish() runs first so the base subscriber's own end
                                    // handling happens before the listener is told.
                                    super.onFinish();
                                    doFinish();
                                }
                            });
                    break;
                case TOTAL:
                    // Same flow as YEAR, against the total history call and its
                    // GetPlantHisTotalRetBean list.
                    plantService.getPlantHistoryTotal(param.getPlantId(), dateStr, plantChartDate.getIndex(), plantChartDate == PlantChartDate.DAY ? plantChartItem.getItem1() : plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisTotalRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisTotalRetBean bean) {

                                    Date sDate = param.getRequestDate();
                                    Date eDate = param.getRequestDate();

                                    doReturn(param, null, bean.getList(), sDate, eDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    doFinish();
                                }
                            });
                    break;
                case MONTH:
                    // Same flow as YEAR, against the month history call and its
                    // GetPlantHisMonthRetBean list.
                    plantService.getPlantHistoryMonth(param.getPlantId(), dateStr, plantChartDate.getIndex(), plantChartDate == PlantChartDate.DAY ? plantChartItem.getItem1() : plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisMonthRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisMonthRetBean bean) {

                                    Date sDate = param.getRequestDate();
                                    Date eDate = param.getRequestDate();

                                    doReturn(param, null, bean.getList(), sDate, eDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    doFinish();
                                }
                            });
                    break;
                case DAY:
                    // Same flow as YEAR, against the day history call; only here does the ternary
                    // pick getItem1().
                    plantService.getPlantHistoryDay(param.getPlantId(), dateStr, plantChartDate.getIndex(), plantChartDate == PlantChartDate.DAY ? plantChartItem.getItem1() : plantChartItem.getItem2())
                            .subscribe(new CommonSubscriber<GetPlantHisDayRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                                @Override
                                protected void onRightReturn(GetPlantHisDayRetBean bean) {

                                    Date sDate = param.getRequestDate();
                                    Date eDate = param.getRequestDate();

                                    doReturn(param, null, bean.getList(), sDate, eDate);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    doFinish();
                                }
                            });
                    break;
            }
        }
    }


    /**
     * 处理最终得到的数据
     *
     * @param currentValue 当前电站值
     * @param list         具体的点数据
     * @param startDate    开始时间
     * @param endDate      结束时间
     */
    private void doReturn(PlantChartReqParam param, FloatV currentValue,
                          List<? extends ChartModelImpl> list, Date startDate, Date endDate) {
        // Argument order differs from doReturn's own: currentValue goes last in the
        // PlantChartPageData constructor.
        PlantChartPageData pageData = new PlantChartPageData(param, list, startDate, endDate, currentValue);
        if (listener != null) {
            listener.onSuccess(pageData);
        }
    }

    /**
     * 处理结束事件
     */
    private void doFinish() {
        // Reached from each subscriber's onFinish after the base class's handling, so listeners
        // see onFinish once per issued request.
        if (listener != null) {
            listener.onFinish();
        }
    }
}
