/*
 * Binds the device list view onto a ScanDataLoggerDevicesActivity and clears it on unbind().
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;

public class ScanDataLoggerDevicesActivity_ViewBinding implements Unbinder {
  private ScanDataLoggerDevicesActivity target;

  @UiThread
  public ScanDataLoggerDevicesActivity_ViewBinding(ScanDataLoggerDevicesActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataLoggerDevicesActivity_ViewBinding(ScanDataLoggerDevicesActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no lvDevice of type PullToRefreshListView.
    target.lvDevice = Utils.findRequiredViewAsType(source, R.id.lvDevice, "field 'lvDevice'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerDevicesActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDevice = null;
  }
}
