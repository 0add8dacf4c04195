/*
 * Fills the fields of a data logger list row from its layout and sets them back to null on
 * release. Every field is a required lookup by id with a type check, done against a source view.
 * When no source is given, the row itself is the source. The bound row is kept until unbind, which
 * can succeed only once.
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

public class PlantDevicesFrag$LoggerLvItem_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private PlantDevicesFrag.LoggerLvItem target;

    @UiThread
    public PlantDevicesFrag$LoggerLvItem_ViewBinding(PlantDevicesFrag.LoggerLvItem target) {
        // The logger row doubles as the search root, so all nine ids must sit inside the row's own
        // inflated layout.
        this(target, target);
    }

    @UiThread
    public PlantDevicesFrag$LoggerLvItem_ViewBinding(PlantDevicesFrag.LoggerLvItem target, View source) {
        this.target = target;

        // The lookup fails with an exception naming the field when the id is absent or the view
        // has another class, so a layout missing any one of these ids cannot be bound.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", SubTextView.class);
        target.ivStatusException = Utils.findRequiredViewAsType(source, R.id.ivStatusException, "field 'ivStatusException'", ImageView.class);
        target.tvStatusException = Utils.findRequiredViewAsType(source, R.id.tvStatusException, "field 'tvStatusException'", SubTextView.class);
        target.lyStatusException = Utils.findRequiredViewAsType(source, R.id.lyStatusException, "field 'lyStatusException'", LinearLayout.class);
        target.lyStatusOfNormal = Utils.findRequiredViewAsType(source, R.id.lyStatusOfNormal, "field 'lyStatusOfNormal'", LinearLayout.class);
        target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", SubTextView.class);
        target.tvAlertNum = Utils.findRequiredViewAsType(source, R.id.tvAlertNum, "field 'tvAlertNum'", SubTextView.class);
        target.tvOffNum = Utils.findRequiredViewAsType(source, R.id.tvOffNum, "field 'tvOffNum'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantDevicesFrag.LoggerLvItem target = this.target;
        // Calling unbind twice throws here rather than silently clearing a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvSn = null;
        target.ivStatusException = null;
        target.tvStatusException = null;
        target.lyStatusException = null;
        target.lyStatusOfNormal = null;
        target.tvAllNum = null;
        target.tvAlertNum = null;
        target.tvOffNum = null;

        // After this, the binding keeps no link to the row.
        this.target = null;
    }
}
