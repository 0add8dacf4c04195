/*
 * Binds InverterAttributeFragment's status icon, serial and name views to its fields, and routes
 * clicks on ivDetail to target.toCollector() through a debouncing listener. The ivDetail view is
 * kept in a field so that unbind can detach the listener; all bound fields are nulled there.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterAttributeFragment_ViewBinding implements Unbinder {
  private InverterAttributeFragment target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View ivDetailView;

  @UiThread
  public InverterAttributeFragment_ViewBinding(final InverterAttributeFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // This view has no field on the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ivDetail, "method 'toCollector'");
    ivDetailView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so toCollector is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollector();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterAttributeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.tvSn = null;
    target.tvName = null;

    // Removing the listener drops the handler's reference to the target fragment.
    ivDetailView.setOnClickListener(null);
    ivDetailView = null;
  }
}
