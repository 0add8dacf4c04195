/*
 * Binds PlantPercentView's five percent text fields and its ivDoubtPer icon to views found by id
 * under a source view. A debounced click on that icon calls the target's showDialog. unbind clears
 * every field and detaches the listener. A second unbind throws because the target has already
 * been released.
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

public class PlantPercentView_ViewBinding implements Unbinder {
  private PlantPercentView target;

  /**
   * Kept separately so the listener can be removed in unbind even though the target's ivDoubtPer
   * field is nulled first.
   */
  private View ivDoubtPerView;

  @UiThread
  public PlantPercentView_ViewBinding(PlantPercentView target) {
    this(target, target);
  }

  @UiThread
  public PlantPercentView_ViewBinding(final PlantPercentView target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView fails here at bind time rather than later in
    // update.
    target.tvCurrentPercent = Utils.findRequiredViewAsType(source, R.id.tvCurrentPercent, "field 'tvCurrentPercent'", TextView.class);
    target.tvTodayPercent = Utils.findRequiredViewAsType(source, R.id.tvTodayPercent, "field 'tvTodayPercent'", TextView.class);
    target.tvMonthPercent = Utils.findRequiredViewAsType(source, R.id.tvMonthPercent, "field 'tvMonthPercent'", TextView.class);
    target.tvYearPercent = Utils.findRequiredViewAsType(source, R.id.tvYearPercent, "field 'tvYearPercent'", TextView.class);
    target.tvTotalPercent = Utils.findRequiredViewAsType(source, R.id.tvTotalPercent, "field 'tvTotalPercent'", TextView.class);
    // Fetched once as a View because it is both a bound field and a click source.
    View view = Utils.findRequiredView(source, R.id.ivDoubtPer, "field 'ivDoubtPer' and method 'showDialog'");
    target.ivDoubtPer = Utils.castView(view, R.id.ivDoubtPer, "field 'ivDoubtPer'", ImageView.class);
    ivDoubtPerView = view;
    // Only the first of several quick clicks reaches showDialog, so one tap cannot stack duplicate
    // dialogs.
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
    PlantPercentView target = this.target;
    // Guards against a double unbind; the check runs before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPercent = null;
    target.tvTodayPercent = null;
    target.tvMonthPercent = null;
    target.tvYearPercent = null;
    target.tvTotalPercent = null;
    target.ivDoubtPer = null;

    // Removes the only path from the icon back to the target.
    ivDoubtPerView.setOnClickListener(null);
    ivDoubtPerView = null;
  }
}
