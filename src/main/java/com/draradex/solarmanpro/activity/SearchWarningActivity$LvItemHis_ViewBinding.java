/*
 * Binds the history row's tvHistory field to its SubTextView by id and releases it on unbind. The
 * one-argument constructor searches the row itself, since the row is the view that holds
 * tvHistory.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchWarningActivity$LvItemHis_ViewBinding implements Unbinder {
  private SearchWarningActivity.LvItemHis target;

  @UiThread
  public SearchWarningActivity$LvItemHis_ViewBinding(SearchWarningActivity.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public SearchWarningActivity$LvItemHis_ViewBinding(SearchWarningActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWarningActivity.LvItemHis target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
