/*
 * Copies the seven row views of an inverter list item from a source view into the LvInverter
 * fields that its updateUi writes, and clears them again. Every lookup is required, so a missing
 * id or a wrong view type throws when the binding is built. unbind sets each field to null and
 * refuses to run twice.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class DeviceInverterListFragment$LvInverter_ViewBinding implements Unbinder {
  private DeviceInverterListFragment.LvInverter target;

  @UiThread
  public DeviceInverterListFragment$LvInverter_ViewBinding(DeviceInverterListFragment.LvInverter target) {
    // The row is its own source, so its item layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public DeviceInverterListFragment$LvInverter_ViewBinding(
      DeviceInverterListFragment.LvInverter target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvCurrentPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentPower, "field 'tvCurrentPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInverterListFragment.LvInverter target = this.target;
    // Clearing target first means a repeated call finds null and throws instead of touching the
    // row again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStationName = null;
    target.tvCurrentPower = null;
    target.tvDayEnergy = null;
    target.tvDate = null;
  }
}
