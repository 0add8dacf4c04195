/*
 * Connects a LvItemHis row to its tvHistory view and later disconnects it. The constructor looks
 * up R.id.tvHistory under source, failing if it is absent or not a SubTextView; unbind clears that
 * field and the held target.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class ScanDataLoggerSearchPlantActivity$LvItemHis_ViewBinding implements Unbinder {
  private ScanDataLoggerSearchPlantActivity.LvItemHis target;

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItemHis_ViewBinding(
      ScanDataLoggerSearchPlantActivity.LvItemHis target) {
    // The row is itself a View, so it serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerSearchPlantActivity$LvItemHis_ViewBinding(
      ScanDataLoggerSearchPlantActivity.LvItemHis target, View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerSearchPlantActivity.LvItemHis target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
