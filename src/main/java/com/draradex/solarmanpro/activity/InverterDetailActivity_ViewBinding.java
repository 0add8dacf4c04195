/*
 * Connects the views of InverterDetailActivity's layout to that activity's fields for ButterKnife
 * and sends four kinds of click to its handler methods. The two-argument constructor finds each id
 * under a source view and casts it to the field's declared type. It also puts a debouncing click
 * listener on btnMore, btnBack, lyStation and btnAlert. The one-argument form uses the window's
 * decor view as the source. The binding keeps the target and the four clicked views so that
 * unbind, which may run only once, can null every bound field and remove each listener.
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
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterDetailActivity_ViewBinding implements Unbinder {
  private InverterDetailActivity target;

  /**
   * These are kept apart from the target's fields because btnAlert has no field, and unbind needs
   * each view that got a listener so that it can remove that listener.
   */
  private View btnMoreView;
  private View btnBackView;
  private View lyStationView;
  private View btnAlertView;

  @UiThread
  public InverterDetailActivity_ViewBinding(InverterDetailActivity target) {
    // The decor view is the root of the whole window, so the ids are searched across the window
    // and the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InverterDetailActivity_ViewBinding(final InverterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted description, when the
    // id is missing or the view is not of the requested class. A layout change that drops or
    // retypes any of these ids therefore fails at bind time.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    // The view is looked up once and used both for the field cast and for the listener, so the
    // field and the listener always share the same instance.
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one is handled and
    // re-enables itself on the next main-thread post, so a fast double tap calls onMore once.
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
    target.ivInverter = Utils.findRequiredViewAsType(source, R.id.ivInverter, "field 'ivInverter'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", SubTextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'toStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    lyStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStation();
      }
    });
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
    // btnAlert is bound only for its click, with no field on the activity, so btnAlertView is the
    // only reference unbind has to it.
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
    InverterDetailActivity target = this.target;
    // On a second call target is already null and the call throws, so each binding can be cleared
    // just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.btnMore = null;
    target.btnBack = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvSn = null;
    target.toolbar = null;
    target.ivInverter = null;
    target.tvDate = null;
    target.tvBrand = null;
    target.tvStationName = null;
    target.lyStation = null;
    target.frContent = null;
    target.scrollView = null;
    target.tab = null;
    target.tab_ = null;

    // Listeners are removed as well as fields nulled because each anonymous listener captures
    // target, and a listener left in place would keep the activity reachable from its view.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyStationView.setOnClickListener(null);
    lyStationView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
  }
}
