/*
 * Binds TimeZoneActivity's toolbar and list fields to views under a given root, by default the
 * window's decor view, and clears them in unbind. The toolbar id comes from the configlib
 * library's R class, which is the one imported, while the list id is qualified with the app's own
 * R class. No click listeners are set, so unbind only nulls the two fields.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class TimeZoneActivity_ViewBinding implements Unbinder {
  private TimeZoneActivity target;

  @UiThread
  public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeZoneActivity_ViewBinding(TimeZoneActivity target, View source) {
    this.target = target;

    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeZoneActivity target = this.target;
    // Calling unbind a second time throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtoolbar = null;
    target.lv = null;
  }
}
