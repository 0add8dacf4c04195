/*
 * Binds the device list and routes the back and search buttons to the activity's onBack and
 * onSearch. The button views are kept in fields, so unbind can remove their listeners after the
 * target reference is gone.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CtrlDeviceListActivity_ViewBinding implements Unbinder {
  private CtrlDeviceListActivity target;

  /**
   * Kept only so that unbind can detach the click listener; the activity has no field for this
   * button.
   */
  private View btnBackView;

  private View btnSearchView;

  @UiThread
  public CtrlDeviceListActivity_ViewBinding(CtrlDeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CtrlDeviceListActivity_ViewBinding(final CtrlDeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run onBack
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrlDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of reaching a released activity.
    this.target = null;

    target.lv = null;

    // Detaching the listeners drops their reference to the activity, which the anonymous classes
    // capture as target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
