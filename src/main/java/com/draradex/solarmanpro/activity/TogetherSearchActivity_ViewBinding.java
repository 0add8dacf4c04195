/*
 * Binds TogetherSearchActivity's views by id and wires the btnSearch and ivDelete clicks to
 * onSearch and onDelete. It keeps those two views so unbind can detach their listeners. Each
 * lookup uses a required-view helper that names the field in its failure message. unbind nulls
 * every bound field, and a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class TogetherSearchActivity_ViewBinding implements Unbinder {
  private TogetherSearchActivity target;

  private View btnSearchView;

  private View ivDeleteView;

  @UiThread
  public TogetherSearchActivity_ViewBinding(TogetherSearchActivity target) {
    // The default source is the window's decor view, so the layout must already be set; onCreate
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TogetherSearchActivity_ViewBinding(final TogetherSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubTextView.class);
    // The clicked view is kept so unbind can remove its listener later.
    btnSearchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.rgSearch = Utils.findRequiredViewAsType(source, R.id.rgSearch, "field 'rgSearch'", RadioGroupLinear.class);
    target.lyData = Utils.findRequiredViewAsType(source, R.id.lyData, "field 'lyData'", LinearLayout.class);
    // divideLine1 is bound as a plain View, so no cast is needed.
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", RadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", RadioButton.class);
    target.rBtn3 = Utils.findRequiredViewAsType(source, R.id.rBtn3, "field 'rBtn3'", RadioButton.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TogetherSearchActivity target = this.target;
    // Nulling target before clearing fields makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.btnSearch = null;
    target.ivDelete = null;
    target.lv = null;
    target.lyHistory = null;
    target.rgSearch = null;
    target.lyData = null;
    target.divideLine1 = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rBtn3 = null;
    target.lyRoot = null;
    target.mViewPager = null;

    // Detaching the listeners drops their captured reference to the activity along with the stored
    // views.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
