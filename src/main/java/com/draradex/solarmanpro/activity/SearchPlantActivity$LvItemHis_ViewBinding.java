/*
 * Connects a LvItemHis row to its layout: it finds the required tvHistory view in the given root,
 * checks that it is a SubTextView and stores it in the row's field, and unbind() later clears that
 * field.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchPlantActivity$LvItemHis_ViewBinding implements Unbinder {
  private SearchPlantActivity.LvItemHis target;

  @UiThread
  public SearchPlantActivity$LvItemHis_ViewBinding(SearchPlantActivity.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public SearchPlantActivity$LvItemHis_ViewBinding(SearchPlantActivity.LvItemHis target, View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlantActivity.LvItemHis target = this.target;
    // A second unbind() call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
