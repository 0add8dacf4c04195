/*
 * ButterKnife binding for PlantComsumeView. The constructor finds five text views and the help
 * icon, stores them in the target's fields and wires icon clicks to showDialog. unbind nulls each
 * field, detaches the click listener, and throws if run a second time.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class PlantComsumeView_ViewBinding implements Unbinder {
  private PlantComsumeView target;

  /**
   * Held only so unbind can clear the icon's click listener.
   */
  private View doubtEricView;

  @UiThread
  public PlantComsumeView_ViewBinding(PlantComsumeView target) {
    this(target, target);
  }

  @UiThread
  public PlantComsumeView_ViewBinding(final PlantComsumeView target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, with the quoted field name in the
    // message.
    target.tvTotalConsumePower = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumePower, "field 'tvTotalConsumePower'", TextView.class);
    target.tvTotalComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalComsumeEnergy, "field 'tvTotalComsumeEnergy'", TextView.class);
    target.tvTodayComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvTodayComsumeEnergy, "field 'tvTodayComsumeEnergy'", TextView.class);
    target.tvMonthComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthComsumeEnergy, "field 'tvMonthComsumeEnergy'", TextView.class);
    target.tvYearComsumeEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearComsumeEnergy, "field 'tvYearComsumeEnergy'", TextView.class);
    // One lookup serves both the field and the click binding, so the view is fetched untyped and
    // cast afterwards.
    View view = Utils.findRequiredView(source, R.id.ivDoubtEric, "field 'ivDoubtEric' and method 'showDialog'");
    target.ivDoubtEric = Utils.castView(view, R.id.ivDoubtEric, "field 'ivDoubtEric'", ImageView.class);
    doubtEricView = view;
    // The debouncing listener ignores clicks arriving in quick succession; target is final so the
    // listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantComsumeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalConsumePower = null;
    target.tvTotalComsumeEnergy = null;
    target.tvTodayComsumeEnergy = null;
    target.tvMonthComsumeEnergy = null;
    target.tvYearComsumeEnergy = null;
    target.ivDoubtEric = null;

    doubtEricView.setOnClickListener(null);
    doubtEricView = null;
  }
}
