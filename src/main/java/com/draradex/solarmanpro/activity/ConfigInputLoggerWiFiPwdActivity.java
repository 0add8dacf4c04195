/*
 * Collects the Wi-Fi password for a logger and returns it to the starting screen as the "ret"
 * extra of a RESULT_OK result, under request code 9. Tapping the toolbar's right action runs
 * Saripaar validation, and only a non-empty field lets the screen finish.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

public class ConfigInputLoggerWiFiPwdActivity extends AbstractActivity {

    public static void startFrom (Activity activity) {

        Bundle bundle = new Bundle();
        // The caller must match request code 9 in onActivityResult to pick up the password.
        AppUtil.startActivityForResult_(activity, ConfigInputLoggerWiFiPwdActivity.class, bundle, 9);

    }

    /**
     * trim = false keeps spaces as typed, so a password made only of spaces passes the empty
     * check.
     */
    @NotEmpty(trim = false, sequence = 1, messageResId = R.string.configinputloggerwifipwdactivity_1)
    @BindView(R.id.et)
    SubEditText et;

    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_input_logger_wifi_pwd_layout);
        ButterKnife.bind(this);

        ActivityManager mangager = ActivityManager.getStackManager();
        // Registered on the shared activity stack, as ConfigActivity also does.
        mangager.pushActivity(this);

        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The text is returned untrimmed, exactly as it passed validation.
                Intent intent = new Intent();
                intent.putExtra("ret",et.getText().toString());
                setResult(RESULT_OK,intent);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        mValidator.validate();
    }
}
