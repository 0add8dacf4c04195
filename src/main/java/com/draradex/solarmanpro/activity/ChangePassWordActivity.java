/*
 * Collects a new password twice, checks it with Saripaar annotations, and then either resets a
 * forgotten password for a given account or changes the logged-in user's password. The caller
 * chooses the mode and whether the back key is guarded through the startFrom extras, which
 * initView reads when the screen is created. Tapping finish first rejects empty fields, then runs
 * the validator, and its success callback drives onValidSuccess. In reset mode a successful reset
 * is followed by a login with the new password, which stores the user record and preferences and
 * opens the main screen. In change mode the stored password is updated locally and the screen
 * closes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.LoginRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

public class ChangePassWordActivity extends AbstractActivity {
    /**
     * Opens the screen without an account; initView then reads the account as "", so in FORGET_PSW
     * mode onValidSuccess returns before sending anything.
     */
    public static void startFrom(Activity ctx, boolean isBlockBack, ChangePswType type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBlockBack", isBlockBack);
        bundle.putSerializable("pswType", type);
        AppUtil.startActivity_(ctx, ChangePassWordActivity.class, bundle);
    }

    /**
     * Passes the account as well, which FORGET_PSW needs because the reset request is sent for
     * this account.
     */
    public static void startFrom(Activity ctx, boolean isBlockBack, String account, ChangePswType type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBlockBack", isBlockBack);
        bundle.putString("account", account);
        bundle.putSerializable("pswType", type);
        AppUtil.startActivity_(ctx, ChangePassWordActivity.class, bundle);
    }

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvFinish)
    SubTextView tvFinish;
    /**
     * Checked first by the validator (sequence 1): at least 6 characters, with reset_pwd_1 as the
     * failure message.
     */
    @Password(min = 6, sequence = 1, messageResId = R.string.reset_pwd_1)
    @BindView(R.id.et_1)
    SubEditText et1;
    @ConfirmPassword(sequence = 2, messageResId = R.string.reset_pwd_2)
    @BindView(R.id.et_2)
    SubEditText et2;
    private String account;
    /**
     * The defaults are overwritten by initView from the extras; isBlockBack decides whether the
     * back key asks for confirmation.
     */
    private boolean isBlockBack = true;
    private ChangePswType pswType = ChangePswType.FORGET_PSW;
    /**
     * Loaded from UserDao in change mode and kept in a field so the success callback can write the
     * new password back into the same record.
     */
    private UserBean userBean;
    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_psw_activity);
        // Fills the annotated view fields, which the validator reads later when validate() runs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getBoolean falls back to false and getString to "" when a key is absent; a missing
        // pswType leaves null, and then neither branch of onValidSuccess runs.
        Bundle bundle = getIntent().getExtras();
        isBlockBack = bundle.getBoolean("isBlockBack");
        pswType = (ChangePswType) bundle.getSerializable("pswType");
        account = bundle.getString("account", "");

        mValidator = new Validator(this);
        // Only success is overridden here; failures are handled by AbsValidationListener.
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                onValidSuccess();
            }
        });
    }

    /**
     * Runs only after both fields pass validation, and branches on the mode read from the extras.
     */
    public void onValidSuccess() {
        if (pswType == ChangePswType.FORGET_PSW) {
            // An empty or absent account ends the reset before any request is made.
            if (account == null || account.equals("")) {
                return;
            }
            // Held in a local so the subscriber below can pass it on to toLogin.
            String account = this.account;
            String psw = et1.getText().toString();
            // On success the new password is read again from et1 and used to log in.
            UserServiceImpl.retPassword(account, psw, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepasswordactivity_1), -1);
                    toLogin(account, et1.getText().toString());
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                }
            });
        } else if (pswType == ChangePswType.CHANGE_PSW) {
            // CHANGE_PSW sends the stored password as the old one, so the user never types it;
            // without a stored user or password nothing is sent.
            userBean = UserDao.getInStance().getUserBean();
            if (userBean == null || userBean.getPassword() == null) {
                return;
            }
            String old_psw = userBean.getPassword();
            UserServiceImpl.changePsw(old_psw, et1.getText().toString(), mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepasswordactivity_2), -1);
                    // Saves the new password to preferences and to the user record so later reads
                    // of the stored password match the server.
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.PASSWORD, et1.getText().toString());
                    if (userBean != null) {
                        userBean.setPassword(et1.getText().toString());
                        UserDao.getInStance().createOrUpdate(userBean);
                    }
                    AppUtil.finish_(mPActivity);
                }
            });
        }

    }

    /**
     * Logs in with the reset credentials and, only when the response carries a user, refreshes the
     * stored user and preferences, opens MainActivity and closes this screen.
     */
    private void toLogin(String account, String psw) {
        int lan = AppUtil.getLanInt(mAppContext);
        UserServiceImpl.login(account, psw, lan, mPActivity).subscribe(new CommonSubscriber<LoginRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(LoginRetBean loginRetBean) {
                if (loginRetBean.getBuser() != null) {
                    UserBean userBean = UserDao.getInStance().getUserBean();
                    // With no stored user a new UserBean is built from the response, leaving three
                    // arguments null; otherwise the existing record is updated field by field.
                    if (userBean == null) {
                        userBean = new UserBean(account, psw,
                                loginRetBean.getBuser().getUid(),
                                loginRetBean.getBuser().getToken(),
                                loginRetBean.getBuser().getLocaleId(),
                                loginRetBean.getBuser().getCompanyId(),
                                loginRetBean.getBuser().getMobile(),
                                loginRetBean.getBuser().getEmail(),
                                null,
                                null,
                                null, loginRetBean.getBuser().getName(), loginRetBean.getBuser().getIsActived(),
                                loginRetBean.getBuser().getIsDel()
                        );
                    } else {
                        userBean.setAccount(account);
                        userBean.setPassword(psw);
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
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.PASSWORD, psw);
                    // A null path is stored as "".
                    SharedPrefUtil.putString(mAppContext, SharedPreKey.BASE_PATH, loginRetBean.getPath() == null ? "" : loginRetBean.getPath());
                    MainActivity.startFrom(mPActivity);
                    AppUtil.finish_(mPActivity);
                    // After MainActivity is started and this screen finished, the stack manager's
                    // popTopActivitys is called with MainActivity.class.
                    ActivityManager manager = ActivityManager.getStackManager();
                    manager.popTopActivitys(MainActivity.class);
                }
            }
        });
    }

    @Override
    public void onBackKey() {
        // Confirmation is shown only when nothing is stored under CUR_ACCOUNT_CIPHERTEXT and
        // isBlockBack is true; with isBlockBack false, back always goes through.
        String curCiphertext = SharedPrefUtil.getString(mAppContext, SharedPreKey.CUR_ACCOUNT_CIPHERTEXT, null);
        if (TextUtils.isEmpty(curCiphertext) && isBlockBack) {
            showBackDialog();
        } else {
            super.onBackKey();
        }
    }

    /**
     * Asks before leaving: OK finishes the screen, and Cancel's listener does nothing, so the user
     * stays.
     */
    private void showBackDialog() {
        new CustomAlertDialog.Builder(this).setTitle(mAppContext.getString(R.string.changepasswordactivity_3))
                .setMessage(mAppContext.getString(R.string.changepasswordactivity_4))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.finish_(mPActivity);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    @OnClick(R.id.tvFinish)
    void onNext() {
        // Either field being empty shows a toast and skips validation; otherwise validate()
        // applies the annotated rules in sequence order.
        if (TextUtils.equals(et1.getText().toString(), "") || TextUtils.equals(et2.getText().toString(), "")) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.changepwdactivity_1), -1);
            return;
        }
        mValidator.validate();
    }

    /**
     * The on-screen back button follows the same path as the hardware back key.
     */
    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * Passed through the Bundle as a Serializable and read back in initView.
     */
    public enum ChangePswType {
        FORGET_PSW, CHANGE_PSW
    }
}
