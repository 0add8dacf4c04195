/*
 * Connects CollectorDetailActivity to its layout. The constructor finds each view by id under
 * source, casts it and stores it in the activity's field, then attaches debounced click listeners
 * that call onMore, onBack and onAlarm. The three clicked views are kept so unbind can detach
 * their listeners. unbind also clears every view field and may be called only once.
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

public class CollectorDetailActivity_ViewBinding implements Unbinder {
  private CollectorDetailActivity target;

  private View btnMoreView;
  private View btnBackView;
  private View btnAlertView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before binding.
   */
  @UiThread
  public CollectorDetailActivity_ViewBinding(CollectorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectorDetailActivity_ViewBinding(final CollectorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout and the fields must stay in step.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // quick double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AlwaysMarqueeTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    target.lyStation = Utils.findRequiredViewAsType(source, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
    // btnAlert has no field in the activity. Only its click handler is bound, so the lookup
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btnAlert, "method 'onAlarm'");
    btnAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.btnMore = null;
    target.btnBack = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.toolbar = null;
    target.tvDate = null;
    target.tvBrand = null;
    target.tvType = null;
    target.lyStation = null;
    target.frContent = null;
    target.scrollView = null;
    target.tab = null;
    target.tab_ = null;

    // Listeners are removed so the views no longer hold the activity through their click handlers.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
  }
}
