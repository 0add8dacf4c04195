/*
 * Wires the search screen's views and click handlers to the activity's fields and methods, and
 * undoes that on unbind. The constructor searches from the window's decor view, assigns each
 * required view, and registers debounced clicks so btnSearch calls onSearch and ivDelete calls
 * onDelete. The clicked views are kept in their own fields because unbind must remove those
 * listeners after it has cleared the target.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class SearchWarningActivity_ViewBinding implements Unbinder {
  private SearchWarningActivity target;

  private View view2131624221;

  private View view2131624604;

  @UiThread
  public SearchWarningActivity_ViewBinding(SearchWarningActivity target) {
    // Using the decor view lets lookups reach every view the activity's content layout placed in
    // its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWarningActivity_ViewBinding(SearchWarningActivity target, View source) {
    this.target = target;

    View view;
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubTextView.class);
    view2131624221 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one just handled, so a
    // fast double tap runs onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131624604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    target.lyRecord = Utils.findRequiredViewAsType(source, R.id.lyRecord, "field 'lyRecord'", LinearLayout.class);
    target.lvWarning = Utils.findRequiredViewAsType(source, R.id.lvWarning, "field 'lvWarning'", PullToRefreshListView.class);
    target.divideLine1 = Utils.findRequiredView(source, R.id.divideLine1, "field 'divideLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWarningActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than null already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.btnSearch = null;
    target.ivDelete = null;
    target.lyRecord = null;
    target.lvWarning = null;
    target.divideLine1 = null;

    // Removing the listeners stops the views from holding references to this binding and its
    // target.
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624604.setOnClickListener(null);
    view2131624604 = null;
  }
}
