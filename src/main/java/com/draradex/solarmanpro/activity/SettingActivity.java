/*
 * Settings screen that shows the user's name, portrait and current image-cache size, with rows for
 * editing the profile, changing the password, general settings, clearing the cache and logging
 * out. startFrom opens it for a result with request code 2000, attaching the bean only when there
 * is one. initView reads the stored user and the bean, shows the disk cache size, then calls
 * updateUI. Results with code 2000 that carry a bean refresh the profile. Confirming logout sets a
 * flag, logs out through UserDao, finishes this screen and restarts the app's launch activity in a
 * cleared task.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubButton;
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

/**
 * 设置页面
 */

public class SettingActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvDescribe)
    SubTextView tvDescribe;
    @BindView(R.id.lyPortrait)
    LinearLayout lyPortrait;
    @BindView(R.id.lyPsw)
    LinearLayout lyPsw;
    @BindView(R.id.lyCommon)
    LinearLayout lyCommon;
    @BindView(R.id.tvClearCache)
    SubTextView tvClearCache;
    @BindView(R.id.lyClearCache)
    LinearLayout lyClearCache;
    @BindView(R.id.btnLogout)
    SubButton btnLogout;

    /**
     * Profile data for the header; it may be null when the screen was opened without one, and
     * onActivityResult can replace it.
     */
    private GetUserInfoRetBean userInfoRetBean;
    /**
     * Stored user, used only for its uid as the cached-portrait key (0L when null).
     */
    private UserBean userBean;


    public static void startFrom(final Activity ctx, GetUserInfoRetBean userInfoRetBean) {
        Bundle bundle = new Bundle();
        if (userInfoRetBean != null)
            bundle.putParcelable("userInfo", userInfoRetBean);
        // Request code 2000 matches the code that onActivityResult in both screens accepts.
        AppUtil.startActivityForResult_(ctx, SettingActivity.class, bundle,
                2000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userBean = UserDao.getInStance().getUserBean();
        // Without a "userInfo" entry this yields null, and updateUI then leaves the header
        // untouched.
        userInfoRetBean = getIntent().getExtras().getParcelable("userInfo");

        String currentSize = LoadImageUtil.getDiskCacheSize();
        // "0KB" is passed as formatStr's fallback text for the size string.
        tvClearCache.setText(StringUtil.formatStr(currentSize, "0KB"));
        updateUI();
    }

    private void updateUI() {
        // Both the bean and its user part are required; otherwise the name and portrait keep their
        // layout defaults.
        if (userInfoRetBean != null
                && userInfoRetBean.getBuser() != null) {
            String basePath = userInfoRetBean.getPath();
            GetUserInfoRetBean.BuserBean buserBean = userInfoRetBean.getBuser();
            tvName.setText(StringUtil.formatStr(buserBean.getName()));

            // Same portrait rule as SelfInfoActivity: remote URL first, built by plain
            // concatenation of base path and pic name.
            if (basePath != null && !basePath.equals("")
                    && buserBean.getPic() != null && !buserBean.getPic().equals("")) {
                LoadImageUtil.loadImage(basePath + buserBean.getPic(), ivPortrait,
                        R.drawable.ic_mine_portrait, ImageScaleType.EXACTLY);
            } else {
                boolean isEditUserInfo = SharedPrefUtil.getBoolean(
                        mAppContext, SharedPreKey.IS_EDIT_USER_INFO, false);
                // Unlike SelfInfoActivity, there is no else branch here, so with no edit flagged
                // the portrait stays as the layout set it.
                if (isEditUserInfo) {
                    try {
                        File file = ImageLoader.getInstance().getDiskCache().get(
                                LoadImageUtil.createPortraitTag(
                                        userBean == null ? 0L : userBean.getUid()));
                        if (file != null) {
                            FileInputStream in = new FileInputStream(file);
                            try {
                                // Decoding and display happen inside the try, so the stream is
                                // closed whether or not decoding succeeds.
                                Bitmap bitmap = BitmapFactory.decodeStream(in);
                                if (bitmap != null)
                                    ivPortrait.setImageBitmap(bitmap);
                            } finally {
                                try {
                                    in.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Asks before clearing the image-loader disk cache, then shows the size again.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(mAppContext.getString(R.string.settingactivity_1))
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LoadImageUtil.clearDiskCache();
                                // The size is read again after clearing, so the label shows what
                                // actually remains rather than a fixed zero.
                                String currentSize = LoadImageUtil.getDiskCacheSize();
                                tvClearCache.setText(StringUtil.formatStr(currentSize, "0KB"));
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            // Cancel runs no code of its own.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
    }

    /**
     * Confirmation for logout; the positive button uses the "back" string as its label.
     */
    private void showLogoutDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(mAppContext.getString(R.string.settingactivity_2))
                .setPositiveButton(getResources().getString(R.string.back),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The logout flag is written before the user data is cleared, and
                                // only then does the screen close and the app restart.
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_LOGOUT, true);
                                UserDao.getInStance().doLogout();
                                AppUtil.finish_(mPActivity);
                                startToLogin();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
    }

    /**
     * Restarts the app at its launch activity: FLAG_ACTIVITY_CLEAR_TASK together with
     * FLAG_ACTIVITY_NEW_TASK removes every activity in the task before the entry screen starts.
     */
    private void startToLogin() {
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 2000 with data is handled, and the result code is ignored.
        if (requestCode == 2000
                && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle.getParcelable("userInfo") != null) {
                userInfoRetBean = bundle.getParcelable("userInfo");
                updateUI();
            }
        }
    }


    @OnClick(R.id.lyPortrait)
    void onEdit() {
        // Profile editing needs both the bean and its user part; without them the click is
        // ignored.
        if (userInfoRetBean != null
                && userInfoRetBean.getBuser() != null) {
            EditSelfInfoActivity.startFrom(this, userInfoRetBean);
        }
    }

    @OnClick(R.id.lyPsw)
    void onEditPsw() {
        // The password screen gets the same bean and has the same precondition as onEdit.
        if (userInfoRetBean != null
                && userInfoRetBean.getBuser() != null) {
            AccountSecurityActivity.startFrom(this, userInfoRetBean);
        }
    }

    @OnClick(R.id.lyCommon)
    void onCommon() {
        // General settings need no profile data.
        CommonSetActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.lyClearCache)
    void onClearCache() {
        // Clearing is confirmed through a dialog, not done right away.
        showClearDialog();
    }

    @OnClick(R.id.btnLogout)
    void onLogout() {
        // Logout is likewise confirmed first.
        showLogoutDialog();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
