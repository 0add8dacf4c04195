/*
 * Binds the activity's two SubEditText fields to the views et_1 and et_2, found under the window's
 * decor view or a given root view. The field names are passed for lookup error messages. unbind
 * nulls both fields and the target.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class PlantIntroAtivity_ViewBinding implements Unbinder {
  private PlantIntroAtivity target;

  @UiThread
  public PlantIntroAtivity_ViewBinding(PlantIntroAtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantIntroAtivity_ViewBinding(PlantIntroAtivity target, View source) {
    this.target = target;

    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", SubEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", SubEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantIntroAtivity target = this.target;
    // A second unbind call throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
  }
}
