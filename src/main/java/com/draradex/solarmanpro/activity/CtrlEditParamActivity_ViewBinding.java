/*
 * Binds a CtrlEditParamActivity's toolbar, edit field and text view to its fields, and makes a
 * click on btn_1 call the activity's onConfirm. The one-argument constructor searches the whole
 * window, and the two-argument one searches under the given root view. Each view is looked up by
 * id and must exist with the expected type, or the lookup fails. unbind reverses every binding and
 * may run only once, because it clears the target reference before anything else.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class CtrlEditParamActivity_ViewBinding implements Unbinder {
  private CtrlEditParamActivity target;

  /**
   * The click target is kept here so unbind can still remove its listener after the activity's
   * fields are nulled.
   */
  private View btn1View;

  @UiThread
  public CtrlEditParamActivity_ViewBinding(CtrlEditParamActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CtrlEditParamActivity_ViewBinding(final CtrlEditParamActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", SubTextView.class);
    View view;
    // The quoted description only names the binding in the error raised when btn_1 is missing;
    // btn_1 is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onConfirm'");
    btn1View = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been handled, so a double tap calls onConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrlEditParamActivity target = this.target;
    // A second unbind finds target null here and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et = null;
    target.tv_1 = null;

    // The anonymous listener holds the activity, so detaching it stops the button from keeping the
    // activity reachable.
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
