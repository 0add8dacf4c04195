/*
 * Connects WarningDetailActivity's fields to views found in a layout and sends clicks on the back
 * button, station row and device row to onBack, toStation and toDevice. The constructor does every
 * lookup and listener hookup at once, and unbind undoes both. The three clickable views are kept
 * in fields so that unbind can remove their listeners.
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
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class WarningDetailActivity_ViewBinding implements Unbinder {
  private WarningDetailActivity target;

  /**
   * Holds the back button for unbind; the next two fields do the same for the station and device
   * rows.
   */
  private View view2131624079;

  private View view2131624156;

  private View view2131624232;

  @UiThread
  public WarningDetailActivity_ViewBinding(WarningDetailActivity target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningDetailActivity_ViewBinding(final WarningDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method concerned.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131624079 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The view's class is checked here as well, so a changed view type in the layout fails at bind
    // time and not at a later cast.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvWarnTitle = Utils.findRequiredViewAsType(source, R.id.tvWarnTitle, "field 'tvWarnTitle'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyStation, "field 'lyStation' and method 'toStation'");
    target.lyStation = Utils.castView(view, R.id.lyStation, "field 'lyStation'", LinearLayout.class);
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toStation();
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDevice'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevice();
      }
    });
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tvMethod, "field 'tvMethod'", SubTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningDetailActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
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

    // The listeners hold the final target parameter, so detaching them drops the references to the
    // activity that these views keep.
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
  }
}
