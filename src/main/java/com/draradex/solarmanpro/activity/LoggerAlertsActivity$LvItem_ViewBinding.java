/*
 * Looks up the seven text views of one alarm list row inside that row's own view tree and stores
 * them in the row's fields. When the row is released, it clears those fields again. The
 * constructors fill the fields, and unbind() reverses that exactly once. The title view's id comes
 * from one resource class and the other six ids from another.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class LoggerAlertsActivity$LvItem_ViewBinding implements Unbinder
{
    private LoggerAlertsActivity.LvItem target;

    @UiThread
    public LoggerAlertsActivity$LvItem_ViewBinding(LoggerAlertsActivity.LvItem target)
    {
        // Because the row is itself a View, it also serves as the search root for its child views.
        this(target, target);
    }

    @UiThread
    public LoggerAlertsActivity$LvItem_ViewBinding(LoggerAlertsActivity.LvItem target, View source)
    {
        this.target = target;

        // Each lookup fails straight away if the id is missing or the view has another type, so a
        // layout change surfaces as an error here instead of in updateUi.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvCode, "field 'tvCode'", SubTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvType, "field 'tvType'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvInfo, "field 'tvInfo'", SubTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvDate, "field 'tvDate'", SubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LoggerAlertsActivity.LvItem target = this.target;
        // Only one unbind() is allowed; a second call finds target already null and throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first means that even a partly finished release cannot be
        // repeated.
        this.target = null;

        target.tvTitle = null;
        target.tvDescribe = null;
        target.tvCode = null;
        target.tvType = null;
        target.tvLevel = null;
        target.tvInfo = null;
        target.tvDate = null;
    }
}
