/*
 * Connects InputDataLoggerActivity's toolbar and etSn fields to views in its layout, wires btn to
 * confirm() and tvTip_ to onHelp(), and undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view. The clickable views are kept in fields so unbind can remove
 * their listeners. unbind can run once; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class InputDataLoggerActivity_ViewBinding implements Unbinder {
    private InputDataLoggerActivity target;

    private View view2131624274;
    private View view2131624273;

    @UiThread
    public InputDataLoggerActivity_ViewBinding(InputDataLoggerActivity target) {
        // The decor view contains everything set by setContentView, so this constructor only works
        // once the layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputDataLoggerActivity_ViewBinding(final InputDataLoggerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
        target.etSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'etSn'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "method 'confirm'");
        view2131624274 = view;
        // Debouncing guards against a quick double tap running confirm(), and so validation and
        // the request, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTip_, "method 'onHelp'");
        view2131624273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputDataLoggerActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail at once instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.toolbar = null;
        target.etSn = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131624274.setOnClickListener(null);
        view2131624274 = null;
        view2131624273.setOnClickListener(null);
        view2131624273 = null;
    }
}
