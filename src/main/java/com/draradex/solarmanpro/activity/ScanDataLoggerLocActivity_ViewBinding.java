/*
 * Wires the location screen's views for ButterKnife. The constructor looks up each required view
 * under the given root and stores the toolbar and the two text fields on the activity. It attaches
 * debouncing click listeners that call the activity's five click handlers. unbind reverses all of
 * it, and it may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class ScanDataLoggerLocActivity_ViewBinding implements Unbinder {
  private ScanDataLoggerLocActivity target;

  /**
   * Kept only so that unbind can detach the click listeners it set.
   */
  private View tvLatView;
  private View tvLonView;
  private View lyLocActionView;
  private View lyMapActionView;
  private View btnUpdateView;

  @UiThread
  public ScanDataLoggerLocActivity_ViewBinding(ScanDataLoggerLocActivity target) {
    // Uses the window's decor view as the lookup root, so all ids must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataLoggerLocActivity_ViewBinding(final ScanDataLoggerLocActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
    target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
    tvLatView = view;
    // The debouncing listener drops a click that follows another one too quickly, so a double tap
    // does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
    target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", TextView.class);
    tvLonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLonClicked();
      }
    });
    // The two layouts are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
    lyLocActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
    lyMapActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onUpdateAddr'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateAddr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerLocActivity target = this.target;
    // A second unbind throws rather than failing on the listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references between the views and the activity.
    target.toolbar = null;
    target.tvLat = null;
    target.tvLon = null;

    tvLatView.setOnClickListener(null);
    tvLatView = null;
    tvLonView.setOnClickListener(null);
    tvLonView = null;
    lyLocActionView.setOnClickListener(null);
    lyLocActionView = null;
    lyMapActionView.setOnClickListener(null);
    lyMapActionView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
