/*
 * Binds the four views of one device list row onto a ScanDataLoggerDevicesActivity.LvItem and
 * clears them again on unbind().
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class ScanDataLoggerDevicesActivity$LvItem_ViewBinding implements Unbinder {
  private ScanDataLoggerDevicesActivity.LvItem target;

  @UiThread
  public ScanDataLoggerDevicesActivity$LvItem_ViewBinding(ScanDataLoggerDevicesActivity.LvItem target) {
    // The row is itself the view that is searched, so its inflated layout must contain all four
    // ids.
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerDevicesActivity$LvItem_ViewBinding(ScanDataLoggerDevicesActivity.LvItem target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the row layout lacks the id or holds a view of
    // another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvGridStatus = Utils.findRequiredViewAsType(source, R.id.tvGridStatus, "field 'tvGridStatus'", SubTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", SubTextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerDevicesActivity.LvItem target = this.target;
    // Calling unbind() twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGridStatus = null;
    target.tvStatus = null;
    target.lyRoot = null;
  }
}
