/*
 * Looks up the plant row's image, name, address and two buttons for
 * ScanDataLoggerConFragment.LvItem, and clears them on unbind. Binding happens once, in the
 * constructor, and each lookup fails if its view is absent or of the wrong type. unbind may run
 * only once, since it nulls target and throws on a second call.
 */
package com.draradex.solarmanpro.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.configlib.R;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;

public class ScanDataLoggerConFragment$LvItem_ViewBinding implements Unbinder {
  private ScanDataLoggerConFragment.LvItem target;

  @UiThread
  public ScanDataLoggerConFragment$LvItem_ViewBinding(ScanDataLoggerConFragment.LvItem target) {
    this(target, target);
  }

  @UiThread
  public ScanDataLoggerConFragment$LvItem_ViewBinding(ScanDataLoggerConFragment.LvItem target,
      View source) {
    this.target = target;

    // The image id comes from the configlib R class while the other four ids come from the
    // trannergypro R class, so the row layout must carry ids from both or the required lookups
    // fail.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
    target.btnNav = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.btnNav, "field 'btnNav'", SubImageButton.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, com.draradex.trannergypro.R.id.btnPhone, "field 'btnPhone'", SubImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerConFragment.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.tvAddr = null;
    target.btnNav = null;
    target.btnPhone = null;
  }
}
