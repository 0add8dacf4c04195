/*
 * Fetches one inverter's history for a single chart period and hands it to a listener as a
 * DeviceChartPageData. reqData chooses one of five service calls by the chart param's date key.
 * Each response list is sorted with its own DateComparator, paired with a start and end date, and
 * passed through handleReturn to listener.onSuccess. The subscriber's onFinish hook then forwards
 * to listener.onFinish. The instance holds only the activity and the listener, and the listener
 * may be null.
 */
package com.draradex.solarmanpro.help;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.chart.DeviceChartPageData;
import com.draradex.solarmanpro.bean.chart.DeviceChartParam;
import com.draradex.solarmanpro.bean.chart.DeviceChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryDayRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryMonthRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryTotalRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryWeekRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterHistoryYearRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceChartDataHelper {
    /**
     * May be null; every callback checks it before use, so a null listener drops results silently.
     */
    private OnPageDataReceiveListener<DeviceChartPageData> listener;
    /**
     * Passed to each service call and to each CommonSubscriber, and used to read the language code
     * that is sent with every request.
     */
    private AbstractActivity mPActivity;

    public DeviceChartDataHelper(AbstractActivity ctx, OnPageDataReceiveListener<DeviceChartPageData> onPageDataReceiveListener) {
        mPActivity = ctx;
        this.listener = onPageDataReceiveListener;
    }

    /**
     * Nothing is requested when the chart param is not a DeviceChartParam. The instanceof test is
     * also false for null, so a missing chart param makes this call a no-op. A date key outside
     * DAY, WEEK, MONTH, YEAR and TOTAL is likewise a no-op, and in both cases neither onSuccess
     * nor onFinish is called. The request date is sent as a four-digit year, two-digit month and
     * two-digit day joined by hyphens.
     */
    public void reqData(final DeviceChartReqParam reqParam) {
        String dateStr = DateTimeUtil.getStringFromDate(reqParam.getRequestDate(), "yyyy-MM-dd");
        if (reqParam.getChartParam() instanceof DeviceChartParam) {
            final DeviceChartParam chartParam = reqParam.getChartParam();


            // Read once per request and shared by whichever branch runs.
            int lan = AppUtil.getLanInt(mPActivity);

            // The five branches differ only in the service method, the response type and the date
            // range. Each one sends the inverter id converted by StringUtil.getLongValue, the date
            // key's index, the formatted date, the chart item and the language code.
            if (chartParam.getDateKey() == Type.PlantChartDate.DAY) {

                InverterServiceImpl.getInverterHistoryDay(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), lan, mPActivity).subscribe(new CommonSubscriber<GetInverterHistoryDayRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterHistoryDayRetBean getInverterHistoryDayRetBean) {
                        Logger.d(getInverterHistoryDayRetBean);
                        // The list is sorted in place only when present; a null list reaches
                        // handleReturn unchanged as null.
                        if (getInverterHistoryDayRetBean.getList() != null) {
                            Collections.sort(getInverterHistoryDayRetBean.getList(), new GetInverterHistoryDayRetBean.DateComparator());
                        }
                        if (chartParam.getDateKey() == Type.PlantChartDate.DAY) {
                            // A day chart covers a single date, so start and end are both the
                            // request date.
                            Date startDate = reqParam.getRequestDate();
                            Date endDate = reqParam.getRequestDate();
                            handleReturn(reqParam, getInverterHistoryDayRetBean.getUpdateTime(), getInverterHistoryDayRetBean.getList(), startDate, endDate);

                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Runs the base onFinish before notifying the listener.
                        super.onFinish();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.WEEK) {

                InverterServiceImpl.getInverterHistoryWeek(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), lan, mPActivity).subscribe(new CommonSubscriber<GetInverterHistoryWeekRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterHistoryWeekRetBean getInverterHistoryWeekRetBean) {
                        Logger.d(getInverterHistoryWeekRetBean);
                        // The weekly list is ordered by
                        // GetInverterHistoryWeekRetBean.DateComparator before it is handed on.
                        if (getInverterHistoryWeekRetBean.getList() != null) {
                            Collections.sort(getInverterHistoryWeekRetBean.getList(), new GetInverterHistoryWeekRetBean.DateComparator());
                        }
                        if (chartParam.getDateKey() == Type.PlantChartDate.WEEK) {
                            // This is the only branch whose start and end differ. The start comes
                            // from getMondayInWeek and the end from getSunDayInWeek, both computed
                            // from the request date.
                            Date startDate = DateTimeUtil.getMondayInWeek(reqParam.getRequestDate());
                            Date endDate = DateTimeUtil.getSunDayInWeek(reqParam.getRequestDate());
                            handleReturn(reqParam, getInverterHistoryWeekRetBean.getUpdateTime(), getInverterHistoryWeekRetBean.getList(), startDate, endDate);

                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.MONTH) {

                InverterServiceImpl.getInverterHistoryMonth(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), lan, mPActivity).subscribe(new CommonSubscriber<GetInverterHistoryMonthRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterHistoryMonthRetBean getInverterHistoryMonthRetBean) {
                        Logger.d(getInverterHistoryMonthRetBean);
                        if (getInverterHistoryMonthRetBean.getList() != null) {
                            Collections.sort(getInverterHistoryMonthRetBean.getList(), new GetInverterHistoryMonthRetBean.DateComparator());
                        }
                        if (chartParam.getDateKey() == Type.PlantChartDate.MONTH) {
                            // Month charts also pass the request date as both start and end. The
                            // period itself is identified by the date key index sent with the
                            // request.
                            Date startDate = reqParam.getRequestDate();
                            Date endDate = reqParam.getRequestDate();
                            handleReturn(reqParam, getInverterHistoryMonthRetBean.getUpdateTime(), getInverterHistoryMonthRetBean.getList(), startDate, endDate);

                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.YEAR) {
                InverterServiceImpl.getInverterHistoryYear(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), lan, mPActivity).subscribe(new CommonSubscriber<GetInverterHistoryYearRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterHistoryYearRetBean getInverterHistoryYearRetBean) {
                        Logger.d(getInverterHistoryYearRetBean);
                        if (getInverterHistoryYearRetBean.getList() != null) {
                            Collections.sort(getInverterHistoryYearRetBean.getList(), new GetInverterHistoryYearRetBean.DateComparator());
                        }
                        if (chartParam.getDateKey() == Type.PlantChartDate.YEAR) {
                            // Year charts follow the same rule: start and end are both the request
                            // date.
                            Date startDate = reqParam.getRequestDate();
                            Date endDate = reqParam.getRequestDate();
                            handleReturn(reqParam, getInverterHistoryYearRetBean.getUpdateTime(), getInverterHistoryYearRetBean.getList(), startDate, endDate);

                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
            } else if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                InverterServiceImpl.getInverterHistoryTotal(StringUtil.getLongValue(reqParam.getInverterId()), chartParam.getDateKey().getIndex(), dateStr, chartParam.getItem(), lan, mPActivity).subscribe(new CommonSubscriber<GetInverterHistoryTotalRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetInverterHistoryTotalRetBean getInverterHistoryTotalRetBean) {
                        Logger.d(getInverterHistoryTotalRetBean);
                        if (getInverterHistoryTotalRetBean.getList() != null) {
                            Collections.sort(getInverterHistoryTotalRetBean.getList(), new GetInverterHistoryTotalRetBean.DateComparator());
                        }
                        if (chartParam.getDateKey() == Type.PlantChartDate.TOTAL) {
                            // The total chart likewise uses the request date for both ends of the
                            // range.
                            Date startDate = reqParam.getRequestDate();
                            Date endDate = reqParam.getRequestDate();
                            // keep only entries that carry data, re-indexed consecutively
                            List<GetInverterHistoryTotalRetBean.ListBean> tmpList = new ArrayList<>();
                            // This list has already been sorted above, so the surviving entries
                            // keep date order.
                            List<GetInverterHistoryTotalRetBean.ListBean> originList = getInverterHistoryTotalRetBean.getList();
                            // A null response list leaves tmpList empty rather than null, unlike
                            // the other branches, which can pass null on.
                            if (originList != null) {
                                int idx = 0;
                                if (!originList.isEmpty()) {
                                    for (int i = 0; i < originList.size(); i++) {
                                        GetInverterHistoryTotalRetBean.ListBean tmp = originList.get(i);
                                        // Example: sorted entries [A with data, B with null data,
                                        // C with data] give tmpList [A, C], with A.index 0 and
                                        // C.index 1. setIndex changes the response beans
                                        // themselves, not copies.
                                        if (tmp.getData() != null) {
                                            tmp.setIndex(idx);
                                            tmpList.add(tmp);
                                            idx++;
                                        }
                                    }

                                }
                            }


                            // Hands over the filtered, re-indexed list instead of the response
                            // list.
                            handleReturn(reqParam, getInverterHistoryTotalRetBean.getUpdateTime(), tmpList, startDate, endDate);

                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                });
            }
        }

    }


    /**
     * Wraps the request, the update time, the point list and the date range into one
     * DeviceChartPageData. The data argument receives each response's getUpdateTime value. When
     * the listener is null, the page data is built and then discarded.
     */
    private void handleReturn(DeviceChartReqParam reqParam, String data, List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate) {
        DeviceChartPageData pageData = new DeviceChartPageData(reqParam, data, pointerDatas, startDate, endDate);
        if (listener != null) {
            listener.onSuccess(pageData);
        }
    }
}
