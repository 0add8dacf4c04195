/*
 * Binds the views of a PlantPictureActivity to its fields and routes clicks on the back button to
 * its onBack method. unbind later clears those fields and the listener. Each lookup goes through
 * Butter Knife's required-view helpers, which throw when the id is missing from the layout.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class PlantPictureActivity_ViewBinding implements Unbinder {
  private PlantPictureActivity target;

  private View btnBackView;

  @UiThread
  public PlantPictureActivity_ViewBinding(PlantPictureActivity target) {
    // This constructor searches the window's decor view, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantPictureActivity_ViewBinding(final PlantPictureActivity target, View source) {
    this.target = target;

    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // The clicked view is kept so that unbind can detach its listener later.
    btnBackView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so onBack runs
    // at most once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvTitle is looked up with the rxwidget library's R class, not the app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcvImage, "field 'rcvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantPictureActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvDelete = null;
    target.rcvImage = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
