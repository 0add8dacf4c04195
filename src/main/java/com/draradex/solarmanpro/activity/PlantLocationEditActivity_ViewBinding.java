/*
 * Binds a PlantLocationEditActivity to its layout. The constructor finds the address field, the
 * two coordinate labels and four action views from the given root. It stores the address field and
 * labels in the activity's fields and gives six views debouncing click listeners that call
 * onLatClicked, onLonClicked, onLocClicked, onMapClicked, onNext and onBack. The latitude and
 * longitude labels are both fields and click targets, so each is found once and then cast. unbind
 * removes the listeners, clears the fields, and throws if called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class PlantLocationEditActivity_ViewBinding implements Unbinder {
  private PlantLocationEditActivity target;

  /**
   * Each kept view exists only so unbind can remove its click listener.
   */
  private View view2131624406;

  private View view2131624404;

  private View view2131624403;

  private View view2131624405;

  private View view2131624131;

  private View view2131624079;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public PlantLocationEditActivity_ViewBinding(PlantLocationEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantLocationEditActivity_ViewBinding(final PlantLocationEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The address field has no click handler, so it is found and type-checked in one call.
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", SubEditText.class);
    // A single lookup feeds both the tvLat field and its listener, and the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvLat, "field 'tvLat' and method 'onLatClicked'");
    target.tvLat = Utils.castView(view, R.id.tvLat, "field 'tvLat'", TextView.class);
    view2131624404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLon, "field 'tvLon' and method 'onLonClicked'");
    target.tvLon = Utils.castView(view, R.id.tvLon, "field 'tvLon'", TextView.class);
    view2131624403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyLocAction, "method 'onLocClicked'");
    view2131624405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMapAction, "method 'onMapClicked'");
    view2131624406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onNext'");
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantLocationEditActivity target = this.target;
    // A null target means the bindings were already cleared; this guards against clearing them
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddr = null;
    target.tvLat = null;
    target.tvLon = null;

    // Each listener is detached before its view reference is dropped, so the views stop pointing
    // at the activity.
    view2131624404.setOnClickListener(null);
    view2131624404 = null;
    view2131624403.setOnClickListener(null);
    view2131624403 = null;
    view2131624405.setOnClickListener(null);
    view2131624405 = null;
    view2131624406.setOnClickListener(null);
    view2131624406 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
  }
}
