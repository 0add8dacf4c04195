/*
 * Binds the SSID text view of one router list row into the row's tvSsid field, and unbind clears
 * it.
 */
package com.draradex.configlib.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;

public class RouterScanresultAdapter$LvItem_ViewBinding implements Unbinder {
  private RouterScanresultAdapter.LvItem target;

  @UiThread
  public RouterScanresultAdapter$LvItem_ViewBinding(RouterScanresultAdapter.LvItem target) {
    // The row is both the target and the root searched for the id, because LvItem is itself the
    // row view.
    this(target, target);
  }

  @UiThread
  public RouterScanresultAdapter$LvItem_ViewBinding(RouterScanresultAdapter.LvItem target, View source) {
    this.target = target;

    target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tvSsid, "field 'tvSsid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouterScanresultAdapter.LvItem target = this.target;
    // target is nulled on the first call, so unbinding the same row twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSsid = null;
  }
}
