/*
 * Binds the PlantDevicesFrag layout into the fragment: four plain View dividers, a SubButton, a
 * SpinnerGroup, a LinearListView and its FrameLayout container. It also adds click handlers that
 * call onConfig and onAdd. The add button gets a listener but no field, so the binding keeps its
 * own reference to it. unbind nulls every field and detaches both listeners, and throws if it is
 * called again.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.trannergypro.R;
import com.linearlistview.LinearListView;
import com.jalvofen.mutilspinner.SpinnerGroup;

public class PlantDevicesFrag_ViewBinding implements Unbinder {
  private PlantDevicesFrag target;

  private View btnConfigureView;

  private View btnAddView;

  @UiThread
  public PlantDevicesFrag_ViewBinding(final PlantDevicesFrag target, View source) {
    this.target = target;

    View view;

    // The dividers are bound with findRequiredView and no type check, since their fields are plain
    // View.
    target.divide4 = Utils.findRequiredView(source, R.id.divide4, "field 'divide4'");
    target.divide1 = Utils.findRequiredView(source, R.id.divide1, "field 'divide1'");
    view = Utils.findRequiredView(source, R.id.btnConfigure, "field 'btnConfigure' and method 'onConfig'");
    target.btnConfigure = Utils.castView(view, R.id.btnConfigure, "field 'btnConfigure'", SubButton.class);
    btnConfigureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfig();
      }
    });
    target.divide2 = Utils.findRequiredView(source, R.id.divide2, "field 'divide2'");
    target.trashDivide = Utils.findRequiredView(source, R.id.trashDivide, "field 'trashDivide'");
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", SpinnerGroup.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LinearListView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    // Only a method is bound to btnAdd, so the view lives solely in btnAddView; without that field
    // unbind could not reach this listener.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onAdd'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantDevicesFrag target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divide4 = null;
    target.divide1 = null;
    target.btnConfigure = null;
    target.divide2 = null;
    target.trashDivide = null;
    target.rg = null;
    target.lv = null;
    target.lvContainer = null;

    // The listeners are anonymous classes that capture target, so clearing them keeps the views
    // from holding on to the fragment.
    btnConfigureView.setOnClickListener(null);
    btnConfigureView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
