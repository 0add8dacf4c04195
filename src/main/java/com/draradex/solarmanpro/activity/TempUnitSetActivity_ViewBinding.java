/*
 * Connects TempUnitSetActivity's back button, title and list fields to views in a given root,
 * using the window's decor view when no root is given. Only the back button gets a click listener,
 * which calls onBack and ignores repeat clicks while one is being handled. unbind nulls the three
 * fields and removes that listener. A second unbind call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TempUnitSetActivity_ViewBinding implements Unbinder {
  private TempUnitSetActivity target;

  private View view2131624079;

  @UiThread
  public TempUnitSetActivity_ViewBinding(TempUnitSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempUnitSetActivity_ViewBinding(final TempUnitSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Kept so unbind can remove the listener from the same view.
    view2131624079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from the rxwidget library's R class, not the app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempUnitSetActivity target = this.target;
    // Guards against a repeated unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lv = null;

    view2131624079.setOnClickListener(null);
    view2131624079 = null;
  }
}
