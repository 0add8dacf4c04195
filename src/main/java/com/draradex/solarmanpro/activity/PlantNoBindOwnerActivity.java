/*
 * Lets the user bind an owner name to a plant that has no owner yet. startFrom puts the plant info
 * into the launch bundle, and onCreate reads it back, binds the name field and sets up a Saripaar
 * validator. The toolbar's right action runs validation, and the listener sends the bind request
 * only when the name passes. A successful response returns RESULT_OK with isModify set to true,
 * shows a toast and closes the screen. infoBean and etName must both be set in onCreate before
 * onRightClick can run safely.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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

public class PlantNoBindOwnerActivity extends AbstractActivity {

    /**
     * Stores the plant info under the key "infoBean" and opens this screen for a result with
     * request code 7, so the caller must match 7 in onActivityResult to read the isModify flag.
     */
    public static void startFrom(Activity ctx,GetPlantInfoRetBean infoBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean",infoBean);
        AppUtil.startActivityForResult_(ctx,PlantNoBindOwnerActivity.class,bundle,7);

    }
    private GetPlantInfoRetBean infoBean;
    /**
     * Because trim is false, a name made only of spaces counts as not empty and passes this rule.
     */
    @NotEmpty(trim = false, sequence = 1, messageResId = R.string.plantnobindowneractivity_1, emptyText = "--")
    @BindView(R.id.etName)
    SubEditText etName;
    private Validator mValidator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the screen was opened without the "infoBean" extra; the success callback calls
        // getPlant() on it, so the screen must be started through startFrom.
        infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_no_bind_owner_activity);
        // Has to come after setContentView so etName can be found in the inflated layout.
        ButterKnife.bind(this);
        // The validator reads the annotated fields of this activity, which is how the NotEmpty
        // rule on etName takes effect.
        mValidator = new Validator(this);
        mValidator.setValidationListener(new AbsValidationListener(){
            @Override
            public void onValidationSucceeded() {
                PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                PlantBindUserReqBean r = new PlantBindUserReqBean();
                r.setBindType("4");
                r.setNickName(etName.getText().toString());
                // Appending "" turns the plant id into a string, whatever its numeric type.
                r.setPlantId(infoBean.getPlant().getPlantId()+"");
                plantService.doPlantBindUser(r)
                        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean baseRetBean) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // This is the only extra returned, and it is set only when the
                                // server reports success.
                                bundle.putBoolean("isModify", true);
                                intent.putExtras(bundle);
                                PlantNoBindOwnerActivity.this.setResult(RESULT_OK, intent);
                                ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.plantnobindowneractivity_2),
                                        -1);
                                // Finishing after setResult is what delivers the result and the
                                // isModify flag to the caller.
                                AppUtil.finish_(mPActivity);
                            }
                        });
            }
        });
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        // Only starts validation; the request itself is sent from onValidationSucceeded.
        mValidator.validate();
    }
}
