/*
 * Screen that binds an existing user to a plant by a numeric code typed into etXiaomaiCode. The
 * caller starts it with startFrom and passes the plant info bean. Tapping the toolbar's right
 * action checks the code and sends a bind request. On success the screen returns RESULT_OK with
 * isModify set to true and closes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.PlantBindUserReqBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.trannergypro.R;

public class PlantBindOwnerActivity extends AbstractActivity {

    /**
     * Request code 7 comes back to the caller's onActivityResult; the bean is stored under the key
     * that onCreate reads back.
     */
    public static void startFrom(Activity fromAty, GetPlantInfoRetBean infoBean) {
        Bundle b = new Bundle();
        b.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(fromAty, PlantBindOwnerActivity.class, b, 7);
    }

    private GetPlantInfoRetBean infoBean;
    @BindView(R.id.etXiaomaiCode)
    SubEditText etXiaomaiCode;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // onRightClick takes the plant id from this bean when it builds the request.
        this.infoBean = getIntent().getParcelableExtra("infoBean");
        setContentView(R.layout.plant_bind_owner_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        String s = etXiaomaiCode.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantbindowneractivity_1), -1);
        } else {
            // codes that are not numbers or exceed the int range are rejected
            long code;
            try {
                code = Long.parseLong(s);
            } catch (NumberFormatException e) {
                // An entry that can't be parsed is mapped to Long.MAX_VALUE, so it fails the same
                // range check as a number that is too large; for example "12a" and "2147483648"
                // both show the second error toast.
                code = Long.MAX_VALUE;
            }
            // Only the upper bound is tested, so "-5" or "0" go through to the request.
            if (code > Integer.MAX_VALUE) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantbindowneractivity_2), -1);
            } else {
                PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
                PlantBindUserReqBean r = new PlantBindUserReqBean();
                r.setBindType("2");
                r.setPlantId(infoBean.getPlant().getPlantId() + "");
                // The trimmed text is sent, not the parsed number, so "007" goes out as "007".
                r.setCuid(s);
                plantService.doPlantBindUser(r).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean o) {
                        Intent mIntent = new Intent();
                        Bundle b = new Bundle();
                        b.putBoolean("isModify", true);
                        mIntent.putExtras(b);
                        // The result is set before finish so the caller sees RESULT_OK and the
                        // isModify flag.
                        setResult(Activity.RESULT_OK, mIntent);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantbindowneractivity_3), -1);
                        AppUtil.finish_(mPActivity);
                    }
                });
            }
        }
    }
}
