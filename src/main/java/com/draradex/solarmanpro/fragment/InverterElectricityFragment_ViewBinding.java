/*
 * Assigns InverterElectricityFragment's gridView from the source layout as a NoScrollGridView, and
 * sets it back to null on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.trannergypro.R;

public class InverterElectricityFragment_ViewBinding implements Unbinder {
  private InverterElectricityFragment target;

  @UiThread
  public InverterElectricityFragment_ViewBinding(InverterElectricityFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterElectricityFragment target = this.target;
    // The null check makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
