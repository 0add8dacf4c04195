/*
 * Butter Knife binding that looks up etXiaomaiCode for PlantBindOwnerActivity; on unbind it nulls
 * that field and forgets the activity.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class PlantBindOwnerActivity_ViewBinding implements Unbinder {
	private PlantBindOwnerActivity target;

	@UiThread
	public PlantBindOwnerActivity_ViewBinding(PlantBindOwnerActivity target) {
		// Binds against the decor view, so setContentView must come first, as it does in the
		// activity's onCreate.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlantBindOwnerActivity_ViewBinding(PlantBindOwnerActivity target, View source) {
		this.target = target;

		target.etXiaomaiCode = Utils.findRequiredViewAsType(source, R.id.etXiaomaiCode, "field 'etXiaomaiCode'", SubEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PlantBindOwnerActivity target = this.target;
		// Unbinding twice throws, since target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etXiaomaiCode = null;
	}
}
