/*
 * Binds a PlantListActivity to its layout. The constructor finds five text views, a spinner group
 * and a pull-to-refresh list by resource id and stores them in the activity's fields. It then
 * gives the back, add, map and search views debouncing click listeners that call onBack, onAdd,
 * onMap and onSearch. Each view that gets a listener is also kept in a field of this binding so
 * unbind can detach it. unbind clears the activity's fields and the kept views, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.trannergypro.R;
import com.jalvofen.mutilspinner.SpinnerGroup;

public class PlantListActivity_ViewBinding implements Unbinder {
  private PlantListActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View view2131624079;

  private View view2131623970;

  private View view2131624231;

  private View view2131624221;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public PlantListActivity_ViewBinding(PlantListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlantListActivity_ViewBinding(final PlantListActivity target, View source) {
    this.target = target;

    // Reused for each click-only view, since those need setOnClickListener but no cast to a
    // subtype.
    View view;
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tvItem2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tvItem3, "field 'tvItem3'", TextView.class);
    target.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tvItem4, "field 'tvItem4'", TextView.class);
    target.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tvItem5, "field 'tvItem5'", TextView.class);
    target.mSpinnerGroup = Utils.findRequiredViewAsType(source, R.id.mSpinnerGroup, "field 'mSpinnerGroup'", SpinnerGroup.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    // The description string names the method, so a missing view reports which handler could not
    // be bound.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view2131624079 = view;
    // The debouncing listener passes clicks to the activity method; the clicked view p0 is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
    view2131623970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'onMap'");
    view2131624231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onSearch'");
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantListActivity target = this.target;
    // A null target means unbind already ran; setting it to null before the clearing below makes
    // any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvItem4 = null;
    target.tvItem5 = null;
    target.mSpinnerGroup = null;
    target.lv = null;

    // Detaching the listener removes the anonymous listener's hold on the activity before the view
    // reference is dropped.
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131623970.setOnClickListener(null);
    view2131623970 = null;
    view2131624231.setOnClickListener(null);
    view2131624231 = null;
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
  }
}
