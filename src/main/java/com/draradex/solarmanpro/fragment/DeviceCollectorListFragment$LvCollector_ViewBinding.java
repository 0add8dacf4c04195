/*
 * Copies the eight row views of a collector list item from a source view into the LvCollector
 * fields that its updateUi fills, and clears them again. Every lookup is required, so a missing id
 * or a view of the wrong type throws while the binding is built. unbind sets the fields back to
 * null and may run only once per binding.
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

public class DeviceCollectorListFragment$LvCollector_ViewBinding implements Unbinder {
  private DeviceCollectorListFragment.LvCollector target;

  @UiThread
  public DeviceCollectorListFragment$LvCollector_ViewBinding(DeviceCollectorListFragment.LvCollector target) {
    // Uses the row itself as the source, so the row must already hold its inflated item layout
    // when this runs.
    this(target, target);
  }

  @UiThread
  public DeviceCollectorListFragment$LvCollector_ViewBinding(
      DeviceCollectorListFragment.LvCollector target, View source) {
    this.target = target;

    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", SubTextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", SubTextView.class);
    target.tvOffLine = Utils.findRequiredViewAsType(source, R.id.tvOffLine, "field 'tvOffLine'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceCollectorListFragment.LvCollector target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvStationName = null;
    target.tvAll = null;
    target.tvError = null;
    target.tvOffLine = null;
    target.tvDate = null;
  }
}
