/*
 * Wires CtrlActivity's views and three button handlers from a view tree, and undoes all of it in
 * unbind. The constructor assigns thirteen required view fields. It then finds btnBack, btnManual
 * and btnRetry, keeps each in a private field and sets a debouncing click listener that forwards
 * to onBack, onManual or onRetry. unbind clears the target's fields and detaches those listeners,
 * so it relies on the constructor having completed.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.commandboard.CommandBoardLayout;
import com.draradex.trannergypro.R;

public class CtrlActivity_ViewBinding implements Unbinder {
  private CtrlActivity target;

  /**
   * These button views are kept only so that unbind can remove their click listeners; the target
   * has no fields for them.
   */
  private View btnBackView;
  private View btnManualView;
  private View btnRetryView;

  @UiThread
  public CtrlActivity_ViewBinding(CtrlActivity target) {
    // Activity form: binding starts from the window's decor view, so every id below must be
    // present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CtrlActivity_ViewBinding(final CtrlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // message names the field.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", CommandBoardLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.tvSearchingLogger = Utils.findRequiredViewAsType(source, R.id.tvSearchingLogger, "field 'tvSearchingLogger'", TextView.class);
    target.tvSendingTip = Utils.findRequiredViewAsType(source, R.id.tvSendingTip, "field 'tvSendingTip'", TextView.class);
    target.tvCommand = Utils.findRequiredViewAsType(source, R.id.tvCommand, "field 'tvCommand'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.lyWifiAdmin = Utils.findRequiredViewAsType(source, R.id.lyWifiAdmin, "field 'lyWifiAdmin'", ViewGroup.class);
    target.lyFailedConnectLogger = Utils.findRequiredViewAsType(source, R.id.lyFailedConnectLogger, "field 'lyFailedConnectLogger'", ViewGroup.class);
    target.lyCommand = Utils.findRequiredViewAsType(source, R.id.lyCommand, "field 'lyCommand'", ViewGroup.class);
    target.lyLog = Utils.findRequiredViewAsType(source, R.id.lyLog, "field 'lyLog'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    // DebouncingOnClickListener drops further clicks on bound views until the current one has been
    // dispatched, so a quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnManual, "method 'onManual'");
    btnManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onManual();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onRetry'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CtrlActivity target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.keyboardLayout = null;
    target.tvName = null;
    target.tvSn = null;
    target.tvSearchingLogger = null;
    target.tvSendingTip = null;
    target.tvCommand = null;
    target.tvResult = null;
    target.tvDate = null;
    target.lyWifiAdmin = null;
    target.lyFailedConnectLogger = null;
    target.lyCommand = null;
    target.lyLog = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so its
    // buttons no longer hold it.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnManualView.setOnClickListener(null);
    btnManualView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
