/*
 * Assigns the pull-to-refresh list of TCollectorSearchFragment from its layout and clears it again
 * on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;

public class TCollectorSearchFragment_ViewBinding implements Unbinder {
  private TCollectorSearchFragment target;

  @UiThread
  public TCollectorSearchFragment_ViewBinding(TCollectorSearchFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks lvData or it has another type.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCollectorSearchFragment target = this.target;
    // A second unbind is rejected because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvData = null;
  }
}
