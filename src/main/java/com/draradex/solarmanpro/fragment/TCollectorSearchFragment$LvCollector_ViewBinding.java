/*
 * Binds the four text views of one collector search row onto a LvCollector item. The one-argument
 * constructor uses the item itself as the view to search, so the row's views must already be
 * inflated into it. unbind clears the fields and rejects a second call.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TCollectorSearchFragment$LvCollector_ViewBinding implements Unbinder {
  private TCollectorSearchFragment.LvCollector target;

  @UiThread
  public TCollectorSearchFragment$LvCollector_ViewBinding(TCollectorSearchFragment.LvCollector target) {
    // The item view doubles as the root that is searched for its child views.
    this(target, target);
  }

  @UiThread
  public TCollectorSearchFragment$LvCollector_ViewBinding(
      TCollectorSearchFragment.LvCollector target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a SubTextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvCollectorSn = Utils.findRequiredViewAsType(source, R.id.tvCollectorSn, "field 'tvCollectorSn'", SubTextView.class);
    target.tvInverterSn = Utils.findRequiredViewAsType(source, R.id.tvInverterSn, "field 'tvInverterSn'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TCollectorSearchFragment.LvCollector target = this.target;
    // A cleared binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCollectorSn = null;
    target.tvInverterSn = null;
    target.tvStationName = null;
  }
}
