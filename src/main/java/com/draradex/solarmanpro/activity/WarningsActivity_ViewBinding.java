/*
 * Finds the toolbar and the pull-to-refresh list of a WarningsActivity and stores them in its
 * fields. unbind nulls both and throws if called a second time. No listeners are attached here,
 * because the activity wires its own.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WarningsActivity_ViewBinding implements Unbinder {
  private WarningsActivity target;

  @UiThread
  public WarningsActivity_ViewBinding(WarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningsActivity_ViewBinding(WarningsActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the configlib module's R, not from this app's R.
    target.subtoolbar = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningsActivity target = this.target;
    // target is cleared before the fields, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtoolbar = null;
    target.lv = null;
  }
}
