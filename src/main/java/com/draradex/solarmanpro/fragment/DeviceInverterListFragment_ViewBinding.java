/*
 * Generated-style view binding. Its constructor finds the required pull-to-refresh list in the
 * fragment's root view and assigns it to the fragment, and unbind clears that reference so the
 * fragment no longer holds the view.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;

public class DeviceInverterListFragment_ViewBinding implements Unbinder {
  private DeviceInverterListFragment target;

  @UiThread
  public DeviceInverterListFragment_ViewBinding(DeviceInverterListFragment target, View source) {
    this.target = target;

    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInverterListFragment target = this.target;
    // A second call to unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDevice = null;
  }
}
