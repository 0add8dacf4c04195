/*
 * Shows the business-licence sample screen during registration: startFrom opens it with an empty
 * bundle, and onCreate only inflates the layout and binds views.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.trannergypro.R;

/**
 * 经营执照例图界面
 */
public class RegisterLicenseSampleActivity extends AbstractActivity {

    public static void startFrom(Activity pActivity) {
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity_(pActivity, RegisterLicenseSampleActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_license_sample_activity);
        ButterKnife.bind(this);
    }
}
