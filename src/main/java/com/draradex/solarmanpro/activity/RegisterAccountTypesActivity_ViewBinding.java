/*
 * Binds the toolbar and list into the activity and forwards list item taps to onItemClicked with
 * the tapped position. The list view is also kept in lvView, so unbind can remove the item
 * listener.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class RegisterAccountTypesActivity_ViewBinding implements Unbinder {
  private RegisterAccountTypesActivity target;

  private View lvView;

  @UiThread
  public RegisterAccountTypesActivity_ViewBinding(RegisterAccountTypesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountTypesActivity_ViewBinding(final RegisterAccountTypesActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    // The view is looked up once and used both as the lv field and as the click source. The
    // description names both uses for the error message if it is missing.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClicked'");
    // Fails if the view with id lv is not a ListView.
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the row view and row id are ignored.
        target.onItemClicked(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAccountTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.toolbar = null;
    target.lv = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    // The item listener is cleared before lvView is dropped, so the list no longer holds the
    // anonymous class that captures target.
    lvView = null;
  }
}
