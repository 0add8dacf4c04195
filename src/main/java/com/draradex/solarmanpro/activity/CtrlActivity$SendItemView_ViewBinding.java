/*
 * Binds the time and sent-text views of a sent-message row into the row's own fields, and nulls
 * them on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class CtrlActivity$SendItemView_ViewBinding implements Unbinder {
  private CtrlActivity.SendItemView target;

  @UiThread
  public CtrlActivity$SendItemView_ViewBinding(CtrlActivity.SendItemView target) {
    // The row is itself a view and is searched for its own children, so tvTime and tvSend must be
    // inside this row.
    this(target, target);
  }

  @UiThread
  public CtrlActivity$SendItemView_ViewBinding(CtrlActivity.SendItemView target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrlActivity.SendItemView target = this.target;
    // Unbind works once per binding; a repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSend = null;
  }
}
