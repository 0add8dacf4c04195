/*
 * Binds the seven text fields of a PlantAlertsActivity alarm row to views inside that row, and
 * clears them on unbind. The title id comes from the rxwidget R class imported here, and the rest
 * come from the trannergypro R class. This matches the ids in LvItem's annotations.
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

public class PlantAlertsActivity$LvItem_ViewBinding implements Unbinder {
  private PlantAlertsActivity.LvItem target;

  @UiThread
  public PlantAlertsActivity$LvItem_ViewBinding(PlantAlertsActivity.LvItem target) {
    // The row itself is the source view, so lookups search only that row's own children.
    this(target, target);
  }

  @UiThread
  public PlantAlertsActivity$LvItem_ViewBinding(PlantAlertsActivity.LvItem target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so the layout and this field list must
    // change together.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvCode, "field 'tvCode'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAlertsActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes any second unbind throw at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvInfo = null;
    target.tvDate = null;
  }
}
