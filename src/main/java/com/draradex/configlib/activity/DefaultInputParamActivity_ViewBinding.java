/*
 * Fills six view fields of DefaultInputParamActivity from its layout and wires the next button to
 * onNextClicked. unbind nulls the same fields and removes the button's listener. The button is
 * kept in btnNextView only so that unbind can reach it.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubToolbar;
import com.draradex.configlib.R;

public class DefaultInputParamActivity_ViewBinding implements Unbinder {
  private DefaultInputParamActivity target;

  private View btnNextView;

  @UiThread
  public DefaultInputParamActivity_ViewBinding(DefaultInputParamActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultInputParamActivity_ViewBinding(final DefaultInputParamActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from the layout or the view found is not of the
    // given class, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvRouterAsk = Utils.findRequiredViewAsType(source, R.id.tv_router_ask, "field 'tvRouterAsk'", TextView.class);
    target.tvChangeRouter = Utils.findRequiredViewAsType(source, R.id.tv_change_router, "field 'tvChangeRouter'", TextView.class);
    target.etSSID = Utils.findRequiredViewAsType(source, R.id.et_routerssid, "field 'etSSID'", SubEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_router_password, "field 'etPwd'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClicked'");
    btnNextView = view;
    // The debouncing listener ignores clicks that come right after another one, so quick repeated
    // taps on next do not each call onNextClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultInputParamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.toolbar = null;
    target.tvRouterAsk = null;
    target.tvChangeRouter = null;
    target.etSSID = null;
    target.etPwd = null;
    target.lv = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
