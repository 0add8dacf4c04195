/*
 * Binds the four text views of a collector search row to the fields of
 * SearchDeviceActivity.LvCollector, looking each up by id under a root view. unbind later clears
 * them. The binding keeps the row as its target, so unbind works only once: a second call finds
 * the target null and throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchDeviceActivity$LvCollector_ViewBinding implements Unbinder {
  private SearchDeviceActivity.LvCollector target;

  @UiThread
  public SearchDeviceActivity$LvCollector_ViewBinding(SearchDeviceActivity.LvCollector target) {
    // The row itself is passed as the root view, so the ids are searched inside the row's own
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public SearchDeviceActivity$LvCollector_ViewBinding(SearchDeviceActivity.LvCollector target,
      View source) {
    this.target = target;

    // ButterKnife's required-view lookup fails here at bind time if the layout lacks the id or
    // holds a view of another type, so no field is left null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
    target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDeviceActivity.LvCollector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCollectorSn = null;
    target.tvInverterSn = null;
    target.tvStationName = null;
  }
}
