/*
 * Connects CommonSetActivity's annotated fields and click handlers to the views of its layout. The
 * constructor finds each required view by id under a root view, casts it to the field's type and
 * assigns it. The back button and both rows also get debounced listeners that call onBack, onTemp
 * and onLanguage. unbind undoes all of this and may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class CommonSetActivity_ViewBinding implements Unbinder {
    private CommonSetActivity target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View btnBackView;
    private View ly1View;
    private View ly2View;

    @UiThread
    public CommonSetActivity_ViewBinding(CommonSetActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonSetActivity_ViewBinding(final CommonSetActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler, so a failed lookup reports
        // what depended on this id.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tvTempUnit, "field 'tvTempUnit'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onTemp'");
        target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
        ly1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTemp();
            }
        });
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.ly_2, "field 'ly2' and method 'onLanguage'");
        target.ly2 = Utils.castView(view, R.id.ly_2, "field 'ly2'", LinearLayout.class);
        ly2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLanguage();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonSetActivity target = this.target;
        // A second unbind call fails here instead of reaching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tvTempUnit = null;
        target.ly1 = null;
        target.tvLanguage = null;
        target.ly2 = null;

        // Removing the listeners drops their hold on the activity, since each anonymous listener
        // keeps a reference to the target.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        ly1View.setOnClickListener(null);
        ly1View = null;
        ly2View.setOnClickListener(null);
        ly2View = null;
    }
}
