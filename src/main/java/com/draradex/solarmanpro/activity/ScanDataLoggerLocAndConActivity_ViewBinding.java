/*
 * Wires the two-step setup screen's views for ButterKnife. The constructor finds each required
 * view under the given root and stores it on the activity's fields. Some ids come from other
 * libraries' R classes. Only btnBack, tvBack and tvFinish get debouncing click listeners, which
 * call onBack, onCancel and onNext. unbind nulls every field, detaches those three listeners, and
 * may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class ScanDataLoggerLocAndConActivity_ViewBinding implements Unbinder {
  private ScanDataLoggerLocAndConActivity target;

  /**
   * Kept only so that unbind can detach the listeners on the three clickable views.
   */
  private View btnBackView;
  private View tvBackView;
  private View tvFinishView;

  @UiThread
  public ScanDataLoggerLocAndConActivity_ViewBinding(ScanDataLoggerLocAndConActivity target) {
    // Looks views up from the window's decor view, so every id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDataLoggerLocAndConActivity_ViewBinding(final ScanDataLoggerLocAndConActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, and castView throws if the view is not a SubImageButton; the
    // quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener ignores a click that follows another one too quickly, so rapid taps
    // do not finish the activity or switch steps twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onCancel'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The title and step indicators are looked up by ids from other libraries' resources, so the
    // layout must include views from those libraries.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onNext'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", SubTextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // The indicator views are bound as fields only; the activity enables or disables them, and
    // none gets a listener.
    target.tv1 = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.tv1, "field 'tv1'", SubTextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.tv2, "field 'tv2'", SubTextView.class);
    target.iv = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.iv, "field 'iv'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.tv3, "field 'tv3'", SubTextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.tv4, "field 'tv4'", SubTextView.class);
    target.frContent = Utils.findRequiredViewAsType(source, R.id.frContent, "field 'frContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerLocAndConActivity target = this.target;
    // A second unbind throws instead of failing on the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its references to the views.
    target.btnBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvFinish = null;
    target.tv1 = null;
    target.tv2 = null;
    target.iv = null;
    target.tv3 = null;
    target.tv4 = null;
    target.frContent = null;

    // Removing the listeners stops the views from calling into the released activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
