/*
 * Binds the detail screen's views onto a ScanDataLoggerDetailActivity and routes five clickable
 * views to its handler methods. The constructor looks up every view by resource id, writes it into
 * the activity's fields and attaches debouncing click listeners. It keeps each clickable view so
 * that unbind() can later detach its listener. unbind() clears the activity's fields and those
 * listeners, and it may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class ScanDataLoggerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind(), which marks the binding as
   * cleared.
   */
  private ScanDataLoggerDetailActivity target;

  /**
   * The five View fields keep the views that received click listeners, so unbind() can remove
   * those listeners without looking the views up again.
   */
  private View view2131624615;

  private View view2131624613;

  private View view2131624608;

  private View view2131624621;

  private View view2131624623;

  @UiThread
  public ScanDataLoggerDetailActivity_ViewBinding(ScanDataLoggerDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataLoggerDetailActivity_ViewBinding(final ScanDataLoggerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has a different type, so a layout change fails here rather than later at
    // use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", SubTextView.class);
    target.tvloc = Utils.findRequiredViewAsType(source, R.id.tvloc, "field 'tvloc'", SubTextView.class);
    target.tvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantName'", SubTextView.class);
    target.tvInverter = Utils.findRequiredViewAsType(source, R.id.tvInverter, "field 'tvInverter'", SubTextView.class);
    target.tvBingwangSatus = Utils.findRequiredViewAsType(source, R.id.tvBingwangSatus, "field 'tvBingwangSatus'", SubTextView.class);
    target.tvInverterSatus = Utils.findRequiredViewAsType(source, R.id.tvInverterSatus, "field 'tvInverterSatus'", SubTextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", PullToRefreshScrollView.class);
    // The ids looked up here are ivInverterStatus and ivInverterSignal, not names matching the
    // fields, so the layout must supply those ids.
    target.ivDataLoggerStatus = Utils.findRequiredViewAsType(source, R.id.ivInverterStatus, "field 'ivDataLoggerStatus'", ImageView.class);
    target.ivDataLoggerSignal = Utils.findRequiredViewAsType(source, R.id.ivInverterSignal, "field 'ivDataLoggerSignal'", ImageView.class);
    // For views that both fill a field and take a click, the view is found once as a plain View
    // and then cast, so the same instance gets the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.lyInverter, "field 'lyInverter' and method 'onInverterClicked'");
    target.lyInverter = Utils.castView(view, R.id.lyInverter, "field 'lyInverter'", LinearLayout.class);
    view2131624615 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onInverterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInverterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPlant, "field 'lyPlant' and method 'onPlantClicked'");
    target.lyPlant = Utils.castView(view, R.id.lyPlant, "field 'lyPlant'", LinearLayout.class);
    view2131624613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlantClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyDataLogger, "field 'lyDataLogger' and method 'onDataLoggerClicked'");
    target.lyDataLogger = Utils.castView(view, R.id.lyDataLogger, "field 'lyDataLogger'", LinearLayout.class);
    view2131624608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataLoggerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnloc, "field 'ivBtnloc' and method 'onLocClicked'");
    target.ivBtnloc = Utils.castView(view, R.id.ivBtnloc, "field 'ivBtnloc'", SubImageButton.class);
    view2131624621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnWifi, "field 'ivBtnWifi' and method 'onConfig'");
    target.ivBtnWifi = Utils.castView(view, R.id.ivBtnWifi, "field 'ivBtnWifi'", SubImageButton.class);
    view2131624623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfig();
      }
    });
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.lyOperate, "field 'lyOperate'", LinearLayout.class);
    target.lyLocation = Utils.findRequiredViewAsType(source, R.id.lyLocation, "field 'lyLocation'", LinearLayout.class);
    target.lyConfig = Utils.findRequiredViewAsType(source, R.id.lyConfig, "field 'lyConfig'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerDetailActivity target = this.target;
    // A second unbind() call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbinding.
    target.toolbar = null;
    target.tvSn = null;
    target.tvUpdateTime = null;
    target.tvloc = null;
    target.tvPlantName = null;
    target.tvInverter = null;
    target.tvBingwangSatus = null;
    target.tvInverterSatus = null;
    target.sv = null;
    target.ivDataLoggerStatus = null;
    target.ivDataLoggerSignal = null;
    target.lyInverter = null;
    target.lyPlant = null;
    target.lyDataLogger = null;
    target.ivBtnloc = null;
    target.ivBtnWifi = null;
    target.lyOperate = null;
    target.lyLocation = null;
    target.lyConfig = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from being
    // reached through views that outlive it.
    view2131624615.setOnClickListener(null);
    view2131624615 = null;
    view2131624613.setOnClickListener(null);
    view2131624613 = null;
    view2131624608.setOnClickListener(null);
    view2131624608 = null;
    view2131624621.setOnClickListener(null);
    view2131624621 = null;
    view2131624623.setOnClickListener(null);
    view2131624623 = null;
  }
}
