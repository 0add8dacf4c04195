/*
 * ButterKnife binding for PlantBatteryView. The constructor finds ten text views and the help icon
 * in the source hierarchy, assigns them to the target's fields, and attaches a click listener to
 * the icon that calls showDialog. unbind reverses this by nulling every field and removing that
 * listener. The target must be bound before update or showDialog runs, since both read these
 * fields.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class PlantBatteryView_ViewBinding implements Unbinder {
  private PlantBatteryView target;

  /**
   * Kept only so unbind can detach the click listener from the icon.
   */
  private View doubtBarView;

  @UiThread
  public PlantBatteryView_ViewBinding(PlantBatteryView target) {
    // Passing the view as its own source binds against its own children.
    this(target, target);
  }

  @UiThread
  public PlantBatteryView_ViewBinding(final PlantBatteryView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tvBatteryPower = Utils.findRequiredViewAsType(source, R.id.tvBatteryPower, "field 'tvBatteryPower'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    target.tvTotalChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalChargeEnergy, "field 'tvTotalChargeEnergy'", TextView.class);
    target.tvTotalReChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalReChargeEnergy, "field 'tvTotalReChargeEnergy'", TextView.class);
    target.tvTodayCharge = Utils.findRequiredViewAsType(source, R.id.tvTodayCharge, "field 'tvTodayCharge'", TextView.class);
    target.tvTodayRechargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTodayRechargeEnergy, "field 'tvTodayRechargeEnergy'", TextView.class);
    target.tvMonthChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthChargeEnergy, "field 'tvMonthChargeEnergy'", TextView.class);
    target.tvYearRechargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearRechargeEnergy, "field 'tvYearRechargeEnergy'", TextView.class);
    target.tvMonthRechargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthRechargeEnergy, "field 'tvMonthRechargeEnergy'", TextView.class);
    target.tvYearChargeEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearChargeEnergy, "field 'tvYearChargeEnergy'", TextView.class);
    // The icon is fetched once as a plain View and cast afterwards, because the same view serves
    // both the field and the click binding.
    View view = Utils.findRequiredView(source, R.id.ivDoubtBar, "field 'ivDoubtBar' and method 'showDialog'");
    target.ivDoubtBar = Utils.castView(view, R.id.ivDoubtBar, "field 'ivDoubtBar'", ImageView.class);
    doubtBarView = view;
    // ButterKnife's debouncing listener ignores clicks arriving in quick succession; target is
    // declared final so this listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantBatteryView target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatteryPower = null;
    target.tvBatteryStatus = null;
    target.tvTotalChargeEnergy = null;
    target.tvTotalReChargeEnergy = null;
    target.tvTodayCharge = null;
    target.tvTodayRechargeEnergy = null;
    target.tvMonthChargeEnergy = null;
    target.tvYearRechargeEnergy = null;
    target.tvMonthRechargeEnergy = null;
    target.tvYearChargeEnergy = null;
    target.ivDoubtBar = null;

    doubtBarView.setOnClickListener(null);
    doubtBarView = null;
  }
}
