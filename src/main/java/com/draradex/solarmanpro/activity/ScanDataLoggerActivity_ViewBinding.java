/*
 * Binds the scan activity's toolbar and ZBarView fields from a root view, and wires three views to
 * activity methods: the checkable flashlight control passes its new checked state to onFlashlight,
 * and the manual and help views call onManual and onHelp through debouncing click listeners. Each
 * view that gets a listener is kept in a field so unbind can detach that listener later. unbind
 * clears the target reference first, so a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class ScanDataLoggerActivity_ViewBinding implements Unbinder {
  private ScanDataLoggerActivity target;

  private View view2131624105;

  private View view2131624103;

  private View view2131624102;

  @UiThread
  public ScanDataLoggerActivity_ViewBinding(ScanDataLoggerActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataLoggerActivity_ViewBinding(final ScanDataLoggerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    // Butter Knife's findRequiredView fails with an exception naming the method when the id is
    // absent from the root.
    view = Utils.findRequiredView(source, R.id.btnFlashlight, "method 'onFlashlight'");
    view2131624105 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFlashlight(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManual, "method 'onManual'");
    view2131624103 = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before they reach
    // onManual.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCodebarHelp, "method 'onHelp'");
    view2131624102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerActivity target = this.target;
    // Clearing target before anything else is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mQRCodeView = null;

    ((CompoundButton) view2131624105).setOnCheckedChangeListener(null);
    view2131624105 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
  }
}
