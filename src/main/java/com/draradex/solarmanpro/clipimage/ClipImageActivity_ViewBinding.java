/*
 * Connects ClipImageActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each id in the source view, casts it, stores it in the target, and attaches
 * debounced click listeners that call onCancel and onSave. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses all of this and may run only once per
 * binding.
 */
package com.draradex.solarmanpro.clipimage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  private View view2131624148;

  private View view2131624149;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, using the quoted
    // description in the message.
    target.mClipImageView = Utils.findRequiredViewAsType(source, R.id.clip_image_container, "field 'mClipImageView'", ClipImageView.class);
    target.mClipView = Utils.findRequiredViewAsType(source, R.id.clipview, "field 'mClipView'", ClipView.class);
    view = Utils.findRequiredView(source, R.id.clip_cancel, "field 'clipCancel' and method 'onCancel'");
    target.clipCancel = Utils.castView(view, R.id.clip_cancel, "field 'clipCancel'", Button.class);
    // Kept so that unbind can later remove this button's listener.
    view2131624148 = view;
    // DebouncingOnClickListener drops clicks that come before the previous click's posted
    // re-enable, so a fast double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.clip_sure, "field 'clipSure' and method 'onSave'");
    target.clipSure = Utils.castView(view, R.id.clip_sure, "field 'clipSure'", Button.class);
    view2131624149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipImageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClipImageView = null;
    target.mClipView = null;
    target.clipCancel = null;
    target.clipSure = null;

    // Removing the listeners drops their references to the activity through the captured target.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;
  }
}
