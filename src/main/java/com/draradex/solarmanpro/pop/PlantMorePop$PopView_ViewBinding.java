/*
 * Binds PlantMorePop's popup view. The set, add and delete layouts are found in source, stored on
 * the target and given debounced listeners that call onSet, onAdd and onDel. The cancel label and
 * root layout get listeners only, calling onTakePhoto and onEdit. unbind may run once; it clears
 * the three layout fields and removes all five listeners.
 */
package com.draradex.solarmanpro.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

/**
 * The target reference also serves as the already-unbound marker checked in unbind.
 */
public class PlantMorePop$PopView_ViewBinding implements Unbinder {
  private PlantMorePop.PopView target;

  private View setView;

  private View addView;

  private View delView;

  private View cancelView;

  private View editView;

  /**
   * Passes the target as the search root too.
   */
  @UiThread
  public PlantMorePop$PopView_ViewBinding(PlantMorePop.PopView target) {
    this(target, target);
  }

  @UiThread
  public PlantMorePop$PopView_ViewBinding(final PlantMorePop.PopView target, View source) {
    this.target = target;

    View view;
    // The view must exist and be a LinearLayout, or findRequiredView or castView throws. A layout
    // change that drops or retypes lySet therefore fails at binding time.
    view = Utils.findRequiredView(source, R.id.lySet, "field 'lySet' and method 'onSet'");
    target.lySet = Utils.castView(view, R.id.lySet, "field 'lySet'", LinearLayout.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyAdd, "field 'lyAdd' and method 'onAdd'");
    target.lyAdd = Utils.castView(view, R.id.lyAdd, "field 'lyAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyDel, "field 'lyDel' and method 'onDel'");
    target.lyDel = Utils.castView(view, R.id.lyDel, "field 'lyDel'", LinearLayout.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    // The cancel label is sent to onTakePhoto, the handler that sends the cancel code.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onTakePhoto'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    // Taps that reach the root layout go to onEdit.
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
    PlantMorePop.PopView target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // lyDel is nulled with the others; setIsCanDelete reads lyDel, so it only works while the view
    // is bound.
    target.lySet = null;
    target.lyAdd = null;
    target.lyDel = null;

    // Each listener is detached before its view reference is dropped.
    setView.setOnClickListener(null);
    setView = null;
    addView.setOnClickListener(null);
    addView = null;
    delView.setOnClickListener(null);
    delView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
