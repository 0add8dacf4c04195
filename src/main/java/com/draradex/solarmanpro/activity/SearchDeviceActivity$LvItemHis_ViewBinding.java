/*
 * Connects the single history-text view of a search-history row to SearchDeviceActivity.LvItemHis
 * and releases it on unbind. The row is its own root view when the one-argument constructor is
 * used, and unbind works only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchDeviceActivity$LvItemHis_ViewBinding implements Unbinder {
  private SearchDeviceActivity.LvItemHis target;

  @UiThread
  public SearchDeviceActivity$LvItemHis_ViewBinding(SearchDeviceActivity.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public SearchDeviceActivity$LvItemHis_ViewBinding(SearchDeviceActivity.LvItemHis target,
      View source) {
    this.target = target;

    // Binding throws if the history row layout lacks a SubTextView with this id.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceActivity.LvItemHis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
