/*
 * Shows one data logger (collector): a header with name, serial, status, update time and type,
 * plus two tabs, real-time detail and attached devices, whose fragments are swapped into
 * frContent. Launch extras are read once in afterView; initView then wires the two mirrored tab
 * bars, the scroll listener, pull-to-refresh and the action popup, and ends by starting a refresh.
 * Each refresh loads only the selected tab's data from LoggerServiceImpl and caches it in fields.
 * updateUI then redraws the header and tells the matching fragment to update. The popup offers a
 * jump to the plant and, when a plant id came in at launch, deleting the logger from that plant.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.DevicePopListBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.CollectorDeviceListFragment;
import com.draradex.solarmanpro.fragment.CollectorRealTimeFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.DevicePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CollectorDetailActivity extends AbstractActivity {
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tvDate)
    AlwaysMarqueeTextView tvDate;
    @BindView(R.id.tvBrand)
    SubTextView tvBrand;
    @BindView(R.id.tvType)
    SubTextView tvType;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    @BindView(R.id.frContent)
    FrameLayout frContent;
    @BindView(R.id.scrollView)
    SubScrollView scrollView;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.tab_)
    CommonTabLayout tab_;
    /**
     * Launch parameters. companyId and deviceSn must be non-empty or every fetch is skipped, while
     * plantId may stay null until the detail response supplies one.
     */
    private String companyId, plantId, deviceSn, deviceName;
    private int deviceState;
    /**
     * Last detail response. It is null until the first successful detail fetch, and showDialog,
     * delLogger and toStation do nothing while it is null.
     */
    private GetCollectorDetailRetBean.DataloggerWapperBean dataloggerWapperBean;
    /**
     * Last device-list response, cached here and read through getListBeanList.
     */
    private List<GetCollectorDeviceListRetBean.ListBean> listBeanList;

    /**
     * Tab titles from the collector_tab array. Their order must match mFragments (index 0
     * real-time, index 1 device list) because doGet and updateUI choose by index.
     */
    private String[] mTitles = null;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DevicePop devicePop;

    /**
     * Set only in initView when a plant id arrived with the launch. A plant id learned later from
     * the detail response therefore enables the station action but never the delete action.
     */
    private boolean isCanDelete = false;

    /**
     * Opens the screen without plant or company. companyId then falls back to the logged-in
     * user's, and deviceState defaults to 2.
     */
    public static void startFrom(Activity ctx, String deviceSn, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(ctx, CollectorDetailActivity.class, bundle);
    }

    /**
     * Opens with a plant id, which makes the more button visible and the delete action available.
     */
    public static void startFrom(Activity ctx, String plantId, String deviceSn, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(ctx, CollectorDetailActivity.class, bundle);
    }

    /**
     * Opens with a company id and a status string, which is turned into an int for the initial
     * status icon.
     */
    public static void startFrom(Activity ctx, String companyId, String deviceSn, String deviceName, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceSn", deviceSn);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(status));
        AppUtil.startActivity_(ctx, CollectorDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collector_detail_activity);
        ButterKnife.bind(this);

        afterView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * Rebuilds the popup entries on every tap so they reflect the current plantId, then shows the
     * popup at the bottom of the root layout.
     */
    @OnClick(R.id.btnMore)
    void onMore() {
        devicePop.setDatas(formatPopData());
        devicePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Can be tapped before the detail has loaded; in that case an empty plant name is passed and
     * plantId may still be null.
     */
    @OnClick(R.id.btnAlert)
    void onAlarm() {
        LoggerAlertsActivity.startTo(this, deviceSn, plantId, dataloggerWapperBean == null ? "" : dataloggerWapperBean.getPlantName());
    }

    /**
     * Must run after binding and before initView, which reads the fields filled here. An empty
     * companyId is replaced by the stored user's company id as a string; with no stored user it
     * stays empty and fetches are skipped.
     */
    void afterView() {
        mTitles = getResources().getStringArray(R.array.collector_tab);
        Bundle bundle = getIntent().getExtras();
        companyId = bundle.getString("companyId", "");
        plantId = bundle.getString("plantId");
        deviceSn = bundle.getString("deviceSn", "");
        deviceName = bundle.getString("deviceName", "");
        deviceState = bundle.getInt("deviceState", 2);
        if ("".equals(companyId)) {
            UserBean userBean = UserDao.getInStance().getUserBean();
            if (userBean != null)
                companyId = userBean.getCompanyId() + "";
        }
        initView();
    }


    private void initView() {
        tvName.setText(StringUtil.formatStr(deviceName, getResources().getString(R.string.device_logger)));
        tvSn.setText(StringUtil.formatStr(deviceSn));
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(deviceState));
        mFragments = new ArrayList<>();
        mFragments.add(new CollectorRealTimeFragment());
        mFragments.add(new CollectorDeviceListFragment());
        for (int i = 0; i < mTitles.length; i++) {
            // Each title gets a TabEntity with -1 for both icon arguments.
            mTabEntities.add(new TabEntity(mTitles[i], -1, -1));
        }
        // Only tab owns the fragments and switches frContent. tab_ gets the same entries without
        // fragments and just follows it.
        tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);
        // Each bar copies its selection to the other, so whichever bar is tapped, both show the
        // same tab.
        tab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                tab_.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tab_.setTabData(mTabEntities);
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The listener reports 1 when scrolling passes position 95 and -1 when going back above
        // it; any other value leaves tab_ unchanged.
        scrollView.setTogglePos(95);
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

        // A pull reloads only the tab selected at that moment.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGet();
            }
        });

        // A launch plant id is what enables deleting. Without it the button keeps its layout
        // visibility until updateUI decides.
        if (!TextUtils.isEmpty(plantId)) {
            isCanDelete = true;
            btnMore.setVisibility(View.VISIBLE);
        }

        devicePop = new DevicePop(mPActivity);
        devicePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                // Action types come from formatPopData: 1 asks to delete, 2 opens the plant, and
                // any other type is ignored.
                switch (popAction.getActionType()) {
                    case 1:
                        showDialog();
                        break;
                    case 2:
                        toStation();
                        break;
                    default:
                        break;
                }
            }
        });
        // The first load goes through the refresh state, so it uses the same doGet path and
        // spinner as a manual pull.
        gotoRefresh();
    }

    /**
     * Both guards are repeated in delLogger because the request needs the plant id and the logger
     * serial from the detail response.
     */
    private void showDialog() {
        if (dataloggerWapperBean == null)
            return;

        if (TextUtils.isEmpty(plantId))
            return;
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.delete_collector_dialog_title))
                .setNegativeButton(mAppContext.getString(R.string.delete_collector_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                            }
                        })
                .setPositiveButton(mAppContext.getString(R.string.delete_collector_dialog_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                delLogger();
                            }
                        })
                .create().show();
    }

    /**
     * Removes this logger from plantId. On success it shows a toast, sets both collector-list
     * dirty flags in shared preferences to true, and closes the screen.
     */
    private void delLogger() {
        if (dataloggerWapperBean == null)
            return;

        if (TextUtils.isEmpty(plantId))
            return;

        PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
        plantService.delDataLogger(plantId, dataloggerWapperBean.getDataloggerSn(), 99).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean baseRetBean) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.collectordetailactivity_9), -1);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY, true);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    /**
     * Dispatches by selected tab index; indices other than 0 and 1 load nothing.
     */
    private void doGet() {
        if (tab.getCurrentTab() == 0) {
            doGetDetail();
        } else if (tab.getCurrentTab() == 1) {
            doGetDeviceList();
        }
    }

    /**
     * companyId only gates the call; the request itself sends the serial and the app language
     * code. The early return and the finished request both end the pull-to-refresh spinner.
     */
    private void doGetDetail() {
        if (companyId.equals("") || deviceSn.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        int lan = AppUtil.getLanInt(mAppContext);
        LoggerServiceImpl.getCollectorDetail(deviceSn, lan, mPActivity).subscribe(new CommonSubscriber<GetCollectorDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetCollectorDetailRetBean getCollectorDetailRetBean) {
                Logger.d(getCollectorDetailRetBean);
                if (getCollectorDetailRetBean != null) {
                    dataloggerWapperBean = getCollectorDetailRetBean.getDataloggerWapper();
                    // Redraws using the tab selected when the response arrives. If the user
                    // switched to the device tab meanwhile, the header is not refreshed until the
                    // detail tab's next load.
                    updateUI(tab.getCurrentTab());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Same guard as doGetDetail. Only the serial is sent, and the list is cached for the
     * device-list tab.
     */
    private void doGetDeviceList() {
        if (companyId.equals("") || deviceSn.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        LoggerServiceImpl.getCollectorDeviceList(deviceSn, mPActivity).subscribe(new CommonSubscriber<GetCollectorDeviceListRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetCollectorDeviceListRetBean getCollectorDeviceListRetBean) {
                Logger.d(getCollectorDeviceListRetBean);
                if (getCollectorDeviceListRetBean != null) {
                    listBeanList = getCollectorDeviceListRetBean.getList();
                    updateUI(tab.getCurrentTab());
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                scrollView.onRefreshComplete();
            }
        });

    }

    /**
     * Header fields change only for position 0 with detail loaded. The fragment at position is
     * updated whenever it is in range, and the more button shows only if formatPopData yields an
     * action. Example: launched with just a serial, plantId is null and the button hides. Once the
     * detail returns plant id 12, plantId becomes 12, the station action appears and the button
     * shows, but delete stays off because isCanDelete was set only at startup.
     */
    private void updateUI(int position) {
        if (position == 0) {
            if (dataloggerWapperBean != null) {
                // Fills a missing plant id from the response; a launch value is kept even if the
                // response differs.
                if (plantId == null || plantId.equals(""))
                    plantId = dataloggerWapperBean.getPlantId();
                // The station row is enabled only when the response itself carries a plant id.
                if (dataloggerWapperBean.getPlantId() == null || dataloggerWapperBean.getPlantId().equals("")) {
                    lyStation.setEnabled(false);
                } else {
                    lyStation.setEnabled(true);
                }

                // An empty update time shows --. When calculateUpdateTime returns null a fixed
                // string is shown; otherwise its result is formatted into a template.
                if (dataloggerWapperBean.getUpdateDate() == null || dataloggerWapperBean.getUpdateDate().equals("")) {
                    tvDate.setText("--");
                } else {
                    String updateTimeStr = DeviceUtil.calculateUpdateTime(dataloggerWapperBean.getUpdateDate(), TimeZone.getDefault());
                    if (updateTimeStr == null) {
                        tvDate.setText(this.mAppContext.getString(R.string.inverter_detail_new_activity_16));
                    } else {
                        tvDate.setText(String.format(this.mAppContext.getString(R.string.inverter_detail_new_activity_17), updateTimeStr));
                    }
                }
                tvName.setText(StringUtil.formatStr(dataloggerWapperBean.getDataloggerName(), getResources().getString(R.string.device_logger)));
                // State and logger type arrive as strings and are turned into ints before being
                // mapped to an icon or label.
                ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(dataloggerWapperBean.getState())));
                tvSn.setText(StringUtil.formatStr(dataloggerWapperBean.getDataloggerSn()));
                tvType.setText(StringUtil.formatStr(DeviceUtil.getCollectorTypeStrByType(StringUtil.getIntValue(dataloggerWapperBean.getDataloggerType()))));
            }
        }
        // The bounds check stops a position past the fragment list from throwing. The cast means
        // each fragment must extend AbstractFragment.
        if (mFragments != null && mFragments.size() > position) {
            ((AbstractFragment) mFragments.get(position)).onUpdate();
        }
        if (formatPopData() == null || formatPopData().isEmpty()) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Ends any refresh already running first, so setRefreshing starts from an idle state.
     */
    public void gotoRefresh() {
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    /**
     * Public getters expose the cached responses and the company id; the two response getters
     * return null until the matching fetch succeeds.
     */
    public GetCollectorDetailRetBean.DataloggerWapperBean getDataloggerWapperBean() {
        return dataloggerWapperBean;
    }

    public List<GetCollectorDeviceListRetBean.ListBean> getListBeanList() {
        return listBeanList;
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Opens the plant only when the detail carries both a plant id and a plant name; the id string
     * is converted to a long.
     */
    void toStation() {
        if (dataloggerWapperBean != null) {
            if (dataloggerWapperBean.getPlantId() != null && dataloggerWapperBean.getPlantName() != null) {
                PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(dataloggerWapperBean.getPlantId()));
            }
        }
    }


    /**
     * Builds the popup actions in a fixed order, station then delete. The type codes 2 and 1 must
     * match the switch in the popup listener. The list may be empty but is never null.
     */
    private List<DevicePopListBean> formatPopData() {
        List<DevicePopListBean> beanList = new ArrayList<>();
        if (plantId != null && !plantId.equals("")) {
            beanList.add(new DevicePopListBean(2, mAppContext.getString(R.string.popupwindow_invert_edit_4), R.drawable.btn_inverter_satation));
        }
        if (isCanDelete)
            beanList.add(new DevicePopListBean(1, mAppContext.getString(R.string.popupwindow_invert_edit_2), R.drawable.btn_inverter_delete));
        return beanList;
    }
}
