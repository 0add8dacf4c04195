/*
 * Login screen: validates an account and password, sends them to the login service and, on
 * success, stores the returned user in UserDao and SharedPrefUtil, clears the activity stack and
 * opens MainActivity. onCreate binds the views first. initView then wires the validator and the
 * text watchers, and initEditView refills the fields from the stored UserBean. The login button is
 * enabled only while both fields hold text, and tapping it runs the validator, whose success
 * callback calls toLogin. Two error result codes route the account into the registration
 * confirmation screens instead of showing an error. A layout listener hides the bottom bar and
 * scrolls while the soft keyboard is up.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.tencent.bugly.beta.Beta;

public class LoginActivity extends AbstractActivity implements View.OnLayoutChangeListener {

    /**
     * Validated first (Order 1, sequence 1). The pattern accepts either name@domain with a two to
     * four letter ending, or eleven digits that start with 1 and have 3 to 9 as the second digit.
     * Anything else shows the loginactivity_4 message.
     */
    @BindView(R.id.etName)
    @Order(1)
    @Pattern(sequence = 1,regex ="([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4})|(1[3-9][0-9]{9})",messageResId = R.string.loginactivity_4)
    SubEditText mEtAccount;// 账号

    /**
     * Validated second: the Password rule with min = 6 rejects values shorter than six characters
     * and shows the loginactivity_5 message.
     */
    @BindView(R.id.etPsw)
    @Order(2)
    @Password(sequence = 2,min = 6,messageResId = R.string.loginactivity_5)
    SubEditText mEtPwd;// 密码

    /**
     * Opens this screen from any activity with an empty Bundle, so the screen expects no extras.
     */
    public static void startFrom(Activity ctx) {
        AppUtil.startActivity_(ctx, LoginActivity.class, new Bundle());
    }


    @BindView(R.id.btnLogin)
    SubButton mBtnLogin;

    private Validator mValidator;

    @BindView(R.id.iv_1)
    ImageView mIv1;

    @BindView(R.id.tvLoginProblem)
    SubTextView tvLoginProblem;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lyBottom)
    LinearLayout lyBottom;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.rBtn3)
    RadioButton rBtn3;
    @BindView(R.id.rBtn4)
    RadioButton rBtn4;
    @BindView(R.id.rgCheck)
    RadioGroup rgCheck;
    @BindView(R.id.lyCheck)
    LinearLayout lyCheck;

    private ProgressFragDialog dialog = new ProgressFragDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the stack manager so that popAllActivitys after a successful login can
        // close this screen along with the others.
        ActivityManager.getStackManager().pushActivity(this);

        setContentView(R.layout.login_activity);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // Every bound field is null until this runs.
        ButterKnife.bind(LoginActivity.this);
        dialog.setCanCancelByBackKey(true);
        // The threshold is a third of the screen height, e.g. 1920 px gives 640 px. It is set
        // before the listener is added because onLayoutChange compares against it.
        screenHeight = MeasureUtil.getScreenHeight(mPActivity);
        keyHeight = screenHeight / 3;
        lyRoot.addOnLayoutChangeListener(this);
        initView();
        // Runs after initView, so when a UserBean is stored, its account and password are applied
        // after the password restored from preferences.
        initEditView();
        //app自动升级
        UpdateNoticeUtil updateNoticeUtil = new UpdateNoticeUtil();
        updateNoticeUtil.initUpdate(mPActivity);
        Beta.checkUpgrade(false, false);

    }


    private void initView() {
        // The Validator reads the Order, Pattern and Password annotations on this activity's
        // fields. Validation runs only when onLogin calls validate.
        mValidator = new Validator(this);

        // Only the success callback is overridden here, and it is the single path into toLogin.
        mValidator.setValidationListener(new AbsValidationListener() {

            @Override
            public void onValidationSucceeded() {
                toLogin();
            }
        });

        Drawable drawable = mIv1.getDrawable();
        // The cast requires the image's drawable to implement Animatable, otherwise it throws
        // ClassCastException. The isRunning check avoids restarting an animation that is already
        // playing.
        if (!((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).start();
        }

        mEtAccount.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int count, String value) {

                // Emptying the account field also clears the account saved in UserDao, so the
                // stored account is dropped as soon as the user empties the field.
                if (count == 0){
                    UserDao.getInStance().setAccountNull();
                }
                enableLoginBtn();
            }
        });

        mEtPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int count, String value) {
                // Same rule for the password: an emptied field clears the stored password.
                if (count == 0){
                    UserDao.getInStance().setPasswordNull();
                }
                enableLoginBtn();
            }
        });

        // Restores the password that onRightReturn saved after the last successful login, or
        // leaves the field empty when none is saved.
        mEtPwd.setText( SharedPrefUtil.getString(mAppContext,SharedPreKey.PASSWORD,""));

        lyCheck.setVisibility(View.GONE);

        // Sets the button state from the text the fields hold now, so it is correct even if no
        // watcher fired.
        enableLoginBtn();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }


