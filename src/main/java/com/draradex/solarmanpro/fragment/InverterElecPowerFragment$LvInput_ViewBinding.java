/*
 * Connects an LvInput list row to its views under ButterKnife's Unbinder contract: the constructor
 * looks up each required view once, and unbind hands the references back by nulling them. The
 * one-argument constructor passes the row as both target and lookup root, so every id must exist
 * among the row's own inflated children.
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
 * Fills LvInput's four SubTextView fields from its layout. The tvTitle id comes from
 * com.draradex.rxwidget.R; the other ids come from the app's R.
 */
public class InverterElecPowerFragment$LvInput_ViewBinding implements Unbinder {
  private InverterElecPowerFragment.LvInput target;

  @UiThread
  public InverterElecPowerFragment$LvInput_ViewBinding(InverterElecPowerFragment.LvInput target) {
    this(target, target);
  }

  @UiThread
  public InverterElecPowerFragment$LvInput_ViewBinding(InverterElecPowerFragment.LvInput target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is not a
    // SubTextView, and the quoted field name goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvVoltage, "field 'tvVoltage'", SubTextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvElectric, "field 'tvElectric'", SubTextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvFrequency, "field 'tvFrequency'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterElecPowerFragment.LvInput target = this.target;
    // A second unbind call throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvVoltage = null;
    target.tvElectric = null;
    target.tvFrequency = null;
  }
}
