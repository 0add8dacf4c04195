/*
 * Looks up the warning row's three text views by id inside the row and stores them in the row's
 * fields; unbind nulls those fields so the row no longer holds the views. Each lookup is required,
 * so a layout missing tvDescribe, tvCode or tvInfo fails at bind time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchWarningActivity$LvItem_ViewBinding implements Unbinder {
  private SearchWarningActivity.LvItem target;

  @UiThread
  public SearchWarningActivity$LvItem_ViewBinding(SearchWarningActivity.LvItem target) {
    this(target, target);
  }

  @UiThread
  public SearchWarningActivity$LvItem_ViewBinding(SearchWarningActivity.LvItem target,
      View source) {
    this.target = target;

    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWarningActivity.LvItem target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.tvCode = null;
    target.tvInfo = null;
  }
}
