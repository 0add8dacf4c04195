/*
 * Binds AboutActivity's layout views into its fields and routes clicks on ten of them to the
 * activity's handler methods, using ButterKnife lookups that throw when a required id is missing.
 * The two-argument constructor does all the work against a given root view; the one-argument form
 * passes the activity window's decor view as that root. Each clickable view is also kept in a
 * private field so that unbind can later detach its listener. unbind nulls the activity's fields
 * and those listeners, and it may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; a null value marks the bindings as already cleared.
   */
  private AboutActivity target;

  /**
   * Holds the btnBack view so unbind can remove its click listener; each view field below does the
   * same for one clickable view.
   */
  private View view2131624079;

  private View view2131624086;

  private View view2131624087;

  private View view2131624088;

  private View view2131624089;

  private View view2131624090;

  private View view2131624091;

  private View view2131624092;

  private View view2131624093;

  private View view2131624094;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the whole window content, so the activity must already have set its content view,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131624079 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post runs, so a
    // fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Views without a handler are found and cast in one step, and no extra field is kept because
    // there is no listener to clear.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.ivApp, "field 'ivApp'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    // Same pattern as btnBack; the resource id is ly_1 while the activity field is ly1, and each
    // of ly_1 to ly_6 goes to a different handler.
    view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onFunction'");
    target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_2, "field 'ly2' and method 'onFAQ'");
    target.ly2 = Utils.castView(view, R.id.ly_2, "field 'ly2'", LinearLayout.class);
    view2131624087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_3, "field 'ly3' and method 'onFeedback'");
    target.ly3 = Utils.castView(view, R.id.ly_3, "field 'ly3'", LinearLayout.class);
    view2131624088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_4, "field 'ly4' and method 'onPrivacy'");
    target.ly4 = Utils.castView(view, R.id.ly_4, "field 'ly4'", LinearLayout.class);
    view2131624089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_5, "field 'ly5' and method 'onScope'");
    target.ly5 = Utils.castView(view, R.id.ly_5, "field 'ly5'", LinearLayout.class);
    view2131624090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScope();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_6, "field 'ly6' and method 'onUpdateCheck'");
    target.ly6 = Utils.castView(view, R.id.ly_6, "field 'ly6'", LinearLayout.class);
    view2131624091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateCheck();
      }
    });
    // Text views act as click targets too, bound with the same find, cast and listener steps as
    // the layouts.
    view = Utils.findRequiredView(source, R.id.tvOffice, "field 'tvOffice' and method 'onOffice'");
    target.tvOffice = Utils.castView(view, R.id.tvOffice, "field 'tvOffice'", SubTextView.class);
    view2131624092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeibo, "field 'tvWeibo' and method 'onWeibo'");
    target.tvWeibo = Utils.castView(view, R.id.tvWeibo, "field 'tvWeibo'", SubTextView.class);
    view2131624093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWechat, "field 'tvWechat' and method 'onWeChat'");
    target.tvWechat = Utils.castView(view, R.id.tvWechat, "field 'tvWechat'", SubTextView.class);
    view2131624094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so after unbind the
    // activity holds none of the bound views.
    target.btnBack = null;
    target.toolbar = null;
    target.ivApp = null;
    target.tvName = null;
    target.tvVersion = null;
    target.ly1 = null;
    target.ly2 = null;
    target.ly3 = null;
    target.ly4 = null;
    target.ly5 = null;
    target.ly6 = null;
    target.tvOffice = null;
    target.tvWeibo = null;
    target.tvWechat = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer keep it reachable.
    view2131624079.setOnClickListener(null);
    view2131624079 = null;
    view2131624086.setOnClickListener(null);
    view2131624086 = null;
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624088.setOnClickListener(null);
    view2131624088 = null;
    view2131624089.setOnClickListener(null);
    view2131624089 = null;
    view2131624090.setOnClickListener(null);
    view2131624090 = null;
    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624092.setOnClickListener(null);
    view2131624092 = null;
    view2131624093.setOnClickListener(null);
    view2131624093 = null;
    view2131624094.setOnClickListener(null);
    view2131624094 = null;
  }
}
