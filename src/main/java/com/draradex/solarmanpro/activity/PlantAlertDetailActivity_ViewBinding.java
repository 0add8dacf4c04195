/*
 * Wires PlantAlertDetailActivity's annotated fields and click handlers to its layout through
 * ButterKnife. The constructor finds each required view and casts it to the field's type. It gives
 * the back button and the station and device rows debouncing listeners that call onBack, toStation
 * or toDevice. unbind undoes this once, nulling the fields and removing the three listeners.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.trannergypro.R;

public class PlantAlertDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to detect a second call.
   */
  private PlantAlertDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View btnBackView;
  private View lyStationView;
  private View lyDeviceView;

  @UiThread
  public PlantAlertDetailActivity_ViewBinding(PlantAlertDetailActivity target) {
    // Searches the whole window from its decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantAlertDetailActivity_ViewBinding(final PlantAlertDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id. The description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tvWarnTitle, "field 'tvWarnTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'toStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    lyStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStation();
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDevice'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevice();
      }
    });
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantAlertDetailActivity target = this.target;
    // A second unbind fails loudly here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvName = null;
    target.tvWarnTitle = null;
    target.tvDescribe = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvStationName = null;
    target.lyStation = null;
    target.tvDeviceName = null;
    target.lyDevice = null;
    target.tvMethod = null;
    target.tvDate = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyStationView.setOnClickListener(null);
    lyStationView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
  }
}
