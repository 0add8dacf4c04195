/*
 * Binds the required SubEditText with id et into a ConfigInputLoggerWiFiPwdActivity and clears it
 * again on unbind; the one-argument constructor searches the activity's window decor view.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class ConfigInputLoggerWiFiPwdActivity_ViewBinding implements Unbinder {
  private ConfigInputLoggerWiFiPwdActivity target;

  @UiThread
  public ConfigInputLoggerWiFiPwdActivity_ViewBinding(ConfigInputLoggerWiFiPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigInputLoggerWiFiPwdActivity_ViewBinding(ConfigInputLoggerWiFiPwdActivity target, View source) {
    this.target = target;

    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigInputLoggerWiFiPwdActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
  }
}
