/*
 * Binds tvTip and toolbar of a RegisterConfirmInfoStepThreeActivity from a root view and clears
 * them again on unbind; no click listeners are attached. unbind throws if called a second time
 * because the target reference is nulled on the first call.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class RegisterConfirmInfoStepThreeActivity_ViewBinding implements Unbinder {
  private RegisterConfirmInfoStepThreeActivity target;

  @UiThread
  public RegisterConfirmInfoStepThreeActivity_ViewBinding(
      RegisterConfirmInfoStepThreeActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterConfirmInfoStepThreeActivity_ViewBinding(
      RegisterConfirmInfoStepThreeActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the field name in the message.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterConfirmInfoStepThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.toolbar = null;
  }
}
