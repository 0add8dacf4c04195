/*
 * Binds the map screen's web view container, progress bar, toolbar and navigation bar into the
 * activity, and nulls all four on unbind. The one-argument constructor searches the window's decor
 * view.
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

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class PlantsInMapActivity_ViewBinding implements Unbinder {
  private PlantsInMapActivity target;

  @UiThread
  public PlantsInMapActivity_ViewBinding(PlantsInMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantsInMapActivity_ViewBinding(PlantsInMapActivity target, View source) {
    this.target = target;

    // The view with id webView is bound as a FrameLayout under the name lyWebView. The binding
    // fails if that id is missing or is a different view type.
    target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.lyNavigation = Utils.findRequiredViewAsType(source, R.id.lyNavigation, "field 'lyNavigation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantsInMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    // Nulling the view fields drops the activity's references to the views it inflated.
    target.lyWebView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.lyNavigation = null;
  }
}
