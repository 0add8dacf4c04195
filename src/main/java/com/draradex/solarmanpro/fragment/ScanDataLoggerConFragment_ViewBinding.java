/*
 * Binds ScanDataLoggerConFragment's history layout, edit field, pull-to-refresh list and divider.
 * It forwards every text change in the edit field to target.onTextChanged, and clicks on del and
 * btnCreate to onDel and onCreate. The views that carry listeners, and the text watcher, are kept
 * in fields so unbind can detach them before the target's fields are nulled.
 */
package com.draradex.solarmanpro.fragment;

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

public class ScanDataLoggerConFragment_ViewBinding implements Unbinder {
  private ScanDataLoggerConFragment target;

  private View etView;

  /**
   * Kept because removeTextChangedListener needs the very same watcher instance.
   */
  private TextWatcher etViewTextWatcher;

  private View delView;

  private View btnCreateView;

  @UiThread
  public ScanDataLoggerConFragment_ViewBinding(final ScanDataLoggerConFragment target,
      View source) {
    this.target = target;

    View view;
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.lyHistory, "field 'lyHistory'", LinearLayout.class);
    // The edit field is both a bound field and a listener source, so it is looked up once and then
    // cast, instead of being found twice.
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'onTextChanged'");
    // castView throws if the view is not a SubEditText, naming the field in the message.
    target.et = Utils.castView(view, R.id.et, "field 'et'", SubEditText.class);
    etView = view;
    // Only afterTextChanged forwards, passing the whole Editable once per change; the other two
    // callbacks are empty.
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
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
    target.divideLine1 = Utils.findRequiredViewAsType(source, R.id.divideLine1, "field 'divideLine1'", View.class);
    view = Utils.findRequiredView(source, R.id.del, "method 'onDel'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreate, "method 'onCreate'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the fragment's no-argument onCreate, which is a separate overload from the
        // lifecycle onCreate(Bundle).
        target.onCreate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDataLoggerConFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHistory = null;
    target.et = null;
    target.lv = null;
    target.divideLine1 = null;

    ((TextView) etView).removeTextChangedListener(etViewTextWatcher);
    etViewTextWatcher = null;
    etView = null;
    delView.setOnClickListener(null);
    delView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
