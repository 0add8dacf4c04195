/*
 * Connects VcodeConfirmActivity's annotated fields and click handlers to the views in its layout,
 * and undoes those links on unbind. The constructor looks up each id, casts it to the declared
 * widget type and stores it on the target; btn_1 and btnBack also get listeners that call onNext
 * and onBack. unbind clears the fields and both listeners and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CodeInput;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class VcodeConfirmActivity_ViewBinding implements Unbinder {
    private VcodeConfirmActivity target;

    private View btnBackView;
    private View btn1View;

    @UiThread
    public VcodeConfirmActivity_ViewBinding(VcodeConfirmActivity target) {
        // Searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VcodeConfirmActivity_ViewBinding(final VcodeConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the field and method named in the message if the id is
        // absent, so a layout missing this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
        // handled, so a fast double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", SubTextView.class);
        target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", CodeInput.class);
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onNext'");
        target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", SubButton.class);
        btn1View = view;
        // The same debounce on submit keeps fast taps from sending duplicate verification
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VcodeConfirmActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tv1 = null;
        target.et1 = null;
        target.btn1 = null;
        target.iv1 = null;
        target.tv2 = null;

        // Removing the listeners stops these views from holding callbacks into the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
    }
}
