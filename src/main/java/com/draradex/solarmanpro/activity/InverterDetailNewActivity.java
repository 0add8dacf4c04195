/*
 * Shows one inverter's detail screen and the actions around it. On creation it reads the launch
 * extras and the stored user, loads a key-to-label table from an asset file, and wires up the two
 * tab bars, the scroll view and the action popup. It then starts a pull-to-refresh, and the
 * refresh listener fetches the inverter detail. Each successful fetch stores the device and
 * datalogger beans, refills the header, the info row and the energy figures, and rebuilds the tab
 * fragments from whichever real-time data groups are present. The popup menu leads to the edit,
 * delete, plant and datalogger actions, and a successful edit result triggers a fresh fetch.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.DevicePopListBean;
import com.draradex.solarmanpro.bean.InverterParamBean;
import com.draradex.solarmanpro.bean.InverterParamsBean;
import com.draradex.solarmanpro.bean.TabEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.InverterBatteryFragment;
import com.draradex.solarmanpro.fragment.InverterElecPowerFragment;
import com.draradex.solarmanpro.fragment.InverterElectricityFragment;
import com.draradex.solarmanpro.fragment.InverterHistoryFragment;
import com.draradex.solarmanpro.fragment.InverterPowerGridFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.DevicePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.InverterInfoItemView;
import com.draradex.solarmanpro.widget.AlwaysMarqueeTextView;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

// 逆变器详情界面
public class InverterDetailNewActivity extends AbstractActivity {
    // region 控件声明
    @BindView(R.id.lyRoot) RelativeLayout lyRoot;
    @BindView(R.id.toolbar) RelativeLayout toolbar;
    @BindView(R.id.frContent) FrameLayout frContent;
    @BindView(R.id.btnBack) SubImageButton btnBack;
    @BindView(R.id.btnMore) SubImageButton btnMore;
    @BindView(R.id.btnAlert) SubImageButton btnAlert;
    @BindView(R.id.tvName) SubTextView tvName;
    @BindView(R.id.ivStatus) ImageView ivStatus;
    @BindView(R.id.tvSn) SubTextView tvSn;
    @BindView(R.id.tvDate) AlwaysMarqueeTextView tvDate;
    @BindView(R.id.tvBrand) SubTextView tvBrand;
    @BindView(R.id.lyInfo) LinearLayout lyInfo;
    @BindView(R.id.tvPower) SubTextView tvPower;
    @BindView(R.id.lyPower) LinearLayout lyPower;
    /**
     * tab holds the fragments and is bound to frContent. tab_ is a second bar with the same
     * entries that is shown only past the scroll toggle position, and the two bars mirror each
     * other's selection.
     */
    @BindView(R.id.tab) CommonTabLayout tab;
    @BindView(R.id.tab_) CommonTabLayout tab_;
    @BindView(R.id.tvDayEnergy) SubTextView tvDayEnergy;
    @BindView(R.id.tvMonthEnergy) SubTextView tvMonthEnergy;
    @BindView(R.id.tvYearEnergy) SubTextView tvYearEnergy;
    @BindView(R.id.tvTotalEnergy) SubTextView tvTotalEnergy;
    /**
     * Pull-to-refresh container. Its refresh listener is the only caller of doGetDetail, so every
     * load comes from a user pull or from gotoRefresh.
     */
    @BindView(R.id.scrollView) SubScrollView scrollView;
    // endregion

    private String plantId;

    /**
     * Taken from the stored user in afterView, or an empty string when no user is stored. An empty
     * value makes doGetDetail skip the request.
     */
    private String companyId;
    private String deviceId;
    private String deviceName;
    /**
     * Initial status code from the launch extras, 2 when absent. It sets the status icon only
     * until the detail response replaces it.
     */
    private int deviceState;

    /**
     * Both serials are filled from the detail response and are null before the first successful
     * load. collectorSn gates the edit action and the datalogger menu item; deviceSn is passed to
     * the alerts screen.
     */
    private String collectorSn;
    private String deviceSn;
    private String[] mTitles = null;
    /**
     * mTabEntities and mFragments are index-aligned, so entry i labels fragment i. upDateUI
     * replaces both lists together on every load.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();// tab页选项卡
    private GetInverterDetailRetBean.DeviceWapperBean deviceWapperBean;// 逆变器信息
    private GetInverterDetailRetBean.DataloggerWapperBean dataloggerWapperBean;// 数据采集器信息
    /**
     * Maps each parameter key from the asset file to its display label and unit. It is an empty
     * map, not null, when the file is missing or unreadable.
     */
    private Map<String, InverterParamBean> inverterParamsMaps;

    /**
     * Set once in initView from whether a plantId came with the launch. A plantId learned later
     * from the detail response does not change it, so the delete item stays hidden when the screen
     * was opened without a plant.
     */
    private boolean isCanDelete = false;

    /**
     * Opens the screen without a plant id; plantId then stays null until a detail response
     * supplies one.
     */
    public static void startFrom(Activity ctx, String deviceId, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(ctx, InverterDetailNewActivity.class, bundle);
    }

    public static void startFrom(Activity ctx, String plantId, String deviceId, String deviceName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        AppUtil.startActivity_(ctx, InverterDetailNewActivity.class, bundle);
    }

    /**
     * Also passes a status string, converted by StringUtil.getIntValue into the deviceState extra,
     * so the right status icon shows before the first load.
     */
    public static void startFrom(Activity ctx, String companyId, String deviceId, String deviceName, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("deviceName", deviceName);
        bundle.putInt("deviceState", StringUtil.getIntValue(status));

        AppUtil.startActivity_(ctx, InverterDetailNewActivity.class, bundle);
    }

    // region common
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inverter_detail_new_activity);
        ButterKnife.bind(this);
        afterView();
    }

    /**
     * The parameter map is built before initView, because initView's last step starts the first
     * load.
     */
    private void afterView() {
        Bundle extra = getIntent().getExtras();
        plantId = extra.getString("plantId");
        deviceId = extra.getString("deviceId", "");
        deviceName = extra.getString("deviceName", "");
        deviceState = extra.getInt("deviceState", 2);

        UserBean bean = UserDao.getInStance().getUserBean();
        if (bean != null) {
            companyId = bean.getCompanyId() + "";
        } else {
            companyId = "";
        }
        parseRealViewStruct();
        initView();//初始化
    }

    /**
     * Asks for confirmation before deleting. It does nothing until the detail has loaded and a
     * plant id is known, the same guard delInverter applies.
     */
    private void showDialog() {
        // 显示弹窗所用数据
        if (deviceWapperBean == null || TextUtils.isEmpty(plantId)) {
            return;
        }
        CustomAlertDialog builder = new CustomAlertDialog.Builder(mPActivity)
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
                .create();
        builder.show();
    }

    private void delInverter() {
        if (deviceWapperBean == null || TextUtils.isEmpty(plantId)) {
            return;
        }
        // On success it shows a toast, sets the dirty flags and closes this screen; on failure the
        // screen stays open.
        PlantServiceImpl service = new PlantServiceImpl(mPActivity);
        service.delInverter(plantId, deviceWapperBean.getDeviceId(), 1).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean data) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.inverterdetailactivity_10), -1);
                // Sets both dirty flags, as a removed logger does, so the plant's device list and
                // the scanned logger's screen reload.
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, true);
                AppUtil.finish_(mPActivity);
            }
        });
    }

    /**
     * 解析包含文件信息结构的字符串
     */
    private void parseRealViewStruct() {
        // The map is created first so that getInverterParamsMaps returns an empty map, not null,
        // on every early return below.
        inverterParamsMaps = new HashMap<>();
        String json = FileUtil.getStringFromAssert(mAppContext, "inverterCommonParams.txt");
        if (json == null || "".equals(json)) {
            return;
        }
        try {
            InverterParamsBean paramsEntity = JSONObject.parseObject(json, InverterParamsBean.class);
            if (paramsEntity == null || paramsEntity.getParts() == null || paramsEntity.getParts().isEmpty()) {
                return;
            }
            if (inverterParamsMaps == null) {
                inverterParamsMaps = new HashMap<>();
            }

            List<InverterParamsBean.PartsBean> beanList = paramsEntity.getParts();
            for (InverterParamsBean.PartsBean partsBean : beanList) {
                // Parts without a key are skipped. When a key appears twice, the later part's
                // label wins because put replaces the earlier entry.
                if (partsBean.getKey() == null || partsBean.getKey().equals("")) {
                    continue;
                }
                String showName;
                // Language code 2 selects the English label; any other value falls back to the
                // Chinese one.
                if (AppUtil.getLanInt(mAppContext) == 2) {
                    showName = partsBean.getEn();
                } else {
                    showName = partsBean.getZh();
                }
                String unit = partsBean.getUnit();
                InverterParamBean paramBean = new InverterParamBean(showName, unit);
                inverterParamsMaps.put(partsBean.getKey(), paramBean);
            }

        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public Map<String, InverterParamBean> getInverterParamsMaps() {
        return inverterParamsMaps;
    }
    // endregion


    private void initView() {
        // The launch name, or the generic inverter string when it is empty, and the launch state
        // icon show at once, before the network load replaces them.
        String name = StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter));//逆变器名称
        tvName.setText(name);
        // 设置逆变器状态图片
        ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(deviceState));

        // Selecting a tab on the main bar asks the fragment at that index to refresh its data and
        // moves the floating bar to the same index. The size check covers an index beyond the
        // fragment list.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (mFragments != null && mFragments.size() > position) {
                    ((AbstractFragment) mFragments.get(position)).onUpdate();
                }
                tab_.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The floating bar only forwards its selection to the main bar, which owns the fragments.
        tab_.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // When the scroll passes position 205 the listener reports 1 and the floating tab bar
        // appears; scrolling back reports -1 and hides it. Any other value leaves its visibility
        // unchanged.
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
        // Every refresh ends up here, whether the user pulled or gotoRefresh started it.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetDetail();
            }
        });

        isCanDelete = false;
        if (!TextUtils.isEmpty(plantId)) {
            isCanDelete = true;
        }
        // The action types match the ids assigned in formatPopData: 0 edit, 1 delete, 2 plant, 3
        // datalogger.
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
                    case 2:
                        toStation();
                        break;
                    case 3:
                        toCollector();
                        break;
                }
            }
        });
        // The first load is started through the refresh view rather than by calling doGetDetail
        // directly, so the refresh indicator is shown while it runs.
        gotoRefresh();
    }

    private void doGetDetail() {
        // Without a company or device id there is nothing to request. The refresh indicator must
        // still be ended here, or it would keep spinning.
        if (companyId.equals("") || deviceId.equals("")) {
            scrollView.onRefreshComplete();
            return;
        }
        int lan = AppUtil.getLanInt(mAppContext);
        // The device id string is converted to a long and the current language code is sent with
        // it. onFinish ends the refresh indicator. A null body leaves the previous beans and UI
        // untouched.
        InverterServiceImpl.getInverterDetail(StringUtil.getLongValue(deviceId), lan, mPActivity).subscribe(new CommonSubscriber<GetInverterDetailRetBean>(mPActivity) {
            @Override
            protected void onFinish() {
                super.onFinish();
                scrollView.onRefreshComplete();
            }

            @Override
            protected void onRightReturn(GetInverterDetailRetBean data) {
                Logger.d(data);
                if (data != null) {
                    deviceWapperBean = data.getDeviceWapper();
                    dataloggerWapperBean = data.getDataloggerWapper();
                    upDateUI();
                }
            }
        });
    }

    /**
     * 更新UI
     */
    private void upDateUI() {
        // 获取plantId为null的处理
        if (plantId == null || plantId.equals("")) {
            // When the screen was launched without a plant id, the one from the response is
            // adopted so the plant menu item, the delete dialog and the alerts screen can use it.
            if (deviceWapperBean != null) {//获取逆变器信息
                plantId = deviceWapperBean.getPlantId();
            }
        }
        // Everything below depends on the device bean; with a null bean the screen keeps showing
        // what it had before.
        if (deviceWapperBean != null) {//获取逆变器信息
            collectorSn = deviceWapperBean.getDataloggerSn();
            deviceSn = deviceWapperBean.getSn();
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(deviceWapperBean.getState())));//设置逆变器状态
            tvSn.setText(StringUtil.formatStr(deviceWapperBean.getSn()));//设置逆变器序列号
            String name = StringUtil.formatStr(deviceWapperBean.getDeviceName(), getResources().getString(R.string.device_inverter));//逆变器名称
            deviceName = name;
            tvName.setText(name);//展示逆变器的名称
            //计算更新时间
            if (deviceWapperBean.getUpdateDate() != null && !deviceWapperBean.getUpdateDate().equals("")) {
                // If calculateUpdateTime returns null, a fixed message is shown; otherwise the
                // time is placed into a format string. A missing or empty update date shows "--".
                String time = DeviceUtil.calculateUpdateTime(deviceWapperBean.getUpdateDate(), TimeZone.getDefault());
                if (time == null) {
                    tvDate.setText(mAppContext.getString(R.string.inverter_detail_new_activity_16));
                } else {
                    tvDate.setText(String.format(mAppContext.getString(R.string.inverter_detail_new_activity_17), time));
                }
            } else {
                tvDate.setText("--");
            }

            //展示逆变器的信息
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((MeasureUtil.getScreenWidth(mAppContext) - MeasureUtil.dip2px(mAppContext, 30)) / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
            String cnBrand = deviceWapperBean.getBrandCn();
            String enBrand = deviceWapperBean.getBrandEn();

            //判断显示中文还是英文,以及做了空值的判断处理
            tvBrand.setText(StringUtil.formatStr2(cnBrand, enBrand, "--"));
            // The info row is cleared on each load so items never pile up across refreshes. An
            // item whose value is null or empty is left out entirely.
            lyInfo.removeAllViews();
            if (deviceWapperBean.getData() != null && !deviceWapperBean.getData().equals("")) {
                InverterInfoItemView itemView1;
                InverterInfoItemView itemView2;
                InverterInfoItemView itemView3;
                int count = 0;
                // Each getInverterValue call parses the whole data string again. It yields null
                // for a missing key, bad JSON or empty data, and the checks below treat that the
                // same as an empty value.
                String s1 = getInverterValue(deviceWapperBean.getData(), "1ez");
                String s2 = getInverterValue(deviceWapperBean.getData(), "1df");
                String s3 = getInverterValue(deviceWapperBean.getData(), "1eo");

                // Each present item gets a third of the screen width minus 30dp, so up to three
                // share the row. For a 1080 px screen at density 3 that is (1080 - 90) / 3 = 330
                // px.
                if (s1 != null && !s1.equals("")) {
                    itemView1 = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    itemView1.update(mAppContext.getString(R.string.inverter_detail_new_activity_3),
                            DeviceUtil.getInverterParamsDescribeByKey("1ez", s1,
                                    "", ""));
                    lyInfo.addView(itemView1, params1);
                    count++;
                }
                // The second item is formatted with ℃ as its unit.
                if (s2 != null && !s2.equals("")) {
                    itemView2 = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    itemView2.update(mAppContext.getString(R.string.inverter_detail_new_activity_4),
                            DeviceUtil.getInverterParamsDescribeByKey("1df", s2,
                                    "℃", "℃"));
                    lyInfo.addView(itemView2, params1);
                    count++;
                }
                // The third value is converted to a double and formatted by parseRunTimeWithFormat
                // instead of the key-based describer.
                if (s3 != null && !s3.equals("")) {
                    itemView3 = InverterInfoItemView.build(mPActivity, InverterInfoItemView.class);
                    itemView3.update(mAppContext.getString(R.string.inverter_detail_new_activity_5),
                            UnitUtil.parseRunTimeWithFormat(StringUtil.getDoubleValue(s3)));
                    lyInfo.addView(itemView3, params1);
                    count++;
                }

                //给lyPower容器添加数据
                String powerStr = getInverterValue(deviceWapperBean.getData(), "1ao");//瞬时功率
                String eDayStr = getInverterValue(deviceWapperBean.getData(), "1bd");//天发电量
                String eMonthStr = getInverterValue(deviceWapperBean.getData(), "1be");//月发电量
                String eYearStr = getInverterValue(deviceWapperBean.getData(), "1bf");//年发电量
                String eTotalStr = getInverterValue(deviceWapperBean.getData(), "1bc");//总发电量
                // Power is labelled in W and the four energies in kWh. These texts change only
                // when the data string is non-empty, so an empty one keeps the previous figures.
                tvPower.setText(DeviceUtil.getInverterParamsDescribeByKey("1ao", powerStr, "W", "W"));
                tvDayEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bd", eDayStr, "kWh", "kWh"));
                tvMonthEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1be", eMonthStr, "kWh", "kWh"));
                tvYearEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bf", eYearStr, "kWh", "kWh"));
                tvTotalEnergy.setText(DeviceUtil.getInverterParamsDescribeByKey("1bc", eTotalStr, "kWh", "kWh"));
            }

            //添加Fragment
            if (mFragments != null && !mFragments.isEmpty()) {
                // The fragments from the previous load are removed in one transaction before new
                // ones are created. commitAllowingStateLoss lets this go through even if a
                // response arrives after the activity state was saved.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                for (Fragment f : mFragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
            }
            mTabEntities = new ArrayList<>();
            mFragments = new ArrayList<>();

            frContent.removeAllViews();

            // Each of the four real-time groups adds a fragment and its label only when its list
            // is non-empty. History is always appended last, so there is at least one tab. With
            // only power and battery data, the tabs are power, battery and history.
            if (deviceWapperBean.getRealTimeDataPower() != null && !deviceWapperBean.getRealTimeDataPower().isEmpty()) {
                mFragments.add(new InverterElecPowerFragment());//添加电源信息
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_11), -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataElect() != null && !deviceWapperBean.getRealTimeDataElect().isEmpty()) {
                mFragments.add(new InverterPowerGridFragment());//添加电网信息
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_12), -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataUseElect() != null && !deviceWapperBean.getRealTimeDataUseElect().isEmpty()) {
                mFragments.add(new InverterElectricityFragment());//添加用电信息
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_13), -1, -1));
            }
            if (deviceWapperBean.getRealTimeDataBattery() != null && !deviceWapperBean.getRealTimeDataBattery().isEmpty()) {
                mFragments.add(new InverterBatteryFragment());//添加电池信息
                mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_14), -1, -1));
            }

            mFragments.add(new InverterHistoryFragment());// 历史图表
            mTabEntities.add(new TabEntity(mAppContext.getString(R.string.inverter_detail_new_activity_15), -1, -1));// 历史图表
            // The main bar receives the fragments and their container; the floating bar receives
            // only the labels.
            tab.setTabData(mTabEntities, this, R.id.frContent, mFragments);
            tab_.setTabData(mTabEntities);

            // Reapplying the main bar's current index after setTabData keeps the user on the same
            // tab position across reloads, and the floating bar is set to match.
            tab.setCurrentTab(tab.getCurrentTab());
            tab_.setCurrentTab(tab.getCurrentTab());

            // After 300 ms, on the main thread, the fragment at the current index is asked to
            // update. The size check covers an index beyond the rebuilt list.
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    int pos = tab.getCurrentTab();
                    if (mFragments != null && mFragments.size() > pos) {
                        ((AbstractFragment) mFragments.get(pos)).onUpdate();
                    }
                }
            });
        }
    }

    /**
     * Returns the value for key from a JSON object string. It returns null for a null key, null or
     * empty data, a parse failure, or a key that is not present.
     */
    private String getInverterValue(String data, String key) {
        if (key == null || data == null || data.equals("")) {
            return null;
        } else {
            String result = null;
            try {
                JSONObject jsonObject = JSON.parseObject(data);
                result = jsonObject.getString(key);
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
            return result;
        }
    }

    /**
     * Any refresh already running is ended first. setRefreshing then puts the view back into the
     * refreshing state, which runs the listener set in initView and so calls doGetDetail.
     */
    private void gotoRefresh() {
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
        scrollView.setRefreshing();
    }

    // 返回逆变器信息
    public GetInverterDetailRetBean.DeviceWapperBean getDeviceWapperBean() {
        // These beans are null until the first successful detail load, and each later load
        // replaces them.
        return deviceWapperBean;
    }

    // 返回数据采集器信息
    public GetInverterDetailRetBean.DataloggerWapperBean getDataloggerWapperBean() {
        return dataloggerWapperBean;
    }

    // 返回公司ID
    public String getCompanyId() {
        // Never null after afterView: either the stored user's company id or an empty string.
        return companyId;
    }

    // 返回逆变器ID
    public String getDeviceId_2() {
        return deviceId;
    }

    private DevicePop devicePop;

    /**
     * Nothing happens without a datalogger serial, and that serial is known only after a detail
     * load.
     */
    private void toEditDevice() {
        if (collectorSn == null || collectorSn.equals("")) {
            return;
        }

        EditDeviceActivity.startFrom(mPActivity, deviceId, StringUtil.formatStr(deviceName, getResources().getString(R.string.device_inverter)), plantId, collectorSn);
    }

    private void toStation() {
        // Opening the plant needs both a plant id and a plant name from the loaded detail;
        // otherwise a hint toast is shown.
        if (deviceWapperBean == null || deviceWapperBean.getPlantId() == null || deviceWapperBean.getPlantId().equals("") || deviceWapperBean.getPlantName() == null) {
            ToastUtil.showShort(mAppContext, mAppContext.getResources().getString(R.string.inverter_detail_new_activity_tips1));
        } else {
            PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(deviceWapperBean.getPlantId()));
        }
    }

    private void toCollector() {
        // Opening the datalogger needs its serial from the loaded detail; its name and state are
        // passed along as they are.
        if (dataloggerWapperBean == null || dataloggerWapperBean.getDataloggerSn() == null || dataloggerWapperBean.getDataloggerSn().equals("")) {
            ToastUtil.showShort(mAppContext, mAppContext.getResources().getString(R.string.inverter_detail_new_activity_tips2));
        } else {
            CollectorDetailActivity.startFrom(mPActivity, companyId, dataloggerWapperBean.getDataloggerSn(), dataloggerWapperBean.getDataloggerName(), dataloggerWapperBean.getState());
        }
    }

    /**
     * Builds the popup entries in this order: edit always, plant when a plant id is known,
     * datalogger when a collector serial is known, and delete when isCanDelete is set.
     */
    private List<DevicePopListBean> formatPopData() {
        List<DevicePopListBean> beanList = new ArrayList<>();
        beanList.add(new DevicePopListBean(0,
                mAppContext.getString(R.string.popupwindow_invert_edit_1), R.drawable.btn_inverter_edit));

        if (plantId != null && !plantId.equals("")) {
            beanList.add(new DevicePopListBean(2,
                    mAppContext.getString(R.string.popupwindow_invert_edit_4), R.drawable.btn_inverter_satation));
        }
        if (collectorSn != null && !collectorSn.equals("")) {
            beanList.add(new DevicePopListBean(3,
                    mAppContext.getString(R.string.popupwindow_invert_edit_5), R.drawable.btn_inverter_collector));
        }
        if (isCanDelete) {
            beanList.add(new DevicePopListBean(1,
                    mAppContext.getString(R.string.popupwindow_invert_edit_2), R.drawable.btn_inverter_delete));
        }

        return beanList;
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        // The entries are rebuilt on each tap, so they reflect the plant id and collector serial
        // from the latest load.
        devicePop.setDatas(formatPopData());
        devicePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.btnAlert)
    void onAlarm() {
        // Before the detail loads, the plant name passed on is an empty string and deviceSn may
        // still be null.
        InverterAlertsActivity.startTo(this, deviceId, plantId, deviceWapperBean == null ? "" : deviceWapperBean.getPlantName(), deviceSn);
    }

    // region action

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 18 with RESULT_OK, the returned "ret" name is shown at once, or the
        // generic name when it is empty, and then the detail is reloaded. Without result data,
        // only the reload happens.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String ret = data.getStringExtra("ret");
                        tvName.setText(StringUtil.formatStr(ret, getResources().getString(R.string.device_inverter)));
                    }
                    gotoRefresh();
                }
                break;
        }
    }
    // endregion
}
