/*
 * Binds the tvHistory text view of a search-history row to its field, looking it up by id under
 * the source view, and clears that field on unbind. The one-argument constructor uses the row item
 * itself as the source view.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TogetherSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private TogetherSearchActivity.LvItemHis target;

  @UiThread
  public TogetherSearchActivity$LvItemHis_ViewBinding(TogetherSearchActivity.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public TogetherSearchActivity$LvItemHis_ViewBinding(TogetherSearchActivity.LvItemHis target,
      View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling the field makes a second unbind call throw instead of
    // clearing fields twice.
    TogetherSearchActivity.LvItemHis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
