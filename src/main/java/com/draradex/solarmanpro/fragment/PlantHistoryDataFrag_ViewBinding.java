/*
 * Binds the single FrameLayout with id ly into PlantHistoryDataFrag.lyChart, failing at bind time
 * if it is missing or of another type. unbind clears that field and throws if it is called a
 * second time.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class PlantHistoryDataFrag_ViewBinding implements Unbinder {
  private PlantHistoryDataFrag target;

  @UiThread
  public PlantHistoryDataFrag_ViewBinding(PlantHistoryDataFrag target, View source) {
    this.target = target;

    target.lyChart = Utils.findRequiredViewAsType(source, R.id.ly, "field 'lyChart'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantHistoryDataFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first marks the binding as cleared for any later call.
    this.target = null;

    target.lyChart = null;
  }
}
