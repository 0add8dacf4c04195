/*
 * Wires the name, inverter serial, collector serial and plant-name views of an inverter search row
 * into SearchDeviceActivity.LvInverter by id, and clears them again on unbind. With the
 * one-argument constructor, the row is both target and root view.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchDeviceActivity$LvInverter_ViewBinding implements Unbinder {
  private SearchDeviceActivity.LvInverter target;

  @UiThread
  public SearchDeviceActivity$LvInverter_ViewBinding(SearchDeviceActivity.LvInverter target) {
    this(target, target);
  }

  @UiThread
  public SearchDeviceActivity$LvInverter_ViewBinding(SearchDeviceActivity.LvInverter target,
      View source) {
    this.target = target;

    // Both row bindings look up the same four ids, each inside its own row layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
    target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceActivity.LvInverter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the fields makes a repeated unbind throw instead
    // of clearing twice.
    this.target = null;

    target.tvName = null;
    target.tvInverterSn = null;
    target.tvCollectorSn = null;
    target.tvStationName = null;
  }
}
