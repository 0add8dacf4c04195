/*
 * ButterKnife binding for ListEmptyView: the constructor looks up the tip text view and stores it
 * in the target's field, and unbind clears it again, throwing if called a second time.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class ListEmptyView_ViewBinding implements Unbinder {
  private ListEmptyView target;

  @UiThread
  public ListEmptyView_ViewBinding(ListEmptyView target) {
    // Using the view as its own source means the lookup searches the view's own child hierarchy.
    this(target, target);
  }

  @UiThread
  public ListEmptyView_ViewBinding(ListEmptyView target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
