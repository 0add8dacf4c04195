/*
 * Binds the status icon, name and serial text views of a logger device row to the fields of
 * CollectorDeviceListFragment.LvItem, and nulls them again on unbind.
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

public class CollectorDeviceListFragment$LvItem_ViewBinding implements Unbinder {
  private CollectorDeviceListFragment.LvItem target;

  @UiThread
  public CollectorDeviceListFragment$LvItem_ViewBinding(CollectorDeviceListFragment.LvItem target) {
    // The row item is itself the view that holds its children, so it serves as both target and
    // source.
    this(target, target);
  }

  @UiThread
  public CollectorDeviceListFragment$LvItem_ViewBinding(CollectorDeviceListFragment.LvItem target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or the view has another type; the
    // quoted text names the field in that message.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorDeviceListFragment.LvItem target = this.target;
    // A second unbind fails here, because the target reference is cleared below before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
  }
}
