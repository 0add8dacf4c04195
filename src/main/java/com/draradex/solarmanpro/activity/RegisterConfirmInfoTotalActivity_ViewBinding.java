/*
 * Binds the registration summary views into the activity: the toolbar, the name, address, type,
 * timezone and licence texts, and the licence image. It also routes both the back and confirm
 * buttons to a single onViewClicked. Both button views are kept in fields, so unbind can remove
 * their listeners.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class RegisterConfirmInfoTotalActivity_ViewBinding implements Unbinder {
  private RegisterConfirmInfoTotalActivity target;

  /**
   * Kept only so that unbind can detach the listener; the activity has no field for this button.
   */
  private View btnBackView;

  private View btnConfirmView;

  @UiThread
  public RegisterConfirmInfoTotalActivity_ViewBinding(RegisterConfirmInfoTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterConfirmInfoTotalActivity_ViewBinding(final RegisterConfirmInfoTotalActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tvLicense, "field 'tvLicense'", SubTextView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.ivLicense, "field 'ivLicense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, because onViewClicked serves two buttons and must tell
        // them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // A separate debouncing listener per button filters rapid repeat taps on each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler as for back; only p0 differs, carrying the confirm button.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterConfirmInfoTotalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.toolbar = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvType = null;
    target.tvTimezone = null;
    target.tvLicense = null;
    target.ivLicense = null;

    // Both listeners capture target, so they are removed before their views are dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
