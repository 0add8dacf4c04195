/*
 * Connects a RecoverPop.PopView to four of its clickable children. The constructor looks each one
 * up by id inside the source view, keeps a reference to it and installs a listener that calls the
 * matching handler on the target. unbind detaches all four listeners and drops every reference.
 * unbind may run only once, and a second call throws.
 */
package com.draradex.solarmanpro.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.trannergypro.R;

public class RecoverPop$PopView_ViewBinding implements Unbinder {
    private RecoverPop.PopView target;

    private View viewTvDelAll;
    private View viewTvRecover;
    private View viewTvCancel;
    private View viewRoot;

    @UiThread
    public RecoverPop$PopView_ViewBinding(RecoverPop.PopView target) {
        // With no separate source, the target view itself is searched for the child ids, so its
        // layout must already be inflated into it.
        this(target, target);
    }

    @UiThread
    public RecoverPop$PopView_ViewBinding(final RecoverPop.PopView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the source and puts the quoted
        // description in its message, so a layout without tvDelAll fails here rather than at click
        // time.
        view = Utils.findRequiredView(source, R.id.tvDelAll, "method 'onDel'");
        viewTvDelAll = view;
        // ButterKnife's debouncing listener drops a click that lands before the main thread gets
        // back to the view after the previous click, so a quick double tap calls onDel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRecover, "method 'onRecover'");
        viewTvRecover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecover();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onTakePhoto'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.root, "method 'onEdit'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEdit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoverPop.PopView target = this.target;
        // Because target is cleared right after this check, a second unbind hits this exception
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the target reachable.
        viewTvDelAll.setOnClickListener(null);
        viewTvDelAll = null;
        viewTvRecover.setOnClickListener(null);
        viewTvRecover = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
