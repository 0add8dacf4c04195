/*
 * Connects ScanDataLoggerLocFragment to its layout: it assigns the two coordinate labels and
 * routes clicks on four views to the fragment's handlers. It keeps each clicked view so unbind can
 * detach the listeners and clear the fragment's fields. A second unbind is rejected.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

/**
 * Holds the fragment and the four clickable views until unbind.
 */
public class ScanDataLoggerLocFragment_ViewBinding implements Unbinder {
  private ScanDataLoggerLocFragment target;

  private View tvLatView;
  private View tvLonView;
  private View lyLocActionView;
  private View lyMapActionView;

  @UiThread
  public ScanDataLoggerLocFragment_ViewBinding(final ScanDataLoggerLocFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view id makes this throw, and the message names the field and handler that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
    target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
    tvLatView = view;
    // The debouncing listener drops rapid repeat taps, so one burst opens one picker.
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
    // These two layouts have no field in the fragment; they are looked up only to attach click
    // handlers.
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
  }

  /**
   * Clearing target first makes a second call fail with the exception below instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerLocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLat = null;
    target.tvLon = null;

    // Listeners are removed so the views stop holding references to the fragment.
    tvLatView.setOnClickListener(null);
    tvLatView = null;
    tvLonView.setOnClickListener(null);
    tvLonView = null;
    lyLocActionView.setOnClickListener(null);
    lyLocActionView = null;
    lyMapActionView.setOnClickListener(null);
    lyMapActionView = null;
  }
}
