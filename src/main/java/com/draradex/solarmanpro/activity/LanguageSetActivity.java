/*
 * Shows a list of languages from the language_set array and stores the chosen row index under
 * SharedPreKey.LAN. startFrom passes a title as an intent extra. onCreate sets the layout, binds
 * the views and calls initView, which sets the title, fills the list, checks the row that matches
 * the current configuration and installs the click handler. Picking a different row saves its
 * index, asks the ActivityManager stack to pop all activities, finishes this screen and relaunches
 * the app through its launch intent.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.Locale;

public class LanguageSetActivity extends AbstractActivity {

  /**
   * The row position is also the value stored under SharedPreKey.LAN, so the order of the array
   * must match indexes 0, 1 and 2 used below: 0 for the default language, 1 for zh, 2 for en.
   */
  private String[] languageStrs;
  @BindView(R.id.btnBack)
  SubImageButton btnBack;
  @BindView(com.draradex.rxwidget.R.id.tvTitle)
  SubTextView tvTitle;
  @BindView(R.id.lv)
  ListView lv;

  /**
   * This is what supplies the "title" extra that initView reads back through getExtras().
   */
  public static void startFrom(Activity ctx, String title) {
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    AppUtil.startActivity_(ctx, LanguageSetActivity.class, bundle);
  }

  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);
    setContentView(R.layout.checkable_lv_activity);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    String title = getIntent().getExtras().getString("title", "");
    tvTitle.setText(StringUtil.formatStr(title));

    languageStrs = getResources().getStringArray(R.array.language_set);
    lv.setAdapter(new ArrayAdapter(this, R.layout.checkable_lv_item_view, languageStrs));
    //默认语言选中
    int choosedLanIndex = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
    Resources resources;
    try {
      resources = mAppContext.getResources();
      Configuration config = resources.getConfiguration();
      // Row 0 wins only while the stored index is still 0 and the configured language equals
      // Locale.getDefault()'s. Otherwise the configured language decides. Example: a stored index
      // of 2 with a zh configuration fails this test, matches the next one, checks row 1 and
      // rewrites the stored index to 1.
      if (choosedLanIndex == 0 && config.locale.getLanguage().equals(Locale.getDefault().getLanguage())) {
        lv.setItemChecked(0, true);
        SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);
      } else if( config.locale.getLanguage().equals(new Locale("zh").getLanguage())) {
        lv.setItemChecked(1, true);
        SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);
      } else if( config.locale.getLanguage().equals(new Locale("en").getLanguage())) {
        lv.setItemChecked(2, true);
        SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);
      }
    } catch (Exception e) {
      // If reading the configuration throws, the stored index is checked directly instead.
      lv.setItemChecked(SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0), true);
    }
    //  切换语言
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The index is read again on each click because the block above may have rewritten it.
        int curLanIndex = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        // Tapping the row that is already stored does nothing, so no restart happens.
        if (lv.isItemChecked(position) && position != curLanIndex) {
          SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, position);
          //  退出应用，重启进入登录界
          ActivityManager.getStackManager().popAllActivitys();
          AppUtil.finish_(mPActivity);
          startToLogin();
        }
      }
    });
  }

  /**
   * Uses the app's own launcher intent. CLEAR_TASK together with NEW_TASK starts it in a fresh
   * task with the old task cleared, so the app comes back from its launch activity.
   */
  private void startToLogin() {
    Intent intent = getBaseContext().getPackageManager()
            .getLaunchIntentForPackage(getBaseContext().getPackageName());
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * Back only finishes this screen and leaves the stored index as it is.
   */
  @OnClick(R.id.btnBack)
  void onBack() {
    AppUtil.finish_(mPActivity);
  }
}
