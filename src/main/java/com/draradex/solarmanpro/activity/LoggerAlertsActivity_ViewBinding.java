/*
 * Finds the toolbar and the pull-to-refresh list of the logger alarm screen and stores them in the
 * activity's fields. unbind() clears those fields once the screen is released. The two ids come
 * from two different resource classes.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubToolbar;

public class LoggerAlertsActivity_ViewBinding implements Unbinder {
    private LoggerAlertsActivity target;

    @UiThread
    public LoggerAlertsActivity_ViewBinding(LoggerAlertsActivity target)
    {
        // With only the activity given, the window's decor view is the root that is searched. The
        // content view must therefore already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoggerAlertsActivity_ViewBinding(LoggerAlertsActivity target, View source)
    {
        this.target = target;

        target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
        target.lv = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.lv, "field 'lv'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        LoggerAlertsActivity target = this.target;
        // A second unbind() throws, because the target was nulled by the first one.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.subtoolbar = null;
        target.lv = null;
    }
}
