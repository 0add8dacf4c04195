/*
 * Opens a screen that only shows the find_bar_code_activity layout; startFrom launches it with an
 * empty bundle, and onCreate sets the content view and calls ButterKnife.bind, with no other
 * behaviour of its own.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.trannergypro.R;

public class FindBarcodeActivity extends AbstractActivity {
    public static void startFrom(Activity ctx) {
        Class target = FindBarcodeActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, target, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_bar_code_activity);
        ButterKnife.bind(this);
    }
}
