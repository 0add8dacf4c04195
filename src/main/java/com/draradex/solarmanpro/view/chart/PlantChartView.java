/*
 * Shows a plant's chart as a pull-to-refresh pager of chart pages, with a picker for date level
 * and item and a label for the unit. The first attach builds the listeners, the data helper and
 * the adapter. init then connects the picker so that each pick calls chartDataHelper.reqData. The
 * helper's success callback passes the page to updateChartData, which adds it to the adapter,
 * refreshes the unit label and picker dates, and notifies the registered listener. Pulling down or
 * up requests the period before or after the current page, and long-pressing a value drills down
 * one date level through the picker.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.adapter.PlantChartPageAdapter;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.chart.BaseChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartPageData;
import com.draradex.solarmanpro.bean.chart.PlantChartParam;
import com.draradex.solarmanpro.bean.chart.PlantChartReqParam;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.chart.ChartUtil;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.OnPageDataReceiveListener;
import com.draradex.solarmanpro.help.PlantChartDataHelper;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceChartUtil;
import com.draradex.solarmanpro.util.NumStrParseUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class PlantChartView extends AbsFrameLayout<AbstractActivity>{


	@BindView(R.id.stationChartParamPicker)
	PlantChartParamPicker paramPicker;

	@BindView(R.id.view_pager)
	PullToRefreshViewPager viewPager;

	@BindView(R.id.tvChartUnit)
	SubTextView tvChartUnit;

	private PlantChartPageAdapter adapter;

	private ViewPagerChartEventListener<PlantChartPageData> pageDataChangedListener;
	
	/**
	 * Direction of the last pull. Only TO_RIGHT makes updateChartData move the pager to the last
	 * page. The TO_LEFT start value means the first loads leave the current index where it is.
	 */
	private Type.ViewPagerDirection vpState = Type.ViewPagerDirection.TO_LEFT;


	private PlantChartDataHelper chartDataHelper;

	private long plantId;

	/**
	 * Set from the long-pressed label in the chart listener.
	 */
	private Date assignDate;
	/**
	 * Stored by init.
	 */
	private TimeZone plantTimezone;

	public PlantChartView(Context context) {
		super(context, null, R.layout.plant_chart_view_layout);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A non-null adapter means setup already ran. Running it again on a later attach would add
		// a second page-change listener and replace the helper and adapter, which would drop the
		// pages already loaded.
		if(adapter != null) {
			return;
		}

		viewPager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ViewPager>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ViewPager> refreshView) {
				PlantChartPageData curChartPageData = getCurrentPageData();
				if(curChartPageData != null) {
					vpState = Type.ViewPagerDirection.TO_LEFT;

					PlantChartReqParam curReqParam = curChartPageData.getReqParam();
					// The chart param object is shared with the current page's request and changed
					// in place. Clearing the appointed flag stops updateChartData from clearing
					// the adapter, so the earlier page is appended next to the others.
					curReqParam.getChartParam().setAppointedDate(false);
					PlantChartReqParam reqParam = new PlantChartReqParam(curReqParam.getChartParam(), DeviceChartUtil.rollPrevDate(curReqParam.getRequestDate(), curReqParam.getChartParam().getDateKey()), plantId);

					chartDataHelper.reqData(reqParam);
				} else {
					// With no page loaded no request is sent, so onFinish never arrives and the
					// spinner must be stopped here.
					viewPager.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ViewPager> refreshView) {
				PlantChartPageData curChartPageData = getCurrentPageData();
				if(curChartPageData != null) {
					PlantChartReqParam curReqParam = curChartPageData.getReqParam();
					// If hasNextDate is false there is no later period to load. The user gets a
					// toast and the refresh ends without a request.
					if(DeviceChartUtil.hasNextDate(curReqParam.getRequestDate(), curReqParam.getChartParam().getDateKey())) {
						vpState = Type.ViewPagerDirection.TO_RIGHT;

						curReqParam.getChartParam().setAppointedDate(false);
						PlantChartReqParam reqParam = new PlantChartReqParam(curReqParam.getChartParam(), DeviceChartUtil.rollNextDate(curReqParam.getRequestDate(), curReqParam.getChartParam().getDateKey()), plantId);

						chartDataHelper.reqData(reqParam);
					} else {
						ToastUtil.showViewToastShort(mPActivity, mAppContext.getString(R.string.plantchartview_2), -1);
						viewPager.onRefreshComplete();
					}
				} else {
					viewPager.onRefreshComplete();
				}
			}
		});
		viewPager.getRefreshableView().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				
				// Recomputes the unit from this page's largest value, so the label matches the
				// scale of the page being shown rather than the last page loaded.
				PlantChartPageData chartPageData = adapter.getItem(position);
				PlantChartParam nowChartparam = chartPageData.getReqParam().getChartParam();
				float maxValue = ChartUtil.getMaxValue(chartPageData.getPointerDatas());
				String unit = DeviceChartUtil.parseUnit(nowChartparam.getUnitKey(), maxValue, getContext());
				tvChartUnit.setText(unit);
				
				paramPicker.updateDate(chartPageData.getStartDate(), chartPageData.getEndDate(), nowChartparam.getDateKey());
				if(pageDataChangedListener != null) {
					pageDataChangedListener.onPageDataChanged(chartPageData);
				}
			}
		});

		
		// Every request sent through the helper ends the refresh indicator in onFinish, and only
		// onSuccess delivers a page to updateChartData.
		chartDataHelper = new PlantChartDataHelper(mPActivity, new OnPageDataReceiveListener<PlantChartPageData>() {

			@Override
			public void onSuccess(PlantChartPageData chartPageData) {
				updateChartData(chartPageData);
			}

			@Override
			public void onFinish() {
				viewPager.onRefreshComplete();
			}
		});

		adapter = new PlantChartPageAdapter(getContext(), new ChartGuestListener() {

			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				if(pageDataChangedListener != null) {
					// The entry's data is cast to String and forwarded as its date label.
					pageDataChangedListener.onChartValueSelected(e.getVal(), (String)e.getData());
				}
			}

			@Override
			public void onNothingSelected() {
				if(pageDataChangedListener != null) {
					pageDataChangedListener.onChartNothingSelected();
				}
			}

			@Override
			public void onLongPressed(float value, String date) {
				if(date != null) {
					Type.PlantChartDate curDate = getCurrentChartDate();
					Type.PlantChartItem curItem = getCurrentChartItem();
					// Long press does nothing on an income chart at month level.
					if(curItem != Type.PlantChartItem.INCOME || curDate != Type.PlantChartDate.MONTH) {
						// The shape of the label decides the parse pattern: day labels, month
						// labels, or year-only labels, which are then rolled by DateTimeUtil.roll.
						if(date.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
							assignDate = DateTimeUtil.getDateFromTimeStr(date, "yyyy-MM-dd");
						} else if(date.matches("[0-9]{4}-[0-9]{2}")) {
							assignDate = DateTimeUtil.getDateFromTimeStr(date, "yyyy-MM");
						} else if(date.matches("[0-9]{4}")) {
							assignDate = DateTimeUtil.getDateFromTimeStr(date, "yyyy");
							assignDate = DateTimeUtil.roll(assignDate, Calendar.YEAR, 2);
						} else {
							// A label that matches none of the three patterns ends handling, with
							// no notification and no drill-down.
							return ;
						}

						if(pageDataChangedListener != null) {
							pageDataChangedListener.onLongPressed(value, date);

							// drill down one level from the long-pressed period
							switch(curDate) {
								case MONTH:
									paramPicker.setChartType(Type.PlantChartDate.DAY, curItem, true);
									break;
								case YEAR:
									paramPicker.setChartType(Type.PlantChartDate.MONTH, curItem, true);
									break;
								case TOTAL:
									paramPicker.setChartType(Type.PlantChartDate.YEAR, curItem, true);
									break;
							}
						}
					}
				}
			}
		});
		viewPager.getRefreshableView().setAdapter(adapter);
	}

	@SuppressWarnings("deprecation")
	public void init(long plantId, Type.PlantChartDate plantChartDate, Type.PlantChartItem plantChartItem, Type.InstallationType type, TimeZone plantTimezone, boolean isNotifyListener) {
		this.plantId = plantId;
		this.plantTimezone = plantTimezone;
		paramPicker.updateItem(type);
		paramPicker.setOnParamPickedListener(new PlantChartParamPicker.OnParamPickedListener() {
			
			@Override
			public void onParamPicked(PlantChartReqParam p) {
				PlantChartParam param = p.getChartParam();

				// TOTAL has no previous or next period, so pulling is turned off. Other date
				// levels allow pulling in both directions.
				if(param.getDateKey() == Type.PlantChartDate.TOTAL) {
					viewPager.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					viewPager.setMode(PullToRefreshBase.Mode.BOTH);
				}

				// Whatever plant id the picker built is replaced with this view's plantId.
				p.setPlantId(PlantChartView.this.plantId);
				chartDataHelper.reqData(p);
				if(pageDataChangedListener != null) {
					pageDataChangedListener.onParamChanged(param);
				}
			}
		});

		paramPicker.setChartType(plantChartDate, plantChartItem, isNotifyListener);
	}
	
	/**
	 * Reloads the current item and date level for another date, clearing all pages first. Does
	 * nothing when no page is loaded.
	 */
	public void doReqData(Date date) {
		PlantChartReqParam curReqParam = getCurrentReqParam();
		if(curReqParam != null) {
			PlantChartReqParam reqParam = new PlantChartReqParam(curReqParam.getChartParam(), date, plantId);
			adapter.clear();
			chartDataHelper.reqData(reqParam);
		}
	}

	/**
	 * Unlike doReqData, builds the param from the picker for the given item and date level, so it
	 * needs no loaded page.
	 */
	public void doReqDate(Type.PlantChartDate plantChartDate, Type.PlantChartItem plantChartItem, Date date) {
		PlantChartReqParam reqParam = new PlantChartReqParam(paramPicker.createParam(plantChartItem, plantChartDate), date, plantId);
		adapter.clear();
		chartDataHelper.reqData(reqParam);
	}

	/**
	 * Keeps the pager holding one kind of chart. Pages are cleared when the item or date level
	 * changes, or when the request had an appointed date. For example, switching MONTH to YEAR
	 * clears the pager, while a pull at MONTH level keeps earlier pages.
	 */
	public void updateChartData(PlantChartPageData chartPageData) {
		PlantChartPageData curChartPageData = getCurrentPageData();
		PlantChartParam nowChartparam = chartPageData.getReqParam().getChartParam();

		if(curChartPageData != null) {
			PlantChartParam curChartParam = curChartPageData.getReqParam().getChartParam();
			if(!curChartParam.getPlantChartItem().equals(nowChartparam.getPlantChartItem()) || curChartParam.getDateKey() != nowChartparam.getDateKey() || nowChartparam.isAppointedDate()) {
				adapter.clear();
			}
		}
		adapter.addChartPageData(chartPageData);
		if(vpState == Type.ViewPagerDirection.TO_RIGHT) {
			// Selects the newly added last page without animation after a pull toward later
			// periods.
			viewPager.getRefreshableView().setCurrentItem(adapter.getCount() - 1, false);
		}

		float maxValue = ChartUtil.getMaxValue(chartPageData.getPointerDatas());
		String unit = DeviceChartUtil.parseUnit(nowChartparam.getUnitKey(), maxValue, getContext());
		tvChartUnit.setText(unit);
		paramPicker.updateDate(chartPageData.getStartDate(), chartPageData.getEndDate(), nowChartparam.getDateKey());
		if(pageDataChangedListener != null) {
			pageDataChangedListener.onPageDataChanged(chartPageData);
		}
	}

	/**
	 * Wraps externally supplied points in a page, using the picker's current param and startDate
	 * as the request date.
	 */
	public void updateChartData(List<? extends ChartModelImpl> pointerDatas, Date startDate, Date endDate, NumStrParseUtil.FloatV currentValue) {
		PlantChartReqParam reqParam = new PlantChartReqParam(paramPicker.getCurrentParam(), startDate, plantId);
		PlantChartPageData chartPageData = new PlantChartPageData(reqParam, pointerDatas, startDate, endDate, currentValue);
		updateChartData(chartPageData);
	}

	public PlantChartReqParam getCurrentReqParam() {
		PlantChartPageData curChartPageData = getCurrentPageData();
		return curChartPageData != null ? curChartPageData.getReqParam() : null;
	}
	/**
	 * Callers treat null as no page loaded. This method needs the adapter, which is created on the
	 * first attach.
	 */
	public PlantChartPageData getCurrentPageData() {
		return adapter.getItem(viewPager.getRefreshableView().getCurrentItem());
	}

	/**
	 * Accepts only the no-op base class, so callers override just the callbacks they need.
	 */
	public void setOnPageDataChangedListener(SimpleViewPagerChartEventListener pageDataChangedListener) {
		this.pageDataChangedListener = pageDataChangedListener;
	}



	public Type.PlantChartDate getCurrentChartDate() {
		return paramPicker.getCurrentChartDate();
	}
	
	public Type.PlantChartItem getCurrentChartItem() {
		return paramPicker.getCurrentChartItem();
	}

	/**
	 * Empty implementations of every callback.
	 */
	public static class SimpleViewPagerChartEventListener implements ViewPagerChartEventListener<PlantChartPageData> {

		@Override
		public void onPageDataChanged(PlantChartPageData chartPageData) {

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
