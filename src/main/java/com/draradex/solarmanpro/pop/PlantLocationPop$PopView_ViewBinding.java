/*
 * Connects PlantLocationPop's popup view to its click handlers. The constructor finds the
 * navigation, location and cancel labels and the root layout in source. It gives each a debounced
 * listener that calls onPick, onTake, onCancel or onEdit in that order. No fields are set on the
 * target. unbind may run once; it clears the target and detaches all four listeners.
 */
package com.draradex.solarmanpro.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

/**
 * target is non-null from construction until unbind, and a second unbind throws.
 */
public class PlantLocationPop$PopView_ViewBinding implements Unbinder {
  private PlantLocationPop.PopView target;

  private View pickView;

  private View takeView;

  private View cancelView;

  private View editView;

  /**
   * Searches for ids inside the target view itself.
   */
  @UiThread
  public PlantLocationPop$PopView_ViewBinding(PlantLocationPop.PopView target) {
    this(target, target);
  }

  @UiThread
  public PlantLocationPop$PopView_ViewBinding(final PlantLocationPop.PopView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, so the layout must contain all four views.
    view = Utils.findRequiredView(source, R.id.tvNavigation, "method 'onPick'");
    pickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLocation, "method 'onTake'");
    takeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTake();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The root layout's listener handles taps no child consumes and sends them to onEdit.
    view = Utils.findRequiredView(source, R.id.root, "method 'onEdit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantLocationPop.PopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each kept view has its listener removed before its reference is dropped.
    pickView.setOnClickListener(null);
    pickView = null;
    takeView.setOnClickListener(null);
    takeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
