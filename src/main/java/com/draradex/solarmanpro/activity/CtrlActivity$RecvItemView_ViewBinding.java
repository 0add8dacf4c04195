/*
 * Binds the time and result text views of a received-message row into the row's own fields, and
 * nulls them on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class CtrlActivity$RecvItemView_ViewBinding implements Unbinder {
  private CtrlActivity.RecvItemView target;

  @UiThread
  public CtrlActivity$RecvItemView_ViewBinding(CtrlActivity.RecvItemView target) {
    // The row is itself a view, so it serves as its own search root; both text views must be
    // inside it.
    this(target, target);
  }

  @UiThread
  public CtrlActivity$RecvItemView_ViewBinding(CtrlActivity.RecvItemView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvRet = Utils.findRequiredViewAsType(source, R.id.tvRet, "field 'tvRet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrlActivity.RecvItemView target = this.target;
    // Unbind works once per binding; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvRet = null;
  }
}
