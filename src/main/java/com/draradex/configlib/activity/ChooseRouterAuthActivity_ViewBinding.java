/*
 * Binds the router-auth list of ChooseRouterAuthActivity into its mLv field and sends each item
 * click to onItemClicked. unbind clears the field and the listener, and after that the binding
 * cannot be used again.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;

public class ChooseRouterAuthActivity_ViewBinding implements Unbinder {
  private ChooseRouterAuthActivity target;

  private View lvRouterAuthView;

  @UiThread
  public ChooseRouterAuthActivity_ViewBinding(ChooseRouterAuthActivity target) {
    // With only the activity given, the views are searched under its window's decor view, so its
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRouterAuthActivity_ViewBinding(final ChooseRouterAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_router_auth, "field 'mLv' and method 'onItemClicked'");
    target.mLv = Utils.castView(view, R.id.lv_router_auth, "field 'mLv'", ListView.class);
    lvRouterAuthView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position is passed on; the row view and the row id are dropped.
        target.onItemClicked(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRouterAuthActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    ((AdapterView<?>) lvRouterAuthView).setOnItemClickListener(null);
    lvRouterAuthView = null;
  }
}
