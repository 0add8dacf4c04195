/*
 * Butter Knife binding that fills PlantBindOwnerByCreateOwerActivity's name and account fields
 * from the view tree and nulls them on unbind; the Saripaar validator in that activity reads these
 * same fields.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class PlantBindOwnerByCreateOwerActivity_ViewBinding implements Unbinder {
	private PlantBindOwnerByCreateOwerActivity target;

	@UiThread
	public PlantBindOwnerByCreateOwerActivity_ViewBinding(PlantBindOwnerByCreateOwerActivity target) {
		// The root is the window decor view, so the layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlantBindOwnerByCreateOwerActivity_ViewBinding(PlantBindOwnerByCreateOwerActivity target, View source) {
		this.target = target;

		target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
		target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", SubEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PlantBindOwnerByCreateOwerActivity target = this.target;
		// A second unbind throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etName = null;
		target.etAccount = null;
	}
}
