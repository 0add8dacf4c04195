/*
 * Binds AppListActivity's five view fields to their layout views by id and clears them again in
 * unbind. The single-argument constructor looks the views up from the activity window's decor
 * view. Each lookup throws if the view is missing or of the wrong type.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.solarmanpro.widget.dragablegridview.ControlScrollView;
import com.draradex.solarmanpro.widget.dragablegridview.DragGridView;
import com.draradex.trannergypro.R;

public class AppListActivity_ViewBinding implements Unbinder {
  private AppListActivity target;

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppListActivity_ViewBinding(AppListActivity target, View source) {
    this.target = target;

    target.gridCurrent = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridCurrent'", DragGridView.class);
    target.gridAll = Utils.findRequiredViewAsType(source, R.id.gridAll, "field 'gridAll'", DragGridView.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ControlScrollView.class);
    target.subtoolbar = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
  }

  /**
   * A second call throws because target is cleared on the first; fields are nulled so the activity
   * no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridCurrent = null;
    target.gridAll = null;
    target.scroller = null;
    target.subtoolbar = null;
    target.tvTip = null;
  }
}
