/*
 * Binds PlantAlertsActivity's sub-toolbar and pull-to-refresh list by id when constructed, writing
 * them into the activity's fields, and clears those fields in unbind; the two ids come from two
 * different R classes.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class PlantAlertsActivity_ViewBinding implements Unbinder {
	private PlantAlertsActivity target;

	@UiThread
	public PlantAlertsActivity_ViewBinding(PlantAlertsActivity target) {
		// Uses the window's decor view as the root, so the activity's content view must already be
		// set or the required lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlantAlertsActivity_ViewBinding(PlantAlertsActivity target, View source) {
		this.target = target;

		target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
		target.lv = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.lv, "field 'lv'", PullToRefreshListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PlantAlertsActivity target = this.target;
		// A second unbind throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.subtoolbar = null;
		target.lv = null;
	}
}
