/*
 * Test screen that loads its layout, binds views, and creates a ConfigService with the application
 * context and an RxWifi with this activity; its button handler is empty.
 */
package com.draradex.solarmanpro.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.socket.config.ConfigService;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.trannergypro.R;

/**
 * 类的功能描述：测试页面
 */
public class TestActivity extends AbstractActivity {

    private ConfigService configService;
    private RxWifi rxWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_layout);
        ButterKnife.bind(this);
        configService = new ConfigService(mAppContext);
        rxWifi = new RxWifi(this);
    }

    @OnClick(R.id.btn)
    void onClick() {
    }

}
