/*
 * Binds AccountSecurityActivity's views into its @BindView fields and attaches debounced click
 * listeners that route btnBack, lyChangPwd, lyMobile and lyEmail to onBack, onChangePsw,
 * onBindMobile and onBindEmail. The two-argument constructor resolves each required id under the
 * given root, which by default is the window's decor view. It keeps the four clickable views in
 * fields so that unbind can detach their listeners, and unbind throws if it is called a second
 * time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private AccountSecurityActivity target;

  /**
   * One field per clickable view, kept only so unbind can clear that view's listener.
   */
  private View view2131624079;

  private View view2131624095;

  private View view2131624097;

  private View view2131624099;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Lookups search the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no btnBack; the string only names the field
    // and method in that message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle's id comes from the rxwidget library's R class, so the inflated layout must contain
    // a view under that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyChangPwd, "field 'lyChangPwd' and method 'onChangePsw'");
    target.lyChangPwd = Utils.castView(view, R.id.lyChangPwd, "field 'lyChangPwd'", LinearLayout.class);
    view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePsw();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyMobile, "field 'lyMobile' and method 'onBindMobile'");
    target.lyMobile = Utils.castView(view, R.id.lyMobile, "field 'lyMobile'", LinearLayout.class);
    view2131624097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindMobile();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'onBindEmail'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    view2131624099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A repeated unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyChangPwd = null;
    target.tvMobile = null;
    target.lyMobile = null;
    target.tvEmail = null;
    target.lyEmail = null;

    // Clearing the listeners drops the anonymous classes that captured the activity.
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624095.setOnClickListener(null);
    view2131624095 = null;
    view2131624097.setOnClickListener(null);
    view2131624097 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;
  }
}
