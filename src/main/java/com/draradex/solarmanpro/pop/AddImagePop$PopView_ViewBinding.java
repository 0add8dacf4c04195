/*
 * Butter Knife binding for the add-image popup view: it finds four views in the source view and
 * gives each a debouncing click listener that calls the matching PopView handler. The constructor
 * does all the wiring at once, and unbind reverses it, clearing each listener and view reference.
 * Only the click handlers are bound; no view is stored on the target.
 */
package com.draradex.solarmanpro.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class AddImagePop$PopView_ViewBinding implements Unbinder {
  private AddImagePop.PopView target;

  private View view2131624560;

  private View view2131624561;

  private View view2131624144;

  private View view2131624559;

  @UiThread
  public AddImagePop$PopView_ViewBinding(AddImagePop.PopView target) {
    // The target is itself the root view, so it is also where the ids are looked up.
    this(target, target);
  }

  @UiThread
  public AddImagePop$PopView_ViewBinding(final AddImagePop.PopView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvPick, "method 'onPick'");
    view2131624560 = view;
    // Debouncing ignores a second click arriving before the first has been reset, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTake, "method 'onTake'");
    view2131624561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTake();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The root is the full-size background, so a tap outside the options reaches onEdit.
    view = Utils.findRequiredView(source, R.id.root, "method 'onEdit'");
    view2131624559 = view;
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
    AddImagePop.PopView target = this.target;
    // A second unbind fails here instead of silently touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes' hold on the target.
    view2131624560.setOnClickListener(null);
    view2131624560 = null;
    view2131624561.setOnClickListener(null);
    view2131624561 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624559.setOnClickListener(null);
    view2131624559 = null;
  }
}
