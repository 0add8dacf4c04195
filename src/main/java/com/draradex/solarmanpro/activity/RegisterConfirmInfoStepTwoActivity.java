/*
 * Second step of confirming registration details: it lets the user view, add or replace a license
 * image, then moves on to the summary screen with the RegisterAccountBean it was started with.
 * onCreate chooses add or modify layout from the bean's license error flag, then picks which image
 * to show from a locally saved crop URI or the bean's remote URL. The add and modify buttons open
 * an AddImagePop whose actions launch the crop library in gallery or camera mode. onActivityResult
 * keeps the cropped URI in memory and in shared preferences keyed by the registration phone.
 * onRightClick checks that state and either shows an error or starts
 * RegisterConfirmInfoTotalActivity.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.RegisterAccountBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class RegisterConfirmInfoStepTwoActivity extends AbstractActivity {

    @BindView(R.id.ivLicense)
    ImageView ivLicense;
    @BindView(R.id.btnSample)
    SubButton btnSample;
    @BindView(R.id.btnAddLicense)
    SubButton btnAddLicense;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.lyBottom1)
    LinearLayout lyBottom1;
    @BindView(R.id.tvLicenseError)
    SubTextView tvLicenseError;
    @BindView(R.id.lyBottom2)
    LinearLayout lyBottom2;
    @BindView(R.id.btnModify)
    SubButton btnModify;
    /**
     * Image source popup, created once in onCreate and shown by both the add and the modify
     * button.
     */
    private AddImagePop mPop;

    /**
     * URI of the license image cropped on this screen or restored from preferences; null means no
     * local image, and onRightClick branches on that.
     */
    private Uri lincenseUri;
    /**
     * Phone of the current registration, empty if none is saved; it is appended to the preference
     * keys so saved license URIs are kept per phone.
     */
    private String registerPhone;
    private RegisterAccountBean registerAccountBean;

    /**
     * Passes the bean as a Parcelable extra, which onCreate reads back and then uses without a
     * null check.
     */
    public static void startFrom(Activity ctx, RegisterAccountBean registerAccountBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("registerAccountBean", registerAccountBean);
        AppUtil.startActivity_(ctx, RegisterConfirmInfoStepTwoActivity.class, bundle);
    }

    private boolean isModify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the app-wide activity stack manager.
        ActivityManager.getStackManager().pushActivity(this);

        // Read before setContentView; the bean's flags are read directly below, so the activity
        // must be started with it, as startFrom does.
        registerAccountBean = getIntent().getExtras().getParcelable("registerAccountBean");
        setContentView(R.layout.register_confirm_info_step_two_activity);
        ButterKnife.bind(this);
        registerPhone = SharedPrefUtil.getString(mAppContext, SharedPreKey.REGISTER_PHONE, "");

        mPop = new AddImagePop(mPActivity);
        // Action type 1 opens the gallery picker and 2 the camera; other types are ignored.
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    // pick image
                    case 1:
                        startPickImage();
                        break;
                    // take photo
                    case 2:
                        startTakePhoto();
                        break;
                }
            }
        });

        // A bean flagged with a license error starts in modify mode with the error text shown,
        // otherwise in add mode; both set the placeholder image, which the block below may
        // replace.
        if (registerAccountBean.isLicenseError()) {
            showModifyMode(true);
        } else {
            showAddMode();
        }
        // Image priority: a saved crop with its modify flag set wins, then the bean's remote URL,
        // then any saved local URI without the flag. For example, with the flag true and a stored
        // URI the remote URL is ignored; with the flag false a remote URL is loaded, and the local
        // URI is used only when there is no URL.
        if (registerAccountBean != null) {
            String logo = registerAccountBean.getLicenseUrl();
            String localLogo = SharedPrefUtil.getString(mAppContext, SharedPreKey.REGISTER_LICENSE_URI + registerPhone, "");
            boolean isModify = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, false);
            if (isModify && StringUtil.isStringValueValid(localLogo)) {
                if (StringUtil.isStringValueValid(this.registerPhone)) {
                    lincenseUri = Uri.parse(localLogo);
                    ivLicense.setImageURI(lincenseUri);
                    btnSample.setVisibility(View.GONE);
//                    如果在编辑的情况下,有错误
                    if (registerAccountBean.isEdit() && registerAccountBean.isLicenseError()) {
                        // A restored new image clears the edit error, so onRightClick can continue
                        // without asking for another image.
                        registerAccountBean.setLicenseError(false);
                        tvLicenseError.setVisibility(View.GONE);
                    }
                }
            } else if (StringUtil.isStringValueValid(logo)) {
                LoadImageUtil.loadImage(logo, ivLicense, ImageScaleType.EXACTLY_CROP);
                btnSample.setVisibility(View.GONE);
            } else if (StringUtil.isStringValueValid(localLogo)) {
                lincenseUri = Uri.parse(localLogo);
                ivLicense.setImageURI(lincenseUri);
                btnSample.setVisibility(View.GONE);
            }
        }
        // Edit mode always hides the sample button and uses the replace label, overriding the
        // visibility chosen above.
        if (registerAccountBean.isEdit()) {
            btnAddLicense.setText(getString(R.string.register_confirm_info_step_two_activity_13));
            btnSample.setVisibility(View.GONE);
        } else {
            btnAddLicense.setText(getString(R.string.register_confirm_info_step_two_activity_10));
            btnSample.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Add mode shows lyBottom1 and hides lyBottom2, with the placeholder image.
     */
    private void showAddMode() {
        ivLicense.setImageResource(R.drawable.ic_license_small);
        lyBottom1.setVisibility(View.VISIBLE);
        lyBottom2.setVisibility(View.GONE);
    }

    /**
     * Modify mode swaps the bottom bars and fills in the error text, which is visible only when
     * hasError is true.
     */
    private void showModifyMode(boolean hasError) {
        ivLicense.setImageResource(R.drawable.ic_license_small);
        lyBottom1.setVisibility(View.GONE);
        lyBottom2.setVisibility(View.VISIBLE);
        tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_two_activity_11));
        tvLicenseError.setVisibility(hasError ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btnSample, R.id.btnAddLicense, R.id.btnModify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSample:
                RegisterLicenseSampleActivity.startFrom(this);
                break;
            case R.id.btnAddLicense:
            // Add and modify share one branch: both open the image source popup anchored at the
            // bottom of the root layout.
            case R.id.btnModify:
                if (mPop != null) {
                    mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Any earlier error is hidden first, so it reappears only if this call finds one again.
        tvLicenseError.setVisibility(View.GONE);

        // With no image and not editing, a toast asks for one. With no image while editing, a
        // flagged license shows the error, otherwise the bean goes on unchanged. With an image, an
        // edit-mode error still blocks, otherwise the URI is put in the bean before moving on.
        // After a crop in edit mode onActivityResult has cleared the flag, so that case continues.
        if (lincenseUri == null) {
            if (!registerAccountBean.isEdit()) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.registerconfirminfosteptwoactivity_1), -1);
            } else {
                if (registerAccountBean.isLicenseError()) {
//                    存在错误
                    tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_two_activity_14));
                    tvLicenseError.setVisibility(View.VISIBLE);
                } else {
//                    路由下一步
                    RegisterConfirmInfoTotalActivity.startFrom(this, registerAccountBean);
                }
            }
        } else {
            if (registerAccountBean.isEdit() && registerAccountBean.isLicenseError()) {
//                    存在错误
                tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_two_activity_14));
                tvLicenseError.setVisibility(View.VISIBLE);
            } else {
//                    路由下一步
                registerAccountBean.setLicenseUri(lincenseUri);
                RegisterConfirmInfoTotalActivity.startFrom(this, registerAccountBean);
            }
        }
    }

    /**
     * 选取本地图片
     */
    private void startPickImage() {
        // The choose type saved here (2 for a gallery pick, 1 for a photo in startTakePhoto) is
        // the only difference between the two launchers; the crop request is otherwise identical.
        SharedPrefUtil.putInt(mAppContext, SharedPreKey.IMAGE_CHOOSE_TYPE, 2);
        // Requests a 400 x 300 dp rectangle, converted to pixels, cropped in ImageCropActivity
        // with guidelines off.
        CropImage.activity().
                setGuidelines(CropImageView.Guidelines.OFF).setActivityTitle("crop").setCropShape(CropImageView.CropShape.RECTANGLE).setRequestedSize(SizeUtils.dip2px(mAppContext, 400), SizeUtils.dip2px(mAppContext, 300)).start(this, ImageCropActivity.class);
    }

    /**
     * take photo
     */
    private void startTakePhoto() {
        SharedPrefUtil.putInt(mAppContext, SharedPreKey.IMAGE_CHOOSE_TYPE, 1);
        CropImage.activity().
                setGuidelines(CropImageView.Guidelines.OFF).setActivityTitle("crop").setCropShape(CropImageView.CropShape.RECTANGLE).setRequestedSize(SizeUtils.dip2px(mAppContext, 400), SizeUtils.dip2px(mAppContext, 300)).start(this, ImageCropActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop library's request code is handled; a cancelled crop leaves the previous
        // image and state unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The URI is saved under phone-suffixed keys with the modify flag set, so
                // reopening this screen for the same phone shows this crop before the remote URL;
                // nothing is saved when the phone is empty.
                lincenseUri = result.getUri();
                String path = lincenseUri.getPath();
//                如果裁剪过后存在现实裁剪后的图片
                Logger.d(path);
                ivLicense.setImageURI(lincenseUri);
                if (registerAccountBean != null) {
                    if (StringUtil.isStringValueValid(registerPhone)) {
                        if (lincenseUri != null) {
                            SharedPrefUtil.putString(mAppContext, SharedPreKey.REGISTER_LICENSE_URI + registerPhone, lincenseUri.toString());
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.REGISTER_LICENSE_URI_IS_MODIFY + registerPhone, true);
                        }
                    }
                }

//                更新一下标志,如果在编辑状态,选择了图片则去除错误
                if (registerAccountBean != null && registerAccountBean.isEdit()) {
                    registerAccountBean.setLicenseError(false);
                }
                // After a successful crop the screen hides the error and the sample button and
                // switches to the replace label, just as edit mode does.
                tvLicenseError.setVisibility(View.GONE);
                btnSample.setVisibility(View.GONE);
                btnAddLicense.setText(getString(R.string.register_confirm_info_step_two_activity_13));
            }

        }
    }
}
