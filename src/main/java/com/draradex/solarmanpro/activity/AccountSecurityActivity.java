/*
 * Shows the user's email and mobile and starts the flows that change the password or bind or
 * modify the mobile and email. startFrom sends a GetUserInfoRetBean under "userInfo", initView
 * reads it back, and updateUI fills the two text views. Results from child screens under request
 * code 2000 either replace the whole bean or patch the mobile or email according to sendType, and
 * then redraw. Leaving through the back key or the back button calls handBack, which returns the
 * current bean under "userInfo" with RESULT_OK, so the caller sees any edits.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class AccountSecurityActivity extends AbstractActivity {
    @BindView(R.id.btnBack) SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle) SubTextView tvTitle;
    @BindView(R.id.lyChangPwd) LinearLayout lyChangPwd;
    @BindView(R.id.tvMobile) SubTextView tvMobile;
    @BindView(R.id.lyMobile) LinearLayout lyMobile;
    @BindView(R.id.tvEmail) SubTextView tvEmail;
    @BindView(R.id.lyEmail) LinearLayout lyEmail;
    private GetUserInfoRetBean userInfoRetBean;
    /**
     * The caller receives this screen's result under request code 2000, with the bean that
     * handBack sets.
     */
    public static void startFrom(Activity ctx, GetUserInfoRetBean userInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfo);
        AppUtil.startActivityForResult_(ctx, AccountSecurityActivity.class, bundle, 2000);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_security_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The launching intent must carry extras, as startFrom provides; a null bean is allowed,
        // and updateUI then leaves the views unchanged.
        userInfoRetBean = getIntent().getExtras().getParcelable("userInfo");

        updateUI();
    }

    private void updateUI() {
        if (userInfoRetBean != null
                && userInfoRetBean.getBuser() != null) {
            GetUserInfoRetBean.BuserBean user = userInfoRetBean.getBuser();
            // Each value is passed to StringUtil.formatStr together with a string resource; when
            // the bean or its buser is null, nothing is written.
            tvEmail.setText(StringUtil.formatStr(user.getEmail(), mAppContext.getString(R.string.accountsecurityactivity_3)));
            tvMobile.setText(StringUtil.formatStr(user.getMobile(), mAppContext.getString(R.string.accountsecurityactivity_4)));
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2000 with a data intent is handled, so results that come back with no
        // data are ignored.
        if (requestCode == 2000
                && data != null) {
            Bundle bundle = data.getExtras();
            // A returned "userInfo" replaces the whole bean first, and any sendType patch below is
            // applied on top of it.
            if (bundle.getParcelable("userInfo") != null){
                userInfoRetBean = bundle.getParcelable("userInfo");
                updateUI();
            }
            // sendType 2: mobile, 1: email
            if (bundle.getInt("sendType", 0)!=0&&!bundle.getString("value", "").equals("")){
                if (bundle.getInt("sendType")==2){
                    if (userInfoRetBean!=null){
                        userInfoRetBean.getBuser().setMobile(bundle.getString("value", ""));
                        updateUI();
                    }

                }else if (bundle.getInt("sendType")==1){
                    if (userInfoRetBean!=null) {
                        userInfoRetBean.getBuser().setEmail(bundle.getString("value", ""));
                        updateUI();
                    }
                }
            }
        }
    }

    /**
     * Only records the result; the activity is finished separately, by AppUtil.finish_ in onBack
     * or by the base class's back-key handling.
     */
    private void handBack() {
        Intent intent = new Intent();
        intent.putExtra("userInfo", userInfoRetBean);
        setResult(RESULT_OK, intent);
    }

    /**
     * The result is recorded before the base class handles the back key.
     */
    @Override public void onBackKey() {
        handBack();
        super.onBackKey();
    }

    @OnClick(R.id.lyChangPwd) void onChangePsw() {
        ChangePassWordActivity.startFrom(mPActivity, false, ChangePassWordActivity.ChangePswType.CHANGE_PSW);
    }

    @OnClick(R.id.lyMobile) void onBindMobile() {
        // Both guards ignore the tap until user data with a buser is present.
        if (userInfoRetBean == null) {
            return;
        }
        if (userInfoRetBean.getBuser() == null) {
            return;
        }
        // If StringUtil.isStringValueValid accepts the current mobile, the modify flow starts;
        // otherwise the bind flow starts.
        if (StringUtil.isStringValueValid(userInfoRetBean.getBuser().getMobile())) {
            //修改手机
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE);
        } else {
            //绑定手机
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE);
        }
    }

    @OnClick(R.id.lyEmail) void onBindEmail() {
        if (userInfoRetBean == null) {
            return;
        }
        if (userInfoRetBean.getBuser() == null) {
            return;
        }
        // Same choice as for the mobile: an accepted existing email leads to the modify flow,
        // otherwise to the bind flow.
        if (StringUtil.isStringValueValid(userInfoRetBean.getBuser().getEmail()) ) {
            //修改邮箱
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL);
        } else {
            //绑定邮箱
            ForgetPassWordActivity.startFromForResult(this, VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL);

        }
    }

    /**
     * Sets the result before finishing, so the caller gets the possibly updated bean as on the
     * back key.
     */
    @OnClick(R.id.btnBack) void onBack() {
        handBack();
        AppUtil.finish_(mPActivity);
    }
}
