/*
 * Shows the company details collected during registration for a final check and, on confirm, sends
 * them to the company service as a multipart form. onCreate reads a RegisterAccountBean from the
 * launch bundle written by startFrom, plus the registration phone from shared preferences, then
 * fills the read-only fields and the licence image. onViewClicked builds the form parts and calls
 * doAdd only when a local licence image is attached and the bean is not in edit mode; every other
 * case goes to doEdit with a companyId. Each success resets a per-phone licence-modified flag and
 * opens step three.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.RegisterAccountBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CompanyServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.AddEditCompanyRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 注册时确认填写的公司信息
 */
public class RegisterConfirmInfoTotalActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvAddr)
    SubTextView tvAddr;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.tvTimezone)
    SubTextView tvTimezone;
    @BindView(R.id.tvLicense)
    SubTextView tvLicense;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;

    /**
     * Set once in onCreate from the launch extras and used without a null check, so the activity
     * has to be started with a bundle holding the "registerAccountBean" key, as startFrom does.
     */
    private RegisterAccountBean registerAccountBean;
    /**
     * Used in the success callbacks as the suffix of the shared-preference key for the
     * licence-modified flag, and only when StringUtil.isStringValueValid accepts it.
     */
    private String registerPhone;

    /**
     * Packs the bean under "registerAccountBean", the same key onCreate reads back.
     */
    public static void startFrom(Activity pActivity, RegisterAccountBean registerAccountBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("registerAccountBean", registerAccountBean);
        AppUtil.startActivity_(pActivity, RegisterConfirmInfoTotalActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        registerAccountBean = bundle.getParcelable("registerAccountBean");
        setContentView(R.layout.register_confirm_info_step_total_activity);
        ButterKnife.bind(this);
        registerPhone = SharedPrefUtil.getString(mAppContext, SharedPreKey.REGISTER_PHONE, "");
        tvName.setText(registerAccountBean.getCompanyName());
        tvAddr.setText(registerAccountBean.getCompanyAddr());
        tvLicense.setText(registerAccountBean.getLicenseNum());
        tvType.setText(AccountHelper.accountTypeToStr(mAppContext, registerAccountBean.getAccountType()));
        tvTimezone.setText(registerAccountBean.getTimezoneStr());
        // A locally picked image (URI) takes priority over a previously uploaded one (URL); when
        // both are null the image view keeps whatever the layout gives it.
        if(registerAccountBean.getLicenseUri() != null) {
            ivLicense.setImageURI(registerAccountBean.getLicenseUri());
        }else if(registerAccountBean.getLicenseUrl() != null){
            LoadImageUtil.loadImage(registerAccountBean.getLicenseUrl(),ivLicense, ImageScaleType.EXACTLY_CROP);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.btnConfirm:
                // -1 is the fallback when no BUID is stored, and it is sent as the "uid" part
                // unchanged.
                long buid = SharedPrefUtil.getLong(mAppContext, SharedPreKey.BUID, -1);
                Map<String, RequestBody> map = new HashMap<>();
                // Each text field is sent as a part with no media type; the ""+ concatenation
                // turns a null bean value into the text "null" instead of failing.
                map.put("uid",RequestBody.create(null, ""+buid));
                map.put("name",RequestBody.create(null, ""+registerAccountBean.getCompanyName()));
                // The account type is sent as its enum ordinal plus one, so the first constant
                // becomes "1" and the second "2"; reordering that enum changes what the server
                // receives.
                map.put("type", RequestBody.create(null, "" + (registerAccountBean.getAccountType().ordinal() + 1)));
                map.put("role",RequestBody.create(null, "1"));
                map.put("address",RequestBody.create(null, "" + registerAccountBean.getCompanyAddr()));
                map.put("businessScope",RequestBody.create(null, "1"));
                map.put("regNo",RequestBody.create(null, ""+registerAccountBean.getLicenseNum()));
                // The extension is always "jpg", whatever file was picked.
                map.put("picExt",RequestBody.create(null, "jpg"));
                map.put("timezoneId",RequestBody.create(null, ""+registerAccountBean.getTimezoneId()));
                map.put("isSolarman",RequestBody.create(null, "false"));

                // Stays null when no local image was picked, and in that case doEdit receives a
                // null file part.
                MultipartBody.Part body = null;

                if(registerAccountBean.getLicenseUri() != null){
                    // The URI's path is used directly as a filesystem path for the uploaded file.
                    String path = registerAccountBean.getLicenseUri().getPath();
                    File file = new File(path);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                    body = MultipartBody.Part.createFormData("picFile", file.getName(), requestFile);

                    // Adding a new company can only happen inside this branch, so it always comes
                    // with a licence image.
                    if(!registerAccountBean.isEdit()){//添加公司信息
                        new CompanyServiceImpl(this).doAdd(map,body).subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(AddEditCompanyRetBean baseRetBean) {
                                // After a successful submit the licence-modified flag for this
                                // phone is set to false, then step three opens with true.
                                if(StringUtil.isStringValueValid(registerPhone))
                                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
                                RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                            }
                        });
                    }else{//编辑公司信息
                        // Editing identifies the existing record by companyId, which is added only
                        // for edit calls.
                        map.put("companyId",RequestBody.create(null, ""+registerAccountBean.getCompanyId()));
                        new CompanyServiceImpl(this).doEdit(map,body).subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(AddEditCompanyRetBean baseRetBean) {
                                if(StringUtil.isStringValueValid(registerPhone))
                                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
                                RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                            }
                        });
                    }
                }else{
                    // Without a new local image the record is always edited, even when isEdit is
                    // false, and the file part is null.
                    map.put("companyId",RequestBody.create(null, ""+registerAccountBean.getCompanyId()));
                    new CompanyServiceImpl(this).doEdit(map,body).subscribe(new CommonSubscriber<AddEditCompanyRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(AddEditCompanyRetBean baseRetBean) {
                            if(StringUtil.isStringValueValid(registerPhone))
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
                            RegisterConfirmInfoStepThreeActivity.startFrom(mPActivity, true);
                        }
                    });
                }
                break;
        }
    }
}
