/*
 * Links LoggerActivity's tvlogger field to the view with that id and clears it again on unbind.
 * The one-argument constructor searches the activity window's decor view.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;

public class LoggerActivity_ViewBinding implements Unbinder {
  private LoggerActivity target;

  @UiThread
  public LoggerActivity_ViewBinding(LoggerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggerActivity_ViewBinding(LoggerActivity target, View source) {
    this.target = target;

    target.tvlogger = Utils.findRequiredViewAsType(source, R.id.tvlogger, "field 'tvlogger'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggerActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvlogger = null;
  }
}
