/*
 * Connects the seven text fields of an alert row to views found inside that row, and nulls them
 * again in unbind. The one-argument constructor passes the row as both the target and the search
 * root; it can do that because LvItem is itself a View. After unbind the target is cleared, and a
 * second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterAlertsActivity$LvItem_ViewBinding implements Unbinder {
  private InverterAlertsActivity.LvItem target;

  @UiThread
  public InverterAlertsActivity$LvItem_ViewBinding(InverterAlertsActivity.LvItem target) {
    // The row is its own source, so the lookups only search the row's inflated layout.
    this(target, target);
  }

  @UiThread
  public InverterAlertsActivity$LvItem_ViewBinding(InverterAlertsActivity.LvItem target,
      View source) {
    this.target = target;

    // tvTitle's id comes from the imported com.draradex.rxwidget.R and the others from
    // com.draradex.trannergypro.R. A missing view or a wrong view type throws here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvCode, "field 'tvCode'", SubTextView.class);
    // tvType and tvLevel are bound as plain TextView and the rest as SubTextView; a layout view of
    // the wrong class fails the lookup.
    target.tvType = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterAlertsActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    // Nulls every field bound in the constructor, so the row holds no view references after
    // unbinding.
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
