/*
 * Screen that creates a new owner account for a plant and binds it in one request. Saripaar
 * annotations check the input fields. onRightClick starts validation, and the listener registered
 * in onCreate then builds a bind request of type 3 with the entered account, nickname, plant id
 * and a random password. On success it returns RESULT_OK with isModify set to true to the caller,
 * which started it through startFrom with request code 7.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.security.SecureRandom;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.PlantBindUserReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

public class PlantBindOwnerByCreateOwerActivity extends AbstractActivity {

    public static void startFrom(Activity fromAty, GetPlantInfoRetBean infoBean) {
        Bundle b = new Bundle();
        b.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(fromAty, PlantBindOwnerByCreateOwerActivity.class, b, 7);
    }

    private Validator mValidator;
    private GetPlantInfoRetBean infoBean;
    /**
     * Sequence 1 puts the name check ahead of the account pattern check.
     */
    @NotEmpty(messageResId = R.string.plantbindownerbycreateoweractivity_1, sequence = 1)
    @BindView(R.id.etName)
    SubEditText etName;
    // e-mail address or mobile phone number
    @Pattern(regex = "([A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4})|(1[3|5|7|8|][0-9]{9})", sequence = 2, messageResId = R.string.plantbindownerbycreateoweractivity_2)
    @BindView(R.id.etAccount)
    SubEditText etAccount;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_bind_owner_by_create_owner_activity);
        ButterKnife.bind(this);
        // Validates this activity's annotated fields; ButterKnife.bind above fills those fields
        // before any validate call.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener() {

            @Override
            public void onValidationSucceeded() {
                PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                PlantBindUserReqBean r = new PlantBindUserReqBean();
                r.setBindType("3");
                // Account and name are sent exactly as typed, without trimming.
                r.setAccount(etAccount.getText().toString());
                r.setNickName(etName.getText().toString());
                r.setPlantId(infoBean.getPlant().getPlantId() + "");
                // No one else knows the new account's password: the owner sets one with "Forgot password".
                r.setPassword(Long.toHexString(new SecureRandom().nextLong() | Long.MIN_VALUE));
                plantService.doPlantBindUser(r).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean o) {
                        Intent mIntent = new Intent();
                        Bundle b = new Bundle();
                        b.putBoolean("isModify", true);
                        mIntent.putExtras(b);
                        // The result is set before finish so the caller's onActivityResult sees
                        // it.
                        setResult(Activity.RESULT_OK, mIntent);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantbindownerbycreateoweractivity_3), -1);
                        AppUtil.finish_(mPActivity);
                    }
                });
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Runs the annotated rules; on success the listener set in onCreate sends the request.
        mValidator.validate();
    }
}
