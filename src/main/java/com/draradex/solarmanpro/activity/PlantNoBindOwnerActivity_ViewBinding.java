/*
 * Connects the name field of PlantNoBindOwnerActivity to its layout view and releases it again.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. unbind clears both the stored target and the field, and a second call throws
 * IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class PlantNoBindOwnerActivity_ViewBinding implements Unbinder {
  private PlantNoBindOwnerActivity target;

  @UiThread
  public PlantNoBindOwnerActivity_ViewBinding(PlantNoBindOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantNoBindOwnerActivity_ViewBinding(PlantNoBindOwnerActivity target, View source) {
    this.target = target;

    // Throws if no view with id etName exists or if that view is not a SubEditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantNoBindOwnerActivity target = this.target;
    // target is nulled on the first unbind, so this check turns a repeated call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
  }
}
