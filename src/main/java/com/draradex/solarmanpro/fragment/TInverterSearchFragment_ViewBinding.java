/*
 * Binds the fragment's pull-to-refresh list from the root view passed by the caller, and nulls it
 * on unbind. A second unbind throws IllegalStateException because target was already cleared.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;

public class TInverterSearchFragment_ViewBinding implements Unbinder {
  private TInverterSearchFragment target;

  @UiThread
  public TInverterSearchFragment_ViewBinding(TInverterSearchFragment target, View source) {
    this.target = target;

    // A required lookup: a missing lvData id or a view of another type fails here rather than at
    // first use.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TInverterSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
  }
}
