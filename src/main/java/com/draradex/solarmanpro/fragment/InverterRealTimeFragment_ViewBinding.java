/*
 * ButterKnife binding for InverterRealTimeFragment: the constructor finds lyModule in the inflated
 * view, and unbind clears it.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class InverterRealTimeFragment_ViewBinding implements Unbinder {
    private InverterRealTimeFragment target;

    @UiThread
    public InverterRealTimeFragment_ViewBinding(InverterRealTimeFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a LinearLayout.
        target.lyModule = Utils.findRequiredViewAsType(source, R.id.lyModule, "field 'lyModule'", LinearLayout
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InverterRealTimeFragment target=this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (null==target){ throw new IllegalStateException("Bindings already cleared."); }
        this.target=null;

        target.lyModule=null;
    }
}
