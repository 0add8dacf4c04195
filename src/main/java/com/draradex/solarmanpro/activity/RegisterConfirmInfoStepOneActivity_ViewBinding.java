/*
 * Binds the views of a RegisterConfirmInfoStepOneActivity to its fields and sends clicks on the
 * type and timezone rows to the activity's onViewClicked. The constructor looks up each view by
 * resource id under a root view and stores it in the matching field of the target. It also keeps
 * the two clickable views in its own fields so unbind can detach their listeners later. unbind
 * clears every field it set plus both listeners, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class RegisterConfirmInfoStepOneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RegisterConfirmInfoStepOneActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the type row.
   */
  private View lyTypeView;

  private View lyTimezoneView;

  @UiThread
  public RegisterConfirmInfoStepOneActivity_ViewBinding(RegisterConfirmInfoStepOneActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterConfirmInfoStepOneActivity_ViewBinding(RegisterConfirmInfoStepOneActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message if the id is missing or the
    // view has another type, so a layout change fails here and not later as a null.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", SubEditText.class);
    target.etCompanyAddr = Utils.findRequiredViewAsType(source, R.id.etCompanyAddr, "field 'etCompanyAddr'", SubEditText.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.etLicense, "field 'etLicense'", SubEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", SubTextView.class);
    target.tvTimezone = Utils.findRequiredViewAsType(source, R.id.tvTimezone, "field 'tvTimezone'", SubTextView.class);
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tvNameError, "field 'tvNameError'", SubTextView.class);
    target.tvAddrError = Utils.findRequiredViewAsType(source, R.id.tvAddrError, "field 'tvAddrError'", SubTextView.class);
    target.tvLicenseError = Utils.findRequiredViewAsType(source, R.id.tvLicenseError, "field 'tvLicenseError'", SubTextView.class);
    // The row is fetched as a plain View first so the same instance can be cast into the field and
    // also given the click listener.
    View view = Utils.findRequiredView(source, R.id.lyType, "field 'lyType' and method 'onViewClicked'");
    target.lyType = Utils.castView(view, R.id.lyType, "field 'lyType'", LinearLayout.class);
    lyTypeView = view;
    // Both rows forward to the same onViewClicked with the clicked view, so that method must tell
    // them apart by id; the debouncing listener drops repeat clicks that arrive too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTimezone, "field 'lyTimezone' and method 'onViewClicked'");
    target.lyTimezone = Utils.castView(view, R.id.lyTimezone, "field 'lyTimezone'", LinearLayout.class);
    lyTimezoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.subTextView2 = Utils.findRequiredViewAsType(source, R.id.subTextView2, "field 'subTextView2'", SubTextView.class);
    target.lyNameError = Utils.findRequiredViewAsType(source, R.id.lyNameError, "field 'lyNameError'", LinearLayout.class);
    target.lyAddrError = Utils.findRequiredViewAsType(source, R.id.lyAddrError, "field 'lyAddrError'", LinearLayout.class);
    target.lyLicenseError = Utils.findRequiredViewAsType(source, R.id.lyLicenseError, "field 'lyLicenseError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterConfirmInfoStepOneActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail fast instead of touching fields
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.etCompanyAddr = null;
    target.etLicense = null;
    target.toolbar = null;
    target.tvAccountType = null;
    target.tvTimezone = null;
    target.tvNameError = null;
    target.tvAddrError = null;
    target.tvLicenseError = null;
    target.lyType = null;
    target.lyTimezone = null;
    target.subTextView2 = null;
    target.lyNameError = null;
    target.lyAddrError = null;
    target.lyLicenseError = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    lyTypeView.setOnClickListener(null);
    lyTypeView = null;
    lyTimezoneView.setOnClickListener(null);
    lyTimezoneView = null;
  }
}
