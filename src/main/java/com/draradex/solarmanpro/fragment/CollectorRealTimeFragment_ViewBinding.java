/*
 * Binds CollectorRealTimeFragment's gridView to the NoScrollGridView in its layout, and nulls the
 * field on unbind.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.trannergypro.R;

public class CollectorRealTimeFragment_ViewBinding implements Unbinder {
  private CollectorRealTimeFragment target;

  @UiThread
  public CollectorRealTimeFragment_ViewBinding(CollectorRealTimeFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorRealTimeFragment target = this.target;
    // Calling unbind a second time throws, because the target reference was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
