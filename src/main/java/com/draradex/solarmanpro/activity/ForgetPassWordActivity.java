/*
 * Collects an email address or mobile number, plus the current password in the modify flows, and
 * asks the server to send a verification code to it for one of five flows: password recovery,
 * binding an email or mobile, or changing one. The flow arrives as a vcodeType extra that initView
 * reads to set the title, hint and password row. The text watchers keep the send button enabled
 * only while the required fields hold text. onSend validates the input, stores the channel in
 * sendType through parseSendType, calls the matching service and, on success, hands the address
 * and sendType to VcodeConfirmActivity via toNext. In the non-recovery flows the confirmation
 * result comes back through onActivityResult, and handBack relays it to this screen's caller.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class ForgetPassWordActivity extends AbstractActivity {


    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.et_1)
    SubEditText et1;
    @BindView(R.id.btn_1)
    SubButton btn1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.et_2)
    SubEditText et2;
    @BindView(R.id.lyPsw)
    LinearLayout lyPsw;

    /**
     * initView overwrites this from the launching intent, so FORGET_PSW is only the value held
     * before that.
     */
    private VcodeConfirmActivity.VcodeType vcodeType = VcodeConfirmActivity.VcodeType.FORGET_PSW;
    /**
     * Channel for the code: 1 for email, 2 for mobile. initView sets it first and parseSendType in
     * onSend sets it again, and toNext passes whatever value it then holds to
     * VcodeConfirmActivity.
     */
    private int sendType = 1;

    /**
     * Launches without waiting for a result; the flow travels as a Serializable extra under the
     * key that initView reads.
     */
    public static void startFrom(Activity ctx, VcodeConfirmActivity.VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        AppUtil.startActivity_(ctx, ForgetPassWordActivity.class, bundle);
    }

    /**
     * Launches with request code 2000, so the caller's onActivityResult can receive the sendType
     * and value that handBack sets.
     */
    public static void startFromForResult(Activity ctx, VcodeConfirmActivity.VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        AppUtil.startActivityForResult_(ctx, ForgetPassWordActivity.class, bundle, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_psw_activity);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since initView uses the bound views.
        initView();
    }

    private void initView() {
        // Expects the intent to carry extras, which both start helpers supply.
        vcodeType = (VcodeConfirmActivity.VcodeType) getIntent().getExtras().getSerializable("vcodeType");
        if (vcodeType != null) {
            switch (vcodeType) {
                case FORGET_PSW:
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_1));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_2));
                    // Recovery needs no password, so the password row is hidden; only the two
                    // modify flows show it.
                    lyPsw.setVisibility(View.GONE);
                    break;
                case MODIFY_USER_EMAIL:
                    sendType = 1;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_15));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_4));
                    lyPsw.setVisibility(View.VISIBLE);
                    break;
                case MODIFY_USER_MOBILE:
                    sendType = 2;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_16));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_6));
                    lyPsw.setVisibility(View.VISIBLE);
                    break;
                case BIND_USER_EMAIL:
                    sendType = 1;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_3));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_4));
                    lyPsw.setVisibility(View.GONE);
                    break;
                case BIND_USER_MOBILE:
                    sendType = 2;
                    tvTitle.setText(mAppContext.getString(R.string.forgetpasswordactivity_5));
                    et1.setHint(mAppContext.getString(R.string.forgetpasswordactivity_6));
                    lyPsw.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // Both watchers re-evaluate the send button on every edit, so its enabled state tracks the
        // current field contents.
        et1.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String editable) {
                enableLoginBtn();
            }
        });
        et2.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String editable) {
                enableLoginBtn();
            }
        });
    }

    /**
     * Modify flows need both the address and the password to be non-empty; every other flow needs
     * only the address. Example: in MODIFY_USER_EMAIL with an address typed but an empty password,
     * the button stays disabled.
     */
    private void enableLoginBtn() {
        if(vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE
                || vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL){
            if(et1.getText().length() > 0 && et2.getText().length() > 0){
                btn1.setEnabled(true);
            }else{
                btn1.setEnabled(false);
            }
        }else{
            if (et1.getText().length() > 0) {
                btn1.setEnabled(true);
            } else {
                btn1.setEnabled(false);
            }
        }
    }

    /**
     * Returns 1 for an email address, 2 for a mobile number, or 0 when the input does not fit what
     * the current flow accepts. Recovery accepts either form, the email flows accept only email
     * and the mobile flows only mobile. For example, a mobile number entered in BIND_USER_EMAIL
     * yields 0, and onSend then sends nothing.
     */
    private int parseSendType(String value) {
        int type = 0;
        switch (vcodeType) {
            case FORGET_PSW:
                if (value != null && !value.equals("")) {
                    // Mobile form: 11 characters starting with 1, so 13812345678 gives type 2; it
                    // is tested before the email form.
                    if (value.matches("1[3|5|7|8|4|][0-9]{9}")) {
                        type = 2;
                    } else if (value.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
                        type = 1;
                    } else {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_7), -1);
                    }
                }
                break;
            case BIND_USER_EMAIL:
            case MODIFY_USER_EMAIL:
                if (value != null && !value.equals("") &&
                        value.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
                    type = 1;
                }
                break;
            case BIND_USER_MOBILE:
            case MODIFY_USER_MOBILE:
                if (value != null && !value.equals("") && value.matches("1[3|5|7|8|4|][0-9]{9}")) {
                    type = 2;
                }
                break;
        }
        return type;
    }

    /**
     * Recovery hands over to VcodeConfirmActivity and closes this screen, so no result returns
     * here. The other flows wait for a result that onActivityResult forwards.
     */
    private void toNext(String key) {
        if (vcodeType == VcodeConfirmActivity.VcodeType.FORGET_PSW) {
            VcodeConfirmActivity.startFrom(mPActivity, key, sendType, vcodeType);
            AppUtil.finish_(mPActivity);
        } else {
            VcodeConfirmActivity.startFromForResult(this, key, sendType, vcodeType);
        }
    }

    /**
     * Carries the password on to the confirmation screen; it does nothing outside the two modify
     * flows.
     */
    private void toNext(String key, String psw) {
        if(vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE
                || vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL){
            VcodeConfirmActivity.startFromForResult(this, key, psw, sendType, vcodeType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 with data is handled. A zero or missing sendType means nothing
        // was confirmed, so the screen stays open.
        if (requestCode == 2000 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle.getInt("sendType", 0) != 0) {
                handBack(bundle.getInt("sendType", 0), bundle.getString("value", ""));
            }
        }
    }

    /**
     * Passes the confirmed channel and address back to the activity that opened this one for a
     * result, then closes.
     */
    private void handBack(int sendType, String value) {
        Intent intent = new Intent();
        intent.putExtra("sendType", sendType);
        intent.putExtra("value", value);
        setResult(RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btn_1)
    void onSend() {
        // Language code sent with each service request below.
        int lan = AppUtil.getLanInt(mAppContext);
        final String value = et1.getText().toString();
        // First gate: the input must look like an email or a mobile number; the toast shown
        // depends on the flow.
        if (!value.matches("([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4})|(1[3|5|7|8|4|][0-9]{9})")) {
            if (vcodeType == VcodeConfirmActivity.VcodeType.FORGET_PSW) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_8), -1);
            } else if (vcodeType == VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE
                    || vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_9), -1);
            } else if (vcodeType == VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL
                    || vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_10), -1);
            }
        } else {
            final String psw = et2.getText().toString();
            if(vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL
                    || vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE){
                // Modify flows send the current password with the request, so an empty one stops
                // here.
                if(psw == null || psw.equals("")){
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_18), -1);
                    return;
                }
            }
            // Overwrites the value initView set, so toNext sends the channel derived from what was
            // actually typed.
            sendType = parseSendType(value);
            if (sendType != 0) {
                // 对账户做下长度限制
                if (sendType == 1) {
                    if (value.length() > 45) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_19), -1);
                        return;
                    }
                } else if (sendType == 2) {
                    if (value.length() > 45) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_20), -1);
                        return;
                    }
                }
                // Shows progress on the button while the request runs; each onFinish below
                // reverses it with its own label.
                ProgressUtil.enableProgress(btn1, iv1);
                if (vcodeType == VcodeConfirmActivity.VcodeType.FORGET_PSW) {
                    UserServiceImpl.sendVcode4RetPsw(value, lan, mPActivity)
                            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                // Success path: confirm with a toast, then continue to code entry.
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_11), -1);
                                    toNext(value);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    ProgressUtil.disableProgress(btn1, iv1,
                                            mAppContext.getString(R.string.forgetpasswordactivity_12));
                                }
                            });
                } else if (vcodeType == VcodeConfirmActivity.VcodeType.BIND_USER_MOBILE
                        || vcodeType == VcodeConfirmActivity.VcodeType.BIND_USER_EMAIL) {
                    // Bind flows pass sendType so the request states whether the code goes to an
                    // email or a mobile.
                    UserServiceImpl.sendVcode(value, sendType, lan, mPActivity)
                            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_13), -1);
                                    toNext(value);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    ProgressUtil.disableProgress(btn1, iv1,
                                            mAppContext.getString(R.string.forgetpasswordactivity_14));
                                }
                            });
                }
                else if(vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_MOBILE
                        || vcodeType == VcodeConfirmActivity.VcodeType.MODIFY_USER_EMAIL){
                    // Modify flows also send the current password, and on success toNext(value,
                    // psw) forwards it.
                    UserServiceImpl.sendVcodeWithPsw(value, psw, sendType, lan, mPActivity)
                            .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.forgetpasswordactivity_13), -1);
                                    toNext(value, psw);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    ProgressUtil.disableProgress(btn1, iv1,
                                            mAppContext.getString(R.string.forgetpasswordactivity_14));
                                }
                            });
                }
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
