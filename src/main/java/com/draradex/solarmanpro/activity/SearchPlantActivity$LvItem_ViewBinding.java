/*
 * Connects a LvItem row to its layout views and click handlers. The constructor looks up six
 * required views in the source root, casts each to its field type, and gives btnNav and btnPhone
 * debounced click listeners that call the row's onNav and onPhone. unbind() may run only once; it
 * nulls the fields and detaches both listeners.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class SearchPlantActivity$LvItem_ViewBinding implements Unbinder {
  private SearchPlantActivity.LvItem target;

  private View btnNavView;

  private View btnPhoneView;

  @UiThread
  public SearchPlantActivity$LvItem_ViewBinding(SearchPlantActivity.LvItem target) {
    // With no separate root given, the row itself is the view searched for its children.
    this(target, target);
  }

  @UiThread
  public SearchPlantActivity$LvItem_ViewBinding(final SearchPlantActivity.LvItem target,
      View source) {
    this.target = target;

    View view;
    // The iv id comes from the configlib R class, matching the field's annotation, while the other
    // ids come from the app's own R class.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btnNav, "field 'btnNav' and method 'onNav'");
    target.btnNav = Utils.castView(view, com.draradex.trannergypro.R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    // The raw view is kept so unbind() can remove its listener after the typed field has been
    // cleared.
    btnNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNav();
      }
    });
    view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btnPhone, "field 'btnPhone' and method 'onPhone'");
    target.btnPhone = Utils.castView(view, com.draradex.trannergypro.R.id.btnPhone, "field 'btnPhone'", SubImageButton.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.lyRight, "field 'lyRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlantActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
    target.btnNav = null;
    target.btnPhone = null;
    target.lyRight = null;

    // Listeners are removed through the saved views, because the target's fields were already
    // nulled above.
    btnNavView.setOnClickListener(null);
    btnNavView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
  }
}
