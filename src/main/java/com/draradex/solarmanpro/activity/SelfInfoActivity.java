/*
 * Shows the current user's profile (name, role, email, phone, company, last login time and
 * portrait) from a GetUserInfoRetBean passed as the "userInfo" extra. startFrom packs the bean and
 * opens the screen. onCreate binds the views, and initView reads the extra and the stored user
 * before updateUI fills the views. The edit button hands the same bean to EditSelfInfoActivity,
 * and a result with request code 2000 that carries a new bean replaces it and repaints. The
 * portrait comes from a remote path when one is known, and otherwise from an image-loader disk
 * cache entry keyed by user id, but only if a profile edit has been flagged in shared preferences.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.TimeZone;

/**
 * 当前用户信息页面
 */

public class SelfInfoActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnEdit)
    SubImageButton btnEdit;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvActor)
    SubTextView tvActor;
    @BindView(R.id.tvEmail)
    SubTextView tvEmail;
    @BindView(R.id.tvPhone)
    SubTextView tvPhone;
    @BindView(R.id.tvCompany)
    SubTextView tvCompany;
    @BindView(R.id.tvDate)
    SubTextView tvDate;

    /**
     * Profile currently on screen; set from the launch extras and replaced by onActivityResult.
     */
    private GetUserInfoRetBean userInfoRetBean;
    /**
     * Stored user record, used here only for its uid, which names the cached portrait; when it is
     * null the key is built from 0L.
     */
    private UserBean userBean;

    /**
     * Stores the bean under "userInfo", the same key initView and onActivityResult read. Unlike
     * SettingActivity.startFrom, the bean is put even when it is null.
     */
    public static void startFrom(Activity ctx, GetUserInfoRetBean userInfoRetBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfoRetBean);
        AppUtil.startActivity_(ctx, SelfInfoActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_info_activity);
        // Binding has to happen before initView, because updateUI writes into the bound views,
        // which would still be null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userBean = UserDao.getInStance().getUserBean();
        // getExtras() is used without a null check, so the screen must be started with extras such
        // as the bundle startFrom builds.
        userInfoRetBean = getIntent().getExtras().getParcelable("userInfo");
        // With no bean, nothing is filled in and every view keeps its layout default.
        if (userInfoRetBean != null)
            updateUI();
    }

    private void updateUI() {
        String basePath = userInfoRetBean.getPath();
        if (userInfoRetBean.getBuser() != null) {
            GetUserInfoRetBean.BuserBean buserBean = userInfoRetBean.getBuser();
            tvName.setText(StringUtil.formatStr(buserBean.getName()));
            tvActor.setText(StringUtil.parseUserRole(
                    StringUtil.getIntValue(buserBean.getRole())));
            tvEmail.setText(StringUtil.formatStr(buserBean.getEmail()));
            tvPhone.setText(StringUtil.formatStr(buserBean.getMobile()));
            // The stored login time is parsed as "yyyy-MM-dd HH:mm:ss" in GMT+0 and shown as
            // "yyyy/MM/dd HH:mm:ss" in the device zone, so 12:00:00 stored shows as 20:00:00 on a
            // GMT+8 device.
            tvDate.setText(StringUtil.formatStr(
                    DateTimeUtil.changeStringFormat(
                            buserBean.getLastLoginTime(), "yyyy-MM-dd HH:mm:ss",
                            TimeZone.getTimeZone("GMT+0"),
                            "yyyy/MM/dd HH:mm:ss",
                            TimeZone.getDefault())));

            // The remote URL is basePath and pic joined with nothing between them, so any
            // separator must already be in one of the two strings.
            if (basePath != null && !basePath.equals("")
                    && buserBean.getPic() != null && !buserBean.getPic().equals("")) {
                LoadImageUtil.loadImage(basePath + buserBean.getPic(), ivPortrait,
                        R.drawable.ic_mine_portrait, ImageScaleType.EXACTLY);
            } else {
                // With no remote picture, a portrait saved locally after an edit may be in the
                // disk cache, and this flag decides whether to look for it.
                boolean isEditUserInfo = SharedPrefUtil.getBoolean(
                        mAppContext, SharedPreKey.IS_EDIT_USER_INFO, false);
                if (isEditUserInfo) {
                    try {
                        File file = ImageLoader.getInstance().getDiskCache().get(
                                LoadImageUtil.createPortraitTag(
                                        userBean == null ? 0L : userBean.getUid()));
                        if (file != null) {
                            // Opening can still fail if the cache entry is gone by now; the catch
                            // below only logs the error and leaves the current image.
                            FileInputStream in = new FileInputStream(file);
                            Bitmap bitmap;
                            try {
                                // The finally block closes the stream even when decoding throws;
                                // decodeStream returns null for data it cannot decode.
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (bitmap != null)
                                ivPortrait.setImageBitmap(bitmap);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only when no edit is flagged is the default drawable set. A flagged edit
                    // whose cache file is missing leaves whatever image was already shown.
                    ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
                }
            }

        }

        // Company is filled in independently of the user part, so it shows even when getBuser() is
        // null.
        if (userInfoRetBean.getBCompany() != null) {
            GetUserInfoRetBean.BCompanyBean bcompanyBean = userInfoRetBean.getBCompany();
            tvCompany.setText(StringUtil.formatStr(bcompanyBean.getName()));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2000 with returned data is handled, and the result code is not
        // checked.
        if (requestCode == 2000
                && data != null) {
            Bundle bundle = data.getExtras();
            // The screen is repainted only when the result carries a bean; otherwise the old
            // profile stays.
            if (bundle.getParcelable("userInfo") != null) {
                userInfoRetBean = bundle.getParcelable("userInfo");
                updateUI();
            }
        }
    }

    @OnClick(R.id.btnEdit)
    void onEdit() {
        // Editing needs a loaded profile, so the click does nothing before one exists.
        if (userInfoRetBean != null) {
            EditSelfInfoActivity.startFrom(this, userInfoRetBean);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

}