// 解决登陆界面，键盘弹起遮挡输入框的问题
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * Zero bottoms, as on the first layout pass, are ignored. When the root's bottom shrinks by
     * more than keyHeight, the keyboard counts as shown: the bottom bar hides and the scroll view
     * moves toward the new bottom. A rise of more than keyHeight restores them. Example: with
     * keyHeight 640, bottom 1800 to 1000 (a drop of 800) hides the bar, 1000 back to 1800 shows
     * it, and a 300 px change does nothing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
//旧值大于新值，软键盘弹出
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            lyBottom.setVisibility(View.GONE);
            scrollView.smoothScrollTo(0, bottom);
//旧值小于新值，软键盘收起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            lyBottom.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, top);
        }
    }

    private void initEditView() {
        // A null bean leaves both fields as they are. A bean with a null account or password puts
        // an empty string into that field.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            if (userBean.getAccount() != null) {
                mEtAccount.setTextToggleWatcher(userBean.getAccount());
            } else {
                mEtAccount.setTextToggleWatcher("");
            }

            if (userBean.getPassword() != null) {
                mEtPwd.setTextToggleWatcher(userBean.getPassword());
            } else {
                mEtPwd.setTextToggleWatcher("");
            }

        }
    }


    /**
     * The click only triggers validation; the login request starts from the validator's success
     * callback.
     */
    @OnClick(R.id.btnLogin)
    public void onLogin() {
        mValidator.validate();
    }


    @OnClick(R.id.tvLoginProblem)
    void onLoginProblem() {
        // Opens the password recovery screen with the FORGET_PSW type.
        ForgetPassWordActivity.startFrom(mPActivity, VcodeConfirmActivity.VcodeType.FORGET_PSW);
    }





    /**
     * Checks only that both fields are non-empty. Format and length rules are left to the
     * validator on click.
     */
    private void enableLoginBtn() {
        if (mEtAccount.getText().length() > 0 && mEtPwd.getText().length() > 0) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    private void toLogin() {
        // Puts the button and image into their progress state, which onFinish reverts.
        ProgressUtil.enableProgress(mBtnLogin, mIv1);

        // The app language, as an int, is sent along with the credentials.
        int lanInt = AppUtil.getLanInt(mAppContext);
        UserServiceImpl.login(mEtAccount.getText().toString(), mEtPwd.getText().toString(), lanInt, this)
                .subscribe(new CommonSubscriber<LoginRetBean>(this) {
            @Override
            protected void onRightReturn(LoginRetBean loginRetBean) {
                // A response counts as a login only when a user is returned and bCompanyId is
                // null. Any other response leaves the screen open and stores nothing.
                if (loginRetBean.getBuser() != null && loginRetBean.getbCompanyId() == null) {
                    // An existing stored bean is updated in place, so fields not set here keep
                    // their values. Otherwise a new bean is built with three constructor arguments
                    // left null.
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    if (userBean == null) {
                        userBean = new UserBean(mEtAccount.getText().toString().trim(), mEtPwd.getText().toString(), loginRetBean.getBuser().getUid(), loginRetBean.getBuser().getToken(), loginRetBean.getBuser().getLocaleId(), loginRetBean.getBuser().getCompanyId(), loginRetBean.getBuser().getMobile(), loginRetBean.getBuser().getEmail(), null, null, null,loginRetBean.getBuser().getName(),loginRetBean.getBuser().getIsActived(),loginRetBean.getBuser().getIsDel());

                    } else {
                        // The account is stored trimmed, while the password is kept exactly as
                        // typed.
                        userBean.setAccount(mEtAccount.getText().toString().trim());
                        userBean.setPassword(mEtPwd.getText().toString());
                        userBean.setUid(loginRetBean.getBuser().getUid());
                        userBean.setToken(loginRetBean.getBuser().getToken());
                        userBean.setLocaleId(loginRetBean.getBuser().getLocaleId());
                        userBean.setCompanyId(loginRetBean.getBuser().getCompanyId());
                        userBean.setMobile(loginRetBean.getBuser().getMobile());
                        userBean.setEmail(loginRetBean.getBuser().getEmail());
                        userBean.setNikeName(loginRetBean.getBuser().getName());
                        userBean.setIsActivated(loginRetBean.getBuser().getIsActived());
                        userBean.setIsDel(loginRetBean.getBuser().getIsDel());
                    }

                    UserDao.getInStance().createOrUpdate(userBean);

                    SharedPrefUtil.putLong(mAppContext, SharedPreKey.UID, loginRetBean.getBuser().getUid());
                    SharedPrefUtil.putLong(mAppContext, SharedPreKey.COMPANY_ID, loginRetBean.getBuser().getCompanyId());
                    // initView restores this saved password on the next launch. A null base path
                    // is replaced with an empty string so the key is always written.
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.PASSWORD, mEtPwd.getText().toString());
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.BASE_PATH, loginRetBean.getPath()==null?"":loginRetBean.getPath());

                    // The stack is emptied before MainActivity starts, so the new screen is not
                    // popped with the old ones; finish then ends this screen.
                    ActivityManager.getStackManager().popAllActivitys();
                    MainActivity.startFrom(LoginActivity.this);
                    finish();

                }
            }

            @Override
            protected void onErrorReturn(LoginRetBean retBean) {

                // Result "34" applies only with a user and a non-zero bCompanyId. The trimmed
                // account and the user's uid are saved for the registration screens. Then
                // auditStatus 1 opens step three, 2 opens step one with the company id, and any
                // other status stays on this screen.
                if (retBean.getResult().equals("34") && retBean.getbCompanyId() != null && retBean.getBuser() != null && StringUtil.getLongValue(retBean.getbCompanyId()) != 0) {
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_PHONE, mEtAccount.getText().toString().trim());
                    SharedPrefUtil.putLong(mAppContext, SharedPreKey.BUID, retBean.getBuser().getUid());
                    if (retBean.getAuditStatus() == 1) {
                        RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                    } else if (retBean.getAuditStatus() == 2) {
                        RegisterConfirmInfoStepOneActivity.startFrom(mPActivity, StringUtil.getLongValue(retBean.getbCompanyId()));
                    } else if (retBean.getAuditStatus() == 3) {
                    }

                } else if (retBean.getResult().equals("32") && retBean.getBuser() != null) {
                    // Result "32" with a user saves the same two values and opens step one without
                    // a company id.
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_PHONE, mEtAccount.getText().toString().trim());
                    SharedPrefUtil.putLong(mAppContext, SharedPreKey.BUID, retBean.getBuser().getUid());
                    RegisterConfirmInfoStepOneActivity.startFrom(mPActivity);
                } else {
                    // Any other error falls back to the subscriber's default handling.
                    super.onErrorReturn(retBean);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Restores the button and image after the request ends, using the loginactivity_6
                // label.
                ProgressUtil.disableProgress(mBtnLogin, mIv1, mAppContext.getString(R.string.loginactivity_6));
            }
        });
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvRegister)
    void onRegister() {
        // Opens the registration screen while this one stays open.
        RegisterActivity.startFrom(mPActivity);
    }


}
