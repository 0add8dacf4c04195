/*
 * Binds the name and address text views of a plant search row to TPlantSearchFragment.LvPlant's
 * fields, and nulls them on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TPlantSearchFragment$LvPlant_ViewBinding implements Unbinder {
  private TPlantSearchFragment.LvPlant target;

  @UiThread
  public TPlantSearchFragment$LvPlant_ViewBinding(TPlantSearchFragment.LvPlant target) {
    // The row item holds its own child views, so it is passed as both target and source.
    this(target, target);
  }

  @UiThread
  public TPlantSearchFragment$LvPlant_ViewBinding(TPlantSearchFragment.LvPlant target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TPlantSearchFragment.LvPlant target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddr = null;
  }
}
