/*
 * Shows the general settings screen, with labels for the current temperature unit and language,
 * and each row opens its own settings page. The language label comes from the resource
 * configuration's locale, and the index that matches it is written back under SharedPreKey.LAN.
 * The unit label comes from the stored SharedPreKey.TEMP_UNIT index. onCreate binds the views and
 * runs initView once, while onResume reads the unit again each time the screen returns, so a
 * change made on the unit page shows on return.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.Locale;

/**
 * ClassName:CommonSetActivity
 * PackageName:com.draradex.solarmanpro.activity
 *
 * 通用设置
 */

public class CommonSetActivity extends AbstractActivity {

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.ly_1)
    LinearLayout ly1;
    @BindView(R.id.tvTempUnit)
    SubTextView tvTempUnit;
    @BindView(R.id.ly_2)
    LinearLayout ly2;
    @BindView(R.id.tvLanguage)
    SubTextView tvLanguage;

    /**
     * Starts with an empty bundle, because the screen reads everything it shows from stored
     * preferences.
     */
    public static void startFrom(Activity activity) {

        Bundle bundle = new Bundle();
        AppUtil.startActivity_(activity, CommonSetActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_set_activity);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTempUnit();
    }

    private void initView(){
        // Index 0 is the default when nothing is stored yet. The branches below overwrite the
        // stored value with the index that matches the current locale: for example, a stored 2
        // with a Chinese resource locale is rewritten as 1.
        int choosedLanIndex = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LAN, 0);
        try {
            Resources resources = mAppContext.getResources();
            Configuration config = resources.getConfiguration();
            // A locale that is neither Chinese nor English and fails this test matches no branch,
            // so the label keeps its layout text and nothing is stored.
            if (choosedLanIndex == 0  && config.locale.getLanguage().equals(Locale.getDefault().getLanguage())) {  //跟随系统
                tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_1));
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 0);

            } else if(config.locale.getLanguage().equals( new Locale("zh").getLanguage())){

                tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_2));         //中文
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 1);

            }else if(config.locale.getLanguage().equals( new Locale("en").getLanguage())){

                tvLanguage.setText("English");                          //英文
                SharedPrefUtil.putInt(mAppContext, SharedPreKey.LAN, 2);

            }

        }catch (Exception e){

            // The stored index is left as it was on this path.
            tvLanguage.setText(mAppContext.getString(R.string.commonsetactivity_1));   //出错时默认跟随系统

        }

        updateTempUnit();
    }

    private void updateTempUnit() {
        int tempUnit = SharedPrefUtil.getInt(mAppContext, SharedPreKey.TEMP_UNIT, 0);
        // Only indexes 0 and 1 have labels, so any other stored value leaves the previous text in
        // place.
        switch (tempUnit) {
            case 0:
                tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_3));
                break;
            case 1:
                tvTempUnit.setText(mAppContext.getString(R.string.commonsetactivity_4));
                break;
        }
    }

    @OnClick(R.id.ly_1)
    void onTemp(){
        TempUnitSetActivity.startFrom(mPActivity,mAppContext.getString(R.string.commonsetactivity_7));


    }

    @OnClick(R.id.ly_2)
    void onLanguage(){
        LanguageSetActivity.startFrom(mPActivity,mAppContext.getString(R.string.commonsetactivity_8));

    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

}
