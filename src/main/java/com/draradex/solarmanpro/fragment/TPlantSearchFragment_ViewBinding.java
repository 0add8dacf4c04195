/*
 * Binds the pull-to-refresh list of TPlantSearchFragment from the inflated layout and releases it
 * on unbind. The binding holds the fragment until unbind runs, and each instance can be unbound
 * only once.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TPlantSearchFragment_ViewBinding implements Unbinder {
  private TPlantSearchFragment target;

  @UiThread
  public TPlantSearchFragment_ViewBinding(TPlantSearchFragment target, View source) {
    this.target = target;

    // Throws if the layout has no lvData view, or if that view is not a PullToRefreshListView.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TPlantSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
  }
}
