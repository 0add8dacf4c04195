/*
 * Connects the fields of an inverter list row to views in its layout, and clears them again when
 * the row is released. Each field is found by id under a source view and checked against its
 * declared type. The one-argument constructor uses the row itself as that source. After unbind has
 * run once, the target is null and any further unbind call throws.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class PlantDevicesFrag$InvertorLvItem_ViewBinding implements Unbinder {
    /**
     * The row being bound; it stays set until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    private PlantDevicesFrag.InvertorLvItem target;

    @UiThread
    public PlantDevicesFrag$InvertorLvItem_ViewBinding(PlantDevicesFrag.InvertorLvItem target) {
        // Passing the row as both target and source only compiles because the row is itself a
        // View, so ids are searched among its own child views.
        this(target, target);
    }

    @UiThread
    public PlantDevicesFrag$InvertorLvItem_ViewBinding(PlantDevicesFrag.InvertorLvItem target, View source) {
        this.target = target;

        // If an id is missing from the row's layout, or its view is not of the given class, this
        // lookup throws an exception whose message uses the quoted field description.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", SubTextView.class);
        target.tvCurPower = Utils.findRequiredViewAsType(source, R.id.tvCurPower, "field 'tvCurPower'", SubTextView.class);
        target.ivStatusException = Utils.findRequiredViewAsType(source, R.id.ivStatusException, "field 'ivStatusException'", ImageView.class);
        target.tvStatusException = Utils.findRequiredViewAsType(source, R.id.tvStatusException, "field 'tvStatusException'", SubTextView.class);
        target.lyStatusException = Utils.findRequiredViewAsType(source, R.id.lyStatusException, "field 'lyStatusException'", LinearLayout.class);
        target.lyStatusOfNormal = Utils.findRequiredViewAsType(source, R.id.lyStatusOfNormal, "field 'lyStatusOfNormal'", LinearLayout.class);
        target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", SubTextView.class);
        target.lyBatteryStatus = Utils.findRequiredViewAsType(source, R.id.lyBatteryStatus, "field 'lyBatteryStatus'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantDevicesFrag.InvertorLvItem target = this.target;
        // A second unbind call ends here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvId = null;
        target.tvCurPower = null;
        target.ivStatusException = null;
        target.tvStatusException = null;
        target.lyStatusException = null;
        target.lyStatusOfNormal = null;
        target.tvBatteryStatus = null;
        target.lyBatteryStatus = null;

        // Dropping the reference makes unbind one-shot and stops this binding from holding on to
        // the row.
        this.target = null;
    }
}
