/*
 * Connects the WeChatActivity's btnBack to its onBack method with a debounced click listener and
 * stores no view fields. unbind removes that listener once. A second call throws
 * IllegalStateException, because target is already null.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class WeChatActivity_ViewBinding implements Unbinder {
  private WeChatActivity target;

  private View btnBackView;

  @UiThread
  public WeChatActivity_ViewBinding(WeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatActivity_ViewBinding(final WeChatActivity target, View source) {
    this.target = target;

    View view;
    // btnBack is bound for its click only, so its view is held in btnBackView.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Only the listener needs removing, because the activity has no bound fields.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
