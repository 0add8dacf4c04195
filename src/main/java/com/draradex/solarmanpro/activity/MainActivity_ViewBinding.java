/*
 * Binds the main screen's fragment tab host into its field and nulls it on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;
import com.jalvofen.tab.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks fragment_tabhost or if that view is not this FragmentTabHost type.
    target.fragmentTabHost = Utils.findRequiredViewAsType(source, R.id.fragment_tabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws.
    this.target = null;

    target.fragmentTabHost = null;
  }
}
