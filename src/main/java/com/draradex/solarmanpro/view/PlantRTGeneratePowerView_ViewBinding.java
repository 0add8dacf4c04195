/*
 * Binds PlantRTGeneratePowerView's six value text fields and its ivDoubtPower icon to views looked
 * up by id under a source view. A click on the icon calls the target's showDialog through a
 * debouncing listener. unbind clears the same seven fields, detaches the listener and drops the
 * target. It throws if called a second time.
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

public class PlantRTGeneratePowerView_ViewBinding implements Unbinder {
  private PlantRTGeneratePowerView target;

  /**
   * Retains the clicked view so unbind can clear its listener independently of the target's field.
   */
  private View ivDoubtPowerView;

  @UiThread
  public PlantRTGeneratePowerView_ViewBinding(PlantRTGeneratePowerView target) {
    // The view is its own root for the lookups, so the bound ids must be inside its inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public PlantRTGeneratePowerView_ViewBinding(final PlantRTGeneratePowerView target, View source) {
    this.target = target;

    // Field order here differs from the declaration order in the view, which has no effect because
    // each lookup is independent.
    target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentPower, "field 'tvCurrentPower'", TextView.class);
    target.tvTodayHour = Utils.findRequiredViewAsType(source, R.id.tvTodayHour, "field 'tvTodayHour'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", TextView.class);
    target.tvTodayEnergy = Utils.findRequiredViewAsType(source, R.id.tvTodayEnergy, "field 'tvTodayEnergy'", TextView.class);
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", TextView.class);
    target.tvYearEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearEnergy, "field 'tvYearEnergy'", TextView.class);
    // One lookup serves both the ivDoubtPower field and the showDialog click binding, which is why
    // the description names both.
    View view = Utils.findRequiredView(source, R.id.ivDoubtPower, "field 'ivDoubtPower' and method 'showDialog'");
    target.ivDoubtPower = Utils.castView(view, R.id.ivDoubtPower, "field 'ivDoubtPower'", ImageView.class);
    ivDoubtPowerView = view;
    // Drops repeat clicks until the current one has been handled, so only one radio dialog opens
    // per burst of taps.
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
    PlantRTGeneratePowerView target = this.target;
    // Fails fast on a repeated unbind; no field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPower = null;
    target.tvTodayHour = null;
    target.tvTotalEnergy = null;
    target.tvTodayEnergy = null;
    target.tvMonthEnergy = null;
    target.tvYearEnergy = null;
    target.ivDoubtPower = null;

    // Without this the icon would keep the released target reachable through the listener.
    ivDoubtPowerView.setOnClickListener(null);
    ivDoubtPowerView = null;
  }
}
