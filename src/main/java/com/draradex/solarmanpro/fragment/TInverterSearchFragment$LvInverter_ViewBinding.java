/*
 * Binds the four SubTextView fields of a LvInverter row to views looked up by id, and clears them
 * again on unbind. The one-argument constructor uses the row itself as the view to search.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TInverterSearchFragment$LvInverter_ViewBinding implements Unbinder {
  private TInverterSearchFragment.LvInverter target;

  @UiThread
  public TInverterSearchFragment$LvInverter_ViewBinding(TInverterSearchFragment.LvInverter target) {
    this(target, target);
  }

  @UiThread
  public TInverterSearchFragment$LvInverter_ViewBinding(TInverterSearchFragment.LvInverter target,
      View source) {
    this.target = target;

    // Each lookup is required, and the quoted field description is what Utils reports if the id is
    // missing from the row layout or holds another view type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
    target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TInverterSearchFragment.LvInverter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above instead of
    // silently nulling again.
    this.target = null;

    target.tvName = null;
    target.tvInverterSn = null;
    target.tvCollectorSn = null;
    target.tvStationName = null;
  }
}
