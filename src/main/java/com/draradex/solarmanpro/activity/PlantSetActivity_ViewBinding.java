/*
 * Connects clicks on the lyEnergy row and the back button of PlantSetActivity to its onEnergy and
 * onBack methods. No view fields are assigned because the activity only needs the click handlers.
 * unbind detaches both listeners and can run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class PlantSetActivity_ViewBinding implements Unbinder {
  private PlantSetActivity target;

  private View lyEnergyView;
  private View btnBackView;

  @UiThread
  public PlantSetActivity_ViewBinding(PlantSetActivity target) {
    // This constructor searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSetActivity_ViewBinding(final PlantSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyEnergy, "method 'onEnergy'");
    // Each clicked view is stored so that unbind can remove its listener. Without this, the
    // listener would keep a reference to the activity.
    lyEnergyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnergy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantSetActivity target = this.target;
    // Clearing target right after the check makes a second unbind call throw instead of touching
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    lyEnergyView.setOnClickListener(null);
    lyEnergyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
