/*
 * Shows a screen where the user types a six-digit verification code sent for password recovery,
 * registration, or binding or changing an account email or mobile number, then submits it to the
 * matching UserServiceImpl call. One of the static starters packs the flow type, target and
 * credentials into a Bundle, and initView unpacks them into fields that toVarCode, handBack and
 * CountDownRunnable all read. The submit button is enabled only once six characters are entered,
 * and onNext rechecks that they are digits before any request goes out. A Handler-driven countdown
 * keeps the resend prompt disabled, then arms a click listener that requests a new code for the
 * same flow and restarts the countdown on success.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.CodeInput;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class VcodeConfirmActivity extends AbstractActivity {


    /**
     * Assigned by ButterKnife.bind in onCreate, so these views are null before that call and again
     * after the binding is unbound.
     */
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tv_1)
    SubTextView tv1;
    @BindView(R.id.et_1)
    CodeInput et1;
    @BindView(R.id.btn_1)
    SubButton btn1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.tv_2)
    SubTextView tv2;

    /**
     * Selects both the request toVarCode sends and the resend request the countdown prompt sends.
     */
    private VcodeType vcodeType;
    /**
     * Target of the non-register flows, read with an empty-string default, so it is "" when the
     * screen is started through the nickname/phone overload.
     */
    private String value;
    /**
     * Only the registration starter supplies nikeName and phone; pwd also arrives from the
     * four-argument startFromForResult and is sent with the MODIFY requests.
     */
    private String nikeName;
    private String phone;
    private String pwd;
    /**
     * The initializer is overwritten in initView with a default of 0. onNext refuses to submit
     * while it is 0, and it chooses between the two message formats and is passed to the bind,
     * send and result calls.
     */
    private int sendType = 1;
    /**
     * Language code from AppUtil.getLanInt, passed to the resend requests.
     */
    private int lan = 1;
    /**
     * Drives the countdown ticks; onDestroy drops whatever it still has pending.
     */
    private Handler mHandler;

    /**
     * Starter for the REGISTER flow: it stores nickname, phone and password but no value key, so
     * value stays "" and the confirmation text and requests use phone instead.
     */
    public static void startFrom(Activity ctx, String nikeName, String phone, String pwd, int sendType, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("nikeName", nikeName);
        bundle.putString("phone", phone);
        bundle.putString("pwd", pwd);
        bundle.putInt("sendType", sendType);
        AppUtil.startActivity_(ctx, VcodeConfirmActivity.class, bundle);
    }

    /**
     * Carries only the target value and send type, and starts without asking for a result.
     */
    public static void startFrom(Activity ctx, String value, int sendType, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("value", value);
        bundle.putInt("sendType", sendType);
        AppUtil.startActivity_(ctx, VcodeConfirmActivity.class, bundle);
    }

    /**
     * Uses request code 2000 so the caller receives the RESULT_OK Intent that handBack builds
     * after a successful bind or modify.
     */
    public static void startFromForResult(Activity ctx, String value, int sendType, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("value", value);
        bundle.putInt("sendType", sendType);
        AppUtil.startActivityForResult_(ctx, VcodeConfirmActivity.class, bundle, 2000);
    }

    /**
     * Like the overload above but also passes the password, which the MODIFY flows send with both
     * the verification and the resend request.
     */
    public static void startFromForResult(Activity ctx, String value, String psw, int sendType, VcodeType vcodeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vcodeType", vcodeType);
        bundle.putString("value", value);
        bundle.putString("pwd", psw);
        bundle.putInt("sendType", sendType);
        AppUtil.startActivityForResult_(ctx, VcodeConfirmActivity.class, bundle, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts this screen on the shared activity stack so the REGISTER success path can later pop
        // the stack back to RegisterActivity.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.sms_vcode_confirm_activity);
        // Has to come after setContentView so the views exist, and before initView, which writes
        // to them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        lan = AppUtil.getLanInt(mAppContext);
        // Missing string keys fall back to "" and a missing sendType falls back to 0.
        Bundle bundle = getIntent().getExtras();
        vcodeType = (VcodeType) bundle.getSerializable("vcodeType");
        value = bundle.getString("value", "");
        nikeName = bundle.getString("nikeName", "");
        phone = bundle.getString("phone", "");
        pwd = bundle.getString("pwd", "");
        sendType = bundle.getInt("sendType", 0);

        if (value != null) {
            // sendType 2 uses formatter2 and sendType 1 uses formatter1; any other value leaves
            // tv1 unchanged. For REGISTER with sendType 2 the phone is shown, because that flow
            // carries no value.
            if (sendType == 2) {
                if (vcodeType == VcodeType.REGISTER) {
                    tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter2), phone == null ? "" : phone));
                } else {
                    tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter2), value == null ? "" : value));
                }
            } else if (sendType == 1) {
                tv1.setText(String.format(getResources().getString(R.string.vcode_confirm_formatter1), value == null ? "" : value));
            }
        }

        // Only these three types get a custom button label; REGISTER and the MODIFY types keep the
        // layout's text.
        if (vcodeType != null && value != null) {
            switch (vcodeType) {
                case FORGET_PSW:
                    btn1.setText(mAppContext.getString(R.string.vcodeconfirmactivity_1));
                    break;
                case BIND_USER_EMAIL:
                    btn1.setText(mAppContext.getString(R.string.vcodeconfirmactivity_2));
                    break;
                case BIND_USER_MOBILE:
                    btn1.setText(mAppContext.getString(R.string.vcodeconfirmactivity_3));
                    break;
            }
        }

        mHandler = new Handler();
        // The first tick runs one second after the screen opens.
        mHandler.postDelayed(new CountDownRunnable(), 1000);
        // Keeps submit disabled until exactly six characters are present: five gives false, six
        // gives true.
        et1.setTextWatcher(new CodeInput.TextWatcher() {
            @Override
            public void onTextWatcher(int textCount) {
                btn1.setEnabled(textCount == 6);
            }
        });
    }

    /**
     * Sends the entered code to the request matching vcodeType; onNext has already checked it is
     * six digits.
     */
    private void toVarCode() {

        // Puts the button into its loading state before the request. Each subscriber's onFinish
        // restores it with a fixed label string, which replaces any label chosen in initView.
        ProgressUtil.enableProgress(btn1, iv1);
        String vcode = StringUtil.charactersToString(et1.getCode());
        // On success this opens the change-password screen for the same value and finishes this
        // one, so going back does not return here.
        if (vcodeType == VcodeType.FORGET_PSW) {
            UserServiceImpl.veryVcode(value, vcode, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ChangePassWordActivity.startFrom(mPActivity, true, value, ChangePassWordActivity.ChangePswType.FORGET_PSW);
                    AppUtil.finish_(mPActivity);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_4));
                }
            });

        } else if (vcodeType == VcodeType.BIND_USER_EMAIL || vcodeType == VcodeType.BIND_USER_MOBILE) {

            // On success this sets IS_EDIT_USER_INFO to true in shared preferences and hands the
            // result back through handBack.
            UserServiceImpl.bindEmailOrPhone(value, sendType, vcode, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                    handBack();
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_5));
                }
            });

        } else if (vcodeType == VcodeType.REGISTER) {
            // REGISTER verifies against phone, not value.
            UserServiceImpl.verfySmsCodeWhenReg(phone, vcode, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    // The stack is popped back to RegisterActivity before the next step opens. The
                    // phone and password are then stored in the local user record, and a new
                    // record is created when none exists.
                    ActivityManager.getStackManager().popTopActivitysTill(RegisterActivity.class);
                    RegisterConfirmInfoStepOneActivity.startFrom(mPActivity);
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    if (userBean == null) userBean = new UserBean();
                    userBean.setAccount(phone);
                    userBean.setPassword(pwd);
                    UserDao.getInStance().createOrUpdate(userBean);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_5));
                }
            });
        } else if (vcodeType == VcodeType.MODIFY_USER_EMAIL || vcodeType == VcodeType.MODIFY_USER_MOBILE) {
            // Same as the bind branch, but the password is sent with the code.
            UserServiceImpl.bindEmailOrPhoneWithPsw(value, sendType, vcode, pwd, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
                    handBack();
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_5));
                }
            });
        }
    }

    /**
     * Returns sendType and value as extras with RESULT_OK, which a caller that used
     * startFromForResult receives under request code 2000.
     */
    private void handBack() {
        Intent intent = new Intent();
        intent.putExtra("sendType", sendType);
        intent.putExtra("value", value);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btn_1)
    void onNext() {
        // Accepts exactly six ASCII digits: "12345a" shows the error toast, while "123456" goes
        // on.
        if (StringUtil.charactersToString(et1.getCode()).matches("[0-9]{6}")) {
            // A sendType of 0 means the extras carried no send type, so nothing is sent and no
            // message is shown.
            if (value == null || sendType == 0) {
                return;
            }
            toVarCode();
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_6), -1);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes every pending countdown tick so none runs against the views of this
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Enums are Serializable, which lets the starters pass the type through
     * Bundle.putSerializable.
     */
    public enum VcodeType {
        FORGET_PSW, BIND_USER_MOBILE, BIND_USER_EMAIL, REGISTER, MODIFY_USER_MOBILE, MODIFY_USER_EMAIL
    }

    /**
     * Each instance counts its own 60 ticks, one per second. It shows count, then decrements and
     * reposts while count > 0, so runs show 60 down to 1. The run at 0 at once replaces the text
     * with the resend prompt, about 61 seconds after the first post.
     */
    private class CountDownRunnable implements Runnable {
        private int count = 60;

        public void run() {
            // sendType 1 and 2 pick different formats; for other values the text stays as it is,
            // but the count still advances.
            if (sendType == 2) {
                tv2.setText(String.format(mAppContext.getString(R.string.vcode_confirm_formatter4), count));
            } else if (sendType == 1) {
                tv2.setText(String.format(mAppContext.getString(R.string.vcode_confirm_formatter3), count));
            }

            if (count > 0) {
                tv2.setEnabled(false);
                count--;
                mHandler.postDelayed(this, 1000);
            } else {
                tv2.setEnabled(true);
                tv2.setText(mAppContext.getString(R.string.vcodeconfirmactivity_7));
                // Installed only once the count reaches zero. A successful resend clears it and
                // starts a fresh CountDownRunnable, so taps during that countdown do nothing.
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling the prompt first blocks repeated taps while the request is
                        // running.
                        v.setEnabled(false);
                        //重新获取验证码

                        //找回密码
                        if (vcodeType == VcodeType.FORGET_PSW) {
                            // Only a successful resend restarts the countdown; on failure the
                            // prompt is enabled again so the user can retry.
                            UserServiceImpl.sendVcode4RetPsw(value, lan, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_8), -1);
                                    tv2.setOnClickListener(null);
                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    tv2.setEnabled(true);
                                }
                            });
                        }
                        //绑定邮箱、手机号
                        else if (vcodeType == VcodeType.BIND_USER_MOBILE || vcodeType == VcodeType.BIND_USER_EMAIL) {
                            // The bind flows resend using value, sendType and lan.
                            UserServiceImpl.sendVcode(value, sendType, lan, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_9), -1);
                                    tv2.setOnClickListener(null);
                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    tv2.setEnabled(true);
                                }
                            });
                        }
                        //注册
                        else if (vcodeType == VcodeType.REGISTER) {
                            // This local lan shadows the field with a freshly read value. For
                            // REGISTER, the resend repeats the reg call with the stored nickname,
                            // phone and password rather than making a plain code request.
                            int lan = AppUtil.getLanInt(mAppContext);
                            UserServiceImpl.reg(nikeName, phone, pwd, lan, mPActivity).subscribe(new CommonSubscriber<RegRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(RegRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_9), -1);
                                    tv2.setOnClickListener(null);
                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    tv2.setEnabled(true);
                                }

                            });
                        }
                        //带密码验证修改手机号、邮箱
                        else if (vcodeType == VcodeType.MODIFY_USER_MOBILE || vcodeType == VcodeType.MODIFY_USER_EMAIL) {
                            // The MODIFY flows resend with the password included.
                            UserServiceImpl.sendVcodeWithPsw(value, pwd, sendType, lan, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.vcodeconfirmactivity_9), -1);
                                    tv2.setOnClickListener(null);
                                    mHandler.postDelayed(new CountDownRunnable(), 1000);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    tv2.setEnabled(true);
                                }
                            });
                        }

                    }
                });
            }
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Finishes without calling setResult, so a caller waiting on request code 2000 gets
        // RESULT_CANCELED.
        AppUtil.finish_(mPActivity);
    }
}
