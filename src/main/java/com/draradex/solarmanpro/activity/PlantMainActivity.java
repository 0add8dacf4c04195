/*
 * Shows one plant's detail screen. The plant id and an optional isCreated flag arrive as intent
 * extras, and onCreate binds the views, creates the plant service and calls init. init wires four
 * tab fragments, two mirrored tab bars, a pull-to-refresh scroll view and a photo banner. Data
 * comes in through public update and setter methods for weather, energy type, delete role and
 * banner images. The More button asks the server whether the plant may be deleted before showing a
 * popup for settings, adding a device or deleting, and onResume refetches photos only after
 * updateAd has run once.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.adapter.BannerImageAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.AdImageRequestBean;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.PlantDevicesFrag;
import com.draradex.solarmanpro.fragment.PlantHistoryDataFrag;
import com.draradex.solarmanpro.fragment.PlantInfoFrag;
import com.draradex.solarmanpro.fragment.PlantRTDataFrag;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantCanDeleteRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantPicRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRTDataRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.http.api.retBean.WeatherDetailBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.PlantMorePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ImageUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.TipDialogUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.HomeBanner;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PlantMainActivity extends AbstractActivity {
    @BindView(R.id.tvStatus)
    public AlwaysMarqueeTextView tvStatus;

    @BindView(R.id.tvRichu)
    public SubTextView tvRichu;
    @BindView(R.id.tvRiluo)
    public SubTextView tvRiluo;

    @BindView(R.id.tvTemp)
    public SubTextView tvTemp;
    @BindView(R.id.tvDesc)
    public SubTextView tvDesc;
    @BindView(R.id.tvCity)
    public SubTextView tvCity;
    @BindView(R.id.ivWeatherIcon)
    public ImageView ivWeatherIcon;

    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.frg)
    FrameLayout frg;
    @BindView(R.id.tab_)
    CommonTabLayout tab_;
    @BindView(R.id.lyRoot)
    public LinearLayout lyRoot;
    @BindView(R.id.scrollView)
    public SubScrollView scrollView;
    @BindView(R.id.tvOwnerName)
    public SubTextView tvOwnerName;
    @BindView(R.id.tvName)
    public SubTextView tvName;
    @BindView(R.id.tvPlantId)
    public SubTextView tvPlantId;

    private PlantMorePop mPop;

    @BindView(R.id.banner)
    HomeBanner banner;

    @BindView(R.id.tvUpdateStatus)
    public AlwaysMarqueeTextView tvUpdateStatus;

    /**
     * Holds -1 when the intent carries no id. Most actions run only for ids above zero, while
     * doGetPic skips only negative ids.
     */
    public long plantId;
    public Type.InstallationType plantInstallationType = Type.InstallationType.ALL;
    /**
     * Starts at 1 and changes through setEnergyType, a successful gotoSetEnergyMode or a settings
     * result in onActivityResult. It is passed on to PlantSetActivity.
     */
    private int energyType = 1;
    /**
     * checkIsCanDelete only ever sets this to true, so once granted it stays true there;
     * setIsCanDeletePlant is the one place that can set it back to false.
     */
    private boolean isCanDelete = false;
    /**
     * Stays true until updateAd runs for the first time, and until then onResume does not fetch
     * photos.
     */
    private boolean isFirst = true;
    private boolean isCreated;
    /**
     * Current banner images; banner clicks use its size to ignore positions outside the list.
     */
    private List<AdImageRequestBean> imageRequestBeans;
    public String timezone;

    /**
     * Prefix returned with the photo list and prepended to each picture name in updatePic.
     */
    private String basePicPath = "";
    /**
     * Rebuilt by updateAd and handed to PlantPictureActivity. The cast to ArrayList there holds
     * because this field is only ever assigned an ArrayList.
     */
    private List<PhotoWallItemBean> itemBeanList = new ArrayList<>();
    /**
     * Created in onCreate and reused by doGetPic, which recreates it if it is null; the other
     * requests build their own local instances.
     */
    public PlantServiceImpl plantService;

    /**
     * Launches without isCreated, so onCreate reads it as false.
     */
    public static void startFrom(Activity ctx, long plantId) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);

        AppUtil.startActivity_(ctx, PlantMainActivity.class, bundle);
    }

    public static void startFrom(Activity ctx, long plantId, boolean isCreated) {
        Bundle bundle = new Bundle();

        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isCreated", isCreated);

        AppUtil.startActivity_(ctx, PlantMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles must be loaded before init, which creates one tab entry per title. Their order
        // has to match the four fragments, because index 2 is treated as the info tab and index 3
        // as the devices tab.
        mTitles = getResources().getStringArray(R.array.plant_tab);
        Intent intent = getIntent();
        // The -1 default marks a missing id, and the guards elsewhere test for it.
        plantId = intent.getLongExtra("plantId", -1L);
        isCreated = intent.getBooleanExtra("isCreated", false);

        setContentView(R.layout.plant_main_activity);
        ButterKnife.bind(this);

        ActivityManager mangager = ActivityManager.getStackManager();
        // Registers this screen on the app-wide activity stack.
        mangager.pushActivity(this);

        // Shows the label string, a space and the id, for example the label followed by " 42" for
        // plant 42.
        tvPlantId.setText(mAppContext.getString(R.string.plantmainactivity_5) + " " + plantId);
        // The service has to exist before init and any later resume fetches photos.
        plantService = new PlantServiceImpl(mPActivity);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped. After updateAd has cleared isFirst, every return to this
        // screen reloads the plant pictures.
        if (!isFirst) {
            doGetPic();
        }
    }

    /**
     * Shows a short toast and leaves the weather views unchanged when there is no weather JSON.
     * Otherwise it parses the JSON and fills sunrise, sunset, temperature, description, city and
     * icon from it.
     */
    public void updateWeather(GetPlantRTDataRetBean.PlantWeatherEntity entity) {
        if (entity.getWeather() == null || TextUtils.isEmpty(entity.getWeather().getWeatherData())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantmainactivity_6), -1);
            return;
        }

        String json = entity.getWeather().getWeatherData();
        WeatherDetailBean wBean = JsonUtil.parseObject(json, WeatherDetailBean.class, false, false);
        tvRichu.setText(wBean.getSunrise());
        tvRiluo.setText(wBean.getSunset());

        tvTemp.setText(wBean.getTemp().toTempSpanStr(12, 10, "0"));
        tvDesc.setText(StringUtil.getWeatherDesc(wBean.getWeaPic()));
        // Language code 1 shows only the plain city name; every other language passes both the
        // English and the plain name to formatStr.
        if (AppUtil.getLanInt(mAppContext) == 1) {
            tvCity.setText(entity.getCityName());
        } else {
            tvCity.setText(StringUtil.formatStr(entity.getCityNameEn(), entity.getCityName()));
        }
        ivWeatherIcon.setImageResource(ImageUtil.getWeatherIcon(wBean.getWeaPic()));
    }

    /**
     * 初始化标题
     */
    private String[] mTitles = null;

    /**
     * Both lists are index-aligned with the titles, so tab position i always selects fragment i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Builds the fragments and tab entries and attaches all listeners; it needs mTitles and the
     * bound views to be ready first.
     */
    private void init() {
        mFragments.add(new PlantRTDataFrag());
        mFragments.add(new PlantHistoryDataFrag());
        mFragments.add(new PlantInfoFrag());
        mFragments.add(new PlantDevicesFrag());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], -1, -1));
        }

        // Only this bar receives the container and fragments, so it is the one that swaps
        // fragments into frg. tab_ gets just the entries at 235 and only mirrors the selection.
        tab.setTabData(mTabEntities, this, R.id.frg, mFragments);

        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the second bar on the same position, then asks the newly selected fragment
                // to reload.
                tab_.setCurrentTab(position);
                ((AbstractFragment) mFragments.get(position)).onUpdate();
                // Only the devices tab (index 3) allows pulling up, which pages through more
                // devices via onGetMore. Every other tab allows pull-down refresh only.
                if (position == 3) {
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Each tip shows the first time its tab is chosen on this bar. The flag is then
                // stored as false, so the tip never appears again on this device.
                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_TIP_DEVICE, true) && position == 3) {
                    TextView anchor = tab.getTitleView(position);
                    TipDialogUtil.showTipDialog(mPActivity, anchor, mAppContext.getString(R.string.plantmainactivity_7));
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_TIP_DEVICE, false);
                }

                if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_TIP_INFO, true) && position == 2) {
                    TextView anchor = tab.getTitleView(position);
                    TipDialogUtil.showTipDialog(mPActivity, anchor, mAppContext.getString(R.string.plantmainactivity_8));
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_PLANT_TIP_INFO, false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        tab_.setTabData(mTabEntities);
        // Mirrors the main bar's selection, refresh and scroll mode, but shows no tips.
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
                ((AbstractFragment) mFragments.get(position)).onUpdate();
                if (position == 3) {
                    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Once the scroll passes the toggle position, the listener reports 1 to show tab_ or -1 to
        // hide it; any other value leaves it as it is.
        scrollView.setTogglePos(230);
        scrollView.setOnScrollOverTogglePosListener(new SubScrollView.ScrollOverTogglePosListener() {
            @Override
            public void onScrollOverTogglePos(int highOrLow) {
                if (highOrLow == 1) {
                    tab_.setVisibility(View.VISIBLE);
                } else if (highOrLow == -1) {
                    tab_.setVisibility(View.GONE);
                }
            }
        });

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RefreshInnerNestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {

                // Pull-down always reloads whichever fragment is currently selected.
                int pos = tab.getCurrentTab();
                ((AbstractFragment) mFragments.get(pos)).onUpdate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                int pos = tab.getCurrentTab();
                // Only the devices tab can start a pull-up, because that is the only position
                // where the mode is set to BOTH.
                if (pos == 3) {
                    ((PlantDevicesFrag) mFragments.get(pos)).onGetMore();
                }


            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores clicks on positions outside the current image list. A valid click still
                // opens the whole photo wall rather than the image that was tapped.
                if (imageRequestBeans == null || imageRequestBeans.size() <= position) {
                    return;
                }
                PlantPictureActivity.startFrom(mPActivity, plantId, (ArrayList<PhotoWallItemBean>) itemBeanList);

            }
        });

        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlantPictureActivity.startFrom(mPActivity, plantId, (ArrayList<PhotoWallItemBean>) itemBeanList);
            }
        });


    }

    /**
     * The loader and images must be set before start(), which has to come last. The photo wall
     * list is then rebuilt from the image URLs, and a null or empty list leaves it empty.
     */
    public void updateAd(List<AdImageRequestBean> imageRequestBeans) {
        this.imageRequestBeans = imageRequestBeans;
        //设置banner样式
        banner.setImageLoader(new BannerImageAdapter());
        //设置图片集合
        banner.setImages(imageRequestBeans);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        // A fresh list on each call, so the photo wall always receives the latest set of images.
        itemBeanList = new ArrayList<>();
        if (imageRequestBeans != null && !imageRequestBeans.isEmpty()) {
            for (int i = 0; i < imageRequestBeans.size(); i++) {
                PhotoWallItemBean itemBean = new PhotoWallItemBean(imageRequestBeans.get(i).getUrl());
                itemBeanList.add(itemBean);
            }
        }
        // Clearing this enables the photo refetch in onResume from now on.
        isFirst = false;
    }


    @OnClick({R.id.btnBack, R.id.btnAlert, R.id.btnMore, R.id.tvStatus})
    public void onViewClicked(View view) {
        // The alert button and the status text both open the alerts screen with the id as a string
        // and the trimmed plant name.
        switch (view.getId()) {
            case R.id.btnBack:
                onBackKey();
                break;
            case R.id.btnAlert:
                PlantAlertsActivity.startTo(this, plantId + "", tvName.getText().toString().trim());
                break;
            case R.id.btnMore:
                showPopPre();
                break;
            case R.id.tvStatus:
                PlantAlertsActivity.startTo(this, plantId + "", tvName.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void showPopPre() {
        // Dismiss any open menu first so only one is shown; the new one opens once the server has
        // told whether this user may delete the plant.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }

        checkIsCanDelete();
    }

    /**
     * Does nothing for ids of zero or below. The popup appears only after a successful reply, and
     * only role 1 grants delete; any other role leaves the current flag untouched.
     */
    private void checkIsCanDelete() {
        if (plantId > 0) {
            PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
            plantService.isCanDeleltePlant(plantId).subscribe(new CommonSubscriber<GetPlantCanDeleteRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(GetPlantCanDeleteRetBean getPlantCanDeleteRetBean) {
                    if (StringUtil.getIntValue(getPlantCanDeleteRetBean.getRole(), 0) == 1) {
                        isCanDelete = true;
                    }
                    showPop();
                }
            });
        }
    }

    /**
     * Builds a new popup on every call, so it reflects the latest delete flag. Action types 0, 1
     * and 2 map to settings, add device and delete, and any other type is ignored.
     */
    private void showPop() {
        mPop = new PlantMorePop(mPActivity, isCanDelete);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    case 0:
                        setPlant();
                        break;

                    case 1:
                        addDevice();
                        break;

                    case 2:
                        deletePlant();
                        break;

                    default:
                        break;
                }
            }
        });
        if (mPop != null) {
            mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens plant settings with the current energy type.
     */
    private void setPlant() {
        if (plantId > 0) {
            PlantSetActivity.startFrom(mPActivity, plantId, energyType);
        }
    }

    private void addDevice() {
        if (plantId > 0) {
            ScanDataLoggerActivity.startAddDevicePlant(mPActivity, plantId);
        }
    }

    /**
     * Deletion runs only from the dialog's positive button; the negative button just closes the
     * dialog.
     */
    private void deletePlant() {
        if (plantId > 0) {
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(mAppContext.getString(R.string.delete_plant_dialog_title))
                    .setNegativeButton(mAppContext.getString(R.string.delete_plant_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //do nothing
                        }
                    })
                    .setPositiveButton(mAppContext.getString(R.string.delete_plant_dialog_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            toDelete();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * On success it sets the IS_DELETE_PLANT and SCAN_DATALOGGER_PLANT_DIRTY flags, shows a toast
     * and closes this screen. On error it runs the shared error handling and then shows a failure
     * toast.
     */
    private void toDelete() {
        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.deletePlant(plantId, mPActivity).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY, true);
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantlistactivity_2), -1);
                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onErrorReturn(BaseRetBean baseRetBean) {
                super.onErrorReturn(baseRetBean);
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantlistactivity_3), -1);
            }
        });
    }

    public boolean isCreated() {
        return isCreated;
    }

    public void setEnergyType(String type) {
        // Parses the string with the one-argument getIntValue; its fallback for values that do not
        // parse is set by StringUtil.
        this.energyType = StringUtil.getIntValue(type);
    }

    public int getEnergyType() {
        return energyType;
    }

    public void setIsCanDeletePlant(String role) {
        // A role of "1" allows deletion. Any other number, or any value where getIntValue falls
        // back to 0, disallows it.
        this.isCanDelete = StringUtil.getIntValue(role, 0) == 1;
    }

    /**
     * 通知实时数据页切换电站类型
     */
    public void gotoSwitchPlantType() {
        // Nothing to notify before init has filled the list. Otherwise every PlantRTDataFrag found
        // is told to switch, and init creates exactly one.
        if (mFragments == null || mFragments.isEmpty()) {
            return;
        }

        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment instanceof PlantRTDataFrag) {
                ((PlantRTDataFrag) fragment).gotoSwitch();
            }
        }
    }

    /**
     * set PV mode, refreshing the page once the server accepts it
     */
    public void gotoSetEnergyMode(final int type) {
        // Skips the request when the id is invalid or the type is unchanged. For example, with
        // energyType 1 a call with 1 returns at once, while a call with 2 sends the change.
        if (plantId <= 0) {
            return;
        }

        if (type == energyType) {
            return;
        }

        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.changeEnergyType(plantId, type).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                // The local type changes only after the server accepts it, and the refresh then
                // reloads the current fragment.
                energyType = type;
                ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantmainactivity_9), -1);
                if (scrollView != null) {
                    scrollView.setRefreshing();
                }
            }
        });
    }

    /**
     * On a successful reply it stores the path prefix before updatePic, because updatePic builds
     * each URL from that prefix; an empty reply changes nothing.
     */
    private void doGetPic() {
        if (plantId < 0) {
            return;
        }

        if (plantService == null) {
            plantService = new PlantServiceImpl(mPActivity);
        }

        plantService.getPlantPic(plantId).subscribe(new CommonSubscriber<GetPlantPicRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetPlantPicRetBean getPlantPicRetBean) {
                if (getPlantPicRetBean == null) {
                    return;
                }

                basePicPath = getPlantPicRetBean.getPath();
                updatePic(getPlantPicRetBean.getPic());
            }
        });
    }

    /**
     * update plant pic
     */
    private void updatePic(String picStr) {
        if (TextUtils.isEmpty(picStr)) {
            return;
        }

        imageRequestBeans = new ArrayList<>();
        PicRetBean picRetBean = JsonUtil.parseObject(picStr, PicRetBean.class, false, false);

        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_1())) {
            AdImageRequestBean imageRequestBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_1(), "");
            imageRequestBeans.add(imageRequestBean);
        }

        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_2())) {
            AdImageRequestBean imageRequestBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_2(), "");
            imageRequestBeans.add(imageRequestBean);
        }

        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_3())) {
            AdImageRequestBean imageRequestBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_3(), "");
            imageRequestBeans.add(imageRequestBean);
        }

        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_4())) {
            AdImageRequestBean imageRequestBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_4(), "");
            imageRequestBeans.add(imageRequestBean);
        }

        if (picRetBean != null && StringUtil.isStringValueValid(picRetBean.getPic_5())) {
            AdImageRequestBean imageRequestBean = new AdImageRequestBean(basePicPath + picRetBean.getPic_5(), "");
            imageRequestBeans.add(imageRequestBean);
        }

        if (imageRequestBeans != null) {
            updateAd(imageRequestBeans);
        }
    }

    /**
     * Only an OK result for request code 3000 is handled. It takes the returned energy type,
     * keeping the current one when the extra is absent, and then refreshes the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3000) {
                if (data != null) {
                    energyType = data.getIntExtra("energyType", energyType);
                }
                if (scrollView != null) {
                    scrollView.setRefreshing();
                }
            }
        }
    }
}
