/*
 * Butter Knife binding for InverterInfoItemView: the constructor looks up the title and
 * description views by id and stores them in the target's fields, and unbind() sets those fields
 * back to null.
 */
package com.draradex.solarmanpro.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class InverterInfoItemView_ViewBinding implements Unbinder {
  private InverterInfoItemView target;

  @UiThread
  public InverterInfoItemView_ViewBinding(InverterInfoItemView target) {
    // The item view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public InverterInfoItemView_ViewBinding(InverterInfoItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InverterInfoItemView target = this.target;
    // A second unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
