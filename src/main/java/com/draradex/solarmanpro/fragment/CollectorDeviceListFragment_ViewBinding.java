/*
 * Connects the fragment's list field to its view. The constructor looks the view up by id in the
 * source view, fails if it is missing or of the wrong type, and stores it in the fragment. unbind
 * clears both the field and the stored fragment reference.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.trannergypro.R;

public class CollectorDeviceListFragment_ViewBinding implements Unbinder {
  private CollectorDeviceListFragment target;

  @UiThread
  public CollectorDeviceListFragment_ViewBinding(CollectorDeviceListFragment target, View source) {
    this.target = target;

    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorDeviceListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so the fragment is no longer reachable from
    // here even while the field is being nulled.
    this.target = null;

    target.lvList = null;
  }
}
