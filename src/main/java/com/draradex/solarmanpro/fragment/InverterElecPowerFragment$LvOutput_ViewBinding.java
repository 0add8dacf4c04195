/*
 * Binds an LvOutput list row to its views under ButterKnife's Unbinder contract and releases them
 * again on unbind. The one-argument constructor uses the row itself as the lookup root, so the ids
 * are searched only among the children of the row's own layout.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * Fills LvOutput's four SubTextView fields. tvTitle uses the com.draradex.rxwidget.R id and the rest
 * use the app's R ids.
 */
public class InverterElecPowerFragment$LvOutput_ViewBinding implements Unbinder {
  private InverterElecPowerFragment.LvOutput target;

  @UiThread
  public InverterElecPowerFragment$LvOutput_ViewBinding(InverterElecPowerFragment.LvOutput target) {
    this(target, target);
  }

  @UiThread
  public InverterElecPowerFragment$LvOutput_ViewBinding(InverterElecPowerFragment.LvOutput target,
      View source) {
    this.target = target;

    // Each lookup fails at once when its id is missing from the source or the view is not a
    // SubTextView, naming the field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvVoltage, "field 'tvVoltage'", SubTextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvElectric, "field 'tvElectric'", SubTextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvFrequency, "field 'tvFrequency'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterElecPowerFragment.LvOutput target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVoltage = null;
    target.tvElectric = null;
    target.tvFrequency = null;
  }
}
