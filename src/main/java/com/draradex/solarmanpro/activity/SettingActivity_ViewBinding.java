/*
 * Connects SettingActivity's annotated fields and click methods to the views found by id, and
 * disconnects them in unbind. The one-argument constructor searches the window's decor view. The
 * other constructor looks up and casts each required view and attaches a debouncing listener to
 * each of the six clickable ones: back, portrait row, password row, common row, clear-cache row
 * and logout. Those six views are kept in fields so unbind can remove the listeners after nulling
 * every bound field in the activity.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, so a second unbind throws.
   */
  private SettingActivity target;

  /**
   * Back button, kept so unbind can detach its listener.
   */
  private View view7f080080;

  /**
   * Portrait row, which triggers onEdit.
   */
  private View view7f0800f7;

  /**
   * Password row, which triggers onEditPsw.
   */
  private View view7f0800f9;

  /**
   * Common-settings row, which triggers onCommon.
   */
  private View view7f0800fa;

  /**
   * Clear-cache row, which triggers onClearCache.
   */
  private View view7f080272;

  /**
   * Logout button, which triggers onLogout.
   */
  private View view7f080278;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root for every lookup, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with an error message naming the field and method.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view7f080080 = view;
    // The debouncing listener drops rapid repeat clicks so that a handler is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Title id comes from the rxwidget library's R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    // The whole portrait row is the click target, not the image alone.
    view = Utils.findRequiredView(source, R.id.lyPortrait, "field 'lyPortrait' and method 'onEdit'");
    target.lyPortrait = Utils.castView(view, R.id.lyPortrait, "field 'lyPortrait'", LinearLayout.class);
    view7f0800f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPsw, "field 'lyPsw' and method 'onEditPsw'");
    target.lyPsw = Utils.castView(view, R.id.lyPsw, "field 'lyPsw'", LinearLayout.class);
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPsw();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyCommon, "field 'lyCommon' and method 'onCommon'");
    target.lyCommon = Utils.castView(view, R.id.lyCommon, "field 'lyCommon'", LinearLayout.class);
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommon();
      }
    });
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tvClearCache, "field 'tvClearCache'", SubTextView.class);
    // The click target is the clear-cache row, while tvClearCache above only displays the size.
    view = Utils.findRequiredView(source, R.id.lyClearCache, "field 'lyClearCache' and method 'onClearCache'");
    target.lyClearCache = Utils.castView(view, R.id.lyClearCache, "field 'lyClearCache'", LinearLayout.class);
    view7f080272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onLogout'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", SubButton.class);
    view7f080278 = view;
    // A debounced logout click only opens the confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivPortrait = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.lyPortrait = null;
    target.lyPsw = null;
    target.lyCommon = null;
    target.tvClearCache = null;
    target.lyClearCache = null;
    target.btnLogout = null;

    // Detaching the six listeners drops their references to target before the view fields are
    // cleared.
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f0800f7.setOnClickListener(null);
    view7f0800f7 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
    view7f080272.setOnClickListener(null);
    view7f080272 = null;
    view7f080278.setOnClickListener(null);
    view7f080278 = null;
  }
}
