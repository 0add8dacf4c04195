/*
 * Fills the fragment's lvDevice field from the inflated fragment view and clears it on unbind. The
 * lookup is required, so a layout without that id, or with another view type there, throws at bind
 * time; a second unbind throws too.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;

public class DeviceCollectorListFragment_ViewBinding implements Unbinder {
  private DeviceCollectorListFragment target;

  @UiThread
  public DeviceCollectorListFragment_ViewBinding(DeviceCollectorListFragment target, View source) {
    this.target = target;

    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCollectorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDevice = null;
  }
}
