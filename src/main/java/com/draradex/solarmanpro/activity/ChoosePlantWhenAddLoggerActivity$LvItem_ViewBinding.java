/*
 * Binds the five view fields of one ChoosePlantWhenAddLoggerActivity list row. Because the
 * one-argument constructor passes the row as both target and source, each view is searched for
 * inside the row itself. unbind sets every field to null and throws if it is called a second time.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ChoosePlantWhenAddLoggerActivity$LvItem_ViewBinding implements Unbinder {
  private ChoosePlantWhenAddLoggerActivity.LvItem target;

  @UiThread
  public ChoosePlantWhenAddLoggerActivity$LvItem_ViewBinding(ChoosePlantWhenAddLoggerActivity.LvItem target) {
    this(target, target);
  }

  @UiThread
  public ChoosePlantWhenAddLoggerActivity$LvItem_ViewBinding(ChoosePlantWhenAddLoggerActivity.LvItem target, View source) {
    this.target = target;

    // iv's id comes from the imported configlib R class, while the other four ids are taken from
    // the trannergypro R class by full name.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.btnNav = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.btnPhone, "field 'btnPhone'", SubImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePlantWhenAddLoggerActivity.LvItem target = this.target;
    // Refuses a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
    target.btnNav = null;
    target.btnPhone = null;
  }
}
