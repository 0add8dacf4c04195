/*
 * Connects ForgetPassWordActivity's annotated fields to the views in its layout and routes clicks
 * on the back and send buttons to onBack and onSend. The constructor finds each required view by
 * id in the source view, casts it to the field's type and assigns it to the target. unbind
 * reverses this by clearing every field, removing the two click listeners and dropping the target;
 * a second unbind throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131624079;

  private View view2131624222;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Binding to an activity searches its whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131624079 = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself, so a double tap
    // does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onSend'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", SubButton.class);
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", SubEditText.class);
    target.lyPsw = Utils.findRequiredViewAsType(source, R.id.lyPsw, "field 'lyPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.et1 = null;
    target.btn1 = null;
    target.iv1 = null;
    target.et2 = null;
    target.lyPsw = null;

    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
  }
}
