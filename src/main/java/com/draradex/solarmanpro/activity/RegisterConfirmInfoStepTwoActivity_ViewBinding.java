/*
 * Binds the license image, buttons, layouts and error text of RegisterConfirmInfoStepTwoActivity
 * from a root view. It wires the sample, add and modify buttons to the activity's onViewClicked
 * through debouncing listeners. The button views are also kept in this object so unbind can detach
 * their listeners after clearing the activity's fields. unbind works once; a second call throws
 * because the target reference is nulled first.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class RegisterConfirmInfoStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its being null marks the binding as already cleared.
   */
  private RegisterConfirmInfoStepTwoActivity target;

  /**
   * Held only so unbind can remove this button's click listener; the next two fields do the same
   * for their buttons.
   */
  private View btnSampleView;

  private View btnAddLicenseView;

  private View btnModifyView;

  @UiThread
  public RegisterConfirmInfoStepTwoActivity_ViewBinding(RegisterConfirmInfoStepTwoActivity target) {
    // The decor view root requires the content view to be set first, which onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterConfirmInfoStepTwoActivity_ViewBinding(RegisterConfirmInfoStepTwoActivity target,
      View source) {
    this.target = target;

    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    // Each button is found once as a View, cast into its field and given a listener that forwards
    // the clicked view, so onViewClicked can switch on its id.
    View view = Utils.findRequiredView(source, R.id.btnSample, "field 'btnSample' and method 'onViewClicked'");
    target.btnSample = Utils.castView(view, R.id.btnSample, "field 'btnSample'", SubButton.class);
    btnSampleView = view;
    // The debouncing listener drops repeat clicks that arrive too close together, before the call
    // reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddLicense, "field 'btnAddLicense' and method 'onViewClicked'");
    target.btnAddLicense = Utils.castView(view, R.id.btnAddLicense, "field 'btnAddLicense'", SubButton.class);
    btnAddLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lyBottom1 = Utils.findRequiredViewAsType(source, R.id.lyBottom1, "field 'lyBottom1'", LinearLayout.class);
    target.tvLicenseError = Utils.findRequiredViewAsType(source, R.id.tvLicenseError, "field 'tvLicenseError'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", SubButton.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyBottom2 = Utils.findRequiredViewAsType(source, R.id.lyBottom2, "field 'lyBottom2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterConfirmInfoStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLicense = null;
    target.btnSample = null;
    target.btnAddLicense = null;
    target.lyRoot = null;
    target.lyBottom1 = null;
    target.tvLicenseError = null;
    target.btnModify = null;
    target.lyBottom2 = null;

    // Removing the listeners drops their captured reference to the activity, so the buttons no
    // longer hold it.
    btnSampleView.setOnClickListener(null);
    btnSampleView = null;
    btnAddLicenseView.setOnClickListener(null);
    btnAddLicenseView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
