/*
 * Shows a single string, passed in through startFrom under the "logger" extra, in a text view; the
 * string is read in onCreate and set after the view is bound.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.trannergypro.R;

public class LoggerActivity extends AbstractActivity {


    @BindView(R.id.tvlogger)
    TextView tvlogger;
    private String logger;

    /**
     * The "logger" key must match the one onCreate reads.
     */
    public static void startFrom(Activity ctx, String logger) {
        Bundle bundle = new Bundle();
        bundle.putString("logger", logger);
        ActivityUtils.startActivity_(ctx, LoggerActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        logger = intent.getStringExtra("logger");
        setContentView(R.layout.logger_layout);
        ButterKnife.bind(this);
        tvlogger.setText(logger);

    }
}
