/*
 * Wires a DefaultConfigingActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the activity's fields, and attaches click listeners that call onNextClicked,
 * onLogger and onCancelClicked. The three clickable views are kept in fields so that unbind can
 * detach their listeners after it nulls every view field. unbind may run only once.
 */
package com.draradex.configlib.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.waveprogress.WaveLoadingView;

public class DefaultConfigingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DefaultConfigingActivity target;

  /**
   * Held only so unbind can remove the listener from the Next button; the next two fields do the
   * same for the logger button and the cancel view.
   */
  private View view2131361814;

  private View view2131361815;

  private View view2131361825;

  @UiThread
  public DefaultConfigingActivity_ViewBinding(DefaultConfigingActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // window. setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultConfigingActivity_ViewBinding(final DefaultConfigingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // that lacks one of these views cannot be bound.
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    target.lyWiFiIncorrect = Utils.findRequiredViewAsType(source, R.id.lyWiFiIncorrect, "field 'lyWiFiIncorrect'", LinearLayout.class);
    target.lyResult = Utils.findRequiredViewAsType(source, R.id.lyResult, "field 'lyResult'", LinearLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResultTip1 = Utils.findRequiredViewAsType(source, R.id.tvResultTip1, "field 'tvResultTip1'", TextView.class);
    target.tvResultTip2 = Utils.findRequiredViewAsType(source, R.id.tvResultTip2, "field 'tvResultTip2'", TextView.class);
    target.tvIncorrectDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvIncorrectDialogTitle, "field 'tvIncorrectDialogTitle'", TextView.class);
    target.tvIncorrectDialogTip = Utils.findRequiredViewAsType(source, R.id.tvIncorrectDialogTip, "field 'tvIncorrectDialogTip'", TextView.class);
    target.tvTargetSSID = Utils.findRequiredViewAsType(source, R.id.tvTargetSSID, "field 'tvTargetSSID'", TextView.class);
    target.tvLoggerWiFiHelp = Utils.findRequiredViewAsType(source, R.id.tvLoggerWiFiHelp, "field 'tvLoggerWiFiHelp'", TextView.class);
    // Next is looked up once as a plain view, cast for the field, and given a debouncing listener
    // that forwards to onNextClicked.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131361814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.btnSettingWifi = Utils.findRequiredViewAsType(source, R.id.btnSettingWifi, "field 'btnSettingWifi'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnLogger, "field 'btnLogger' and method 'onLogger'");
    target.btnLogger = Utils.castView(view, R.id.btnLogger, "field 'btnLogger'", Button.class);
    view2131361815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogger();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // tvCancel has no field in the activity. Only its listener is set, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClicked'");
    view2131361825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultConfigingActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLoadingView = null;
    target.tvProcess = null;
    target.lyWiFiIncorrect = null;
    target.lyResult = null;
    target.ivResult = null;
    target.tvResultTip1 = null;
    target.tvResultTip2 = null;
    target.tvIncorrectDialogTitle = null;
    target.tvIncorrectDialogTip = null;
    target.tvTargetSSID = null;
    target.tvLoggerWiFiHelp = null;
    target.btnNext = null;
    target.btnSettingWifi = null;
    target.btnLogger = null;
    target.toolbar = null;

    // Listeners are removed so these views no longer hold references to the activity.
    view2131361814.setOnClickListener(null);
    view2131361814 = null;
    view2131361815.setOnClickListener(null);
    view2131361815 = null;
    view2131361825.setOnClickListener(null);
    view2131361825 = null;
  }
}
