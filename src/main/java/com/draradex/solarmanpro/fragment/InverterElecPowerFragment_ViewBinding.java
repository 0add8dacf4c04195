/*
 * Attaches the fragment's grid, its two lists and the two layouts wrapping them to the fields
 * marked with BindView, looking each one up in the inflated fragment view. unbind clears those
 * fields and the stored target, so a second unbind throws instead of running again.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.trannergypro.R;

public class InverterElecPowerFragment_ViewBinding implements Unbinder {
  private InverterElecPowerFragment target;

  @UiThread
  public InverterElecPowerFragment_ViewBinding(InverterElecPowerFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately when the layout lacks the id or holds a view of another class,
    // so the fragment layout must contain all five.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.lvPv = Utils.findRequiredViewAsType(source, R.id.lvPv, "field 'lvPv'", ListViewForScrollView.class);
    target.lyPv = Utils.findRequiredViewAsType(source, R.id.lyPv, "field 'lyPv'", LinearLayout.class);
    target.lvAc = Utils.findRequiredViewAsType(source, R.id.lvAc, "field 'lvAc'", ListViewForScrollView.class);
    target.lyAc = Utils.findRequiredViewAsType(source, R.id.lyAc, "field 'lyAc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterElecPowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.lvPv = null;
    target.lyPv = null;
    target.lvAc = null;
    target.lyAc = null;
  }
}
