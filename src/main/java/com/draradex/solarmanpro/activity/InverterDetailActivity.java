/*
 * Shows one inverter's detail screen: header fields, a status icon and three tabbed fragments
 * (real-time, history, attributes) fed from a single detail request. onCreate binds the views,
 * then afterView reads the launch extras and the current user. It then builds a localized
 * parameter name/unit map from an asset file and sets up the tabs, scroll and refresh listeners.
 * Each pull-to-refresh runs doGetDetail; its result is stored in deviceWapperBean and
 * dataloggerWapperBean, drawn by upDateUI and pushed to every fragment through onUpdate. The
 * fragments can read that state back through the public getters. A popup menu offers editing the
 * device or deleting it from its plant.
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
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.InverterParamsBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.InverterAttributeFragment;
import com.draradex.solarmanpro.fragment.InverterHistoryFragment;
import com.draradex.solarmanpro.fragment.InverterRealTimeFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.DevicePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class InverterDetailActivity extends AbstractActivity {

    /**
     * Latest device section of the detail response; null until a fetch succeeds, which gates the
     * delete, station and alert actions.
     */
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;
    private GetInverterDetailRetBean.DataloggerWapperBean dataloggerWapperBean;
    /**
     * Tab titles from the inverter_tab string array; both tab layouts get one entry per title.
     */
    private String[] mTitles = null;
    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tab_)
    CommonTabLayout tab_;
    /**
     * Shared by both tab layouts so their indexes line up when one mirrors the other's selection.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.frContent)
    FrameLayout frContent;
    @BindView(R.id.scrollView)
    SubScrollView scrollView;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvSn)
    SubTextView tvSn;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvBrand)
    SubTextView tvBrand;
    @BindView(R.id.tvStationName)
    SubTextView tvStationName;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.ivInverter)
    ImageView ivInverter;

    /**
     * Filled in initView in tab order; upDateUI casts each to AbstractFragment to call onUpdate.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;

    private DevicePop devicePop;
    /**
     * May be null when not passed at launch; upDateUI then takes it from the response.
     */
    private String plantId;
    private String deviceId;
    private String deviceName;
    private String companyId;
    private String collectorSn;
    /**
     * Device serial from the last response, passed to the alerts screen; null before the first
     * fetch.
     */
    private String deviceSn;
    /**
     * Parameter key to localized name and unit, built once from an asset by parseRealViewStruct.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;
    /**
     * Status code for the status icon; afterView defaults it to 2 when the launch extras carry
     * none.
     */
    private int deviceState;

    public static void startFrom(Activity ctx, String deviceId, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(ctx, InverterDetailActivity.class, bundle);
    }

    public static void startFrom(Activity ctx, String plantId, String deviceId, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(ctx, InverterDetailActivity.class, bundle);
    }

    /**
     * The status string is turned into an int here, so the screen can show a status icon before
     * any detail arrives.
     */
    public static void startFrom(Activity ctx, String companyId, String deviceId, String deviceName, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(status));
        AppUtil.startActivity_(ctx, InverterDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.inverter_detail_activity);
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        mTitles = getResources().getStringArray(R.array.inverter_tab);

        // plantId has no default and can stay null, while deviceId and deviceName fall back to "",
        // which doGetDetail checks.
        Bundle bundle = getIntent().getExtras();
        plantId = bundle.getString("plantId");
        deviceId = bundle.getString("deviceId", "");
        deviceName = bundle.getString("deviceName", "");
        deviceState = bundle.getInt("deviceState", 2);
        // The companyId used by doGetDetail comes from the stored user, or "" without one, which
        // blocks every detail fetch.
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = "" + userBean.getCompanyId();
        } else {
            companyId = "";
        }
        parseRealViewStruct();
        initView();
    }

    /**
     * Deleting needs both a loaded device and a known plantId, so before the first successful
     * fetch the menu entry does nothing.
     */
    private void showDialog() {
        if (deviceWapperBean != null) {
            if (TextUtils.isEmpty(plantId)) return;
            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(mAppContext.getString(R.string.delete_inverter_dialog_title))
                    .setNegativeButton(mAppContext.getString(R.string.delete_inverter_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(mAppContext.getString(R.string.delete_inverter_dialog_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delInverter();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * On success this toasts and sets the SCAN_DATALOGGER_INVERTER_LIST_DIRTY preference so
     * another list knows to reload, then closes this screen.
     */
    private void delInverter() {
        if (deviceWapperBean != null) {
            if (TextUtils.isEmpty(plantId)) return;
            PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
            plantService
                    .delInverter(plantId, deviceWapperBean.getDeviceId(),1)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.inverterdetailactivity_10), -1);
                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, true);
                            AppUtil.finish_(mPActivity);
                        }
                    });
        }
    }

    /**
     * The map is created before parsing, so after a missing asset or a JSONException it stays
     * empty rather than null.
     */
    private void parseRealViewStruct() {
        inverterParamsMaps = new HashMap<>();
        String viewStruct = FileUtil.getStringFromAssert(mAppContext, "inverterCommonParams.txt");
        if (null != viewStruct && !"".equals(viewStruct)) {
            try {
                InverterParamsBean paramsEntity = JSONObject.parseObject(viewStruct, InverterParamsBean.class);
                if (paramsEntity != null && paramsEntity.getParts() != null && !paramsEntity.getParts().isEmpty()) {
                    if (inverterParamsMaps == null) {
                        inverterParamsMaps = new HashMap<>();
                    }
                    List<InverterParamsBean.PartsBean> beanList = paramsEntity.getParts();
                    for (Iterator<InverterParamsBean.PartsBean> iterator = beanList.iterator(); iterator.hasNext(); ) {
                        InverterParamsBean.PartsBean partsBean = iterator.next();
                        // Parts without a key are skipped; a repeated key overwrites the earlier
                        // entry.
                        if (partsBean.getKey() == null || partsBean.getKey().equals("")) {
                            continue;
                        }
                        String name = "";
                        // Language code 2 selects the English label; any other code uses the
                        // Chinese one.
                        if (AppUtil.getLanInt(mAppContext) == 2) {
                            name = partsBean.getEn();
                        } else {
                            name = partsBean.getZh();
                        }
                        String unit = partsBean.getUnit();
                        InverterParamBean paramBean = new InverterParamBean(name, unit);
                        inverterParamsMaps.put(partsBean.getKey(), paramBean);
                    }
                }
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }

    /**
     * Returns the map built in afterView, so it is filled before any fragment is created.
     */
    public Map<String, InverterParamBean> getInverterParamsMaps() {
        return inverterParamsMaps;
    }

    /**
     * The three fragments are added in the same order as the tab titles, so position 0 is
     * real-time, 1 history and 2 attributes.
     */
    private void initView() {
        tvName.setText(StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)));
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(deviceState));
        mFragments.add(new InverterRealTimeFragment());
        mFragments.add(new InverterHistoryFragment());
        mFragments.add(new InverterAttributeFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], -1, -1));
        }
        // Only this layout owns the fragments and swaps them in frContent; tab_ is a mirror that
        // just tracks the selected index.
        tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Setting the current tab from code does not report a select event back, so the
                // two listeners do not loop.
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
        // Once the scroll passes position 205, the listener gets 1 and shows the pinned tab_;
        // scrolling back gives -1 and hides it.
        scrollView.setTogglePos(205);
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
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetDetail();
            }
        });
        if (!TextUtils.isEmpty(plantId)) {
        }
        // Popup action type 0 opens the edit screen and type 1 asks to delete; other types are
        // ignored.
        devicePop = new DevicePop(mPActivity);
        devicePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                switch (action.getActionType()) {
                    case 0:
                        toEditDevice();
                        break;
                    case 1:
                        showDialog();
                        break;
                }
            }
        });
        // Starts the first load by putting the scroll view into refreshing state, which reaches
        // doGetDetail through the refresh listener.
        gotoRefresh();
    }

    private void doGetDetail() {
        // The refresh indicator must be ended here as well, or it would keep spinning when the ids
        // are missing.
        if (companyId.equals("") || deviceId.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        // The app language code is sent so the server can return localized text.
        int lan = AppUtil.getLanInt(mAppContext);//语言

        InverterServiceImpl.getInverterDetail(StringUtil.getLongValue(deviceId), lan, mPActivity)
                .subscribe(new CommonSubscriber<GetInverterDetailRetBean>(mPActivity) {

                    @Override
                    protected void onRightReturn(GetInverterDetailRetBean getInverterDetailRetBean) {
                        Logger.d(getInverterDetailRetBean);
                        // A null body leaves the previous data and views untouched.
                        if (getInverterDetailRetBean != null) {
                            deviceWapperBean = getInverterDetailRetBean.getDeviceWapper();
                            dataloggerWapperBean = getInverterDetailRetBean.getDataloggerWapper();
                            upDateUI();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        scrollView.onRefreshComplete();
                    }
                });
    }

    private void upDateUI() {

        // Filling a missing plantId from the response enables delete, edit and alerts for screens
        // opened with only a deviceId.
        if (plantId == null || plantId.equals("")) {
            plantId = deviceWapperBean.getPlantId();
        }

        // collectorSn is required by toEditDevice, so editing only becomes possible after this
        // runs.
        collectorSn = deviceWapperBean.getDataloggerSn();
        deviceSn = deviceWapperBean.getSn();
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(deviceWapperBean.getState())));
        tvSn.setText(StringUtil.formatStr(deviceWapperBean.getSn()));
        // The stored name is kept in step with the response so the edit screen starts from the
        // current name.
        deviceName = StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter));
        tvName.setText(StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter)));

        String brand;
        if (AppUtil.getLan(mPActivity).equals("cn")) {
            brand = deviceWapperBean.getBrandCn();
        } else {
            brand = deviceWapperBean.getBrandEn();
        }
        String model = deviceWapperBean.getModelName();
        // Brand and model are joined only when both are non-empty; for example brand "A" and model
        // "5K" show "A/5K", and a missing model shows the fallback string.
        if (brand != null && !brand.equals("") && model != null && !model.equals("")) {
            tvBrand.setText(brand + "/" + model);
        } else {
            tvBrand.setText(mAppContext.getString(R.string.inverterdetailactivity_11));
        }

        // The station row is clickable only when the device belongs to a plant.
        if (deviceWapperBean.getPlantId() == null || deviceWapperBean.getPlantId().equals("")) {
            lyStation.setEnabled(false);
        } else {
            lyStation.setEnabled(true);
        }

        tvStationName.setText(StringUtil.formatStr(deviceWapperBean.getPlantName(), mAppContext.getString(R.string.inverterdetailactivity_12)));
        // The server time is read as GMT in yyyy-MM-dd HH:mm:ss form and shown in the phone's time
        // zone as yyyy/MM/dd HH:mm:ss.
        tvDate.setText(StringUtil.formatStr(DateTimeUtil.changeStringFormat(deviceWapperBean.getUpdateDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
        if (StringUtil.isStringValueValid(deviceWapperBean.getPic())) {
            LoadImageUtil.loadImage(deviceWapperBean.getPic(), ivInverter, R.drawable.ic_solarman_default_h, ImageScaleType.EXACTLY);
        }
        // Each fragment is told to refresh after the fields above are stored, so it reads the new
        // data through the getters.
        if (mFragments != null && !mFragments.isEmpty()) {
            for (int i = 0; i < mFragments.size(); i++) {
                AbstractFragment fragment = (AbstractFragment) mFragments.get(i);
                fragment.onUpdate();
            }
        }
    }


    /**
     * Any refresh still running is ended first so setRefreshing starts a new one instead of being
     * ignored mid-refresh.
     */
    private void gotoRefresh() {
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    /**
     * Null until the first successful fetch.
     */
    public GetInverterDetailRetBean.DeviceWapperBean getDeviceWapperBean() {
        return deviceWapperBean;
    }

    public GetInverterDetailRetBean.DataloggerWapperBean getDataloggerWapperBean() {
        return dataloggerWapperBean;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    /**
     * Stops silently until a detail fetch has supplied the datalogger serial.
     */
    private void toEditDevice() {
        if (collectorSn == null || collectorSn.equals(""))
            return;
        EditDeviceActivity.startFrom(mPActivity, deviceId, StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)), plantId, collectorSn);
    }

    @OnClick(R.id.lyStation)
    void toStation() {
        // Needs a loaded device with both a plant id and a plant name before opening the plant
        // screen.
        if (deviceWapperBean == null) return;
        if (deviceWapperBean.getPlantId() == null) return;
        if (deviceWapperBean.getPlantName() == null) return;
        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(deviceWapperBean.getPlantId()));
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        devicePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.ivAlarm)
    void onAlarm() {
        // Before any detail has loaded, the plant name is sent as "" and deviceSn and plantId may
        // still be null.
        InverterAlertsActivity.startTo(this,deviceId,plantId,deviceWapperBean==null?"":deviceWapperBean.getPlantName(),deviceSn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // For request 18 with RESULT_OK, the returned "ret" name is shown right away
                    // and a full refresh then reloads the rest.
                    case 18:
                        if (data != null) {
                            String str = data.getStringExtra("ret");
                            tvName.setText(StringUtil.formatStr(str, getResources().getString(R.string.device_inverter)));
                        }
                        gotoRefresh();
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
