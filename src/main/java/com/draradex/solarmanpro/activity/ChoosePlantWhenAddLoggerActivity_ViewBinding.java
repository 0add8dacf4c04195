/*
 * Binds the activity's pull-to-refresh list into its lv field and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, so it can only run after the activity
 * has its content view set.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ChoosePlantWhenAddLoggerActivity_ViewBinding implements Unbinder {
  private ChoosePlantWhenAddLoggerActivity target;

  @UiThread
  public ChoosePlantWhenAddLoggerActivity_ViewBinding(ChoosePlantWhenAddLoggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePlantWhenAddLoggerActivity_ViewBinding(ChoosePlantWhenAddLoggerActivity target,
      View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with id lv or if that view is not a
    // PullToRefreshListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePlantWhenAddLoggerActivity target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw, instead of
    // touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
