/*
 * Binds the home fragment's search container and pull-to-refresh list from its root view. Clicks
 * on the container go to the fragment's search handler through a debouncing listener. The
 * container view is also kept in a field of its own, so unbind can detach the listener after the
 * fragment's fields are cleared.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View lySearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'onSearch'");
    target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", FrameLayout.class);
    // Kept here because unbind still needs this view after the fragment's own field has been set
    // to null.
    lySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySearch = null;
    target.lv = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    lySearchView.setOnClickListener(null);
    lySearchView = null;
  }
}
