/*
 * Binds the three SubTextView fields of a CtrlDeviceListActivity.LvDevice list row from the row
 * view, and nulls them on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class CtrlDeviceListActivity$LvDevice_ViewBinding implements Unbinder {
  private CtrlDeviceListActivity.LvDevice target;

  @UiThread
  public CtrlDeviceListActivity$LvDevice_ViewBinding(CtrlDeviceListActivity.LvDevice target) {
    // LvDevice is itself a View, so the row serves as the search root for its own children.
    this(target, target);
  }

  @UiThread
  public CtrlDeviceListActivity$LvDevice_ViewBinding(CtrlDeviceListActivity.LvDevice target, View source) {
    this.target = target;

    // A missing id or a wrong type fails here at bind time rather than later in updateUi.
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvLoggerType = Utils.findRequiredViewAsType(source, R.id.tvLoggerType, "field 'tvLoggerType'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrlDeviceListActivity.LvDevice target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
    target.tvStationName = null;
    target.tvLoggerType = null;
  }
}
