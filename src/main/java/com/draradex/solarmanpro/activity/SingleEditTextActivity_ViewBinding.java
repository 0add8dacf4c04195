/*
 * Connects SingleEditTextActivity's four view fields to the views in a given root and sends clicks
 * on the back and finish buttons to onBack and onFinish. The one-argument constructor uses the
 * window's decor view as that root. Each lookup throws if its id is missing or holds the wrong
 * view type. unbind clears the fields and both click listeners, and may be called only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SingleEditTextActivity_ViewBinding implements Unbinder {
  private SingleEditTextActivity target;

  /**
   * Keeps the clickable views so unbind can remove their listeners.
   */
  private View view2131624131;

  private View view2131624079;

  @UiThread
  public SingleEditTextActivity_ViewBinding(SingleEditTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleEditTextActivity_ViewBinding(final SingleEditTextActivity target, View source) {
    this.target = target;

    View view;
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131624079 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, which keeps a double tap on Finish from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onFinish'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
    view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleEditTextActivity target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvFinish = null;

    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
  }
}
