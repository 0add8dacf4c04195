/*
 * Binds EditSelfInfoActivity's annotated view fields to the views in its layout and routes taps on
 * the back button, portrait row and name row to onBack, onEditImage and onEditName. The
 * constructor looks up every view and installs the listeners, and unbind undoes both; the three
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditSelfInfoActivity_ViewBinding implements Unbinder {
  private EditSelfInfoActivity target;

  private View view2131624079;

  private View view2131624247;

  private View view2131624248;

  @UiThread
  public EditSelfInfoActivity_ViewBinding(EditSelfInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSelfInfoActivity_ViewBinding(final EditSelfInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131624079 = view;
    // DebouncingOnClickListener drops a further click that arrives before the first has been
    // handled, so a quick double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", SubImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lyPortrait, "field 'lyPortrait' and method 'onEditImage'");
    target.lyPortrait = Utils.castView(view, R.id.lyPortrait, "field 'lyPortrait'", RelativeLayout.class);
    view2131624247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditImage();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'onEditName'");
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    view2131624248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditName();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSelfInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnEdit = null;
    target.toolbar = null;
    target.ivPortrait = null;
    target.lyPortrait = null;
    target.tvName = null;
    target.lyName = null;
    target.lyRoot = null;

    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;
    view2131624248.setOnClickListener(null);
    view2131624248 = null;
  }
}
