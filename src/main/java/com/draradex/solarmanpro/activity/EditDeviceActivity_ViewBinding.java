/*
 * Binds EditDeviceActivity's name text to the view with id tv_2 and makes the ly_1 row call
 * onDeviceName through a debounced click listener. unbind reverses both and throws if it is called
 * a second time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class EditDeviceActivity_ViewBinding implements Unbinder {
  private EditDeviceActivity target;

  /**
   * The row is not a field on the activity, so it is kept here for unbind to detach its listener.
   */
  private View deviceNameView;

  @UiThread
  public EditDeviceActivity_ViewBinding(EditDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeviceActivity_ViewBinding(final EditDeviceActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvName'", TextView.class);
    View view;
    // The quoted description only appears in the error raised when ly_1 is missing.
    view = Utils.findRequiredView(source, R.id.ly_1, "method 'onDeviceName'");
    deviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    // The listener captures the activity, so removing it stops the row from keeping the activity
    // reachable.
    deviceNameView.setOnClickListener(null);
    deviceNameView = null;
  }
}
