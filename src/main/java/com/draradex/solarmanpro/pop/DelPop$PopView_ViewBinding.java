/*
 * Butter Knife binding for the delete popup view: it finds three views in the source view and
 * attaches debouncing click listeners that call the PopView handlers. unbind removes those
 * listeners and clears the stored references, and a second unbind throws.
 */
package com.draradex.solarmanpro.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class DelPop$PopView_ViewBinding implements Unbinder {
  private DelPop.PopView target;

  private View view2131624562;

  private View view2131624144;

  private View view2131624559;

  @UiThread
  public DelPop$PopView_ViewBinding(DelPop.PopView target) {
    // The target doubles as the root view searched for ids.
    this(target, target);
  }

  @UiThread
  public DelPop$PopView_ViewBinding(final DelPop.PopView target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tvDel, "method 'onDel'");
    view2131624562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    // The cancel view runs onTakePhoto, which in DelPop sends the cancel code.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onTakePhoto'");
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    // Background taps go to onEdit, which only dismisses.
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
    DelPop.PopView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing listeners lets the target be released.
    view2131624562.setOnClickListener(null);
    view2131624562 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624559.setOnClickListener(null);
    view2131624559 = null;
  }
}
