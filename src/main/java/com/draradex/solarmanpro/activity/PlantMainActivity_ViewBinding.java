/*
 * Binds PlantMainActivity's layout views to its fields and routes clicks to its handler, using
 * Butter Knife's lookup helpers. The constructor finds each view by id under a root view, casts
 * it, and assigns it to the activity. It also attaches debouncing click listeners to four views,
 * all calling the same onViewClicked method. unbind reverses this by nulling the activity's fields
 * and detaching those listeners. It may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.HomeBanner;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class PlantMainActivity_ViewBinding implements Unbinder {
  private PlantMainActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the three view
   * fields below.
   */
  private View tvStatusView;

  private View btnBackView;

  private View btnAlertView;

  private View btnMoreView;

  @UiThread
  public PlantMainActivity_ViewBinding(PlantMainActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window. The
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantMainActivity_ViewBinding(final PlantMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvPlantId = Utils.findRequiredViewAsType(source, R.id.tvPlantId, "field 'tvPlantId'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // tvStatus is both a bound field and a click target, so it is found once as a plain View and
    // then cast. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", AlwaysMarqueeTextView.class);
    tvStatusView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here passes the clicked view to the same onViewClicked. That method must
        // tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tvUpdateStatus, "field 'tvUpdateStatus'", AlwaysMarqueeTextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", SubTextView.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.ivWeatherIcon, "field 'ivWeatherIcon'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", SubTextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.tvRichu = Utils.findRequiredViewAsType(source, R.id.tvRichu, "field 'tvRichu'", SubTextView.class);
    target.tvRiluo = Utils.findRequiredViewAsType(source, R.id.tvRiluo, "field 'tvRiluo'", SubTextView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.tab_ = Utils.findRequiredViewAsType(source, R.id.tab_, "field 'tab_'", CommonTabLayout.class);
    target.frg = Utils.findRequiredViewAsType(source, R.id.frg, "field 'frg'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SubScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeBanner.class);
    // btnBack, btnAlert and btnMore are click targets only. They are never assigned to activity
    // fields, so only this binding holds references to them.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAlert, "method 'onViewClicked'");
    btnAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'onViewClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantMainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbind. Any later
    // access to these fields in the activity will find null.
    target.tvPlantId = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvUpdateStatus = null;
    target.tvOwnerName = null;
    target.ivWeatherIcon = null;
    target.tvCity = null;
    target.tvTemp = null;
    target.tvDesc = null;
    target.tvRichu = null;
    target.tvRiluo = null;
    target.lyRoot = null;
    target.tab = null;
    target.tab_ = null;
    target.frg = null;
    target.scrollView = null;
    target.banner = null;

    // Removing the listeners drops the anonymous listener objects, each of which captures the
    // activity through target.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAlertView.setOnClickListener(null);
    btnAlertView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
