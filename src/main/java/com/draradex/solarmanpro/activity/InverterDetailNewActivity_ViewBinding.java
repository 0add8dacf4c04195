/*
 * Connects InverterDetailNewActivity's views to its fields for ButterKnife, including the power
 * and day, month, year and total energy text views and the info and power panels. The two-argument
 * constructor finds each id under a source view and casts it to the field's class. It puts
 * debouncing click listeners on btnBack, btnAlert and btnMore, which call onBack, onAlarm and
 * onMore. The one-argument constructor uses the window's decor view as the source. unbind may run
 * once: it drops the target, nulls all 21 fields it set, and removes the three listeners through
 * the views kept for that purpose.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterDetailNewActivity_ViewBinding implements Unbinder {
  private InverterDetailNewActivity target;

  /**
   * These hold the three clicked views so that unbind can remove their listeners, which keep a
   * reference to the activity.
   */
  private View btnBackView;
  private View btnAlertView;
  private View btnMoreView;

  @UiThread
  public InverterDetailNewActivity_ViewBinding(InverterDetailNewActivity target) {
    // Searching from the decor view covers the whole window, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InverterDetailNewActivity_ViewBinding(final InverterDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // missing, and castView throws if the view is not a SubImageButton. A renamed or retyped id
    // therefore fails when the views are bound, not later.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so
    // onBack is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    // Unlike the older detail binding, btnAlert is also stored as a field here, so the activity
    // can reach the button as well as receive its click.
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'onAlarm'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", SubImageButton.class);
    btnAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // tvDate is requested as AlwaysMarqueeTextView, so the layout's tvDate must be that class or a
    // subclass of it. A plain SubTextView there would make the cast fail.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AlwaysMarqueeTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
    target.lyInfo = Utils.findRequiredViewAsType(source, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    target.lyPower = Utils.findRequiredViewAsType(source, R.id.lyPower, "field 'lyPower'", LinearLayout.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
    target.tvMonthEnergy = Utils.findRequiredViewAsType(source, R.id.tvMonthEnergy, "field 'tvMonthEnergy'", SubTextView.class);
    target.tvYearEnergy = Utils.findRequiredViewAsType(source, R.id.tvYearEnergy, "field 'tvYearEnergy'", SubTextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", SubTextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterDetailNewActivity target = this.target;
    // A second unbind finds target null and throws, which keeps the clearing to a single run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the activity first, then clears the activity's own references to its
    // views.
    this.target = null;

    target.btnBack = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.btnAlert = null;
    target.btnMore = null;
    target.toolbar = null;
    target.tvDate = null;
    target.tvBrand = null;
    target.lyInfo = null;
    target.lyPower = null;
    target.tvPower = null;
    target.tvDayEnergy = null;
    target.tvMonthEnergy = null;
    target.tvYearEnergy = null;
    target.tvTotalEnergy = null;
    target.tab = null;
    target.frContent = null;
    target.tab_ = null;
    target.lyRoot = null;
    target.scrollView = null;

    // Removing each listener breaks the link from the view back to the captured target, and
    // dropping the view references releases the views themselves.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
