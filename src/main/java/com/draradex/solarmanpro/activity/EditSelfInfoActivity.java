/*
 * Shows the user's portrait and name and lets them change either one. The profile arrives as a
 * parcel extra and fills the views in initView. A bottom popup picks gallery or camera, and each
 * route runs through onActivityResult by request code: 0 (gallery) or 1 (camera) opens the 400x400
 * cropper, 2 (crop done) uploads the cropped image, and 1001 brings back a new name. The
 * userInfoRetBean field is shared by these steps and edited in place, then returned to the caller
 * as the "userInfo" result extra when the user goes back.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.ClipRequestBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.clipimage.ClipImageActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.UserServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetUserInfoRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.functions.Action1;

/**
 * 修改个人信息（头像和昵称）
 */

public class EditSelfInfoActivity extends AbstractActivity {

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
    @BindView(R.id.lyPortrait)
    RelativeLayout lyPortrait;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.lyName)
    LinearLayout lyName;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    private boolean needToShowDialog = false;
    /**
     * Root of external storage; the camera writes its photo to xiaomaipro/solarman_portrait.jpg
     * under it, and the cropper later reads that same file.
     */
    private String basePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    private AddImagePop mPop;
    private UserBean userBean;
    /**
     * Profile passed in by the caller; name and picture edits are written into it so handBack can
     * return the updated copy.
     */
    private GetUserInfoRetBean userInfoRetBean;

    /**
     * Opens the screen for a result with request code 2000, passing the profile under the
     * "userInfo" key that initView and handBack both use.
     */
    public static void startFrom(Activity ctx, GetUserInfoRetBean userInfoRetBean) {
        Class target = EditSelfInfoActivity.class;
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfoRetBean);
        AppUtil.startActivityForResult_(ctx, target, bundle, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_self_info_activity);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the name and portrait from the passed profile, using the default portrait drawable
     * when either the server path or the picture name is null or empty, and sets up the image
     * source popup. If the profile or its user part is null, the views keep their layout defaults
     * but the popup is still created.
     */
    private void initView() {
        userBean = UserDao.getInStance().getUserBean();
        userInfoRetBean = getIntent().getExtras().getParcelable("userInfo");
        if (userInfoRetBean != null && userInfoRetBean.getBuser() != null) {
            // This local holds the server image path and hides the storage-root field of the same
            // name inside this block.
            String basePath = userInfoRetBean.getPath();
            GetUserInfoRetBean.BuserBean buserBean = userInfoRetBean.getBuser();
            tvName.setText(StringUtil.formatStr(buserBean.getName()));
            if (basePath == null || basePath.equals("")) {
                ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
            } else {
                if (buserBean.getPic() == null || buserBean.getPic().equals("")) {
                    ivPortrait.setImageResource(R.drawable.ic_mine_portrait);
                } else {
                    // The image location is the path followed by the picture name, e.g. path /p/
                    // and pic u.png load /p/u.png.
                    LoadImageUtil.loadImage(basePath + buserBean.getPic(), ivPortrait, R.drawable
                            .ic_mine_portrait, ImageScaleType.EXACTLY);
                }
            }
        }
        mPop = new AddImagePop(mPActivity);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                // 1: pick from gallery, 2: take a photo
                switch (popAction.getActionType()) {
                    // Action types other than 1 and 2 match no case and do nothing.
                    case 1:
                        startPickImage();
                        break;
                    case 2:
                        startTakePhoto();
                        break;
                }
            }
        });
    }

    /**
     * Asks any app that handles ACTION_GET_CONTENT for an image; the pick comes back to
     * onActivityResult with request code 0.
     */
    private void startPickImage() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, 0);
    }

    /**
     * Requests the camera permission at run time and opens the camera only if it is granted; a
     * refusal shows a toast instead.
     */
    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    EditSelfInfoActivity.this.requestPermissionsSuccess();
                } else {
                    EditSelfInfoActivity.this.requestPermissionsFailure();
                }
            }
        });
    }

    private void requestPermissionsSuccess() {
        // The xiaomaipro folder is created first so the camera app has somewhere to write the
        // photo file.
        File file = new File(basePath + "/xiaomaipro");
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(
                    EditSelfInfoActivity.this,
                    "com.draradex.solarmanpro.fileProvider",
                    new File(basePath + "/xiaomaipro/solarman_portrait.jpg"));
        } else {
            imageUri = Uri.fromFile(new File(basePath + "/xiaomaipro/solarman_portrait.jpg"));
        }
        // EXTRA_OUTPUT makes the camera save the full photo to that file, which is why the request
        // code 1 branch reads the fixed path rather than the result Intent.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // With no camera app the start call throws ActivityNotFoundException, which is caught and
        // reported with a toast.
        try {
            startActivityForResult(intentFromCapture, 1);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, mAppContext.getString(R.string
                    .editselfinfoactivity_9));
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string
                .editselfinfoactivity_10), -1);
    }

    /**
     * Sets RESULT_OK with the possibly edited profile; it does not finish the activity itself.
     */
    private void handBack() {
        Intent intent = new Intent();
        intent.putExtra("userInfo", userInfoRetBean);
        setResult(RESULT_OK, intent);
    }

    @OnClick(R.id.lyPortrait)
    void onEditImage() {
        if (mPop != null)
            mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.lyName)
    void onEditName() {
        // The name editor opens only when there is a profile with a user part; its answer returns
        // through the request code 1001 branch.
        if (userInfoRetBean != null && userInfoRetBean.getBuser() != null) {
            SingleEditTextActivity.startFromEditOrBind(
                    EditSelfInfoActivity.this, mAppContext.getString(R.string
                            .editselfinfoactivity_11)
                    , userInfoRetBean.getBuser().getName(), SingleEditTextActivity.EditType
                            .MODIFY_USER_NAME);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    /**
     * The result is set before the base back handling runs so the caller receives the updated
     * profile; both the toolbar button and the back key take this path.
     */
    @Override
    public void onBackKey() {
        handBack();
        super.onBackKey();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Name editor result: RESULT_OK marks the user info as edited in shared preferences, while
        // any "ret" string becomes the new name in the view and the profile whatever the result
        // code.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_EDIT_USER_INFO, true);
            }
            if (data != null) {
                String value = data.getStringExtra("ret");
                if (value != null) {
                    tvName.setText(value);
                    if (userInfoRetBean != null) userInfoRetBean.getBuser().setName(value);
                }
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // Gallery pick: the chosen content Uri goes to the cropper with a 400 by 400 size and
            // a ClipRequestBean holding the user id, or 0 when no user is stored; the crop returns
            // with request code 2.
            Uri uri = data.getData();
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("width", 400);
            intent.putExtra("height", 400);
            intent.putExtra("clipRequest", new ClipRequestBean(
                    1,
                    userBean == null ? 0L : userBean.getUid()));
            startActivityForResult(intent, 2);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Camera shot: the cropper gets the fixed photo path instead of a Uri, with the same
            // size and request bean as the gallery branch.
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.putExtra("filePath", basePath + "/xiaomaipro/solarman_portrait.jpg");
            intent.putExtra("width", 400);
            intent.putExtra("height", 400);
            intent.putExtra("clipRequest", new ClipRequestBean(
                    1,
                    userBean == null ? 0L : userBean.getUid()));
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            needToShowDialog = true;
            // The cropped image is read from the image loader's disk cache under the portrait tag
            // for the user id, so the cropper must have stored it under that key; with no entry
            // nothing is uploaded.
            File file = ImageLoader.getInstance().getDiskCache().get(LoadImageUtil
                    .createPortraitTag(userBean == null ? 0L : userBean.getUid()));
            if (file != null) {
                try {
                    FileInputStream in = new FileInputStream(file);
                    final Bitmap bitmap;
                    // The stream is closed in finally so the file handle is released even if
                    // decoding throws.
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                    String base64 = BitmapUtil.encodeToBase64(bitmap, -1, -1);
                    Map<String, RequestBody> picMap = new HashMap<>();
                    // The uid part falls back to -1 both when no user is stored and when the
                    // stored uid is 0; a uid of 57 is sent as the text 57.
                    picMap.put("uid", RequestBody.create(null, "" + (userBean == null ?
                            -1L : userBean.getUid() == 0L ? -1L : userBean.getUid())));
                    picMap.put("ext", RequestBody.create(null, "png"));
                    picMap.put("pic", RequestBody.create(null, base64));

                    // Only on a right return does the view show the new bitmap, the edited flag
                    // get saved and the profile's picture name get set to empty.
                    UserServiceImpl.editUserImage(picMap, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            Logger.d(baseRetBean);
                            ivPortrait.setImageBitmap(bitmap);
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string
                                    .editselfinfoactivity_12), -1);
                            SharedPrefUtil.putBoolean(mAppContext,
                                    SharedPreKey.IS_EDIT_USER_INFO, true);
                            if (userInfoRetBean != null) userInfoRetBean.getBuser().setPic("");
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                        }
                    });
                } catch (FileNotFoundException e) {
                    // A file that cannot be opened after the cache lookup is passed to
                    // ExceptionUtil and nothing is uploaded.
                    ExceptionUtil.handleException(e);
                }
            }
        }
    }
}
