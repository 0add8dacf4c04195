/*
 * Binds the history row's tvHistory view into ScanDataLoggerConFragment.LvItemHis and releases it
 * again. The one-argument constructor searches the row itself for the view. unbind clears the
 * field and may run only once, because it nulls target and throws on a second call.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class ScanDataLoggerConFragment$LvItemHis_ViewBinding implements Unbinder {
  private ScanDataLoggerConFragment.LvItemHis target;

  @UiThread
  public ScanDataLoggerConFragment$LvItemHis_ViewBinding(ScanDataLoggerConFragment.LvItemHis target) {
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerConFragment$LvItemHis_ViewBinding(ScanDataLoggerConFragment.LvItemHis target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout lacks tvHistory or it is not a SubTextView, naming the
    // field in the error message.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerConFragment.LvItemHis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
