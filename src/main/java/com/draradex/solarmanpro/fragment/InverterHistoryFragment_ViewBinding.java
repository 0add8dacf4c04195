/*
 * Binds the lyChart view for InverterHistoryFragment. The constructor finds R.id.lyChart in the
 * source view as a FrameLayout and assigns it to the target. unbind clears that field and the
 * stored target.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class InverterHistoryFragment_ViewBinding implements Unbinder {
  private InverterHistoryFragment target;

  @UiThread
  public InverterHistoryFragment_ViewBinding(InverterHistoryFragment target, View source) {
    this.target = target;

    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterHistoryFragment target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyChart = null;
  }
}
