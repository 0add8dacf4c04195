/*
 * Connects a PlantListActivity.LvItem row to its views. The constructor looks up each required
 * child of the source view by id, casts it into the matching LvItem field, and hooks the delete
 * button so that a click calls onDelete on the item. unbind undoes this: it sets every field to
 * null and removes the click listener. unbind may run only once, because a second call finds
 * target already null and throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.solarmanpro.widget.EfficiencyInstrument;
import com.draradex.solarmanpro.widget.SubTextView;

public class PlantListActivity$LvItem_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear this row's fields; it is set to null in unbind and also serves as the
   * bound/unbound flag.
   */
  private PlantListActivity.LvItem target;

  /**
   * The delete button, held only so unbind can detach the click listener it was given.
   */
  private View view2131624519;

  @UiThread
  public PlantListActivity$LvItem_ViewBinding(PlantListActivity.LvItem target) {
    // Searches for views inside the item itself, which compiles because LvItem is a View.
    this(target, target);
  }

  @UiThread
  public PlantListActivity$LvItem_ViewBinding(final PlantListActivity.LvItem target, View source) {
    this.target = target;

    // This id comes from com.draradex.configlib.R to match the @BindView on iv. The other ids come
    // from the app's own R.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvPower, "field 'tvPower'", SubTextView.class);
    target.tvTEnergy = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvTEnergy, "field 'tvTEnergy'", SubTextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    target.instrument = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.instrument, "field 'instrument'", EfficiencyInstrument.class);
    target.dragView = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.dragView, "field 'dragView'", DragView.class);
    // The button is looked up once and used both for the field cast and for the listener, so the
    // listener sits on the same instance stored in btnDelete.
    View view = Utils.findRequiredView(source, com.draradex.trannergypro.R.id.btnDelete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = Utils.castView(view, com.draradex.trannergypro.R.id.btnDelete, "field 'btnDelete'", Button.class);
    view2131624519 = view;
    // The debouncing listener ignores a second click that comes in quick succession, so one tap
    // cannot open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantListActivity.LvItem target = this.target;
    // A second unbind lands here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvAddr = null;
    target.tvPower = null;
    target.tvTEnergy = null;
    target.tvUpdateDate = null;
    target.instrument = null;
    target.dragView = null;
    target.btnDelete = null;

    // The listener is removed before the reference is dropped, so the button no longer holds a
    // closure over the cleared target.
    view2131624519.setOnClickListener(null);
    view2131624519 = null;
  }
}
