/*
 * Links PlantMapActivity's ButterKnife fields to views in its layout: the constructor looks up
 * each required id in the given source view, by default the decor view, and unbind clears the
 * fields again.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class PlantMapActivity_ViewBinding implements Unbinder {
  private PlantMapActivity target;

  @UiThread
  public PlantMapActivity_ViewBinding(PlantMapActivity target) {
    // Uses the window's decor view, so the content view must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantMapActivity_ViewBinding(PlantMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, and the quoted
    // field name goes into that message.
    target.btnNav = Utils.findRequiredViewAsType(source, R.id.btnNav, "field 'btnNav'", SubButton.class);
    target.lyNavigation = Utils.findRequiredViewAsType(source, R.id.lyNavigation, "field 'lyNavigation'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMapActivity target = this.target;
    // A second unbind throws; target is cleared first, so the binding keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNav = null;
    target.lyNavigation = null;
    target.lyRoot = null;
    target.lyWebView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.divideLine = null;
  }
}
