/*
 * Lets the user crop a picture handed over in the launching Intent, either as a data Uri or as a
 * "filePath" extra, inside a frame sized from the "width" and "height" extras. If a "clipRequest"
 * bean is present, the crop is also saved in the image loader's disk cache; then RESULT_OK is
 * returned. onCreate binds the views and runs initView, which sizes the frame and asks for storage
 * permissions. The permission result decides whether the bitmap is decoded and shown. Both
 * permission branches create the progress dialog that onSave later shows, so the sure button
 * depends on that callback having already run.
 */
package com.draradex.solarmanpro.clipimage;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.util.ViewUtil;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.ClipRequestBean;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.BitmapUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileNotFoundException;
import java.io.IOException;

import rx.functions.Action1;

public class ClipImageActivity extends AbstractActivity {
    /**
     * Set by ClipImageActivity_ViewBinding during ButterKnife.bind, so these stay null until
     * onCreate has bound them.
     */
    @BindView(R.id.clip_image_container) ClipImageView mClipImageView;
    @BindView(R.id.clipview) ClipView mClipView;
    @BindView(R.id.clip_cancel) Button clipCancel;
    @BindView(R.id.clip_sure) Button clipSure;
    /**
     * Created only in requestPermissionsSuccess or requestPermissionsFailure; onSave shows it, and
     * onClip or afterClip dismisses it.
     */
    private ProgressFragDialog dialog;
    /**
     * When both are supplied, uri wins over path, because requestPermissionsSuccess tests uri
     * first.
     */
    private Uri  uri;
    private String path;
    /**
     * Picks the disk-cache key in onClip; when it is null nothing is cached and the activity just
     * returns RESULT_OK.
     */
    private ClipRequestBean clipRequestBean;
    public static final int REQUEST_READ_FILE_PERMISSION = 202;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_image_activity);
        // Must run before initView, which calls mClipView.setWidthAndHeight and would otherwise
        // hit a null field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        Intent intent = getIntent();
        uri = intent.getData();
        path = intent.getStringExtra("filePath");
        clipRequestBean = intent.getParcelableExtra("clipRequest");
        // Without extras, the frame is the full screen width and 150dp high, converted to pixels;
        // this replaces the 180dp height set in ClipView's constructor.
        mClipView.setWidthAndHeight(intent.getIntExtra("width", MeasureUtil.getScreenWidth(mAppContext)),intent.getIntExtra("height",ViewUtil.dip2px(mAppContext,150)));
        RxPermissions rxPermissions =new RxPermissions(mPActivity);
        // RxPermissions emits a single true only when every requested permission is granted; any
        // denial gives false.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    requestPermissionsSuccess();
                } else {
                    requestPermissionsFailure();
                }
            }
        });
    }
    /**
     * Decodes the image sampled down to screen size, reads its rotation from the file at the path,
     * and rotates the bitmap to match. For a Uri, the pixels come through the ContentResolver, but
     * the rotation is read from uri.getPath(). If neither uri nor path is set, b stays null. If
     * decoding succeeds but rotation throws, b keeps the unrotated bitmap, because the rotated
     * result is never assigned.
     */
    private void requestPermissionsSuccess(){
        Bitmap b = null;
        try {
            if(uri!=null){
                ContentResolver cr = getContentResolver();
                int degree = BitmapUtil.readPictureDegree(uri.getPath());
                b = BitmapUtil.decodeSampledBitmapFromUri(uri,cr, MeasureUtil.getScreenWidth(mAppContext), MeasureUtil.getScreenHeight(mAppContext));
                b = BitmapUtil.rotaingImageView(degree,b);
            }else if(path!=null){
                int degree = BitmapUtil.readPictureDegree(path);
                b = BitmapUtil.decodeSampledBitmapFromFile(path, MeasureUtil.getScreenWidth(mAppContext), MeasureUtil.getScreenHeight(mAppContext));
                b = BitmapUtil.rotaingImageView(degree, b);
            }
        } catch (FileNotFoundException e) {
            ExceptionUtil.handleException(e);
        }catch (Exception e){
            ExceptionUtil.handleException(e);
        }
        // Runs whether or not decoding failed, so the view may receive null or an unrotated
        // bitmap.
        mClipImageView.setImageBitmap(b);
        dialog = new ProgressFragDialog();
    }
    private void requestPermissionsFailure(){
        // The dialog is still created here, so the sure button can be pressed even though no image
        // was loaded.
        dialog = new ProgressFragDialog();
        ToastUtil.showViewToastShort(MyApplication.getAppContext(),mAppContext.getString(R.string.clipimageactivity_1),-1);
    }

    @OnClick(R.id.clip_sure)
    void onSave(){
        // Clipping and the disk write then run synchronously on the main thread while the dialog
        // is showing.
        dialog.singletonShow(fragManager, "FragmentDialog");
        onClip();
    }

    private void onClip() {
        Bitmap bmp = mClipImageView.clip();
        try{
            if (clipRequestBean != null){
                String tag;
                // 0: station picture, 1: user portrait
                switch (clipRequestBean.getType()){
                    case 0:
                        tag = LoadImageUtil.createStationPicDiskCacheKey(clipRequestBean.getStationId(),clipRequestBean.getTime());
                        break;
                    case 1:
                        tag = LoadImageUtil.createPortraitTag(clipRequestBean.getUid());
                        break;
                    default:
                        return;
                }
                // The old entry under the same key is removed before the new bitmap is saved. On an
                // IOException the dialog is dismissed and the activity stays open without a result.
                ImageLoader.getInstance().getDiskCache().remove(tag);
                ImageLoader.getInstance().getDiskCache().save(tag,bmp);
            }
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
            dialog.singletonDismiss();
            return;
        }
        // Reached after a successful save, or directly when no clipRequestBean was passed.
        afterClip();
    }
    /**
     * The result Intent carries no extras, so it reports only success; the cropped bitmap is not
     * returned through it.
     */
    private void afterClip() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        AppUtil.finish_(this);
        dialog.singletonDismiss();
    }
    /**
     * Leaves the dialog and the disk cache untouched and just finishes with RESULT_CANCELED.
     */
    @OnClick(R.id.clip_cancel)
    void onCancel() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        AppUtil.finish_(this);
    }
}
