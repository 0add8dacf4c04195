/*
 * Binds a PlantLocationActivity to its layout. The constructor fills the activity's view fields
 * from the given root, and unbind clears them. The navigation view is found once and used twice:
 * it is cast to SubButton for the btnNav field and given a debouncing listener that calls onNav.
 * That makes it the only view this binding keeps for listener removal. The lyWebView field is
 * filled from the webView id as a FrameLayout.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class PlantLocationActivity_ViewBinding implements Unbinder {
  private PlantLocationActivity target;

  /**
   * Holds the navigation view only so unbind can detach its listener.
   */
  private View view2131624142;

  @UiThread
  public PlantLocationActivity_ViewBinding(PlantLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantLocationActivity_ViewBinding(final PlantLocationActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.btnNav, "field 'btnNav' and method 'onNav'");
    target.btnNav = Utils.castView(view, R.id.btnNav, "field 'btnNav'", SubButton.class);
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNav();
      }
    });
    target.lyNavigation = Utils.findRequiredViewAsType(source, R.id.lyNavigation, "field 'lyNavigation'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lyWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'lyWebView'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // divideLine is bound as a plain View, so no type check or cast is done.
    target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantLocationActivity target = this.target;
    // Fails on a second call because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNav = null;
    target.lyNavigation = null;
    target.lyRoot = null;
    target.lyWebView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.divideLine = null;

    view2131624142.setOnClickListener(null);
    view2131624142 = null;
  }
}
