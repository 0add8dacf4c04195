/*
 * Wires the views of DevicePop's popup view to its fields and click handlers, and takes them down
 * again. The constructor looks up each required view by id inside a root view. It casts and stores
 * the slot layouts, icon buttons and labels on the target. It then attaches debounced listeners
 * that send taps on the four slot buttons, the root background and the cancel button to the
 * target's handler methods. unbind reverses this once: it clears the target's fields and detaches
 * every listener it attached.
 */
package com.draradex.solarmanpro.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

/**
 * The target is held only until unbind, which uses a null target to detect a second call.
 */
public class DevicePop$DevicePopView_ViewBinding implements Unbinder {
  private DevicePop.DevicePopView target;

  /**
   * Each view that gets a listener is kept so unbind can remove it; btn_1 to btn_4, root and btn_5
   * each get one.
   */
  private View editInvertView;

  private View stationView;

  private View collectorView;

  private View editCollectorView;

  private View wholeBackgroundView;

  private View cancelView;

  /**
   * Uses the target view itself as the root in which ids are looked up.
   */
  @UiThread
  public DevicePop$DevicePopView_ViewBinding(DevicePop.DevicePopView target) {
    this(target, target);
  }

  /**
   * findRequiredView throws rather than returning null when an id is absent from source. A layout
   * missing any of these views therefore fails here, not later on first use.
   */
  @UiThread
  public DevicePop$DevicePopView_ViewBinding(final DevicePop.DevicePopView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly1, "field 'ly1'");
    target.ly1 = Utils.castView(view, R.id.ly1, "field 'ly1'", LinearLayout.class);
    // Ids come from two R classes. Each one must still resolve to a view of the expected type
    // inside source, or castView throws.
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.ly2, "field 'ly2'");
    target.ly2 = Utils.castView(view, com.draradex.trannergypro.R.id.ly2, "field 'ly2'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.ly3, "field 'ly3'");
    target.ly3 = Utils.castView(view, com.draradex.trannergypro.R.id.ly3, "field 'ly3'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.ly4, "field 'ly4'");
    target.ly4 = Utils.castView(view, com.draradex.trannergypro.R.id.ly4, "field 'ly4'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btn_1, "field 'btn1' and method 'onEditInvert'");
    target.btn1 = Utils.castView(view, com.draradex.trannergypro.R.id.btn_1, "field 'btn1'", SubImageButton.class);
    // The same view object is stored on the target as btn1 and also kept here for unbinding.
    editInvertView = view;
    // DebouncingOnClickListener drops a repeat click that comes in right after the first, so a
    // quick double tap runs onEditInvert once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditInvert();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btn_2, "field 'btn2' and method 'onStation'");
    target.btn2 = Utils.castView(view, com.draradex.trannergypro.R.id.btn_2, "field 'btn2'", SubImageButton.class);
    stationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btn_3, "field 'btn3' and method 'onCollector'");
    target.btn3 = Utils.castView(view, com.draradex.trannergypro.R.id.btn_3, "field 'btn3'", SubImageButton.class);
    collectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollector();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btn_4, "field 'btn4' and method 'onEditCollector'");
    target.btn4 = Utils.castView(view, com.draradex.trannergypro.R.id.btn_4, "field 'btn4'", SubImageButton.class);
    editCollectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCollector();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", SubTextView.class);
    // The root gets a click handler but no field, so taps that no child consumes reach
    // onWholeBackGroundClicked.
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.root, "method 'onWholeBackGroundClicked'");
    wholeBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWholeBackGroundClicked();
      }
    });
    // btn_5 is likewise handler-only: there is no target field to set or clear for it.
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btn_5, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePop.DevicePopView target = this.target;
    // A second unbind throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its references to the bound views.
    target.ly1 = null;
    target.ly2 = null;
    target.ly3 = null;
    target.ly4 = null;
    target.btn1 = null;
    target.tv1 = null;
    target.btn2 = null;
    target.tv2 = null;
    target.btn3 = null;
    target.tv3 = null;
    target.btn4 = null;
    target.tv4 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the target.
    editInvertView.setOnClickListener(null);
    editInvertView = null;
    stationView.setOnClickListener(null);
    stationView = null;
    collectorView.setOnClickListener(null);
    collectorView = null;
    editCollectorView.setOnClickListener(null);
    editCollectorView = null;
    wholeBackgroundView.setOnClickListener(null);
    wholeBackgroundView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
