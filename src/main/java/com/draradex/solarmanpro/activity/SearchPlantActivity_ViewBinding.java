/*
 * Binds a SearchPlantActivity to its layout. It stores the list, text box, history block and
 * divider, forwards each finished text edit to onTextChanged, and routes taps on btnDel and
 * btnBack to onDel and onBack. unbind reverses every step, and a second call throws
 * IllegalStateException. The layout must already be set when the constructor runs, because a
 * missing id makes the required lookups throw.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchPlantActivity_ViewBinding implements Unbinder {
  private SearchPlantActivity target;

  private View etView;

  /**
   * Held so the very same watcher instance can be removed in unbind.
   */
  private TextWatcher etViewTextWatcher;

  private View btnDelView;

  private View btnBackView;

  @UiThread
  public SearchPlantActivity_ViewBinding(SearchPlantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPlantActivity_ViewBinding(final SearchPlantActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", SubEditText.class);
    etView = view;
    // Only afterTextChanged reaches the activity, with the complete Editable after each change.
    // beforeTextChanged and onTextChanged stay empty.
    etViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etViewTextWatcher);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    target.divideLine1 = Utils.findRequiredViewAsType(source, R.id.divideLine1, "field 'divideLine1'", View.class);
    // btnDel has a handler but no field, so its view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.btnDel, "method 'onDel'");
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    btnBackView = view;
    // A debounced listener, so a double tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlantActivity target = this.target;
    // Guards against unbinding twice. target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.et = null;
    target.lyHistory = null;
    target.divideLine1 = null;

    ((TextView) etView).removeTextChangedListener(etViewTextWatcher);
    // The watcher is dropped only after removeTextChangedListener has used it and etView.
    etViewTextWatcher = null;
    etView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
