/*
 * Shows the static wechat_activity screen with only a back button wired. startFrom opens it with
 * an empty bundle, and onBack closes it through AppUtil.finish_.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.trannergypro.R;

/**
 * The official chat account: its picture with the account name and how to follow it.
 */
public class WeChatActivity extends AbstractActivity {

    public static void startFrom(Activity ctx) {
        AppUtil.startActivity_(ctx, WeChatActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_activity);
        // Binding is needed for the @OnClick on btnBack to be connected.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
