/*
 * Collects a name, password and phone number for a new account, checks them with Saripaar
 * annotations and sends them to the registration service. Text watchers on the three fields
 * re-evaluate whether the submit button is enabled on every edit, and clear the stored account or
 * password in UserDao when a field is emptied. A click on the button runs the validator. Only its
 * success callback calls handleRegister, which sends the request, saves the returned user id and
 * phone to shared preferences and opens the verification-code screen.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.RegRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ProgressUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class RegisterActivity extends AbstractActivity{

    @BindView(R.id.etName)
    @NotEmpty(messageResId = R.string.registeractivity_1)
    @Length(max = 45, messageResId = R.string.registeractivity_3)//最大长度45个字符
    SubEditText etName;

    /**
     * The Password rule requires at least 6 characters and the Length rule caps it at 45, so
     * accepted passwords are 6 to 45 characters long.
     */
    @BindView(R.id.etPwd)
    @Password(min = 6, messageResId = R.string.loginactivity_5)
    @Length(max = 45, messageResId = R.string.registeractivity_2)//最大长度45个字符
    SubEditText etPwd;

    /**
     * Only this pattern rule is declared for the phone field; there is no NotEmpty or Length rule
     * on it.
     */
    @BindView(R.id.etPhone)
    @Pattern(regex = "1[3|5|7|8|4|][0-9]{9}", messageResId = R.string.abshttpresponselistener_7)
    SubEditText etPhone;

    @BindView(R.id.btn_1)
    SubButton btn1;

    @BindView(R.id.iv_1)
    ImageView iv1;
    /**
     * Built in onCreate against this activity's annotated fields; its success callback is the only
     * path to handleRegister.
     */
    private Validator mValidator;

    /**
     * Starts this screen with an empty bundle, since it reads no extras.
     */
    public static void startFrom(Activity ctx) {
        Class c = RegisterActivity.class;
        Bundle bundle = new Bundle();
        ActivityUtils.startActivity_(ctx, c, bundle);
    }


    private ProgressFragDialog dialog = new ProgressFragDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes this activity onto the shared activity stack kept by ActivityManager.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.register_activity);
        // Binding must come before the validator and the watchers are set up, because both read
        // the bound fields, which are null until bind runs.
        ButterKnife.bind(this);
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                handleRegister();
            }
        });
        // Emptying the name or the phone clears the stored account in UserDao, and every change
        // re-checks the button state.
        etName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                if (length == 0) {
                    UserDao.getInStance().setAccountNull();
                }
                enableLoginBtn();
            }
        });
        etPhone.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                if (length == 0) {
                    UserDao.getInStance().setAccountNull();
                }
                enableLoginBtn();
            }
        });
        // Emptying the password clears only the stored password, not the account.
        etPwd.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                if (length == 0) {
                    UserDao.getInStance().setPasswordNull();
                }
                enableLoginBtn();
            }
        });

    }

    private void enableLoginBtn() {
        // The lengths are of untrimmed text, so a field holding only spaces counts as filled here
        // even though handleRegister trims it to empty. Example: name "a", phone "" and password
        // "123456" leaves the button disabled.
        if (etPwd.getText().length() > 0 && etPhone.getText().length() > 0 && etName.getText().length() > 0) {
            btn1.setEnabled(true);
        } else {
            btn1.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_1)
    void onNext() {
        // On failure the default handling in AbsValidationListener applies; on success
        // handleRegister runs.
        mValidator.validate();
    }

    private void handleRegister() {
        // Puts the button and image into their progress state while the request is in flight.
        ProgressUtil.enableProgress(btn1, iv1);
        int lan = AppUtil.getLanInt(mAppContext);
        // The server receives the trimmed name, phone and password together with the app language
        // as an int.
        UserServiceImpl.reg(etName.getText().toString().trim(),etPhone.getText().toString().trim(),
                etPwd.getText().toString().trim(), lan, this).subscribe(new CommonSubscriber<RegRetBean>(this) {
            @Override
            protected void onRightReturn(RegRetBean regRetBean) {
                // Saves the returned user id under BUID and the trimmed phone under
                // REGISTER_PHONE. It then opens the code confirmation with the same trimmed
                // values, the argument 2 and the REGISTER type.
                SharedPrefUtil.putLong(mAppContext, SharedPreKey.BUID, regRetBean.getBUserId());
                SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_PHONE, etPhone.getText().toString().trim());
                VcodeConfirmActivity.startFrom(mPActivity, etName.getText().toString().trim(), etPhone.getText().toString().trim(), etPwd.getText().toString().trim(), 2, VcodeConfirmActivity.VcodeType.REGISTER);
            }
            @Override
            protected void onFinish() {
                super.onFinish();
                // Restores the button and image, setting the button label from the
                // vcodeconfirmactivity_1 string.
                ProgressUtil.disableProgress(btn1, iv1, mAppContext.getString(R.string.vcodeconfirmactivity_1));
            }
        });
    }
}
