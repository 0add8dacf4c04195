/*
 * Looks up MineFragment's views inside a given root view, stores them into the fragment's fields,
 * and attaches click listeners to four LinearLayout rows that forward to onSelf, onCompany, onSet
 * and onAbout. Those four rows are also kept in private fields so unbind can later detach their
 * listeners. unbind clears every field it set and may run only once per instance.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null to mark the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove this row's listener; the same holds for the three fields below.
   */
  private View lySelfInfoView;

  private View lyCompanyView;

  private View lySetView;

  private View lyAboutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class, so a layout change fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvName, "field 'tvName'", SubTextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive a listener; the message names both uses for the error text.
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.lySelfInfo, "field 'lySelfInfo' and method 'onSelf'");
    target.lySelfInfo = Utils.castView(view, com.draradex.trannergypro.R.id.lySelfInfo, "field 'lySelfInfo'", LinearLayout.class);
    lySelfInfoView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls onSelf
    // once; the listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelf();
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvCompany, "field 'tvCompany'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.lyCompany, "field 'lyCompany' and method 'onCompany'");
    target.lyCompany = Utils.castView(view, com.draradex.trannergypro.R.id.lyCompany, "field 'lyCompany'", LinearLayout.class);
    lyCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompany();
      }
    });
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.lySet, "field 'lySet' and method 'onSet'");
    target.lySet = Utils.castView(view, com.draradex.trannergypro.R.id.lySet, "field 'lySet'", LinearLayout.class);
    lySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.lyAbout, "field 'lyAbout' and method 'onAbout'");
    target.lyAbout = Utils.castView(view, com.draradex.trannergypro.R.id.lyAbout, "field 'lyAbout'", LinearLayout.class);
    lyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.myScrollview, "field 'scrollview'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ivPortrait = null;
    target.tvRole = null;
    target.tvName = null;
    target.lySelfInfo = null;
    target.tvCompany = null;
    target.lyCompany = null;
    target.lySet = null;
    target.lyAbout = null;
    target.scrollview = null;

    // Removing the listeners breaks the link from each view back to the fragment that the
    // anonymous listeners hold.
    lySelfInfoView.setOnClickListener(null);
    lySelfInfoView = null;
    lyCompanyView.setOnClickListener(null);
    lyCompanyView = null;
    lySetView.setOnClickListener(null);
    lySetView = null;
    lyAboutView.setOnClickListener(null);
    lyAboutView = null;
  }
}
