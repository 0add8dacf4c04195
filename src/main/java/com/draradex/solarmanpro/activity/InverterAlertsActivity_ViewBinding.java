/*
 * Binds the inverter alerts screen's sub-toolbar and pull-to-refresh list into
 * InverterAlertsActivity's fields, looking the views up by id in a source view, and unbind clears
 * them again.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class InverterAlertsActivity_ViewBinding implements Unbinder {
  private InverterAlertsActivity target;

  @UiThread
  public InverterAlertsActivity_ViewBinding(InverterAlertsActivity target) {
    // With no source view given, the views are searched under the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InverterAlertsActivity_ViewBinding(InverterAlertsActivity target, View source) {
    this.target = target;

    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
    target.lv = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterAlertsActivity target = this.target;
    // A second unbind call fails here, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtoolbar = null;
    target.lv = null;
  }
}
