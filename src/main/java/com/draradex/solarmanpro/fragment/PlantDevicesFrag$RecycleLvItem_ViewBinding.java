/*
 * Connects the name, model and deletion-time text views of a recycle bin row, and clears them on
 * unbind, which may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class PlantDevicesFrag$RecycleLvItem_ViewBinding implements Unbinder {
    private PlantDevicesFrag.RecycleLvItem target;

    @UiThread
    public PlantDevicesFrag$RecycleLvItem_ViewBinding(PlantDevicesFrag.RecycleLvItem target) {
        // Uses the row as its own source view, so the three ids are looked up inside it.
        this(target, target);
    }

    @UiThread
    public PlantDevicesFrag$RecycleLvItem_ViewBinding(PlantDevicesFrag.RecycleLvItem target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup throw, which names the field
        // in its message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", SubTextView.class);
        target.tvDelTime = Utils.findRequiredViewAsType(source, R.id.tvDelTime, "field 'tvDelTime'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlantDevicesFrag.RecycleLvItem target = this.target;
        // A repeated unbind ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvModel = null;
        target.tvDelTime = null;

        this.target = null;
    }
}
