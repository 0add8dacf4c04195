/*
 * Finds the description, code and info text views of one WarningsActivity.LvItem row inside that
 * row and stores them in its fields. unbind nulls them and throws if called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class WarningsActivity$LvItem_ViewBinding implements Unbinder {
  private WarningsActivity.LvItem target;

  @UiThread
  public WarningsActivity$LvItem_ViewBinding(WarningsActivity.LvItem target) {
    // LvItem is itself the View that gets searched, so the row's own children are found rather
    // than anything in the activity.
    this(target, target);
  }

  @UiThread
  public WarningsActivity$LvItem_ViewBinding(WarningsActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids throws at bind time.
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningsActivity.LvItem target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.tvCode = null;
    target.tvInfo = null;
  }
}
