/*
 * Shows up to five pictures of one plant in a three-column grid and keeps each change in step with
 * the server through PlantServiceImpl. The launching bundle supplies the first list, which
 * doGetPic then replaces with the server's copy. While fewer than five pictures exist, a
 * placeholder item whose url is "00000" sits at the end and opens AddImagePop for gallery or
 * camera. Chosen images go to ClipImageActivity (request codes 0 or 1, then 2) and are uploaded by
 * slot number. Drag gestures handled by ImageCallback delete a slot or reorder slots, and finished
 * delete and reorder calls end by reloading with doGetPic.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.adapter.PlantPictureAdapter;
import com.draradex.solarmanpro.adapter.SpacesItemDecoration;
import com.draradex.solarmanpro.bean.ClipRequestBean;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.clipimage.ClipImageActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantPicRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.listener.ImageCallback;
import com.draradex.solarmanpro.listener.OnRecyclerItemClickListener;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class PlantPictureActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.rcvImage)
    RecyclerView rcvImage;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;

    /**
     * Read from the bundle with a default of -1; a negative id stops fetching, uploading and
     * deleting.
     */
    private long plantId;
    /**
     * Timestamp taken when an image is sent for clipping; together with plantId it forms the disk
     * cache key read back in request 2, so it must not change between launching the clipper and
     * receiving its result.
     */
    private long imageTime;
    private UserBean userBean;
    private AddImagePop mPop;

    /**
     * Root of external storage; the camera output folder and file are built below it.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Starts as the bundle's list; updateRecycleView later swaps in a new list and hands it to
     * both the adapter and the drag callback.
     */
    private List<PhotoWallItemBean> itemBeanList = new ArrayList<PhotoWallItemBean>();

    private ItemTouchHelper itemTouchHelper;
    private ImageCallback myCallBack;
    private PlantPictureAdapter mAdapter;
    /**
     * Count of images clipped in this screen's lifetime, passed to the clipper and incremented
     * after each clipped result arrives.
     */
    private int index = 0;

    /**
     * Server prefix from getPlantPic; prepended to relative picture names when listing and
     * stripped again when sending a new order.
     */
    private String basePicPath = "";

    /**
     * Created in initView and recreated on demand by each server method if it is null.
     */
    private PlantServiceImpl plantService = null;

    /**
     * The keys "plantId" and "picList" must match the ones onCreate reads back.
     */
    public static void startFrom(Activity ctx, long plantId, ArrayList<PhotoWallItemBean> itemBeanList) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putParcelableArrayList("picList", itemBeanList);
        AppUtil.startActivity_(ctx, PlantPictureActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_picture_activity);
        ButterKnife.bind(this);

        Bundle bundle = this.getIntent().getExtras();
        this.plantId = bundle.getLong("plantId", -1);
        itemBeanList = bundle.getParcelableArrayList("picList");

        // A missing list or one with more than five items is replaced by an empty list, since the
        // grid holds at most five pictures.
        if (itemBeanList == null || itemBeanList.size() > 5) {
            itemBeanList = new ArrayList<PhotoWallItemBean>();
        }

        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        userBean = UserDao.getInStance().getUserBean();

        mPop = new AddImagePop(mPActivity);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    case 1: {
                        startPickImage();
                    }
                    break;
                    case 2: {
                        startTakePhoto();
                    }
                    break;
                }
            }
        });

        if (itemBeanList == null) {
            itemBeanList = new ArrayList<PhotoWallItemBean>();
        }

        // Appends the placeholder tile that the click listener treats as the add button.
        itemBeanList.add(new PhotoWallItemBean("00000"));
        mAdapter = new PlantPictureAdapter(mAppContext, itemBeanList);

        // 15 dp of spacing converted to pixels for the item decoration.
        int size = MeasureUtil.dip2px(mAppContext, 15);
        rcvImage.addItemDecoration(new SpacesItemDecoration(size, true, false, true, false));
        rcvImage.setHasFixedSize(true);
        // Three vertical columns, so five pictures plus the placeholder fill two rows.
        StaggeredGridLayoutManager ms = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rcvImage.setLayoutManager(ms);
        rcvImage.setAdapter(mAdapter);

        // The callback gets the same adapter and list, so drag moves and deletes change the data
        // the adapter shows.
        myCallBack = new ImageCallback(mAdapter, itemBeanList);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImage);

        rcvImage.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //点击事件
                if (vh.getAdapterPosition() >= 0 && vh.getAdapterPosition() < mAdapter.getItemCount()) {
                    // Only a tap on the placeholder opens the add-image popup; taps on pictures do
                    // nothing.
                    if ("00000".equals(mAdapter.getDatas().get(vh.getAdapterPosition()).getUrl())) {
                        if (mPop != null) {
                            mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if (vh.getAdapterPosition() >= 0 && vh.getAdapterPosition() < mAdapter.getItemCount()) {
                    //如果点击的是gridlayout的最后一个图片，则不移动
                    if (!"00000".equals(mAdapter.getDatas().get(vh.getAdapterPosition()).getUrl())) {
                        PlantPictureAdapter.ViewHolder holder = (PlantPictureAdapter.ViewHolder) vh;
                        View v = holder.itemView;
                        setViewScale(v, 1.2f);
                        //获得拖拽权限
                        itemTouchHelper.startDrag(vh);
                    }
                }
            }
        });

        myCallBack.setDragListener(new ImageCallback.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                // Turns the delete bar dark red with the second tip when the dragged item is over
                // the delete area, and back to light red otherwise.
                if (delete) {
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_dark);
                    tvDelete.setText(getResources().getString(R.string.plant_picture_delete_tv_tips2));
                } else {
                    tvDelete.setText(getResources().getString(R.string.plant_picture_delete_tv_tips1));
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_light);
                }
            }

            @Override
            public void dragState(boolean start) {
                // The delete bar is only visible while a drag is in progress.
                if (start) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }

            // 删除图片
            @Override
            public void deleteSucceed(int pos, boolean isMoved) {
                // Server slots are numbered from 1 while adapter positions start at 0; a picture
                // at position 2 deletes slot 3.
                deletePlantPic(pos + 1, isMoved);
            }

            // 移动后，更新图片顺序
            @Override
            public void moveCompleted() {
                // Waits 300 ms on the calling thread's looper before reading the adapter order and
                // posting it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePlantPic();
                    }
                }, 300);
            }
        });

        doGetPic();
    }

    private void doGetPic() {
        // Without a valid plant id there is nothing to fetch and the grid keeps its current items.
        if (plantId >= 0) {
            if (plantService == null) {
                plantService = new PlantServiceImpl(mPActivity);
            }

            plantService.getPlantPic(plantId).subscribe(new CommonSubscriber<GetPlantPicRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(GetPlantPicRetBean getPlantPicRetBean) {
                    if (null != getPlantPicRetBean) {
                        // The prefix is stored first because updateRecycleView reads it to build
                        // full urls.
                        basePicPath = getPlantPicRetBean.getPath();
                        updateRecycleView(getPlantPicRetBean.getPic());
                    }
                }
            });
        }
    }

    private void updateRecycleView(String data) {
        // An empty picture string or missing prefix leaves the grid unchanged.
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(basePicPath)) {
            // The pic field is a JSON string holding up to five relative names, pic_1 to pic_5.
            PicRetBean picRetBean = JsonUtil.parseObject(data, PicRetBean.class, false, false);
            itemBeanList = new ArrayList<>();
            // Slots are read in order and invalid ones are skipped, so later pictures move up;
            // with only pic_1 and pic_3 set the list holds two pictures and then the placeholder.
            if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_1())) {
                itemBeanList.add(new PhotoWallItemBean(basePicPath + picRetBean.getPic_1()) );
            }

            if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_2())) {
                itemBeanList.add(new PhotoWallItemBean(basePicPath + picRetBean.getPic_2()) );
            }

            if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_3())) {
                itemBeanList.add(new PhotoWallItemBean(basePicPath + picRetBean.getPic_3()) );
            }

            if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_4())) {
                itemBeanList.add(new PhotoWallItemBean(basePicPath + picRetBean.getPic_4()) );
            }

            if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_5())) {
                itemBeanList.add(new PhotoWallItemBean(basePicPath + picRetBean.getPic_5()) );
            }

            // The placeholder is added only while there is room for another picture.
            if (itemBeanList.size() < 5) {
                itemBeanList.add(new PhotoWallItemBean("00000"));
            }

            // After 800 ms the new list is given to both the adapter and the drag callback so they
            // share it again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setDatas(itemBeanList);
                    myCallBack.setDatas(itemBeanList);
                }
            }, 800);
        }
    }

    /**
     * Request code 0 marks a gallery pick in onActivityResult.
     */
    private void startPickImage() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, 0);
    }

    /**
     * The camera needs the CAMERA permission; the grant result decides whether the capture starts
     * or a toast explains the refusal.
     */
    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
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

    private void requestPermissionsSuccess() {
        // Creates the photo folder if needed; every capture writes to the same fixed file, which
        // request 1 reads back by that path.
        File file = new File(basePath + "/xiaomaipro");
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File tempFile = new File(basePath + "/xiaomaipro/solarman_plant.jpg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(PlantPictureActivity.this, "com.draradex.solarmanpro.fileProvider", new File(basePath + "/xiaomaipro/solarman_plant.jpg"));
        } else {
            imageUri = Uri.fromFile(tempFile);
        }

        intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // 设置视频录制的质量，0为最低质量，1为最高质量。
        intentToTakePhoto.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intentToTakePhoto, 1);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_9));
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_10), -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 passes the gallery URI to the clipper, request 1 passes the camera file path,
        // and request 2 receives the clipped result; a non-OK result code in any case does
        // nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            imageTime = DateTimeUtil.getCurrentDateLong();

            Uri uri = data.getData();
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.setDataAndType(uri, "image/*");
            // The same plantId, index and imageTime used here let the clipped image be found later
            // by its disk cache key.
            intent.putExtra("clipRequest",
                    new ClipRequestBean(0, plantId, index, imageTime));
            startActivityForResult(intent, 2);

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            imageTime = DateTimeUtil.getCurrentDateLong();
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.putExtra("filePath", basePath + "/xiaomaipro/solarman_plant.jpg");
            intent.putExtra("clipRequest",
                    new ClipRequestBean(0, plantId, index, imageTime));
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The clipped image is read from ImageLoader's disk cache; if no file exists under the
            // key, nothing is added or uploaded.
            File file = ImageLoader.getInstance().getDiskCache().get(LoadImageUtil.createStationPicDiskCacheKey(plantId, imageTime));
            if (file != null) {
                PhotoWallItemBean pb = new PhotoWallItemBean();
                // Set to the item count before the placeholder is removed; with two pictures and
                // the placeholder this is 3.
                pb.setIndex(mAdapter.getItemCount());
                // The new item shows the cached file by key until the next reload replaces it with
                // a server url.
                pb.setDiskcachekey(LoadImageUtil.createStationPicDiskCacheKey(plantId, imageTime));

                List<PhotoWallItemBean> wallItemBeanList = mAdapter.getDatas();
                if (wallItemBeanList != null) {
                    // step 1 去除最后一个导航图
                    for (int i = 0; i < wallItemBeanList.size(); i++) {
                        if ("00000".equals(wallItemBeanList.get(i).getUrl())) {
                            wallItemBeanList.remove(wallItemBeanList.get(i));
                        }
                    }

                    wallItemBeanList.add(pb);
                    // num is the new picture's 1-based slot; with two existing pictures it becomes
                    // 3, and that slot number is sent to the upload.
                    int num = wallItemBeanList.size();

                    // 添加最后一个导航图
                    if (wallItemBeanList.size() < 5) {
                        wallItemBeanList.add(new PhotoWallItemBean("00000"));
                    }

                    mAdapter.setDatas(wallItemBeanList);

                    // Advanced only once a clipped image has really been added.
                    index++;

                    // 上传图片
                    upLoadPlantPic(num, "png", file);
                }
            }
        }
    }

    private void upLoadPlantPic(final int num, final String ext, final File file) {
        // Uploads only for a valid plant and a slot from 0 to 5.
        if (plantId >= 0 && file != null && num <= 5 && num >= 0) {
            Map<String, RequestBody> picMap = new HashMap<>();
            // Plain text form parts; companyId falls back to 0 and uid to -1 when no user is
            // stored or its uid is 0.
            picMap.put("companyId", RequestBody.create(null, "" + (userBean == null ? 0 : userBean.getCompanyId())));
            picMap.put("plantId", RequestBody.create(null, "" + plantId));
            picMap.put("uid", RequestBody.create(null, "" + (userBean == null ? -1 : (userBean.getUid() == 0 ? -1 : userBean.getUid()))));
            picMap.put("ext", RequestBody.create(null, ext));
            picMap.put("num", RequestBody.create(null, "" + num));

            // The image itself goes in the multipart part named "file" under its own file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

            if (plantService == null) {
                plantService = new PlantServiceImpl(mPActivity);
            }

            plantService.uploadPlantPic(picMap, body).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    // On success a reload from the server replaces the locally added item with the
                    // stored picture.
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_2));
                    doGetPic();
                }

                @Override
                protected void onErrorReturn(BaseRetBean baseRetBean) {
                    super.onErrorReturn(baseRetBean);
                    // On an error return the user is asked whether to retry with the same slot,
                    // extension and file.
                    showUploadFailure(num, ext, file);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Retry calls the upload again and may show this dialog again on another failure; cancel
     * reloads from the server, dropping the picture that was added locally.
     */
    private void showUploadFailure(final int num, final String ext, final File file) {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_picture_dialog_title))
                .setMessage(getResources().getString(R.string.plant_picture_dialog_message))
                .setPositiveButton(getResources().getString(R.string.plant_picture_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        upLoadPlantPic(num, ext, file);
                    }
                }).setNegativeButton(getResources().getString(R.string.plant_picture_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                doGetPic();
            }
        }).create().show();
    }

    /**
     * num is the 1-based server slot to clear.
     */
    private void deletePlantPic(final int num, final boolean isMoved) {
        if (plantId >= 0 && num <= 5 && num >= 0) {
            if (plantService == null) {
                plantService = new PlantServiceImpl(mPActivity);
            }

            plantService.deletePlantPic(plantId, num).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_3));
                }

                @Override
                protected void onErrorReturn(BaseRetBean baseRetBean) {
                    super.onErrorReturn(baseRetBean);
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_6));
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // Runs whether or not the delete worked: clears the callback's deleted flag,
                    // then posts the current order if the item had also been moved, otherwise just
                    // reloads.
                    if (null != myCallBack) myCallBack.setDeleted(false);
                    if (isMoved) {
                        updatePlantPic();
                    } else {
                        doGetPic();
                    }
                }
            });
        }
    }

    // 移动后，更新图片顺序
    private void updatePlantPic() {
        // The order sent is whatever the adapter currently holds, mapped to slots by formatPicBean
        // and serialized as JSON.
        String picJson = JSON.toJSONString(formatPicBean());
        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        // Unlike the other calls, this one does not check plantId before contacting the server.
        plantService.updatePlantPic(plantId, picJson).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_4));
            }

            @Override
            protected void onErrorReturn(BaseRetBean baseRetBean) {
                super.onErrorReturn(baseRetBean);
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_7));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Clears the callback's moved flag and reloads, so the grid ends up matching what
                // the server stored.
                if (null != myCallBack) myCallBack.setMoved(false);
                doGetPic();
            }
        });
    }

    /**
     * Maps the first five adapter items to pic_1 through pic_5 by position, skipping items whose
     * url is null, empty or the placeholder, and strips the server prefix; with prefix "base/" and
     * url "base/a.jpg" the slot gets "a.jpg".
     */
    private PicRetBean formatPicBean() {
        PicRetBean picRetBean = new PicRetBean();
        List<PhotoWallItemBean> itemBeanList = mAdapter.getDatas();
        if (null != itemBeanList) {
            if (!itemBeanList.isEmpty()) {
                String url = itemBeanList.get(0).getUrl();
                if (null != url && !url.equals("") && !url.equals("00000")) {
                    picRetBean.setPic_1(url.replace(basePicPath, ""));
                }
            }

            if (itemBeanList.size() > 1) {
                String url = itemBeanList.get(1).getUrl();
                if (null != url && !url.equals("") && !url.equals("00000")) {
                    picRetBean.setPic_2(url.replace(basePicPath, ""));
                }
            }

            if (itemBeanList.size() > 2) {
                String url = itemBeanList.get(2).getUrl();
                if (null != url && !url.equals("") && !url.equals("00000")) {
                    picRetBean.setPic_3(url.replace(basePicPath, ""));
                }
            }

            if (itemBeanList.size() > 3) {
                String url = itemBeanList.get(3).getUrl();
                if (null != url && !url.equals("") && !url.equals("00000")) {
                    picRetBean.setPic_4(url.replace(basePicPath, ""));
                }
            }

            if (itemBeanList.size() > 4) {
                String url = itemBeanList.get(4).getUrl();
                if (null != url && !url.equals("") && !url.equals("00000")) {
                    picRetBean.setPic_5(url.replace(basePicPath, ""));
                }
            }
        }

        return picRetBean;
    }

    /**
     * 移动刷新
     */
    private void updateGridView() {
        // Takes the placeholder out of the adapter's list and puts it back at the end if there are
        // fewer than five items, then pushes the list to the adapter again.
        List<PhotoWallItemBean> wallItemBeanList = mAdapter.getDatas();
        if (wallItemBeanList != null) {
            // step 1 去除最后一个导航图
            for (int i = 0; i < wallItemBeanList.size(); i++) {
                if ("00000".equals(wallItemBeanList.get(i).getUrl())) {
                    wallItemBeanList.remove(wallItemBeanList.get(i));
                }
            }
            // 添加最后一个导航图
            if (wallItemBeanList.size() < 5) {
                wallItemBeanList.add(new PhotoWallItemBean("00000"));
            }
            mAdapter.setDatas(wallItemBeanList);
        }
    }

    /**
     * From API 11 the view's scale properties are used.
     */
    private void setViewScale(View v, float scale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 如果系统API版本处于3.0及以上。
            v.setScaleX(scale);
            v.setScaleY(scale);
        } else {
            // Before API 11 the layout size is changed instead, and the last scale is kept in the
            // view's tag under Integer.MIN_VALUE so the next call can undo it: a width of 100
            // scaled by 1.2 becomes 120, and a later scale of 1.0 gives 120 / 1.2 * 1.0 = 100.
            float oldScale = 1.0f;
            if (null != v.getTag(Integer.MIN_VALUE)) {
                oldScale = (float) v.getTag(Integer.MIN_VALUE);
            }

            // This path assumes the item sits in a FrameLayout; other parameter types would fail
            // the cast.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();

            params.width = (int) ((float) params.width / oldScale * scale);
            params.height = (int) ((float) params.height / oldScale * scale);

            v.setTag(Integer.MIN_VALUE, scale);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Leaves the screen through AppUtil rather than calling finish directly.
        AppUtil.finish_(mPActivity);
    }
}
