/*
 * Binds PlantRTDataFrag's ly container from the root view. The constructor throws if no
 * LinearLayout with that id exists, and unbind() nulls the field; unbind() may be called only
 * once.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class PlantRTDataFrag_ViewBinding implements Unbinder {
    private PlantRTDataFrag target;

    @UiThread
    public PlantRTDataFrag_ViewBinding(PlantRTDataFrag target, View source) {
        this.target = target;

        target.ly = Utils.findRequiredViewAsType(source, R.id.ly, "field 'ly'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantRTDataFrag target = this.target;
        // A second unbind() throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.ly = null;
    }
}
