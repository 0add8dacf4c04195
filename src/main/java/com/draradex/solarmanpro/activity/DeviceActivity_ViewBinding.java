/*
 * Looks up each DeviceActivity view field by id under a root view, checks that it has the expected
 * type, and connects the back, search and map buttons to the activity's onBack, onSearch and
 * onMap. The one-argument constructor searches the window's decor view. The three buttons are both
 * fields and click targets, so each is found once, cast into its field and remembered here for
 * unbind. unbind clears the target first, nulls all nine fields, detaches the three listeners and
 * throws if called again.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  /**
   * These hold the click targets so unbind can reach them after the activity's button fields are
   * set to null.
   */
  private View btnBackView;

  private View btnSearchView;

  private View btnMapView;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target) {
    // Using the decor view lets lookups cover every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    target.rgDevice = Utils.findRequiredViewAsType(source, R.id.rgDevice, "field 'rgDevice'", RadioGroupLinear.class);
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    View view;
    // The button is found once and then cast, so the field and the listener use the same view; the
    // message names both the field and the method in any error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // double tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "field 'btnMap' and method 'onMap'");
    target.btnMap = Utils.castView(view, R.id.btnMap, "field 'btnMap'", SubImageButton.class);
    btnMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    // A missing or wrongly typed view fails here, during construction, rather than later when the
    // field is used.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails the check above.
    this.target = null;

    target.rgDevice = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.btnBack = null;
    target.tvName = null;
    target.btnSearch = null;
    target.btnMap = null;
    target.toolbar = null;
    target.frContent = null;

    // Each listener captures the activity, so removing it stops the buttons from keeping the
    // activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnMapView.setOnClickListener(null);
    btnMapView = null;
  }
}
