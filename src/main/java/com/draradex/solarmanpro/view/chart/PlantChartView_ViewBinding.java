/*
 * Fills PlantChartView's three bound view fields by id lookup in a source view, which defaults to
 * the target itself, and sets them back to null on unbind.
 */
package com.draradex.solarmanpro.view.chart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.extras.viewpager.PullToRefreshViewPager;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class PlantChartView_ViewBinding implements Unbinder {
  private PlantChartView target;

  @UiThread
  public PlantChartView_ViewBinding(PlantChartView target) {
    this(target, target);
  }

  @UiThread
  public PlantChartView_ViewBinding(PlantChartView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, with the quoted field name
    // in the error.
    target.paramPicker = Utils.findRequiredViewAsType(source, R.id.stationChartParamPicker, "field 'paramPicker'", PlantChartParamPicker.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", PullToRefreshViewPager.class);
    target.tvChartUnit = Utils.findRequiredViewAsType(source, R.id.tvChartUnit, "field 'tvChartUnit'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantChartView target = this.target;
    // Unbinding works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paramPicker = null;
    target.viewPager = null;
    target.tvChartUnit = null;
  }
}
