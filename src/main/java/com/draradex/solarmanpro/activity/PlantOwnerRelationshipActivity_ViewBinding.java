/*
 * Connects PlantOwnerRelationshipActivity's list and owner label to its layout. Clicks on list
 * items are passed to the activity's onItemClicked with the clicked position. The list view is
 * also kept in lvView so that unbind can detach the click listener after it clears the target's
 * fields. unbind may run only once; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class PlantOwnerRelationshipActivity_ViewBinding implements Unbinder {
  private PlantOwnerRelationshipActivity target;

  private View lvView;

  @UiThread
  public PlantOwnerRelationshipActivity_ViewBinding(PlantOwnerRelationshipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantOwnerRelationshipActivity_ViewBinding(final PlantOwnerRelationshipActivity target,
      View source) {
    this.target = target;

    View view;
    // The list is looked up once as a plain View so that the same object can be cast into lv and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClicked'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    lvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked row view and the row id are dropped.
        target.onItemClicked(p2);
      }
    });
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tvOwner, "field 'tvOwner'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantOwnerRelationshipActivity target = this.target;
    // target becomes null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvOwner = null;

    ((AdapterView<?>) lvView).setOnItemClickListener(null);
    lvView = null;
  }
}
