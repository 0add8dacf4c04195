/*
 * Connects a LvItem row's iv, tvName and tvAddr fields to views found under a source view, and
 * clears them again on unbind. Each lookup fails if its id is missing or the view is of another
 * type, and a second unbind throws because target is already null.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerSearchPlantActivity$LvItem_ViewBinding implements Unbinder {
  private ScanDataLoggerSearchPlantActivity.LvItem target;

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItem_ViewBinding(
      ScanDataLoggerSearchPlantActivity.LvItem target) {
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItem_ViewBinding(
      ScanDataLoggerSearchPlantActivity.LvItem target, View source) {
    this.target = target;

    // The iv id is read from a different R class than the two text ids, matching the ids named in
    // LvItem's @BindView annotations.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerSearchPlantActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
  }
}
