/*
 * Binds the mode list of a PlantSetEnergyModeActivity to its lvMode field. It also sends clicks on
 * the finish text to onFinish and clicks on the back button to onBack. unbind clears the field and
 * both listeners and throws if it is called twice.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class PlantSetEnergyModeActivity_ViewBinding implements Unbinder {
  private PlantSetEnergyModeActivity target;

  private View tvFinishView;
  private View btnBackView;

  @UiThread
  public PlantSetEnergyModeActivity_ViewBinding(PlantSetEnergyModeActivity target) {
    // This constructor binds against the window's decor view, so setContentView must be called
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantSetEnergyModeActivity_ViewBinding(final PlantSetEnergyModeActivity target,
      View source) {
    this.target = target;

    // lvMode is required: if the layout lacks this id, binding throws instead of leaving the field
    // null.
    target.lvMode = Utils.findRequiredViewAsType(source, R.id.lvMode, "field 'lvMode'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onFinish'");
    // The view is stored only so that unbind can detach the click listener.
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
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
    PlantSetEnergyModeActivity target = this.target;
    // Nulling target after this check is what makes a repeated unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMode = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
