/*
 * Shows the final registration confirmation screen: the phone number saved under the registration
 * key is formatted into the tip text, and the toolbar gets its left label. Pressing back first
 * pops the app's activity stack down to MainActivity, then runs the default back handling.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

public class RegisterConfirmInfoStepThreeActivity extends AbstractActivity {

    @BindView(R.id.tvTip)
    SubTextView tvTip;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    /**
     * Starts this screen with an isFromLogin flag in the extras.
     */
    public static void startFrom(Activity ctx,boolean isFromLogin) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLogin",isFromLogin);
        AppUtil.startActivity_(ctx, RegisterConfirmInfoStepThreeActivity.class, bundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the intent to carry extras, as startFrom supplies; the flag is read here but
        // its value is not kept.
        getIntent().getExtras().getBoolean("isFromLogin");
        setContentView(R.layout.register_confirm_info_step_three_activity);

        ButterKnife.bind(this);
        String phone = SharedPrefUtil.getString(mAppContext, SharedPreKey.REGISTER_PHONE);
        // The string resource is used as a format pattern with the saved phone as its only
        // argument.
        tvTip.setText(String.format(mAppContext.getString(R.string.registerconfirminfostepthreeactivity_1), phone));
        toolbar.setLeftText(mAppContext.getString(R.string.registerconfirminfostepthreeactivity_2));

    }

    @Override
    public void onBackKey() {
        // 关闭所有的登录界面的activity，返回到主界面
        ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
        super.onBackKey();
    }

}
