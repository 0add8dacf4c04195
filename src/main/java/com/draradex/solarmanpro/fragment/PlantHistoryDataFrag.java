/*
 * Shows a plant's history chart. onCreateView inflates the layout, builds a PlantChartView and
 * places it in the lyChart frame. onUpdate points the chart at the host activity's plant and
 * requests today's daily production data. onUpdate uses plantChartView, so onCreateView must have
 * run first.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.view.chart.PlantChartView;
import com.draradex.trannergypro.R;

import java.util.TimeZone;

public class PlantHistoryDataFrag extends AbstractFragment<PlantMainActivity> {

	@BindView(R.id.ly)
	FrameLayout			lyChart;

	private PlantChartView	plantChartView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.plant_history_data_frag, container, false);
		ButterKnife.bind(this, v);
		plantChartView = PlantChartView.build(mPActivity, PlantChartView.class);
		lyChart.addView(plantChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		plantChartView.setOnPageDataChangedListener(new PlantChartView.SimpleViewPagerChartEventListener() {
			@Override
			public void onChartNothingSelected() {
			}
		});
		return v;
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		TimeZone plantTimezone;
		try {
			// getTimeZone throws on a null id, so a missing timezone is reported and falls back to
			// the device default; an unknown id is not caught here, since Java returns GMT for it.
			plantTimezone = TimeZone.getTimeZone(mPActivity.timezone);
		} catch (Exception e) {
			ExceptionUtil.handleException(e);
			plantTimezone = TimeZone.getDefault();
		}
		// init must come before doReqDate so the request uses this plant and time zone; both calls
		// name the DAY range and the PRODUCT item.
		plantChartView.init(mPActivity.plantId, Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, mPActivity.plantInstallationType, plantTimezone, false);
		plantChartView.doReqDate(Type.PlantChartDate.DAY, Type.PlantChartItem.PRODUCT, DateTimeUtil.getCurrentDate());
	}
}
