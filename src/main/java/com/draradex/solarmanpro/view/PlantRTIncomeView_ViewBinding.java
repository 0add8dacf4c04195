/*
 * Binds PlantRTIncomeView's four income text fields and its ivDoubtIncome icon to views found by
 * id under a source view. A debounced click on the icon calls the target's showDialog. unbind
 * clears all five fields and the listener, and throws if the binding has already been cleared.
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

public class PlantRTIncomeView_ViewBinding implements Unbinder {
  private PlantRTIncomeView target;

  /**
   * Kept so the icon's listener can be removed after the target reference is released.
   */
  private View ivDoubtIncomeView;

  @UiThread
  public PlantRTIncomeView_ViewBinding(PlantRTIncomeView target) {
    this(target, target);
  }

  @UiThread
  public PlantRTIncomeView_ViewBinding(final PlantRTIncomeView target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view is not a TextView.
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tvTodayIncome, "field 'tvTodayIncome'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvMonthIncome, "field 'tvMonthIncome'", TextView.class);
    target.tvYearIncome = Utils.findRequiredViewAsType(source, R.id.tvYearIncome, "field 'tvYearIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    // Fetched once as a View since it is both a field and a click target, then cast on the next
    // line.
    View view = Utils.findRequiredView(source, R.id.ivDoubtIncome, "field 'ivDoubtIncome' and method 'showDialog'");
    target.ivDoubtIncome = Utils.castView(view, R.id.ivDoubtIncome, "field 'ivDoubtIncome'", ImageView.class);
    ivDoubtIncomeView = view;
    // Repeated quick clicks are dropped until the first is handled, preventing stacked dialogs.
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
    PlantRTIncomeView target = this.target;
    // The target is read and cleared before the fields, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayIncome = null;
    target.tvMonthIncome = null;
    target.tvYearIncome = null;
    target.tvTotalIncome = null;
    target.ivDoubtIncome = null;

    // Breaks the icon's reference to the released target.
    ivDoubtIncomeView.setOnClickListener(null);
    ivDoubtIncomeView = null;
  }
}
