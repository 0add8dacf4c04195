/*
 * Connects LoginActivity to its layout. It looks up each view by id, assigns it to the matching
 * field with a checked cast, and attaches click listeners that forward to onLogin, onLoginProblem,
 * onBack and onRegister. unbind reverses this by clearing the activity's fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners. btnBack and tvRegister have
   * no field in the activity, so these are their only references.
   */
  private View loginButtonView;
  private View loginProblemView;
  private View backButtonView;
  private View registerView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or has another type,
    // so a layout mismatch shows up at bind time.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtAccount'", SubEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'mEtPwd'", SubEditText.class);
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onLogin'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", SubButton.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts only one validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvLoginProblem, "field 'tvLoginProblem' and method 'onLoginProblem'");
    target.tvLoginProblem = Utils.castView(view, R.id.tvLoginProblem, "field 'tvLoginProblem'", SubTextView.class);
    loginProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginProblem();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.rBtn4 = Utils.findRequiredViewAsType(source, R.id.rBtn4, "field 'rBtn4'", RadioButton.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroup.class);
    target.lyCheck = Utils.findRequiredViewAsType(source, R.id.lyCheck, "field 'lyCheck'", LinearLayout.class);
    // This view only carries a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnLogin = null;
    target.mIv1 = null;
    target.tvLoginProblem = null;
    target.scrollView = null;
    target.lyBottom = null;
    target.lyRoot = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.rBtn4 = null;
    target.rgCheck = null;
    target.lyCheck = null;

    // Removing the listeners drops their references to the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    loginProblemView.setOnClickListener(null);
    loginProblemView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
