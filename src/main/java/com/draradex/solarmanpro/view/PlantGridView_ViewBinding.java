/*
 * Binds a PlantGridView's fields to views found by resource id under a source view, and makes the
 * ivDoubtGrid image call the target's showDialog when clicked. The one-argument constructor uses
 * the target itself as that source. unbind reverses the work: it clears every bound field and
 * removes the click listener. It can succeed only once per binding object.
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

public class PlantGridView_ViewBinding implements Unbinder {
  private PlantGridView target;

  /**
   * Holds the clickable view apart from the target's field, so unbind can still remove its
   * listener after the target has been let go.
   */
  private View ivDoubtGridView;

  @UiThread
  public PlantGridView_ViewBinding(PlantGridView target) {
    // A PlantGridView is itself a View, so its own child hierarchy is searched for every id.
    this(target, target);
  }

  @UiThread
  public PlantGridView_ViewBinding(final PlantGridView target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvCurrentGirdPower = Utils.findRequiredViewAsType(source, R.id.tvCurrentGirdPower, "field 'tvCurrentGirdPower'", TextView.class);
    target.tvGridStatus = Utils.findRequiredViewAsType(source, R.id.tvGridStatus, "field 'tvGridStatus'", TextView.class);
    target.tvTotalInGrid = Utils.findRequiredViewAsType(source, R.id.tvTotalInGrid, "field 'tvTotalInGrid'", TextView.class);
    target.tvTotalBuy = Utils.findRequiredViewAsType(source, R.id.tvTotalBuy, "field 'tvTotalBuy'", TextView.class);
    target.tvTodayInGrid = Utils.findRequiredViewAsType(source, R.id.tvTodayInGrid, "field 'tvTodayInGrid'", TextView.class);
    target.tvTodayBuy = Utils.findRequiredViewAsType(source, R.id.tvTodayBuy, "field 'tvTodayBuy'", TextView.class);
    target.tvMonthInGrid = Utils.findRequiredViewAsType(source, R.id.tvMonthInGrid, "field 'tvMonthInGrid'", TextView.class);
    target.tvMonthBuy = Utils.findRequiredViewAsType(source, R.id.tvMonthBuy, "field 'tvMonthBuy'", TextView.class);
    target.tvYearInGrid = Utils.findRequiredViewAsType(source, R.id.tvYearInGrid, "field 'tvYearInGrid'", TextView.class);
    target.tvYearBuy = Utils.findRequiredViewAsType(source, R.id.tvYearBuy, "field 'tvYearBuy'", TextView.class);
    // Looked up once as a plain View because it serves both a field and the click method; it is
    // cast to ImageView on the next line.
    View view = Utils.findRequiredView(source, R.id.ivDoubtGrid, "field 'ivDoubtGrid' and method 'showDialog'");
    target.ivDoubtGrid = Utils.castView(view, R.id.ivDoubtGrid, "field 'ivDoubtGrid'", ImageView.class);
    ivDoubtGridView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap opens only one dialog.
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
    PlantGridView target = this.target;
    // The target is read and nulled before any field is cleared, so a second unbind fails here
    // instead of clearing half-released state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentGirdPower = null;
    target.tvGridStatus = null;
    target.tvTotalInGrid = null;
    target.tvTotalBuy = null;
    target.tvTodayInGrid = null;
    target.tvTodayBuy = null;
    target.tvMonthInGrid = null;
    target.tvMonthBuy = null;
    target.tvYearInGrid = null;
    target.tvYearBuy = null;
    target.ivDoubtGrid = null;

    // Detaching the listener drops the anonymous class's reference to the released target.
    ivDoubtGridView.setOnClickListener(null);
    ivDoubtGridView = null;
  }
}
