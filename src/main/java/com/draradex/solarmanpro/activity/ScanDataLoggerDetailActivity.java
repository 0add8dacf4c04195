/*
 * Shows details for a scanned data logger: its serial number, last-frame time with an online or
 * offline icon, signal icon, location, plant, and the first attached inverter's serial, grid
 * status and running status. onCreate installs a pull-to-refresh listener and starts a refresh,
 * and doGet fetches a detail response whose logger part goes to updateLogger and whose device list
 * goes to updateInverter. The stored response is shared with the row click handlers, which open
 * follow-up screens only when the needed fields are present. After the first load from a scan, the
 * screen can open the inverter detail or the device list by itself. This happens only while
 * isFrist is still true, and every navigation path clears that flag. onResume and onActivityResult
 * refresh the screen again when shared-preference dirty flags or a successful result say the data
 * changed.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.solarmanpro.bean.InverterEntity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDeviceListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetScanDataLoggerDetailRet;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.DataLoggerUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import java.util.TimeZone;

public class ScanDataLoggerDetailActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    @BindView(R.id.tvSn)
    SubTextView tvSn;

    @BindView(R.id.tvUpdateTime)
    SubTextView tvUpdateTime;

    @BindView(R.id.tvPlantName)
    SubTextView tvPlantName;

    @BindView(R.id.tvInverter)
    SubTextView tvInverter;

    @BindView(R.id.tvBingwangSatus)
    SubTextView tvBingwangSatus;

    @BindView(R.id.tvInverterSatus)
    SubTextView tvInverterSatus;

    @BindView(R.id.ivInverterStatus)
    ImageView ivDataLoggerStatus;

    @BindView(R.id.ivInverterSignal)
    ImageView ivDataLoggerSignal;

    @BindView(R.id.ivBtnWifi)
    SubImageButton ivBtnWifi;

    @BindView(R.id.tvloc)
    SubTextView tvloc;

    @BindView(R.id.ivBtnloc)
    SubImageButton ivBtnloc;

    @BindView(R.id.sv)
    PullToRefreshScrollView sv;

    @BindView(R.id.lyPlant)
    LinearLayout lyPlant;

    @BindView(R.id.lyInverter)
    LinearLayout lyInverter;

    @BindView(R.id.lyDataLogger)
    LinearLayout lyDataLogger;

    @BindView(R.id.lyLocation)
    LinearLayout lyLocation;

    @BindView(R.id.lyConfig)
    LinearLayout lyConfig;


    @BindView(R.id.lyOperate)
    LinearLayout lyOperate;

    /**
     * Raw text passed in by the caller; doGet extracts the serial from it, while onConfig passes
     * it on unchanged.
     */
    private String dataLoggerSn;

    /**
     * Null when startFrom got no action type; only SCAN_DATALOGGER enables the automatic
     * navigation in updateInverter.
     */
    private ScanDataLoggerActivity.ActionType actionType;

    /**
     * Last successful response, null until the first request succeeds; every click handler checks
     * it before using it.
     */
    private GetScanDataLoggerDetailRet DataLoggerDetailRet;

    /**
     * Stays true until a navigation handler runs, so automatic navigation happens at most once
     * unless it is skipped.
     */
    private boolean isFrist = true;

    private SpanUtils spanUtils;

    /**
     * actionType is put in the bundle only when non-null, so onCreate then reads a null extra.
     */
    public static void startFrom(Activity ctx, String dataLoggerSn,
                                 ScanDataLoggerActivity.ActionType actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("dataLoggerSn", dataLoggerSn);

        if (actionType != null) {
            bundle.putSerializable("actionType", actionType);
        }
        AppUtil.startActivity_(ctx, ScanDataLoggerDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        Intent intent = getIntent();
        dataLoggerSn = intent.getStringExtra("dataLoggerSn");
        // Views must be bound before initView and before the refresh listener is set, so
        // setContentView and bind come first.
        actionType = (ScanDataLoggerActivity.ActionType) intent.getSerializableExtra("actionType");
        setContentView(R.layout.scan_datalogger_detail_activity);
        ButterKnife.bind(this);
        initView();

        // The listener is set before setRefreshing so that the programmatic refresh start reaches
        // doGet and the first load runs.
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGet();
            }
        });
        sv.setRefreshing();
    }

    /**
     * In tourist mode the plant and logger rows cannot be tapped, location is hidden and the
     * config row is shown; updateLogger disables the two rows again after each load.
     */
    private void initView() {
        if (AuthorizationUtil.isTouristModel()) {
            lyPlant.setEnabled(false);
            lyDataLogger.setEnabled(false);
            lyLocation.setVisibility(View.GONE);
            lyConfig.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks form an else-if chain, so one resume consumes only the first flag that is
        // set, in this order. Any other flags stay true and cause another refresh on a later
        // resume. Each flag is reset right after it triggers a refresh so it fires only once.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, false)) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, false);
        } else if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY, false)) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_COLLECTOR_LIST_DIRTY, false);
        } else if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, false)) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_INVERTER_LIST_DIRTY, false);
        } else if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY, false)) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.SCAN_DATALOGGER_PLANT_DIRTY, false);
        } else if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_CREATE_PLANT, false)) {
            sv.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_CREATE_PLANT, false);
        }
    }

    private void doGet() {
        // The intent value is reduced to a serial before the request; the subscriber is given the
        // scroll view so it can end the refresh state.
        LoggerServiceImpl.getScanDataLoggerDetail(DataLoggerUtil.getDataLoggerSnFromScanResult(dataLoggerSn), this)
                .subscribe(new CommonSubscriber<GetScanDataLoggerDetailRet>(sv) {
                    @Override
                    protected void onRightReturn(GetScanDataLoggerDetailRet r) {
                        // The response is stored before the views are updated, so the click
                        // handlers see the same data that is displayed.
                        DataLoggerDetailRet = r;
                        updateLogger(r.getLoggerDetail(), r.getLastFrame());
                        updateInverter(r.getLoggerDevices());
                    }
                });
    }

    private void updateLogger(GetCollectorDetailRetBean r, GetLastFrameRetBean lastFrameRetBean) {
        String sn;
        int resId;
        int resIdsignal;
        String loc;
        String dataTime;
        String plantName;
        // With no logger or wrapper, every field shows "--" with the unknown icon, and the enabled
        // state of lyPlant is left as it was.
        if (r == null || r.getDataloggerWapper() == null) {
            sn = "--";
            resId = R.drawable.ic_inverterstatus_unknow;
            resIdsignal = R.drawable.ic_inverterstatus_unknow;
            dataTime = "--";
            loc = "--";
            plantName = "--";
        } else {
            // A missing frame or an empty last date gives "--" and the unknown status icon, but
            // the signal, location and plant fields are still filled from the wrapper.
            if (lastFrameRetBean == null || TextUtils.isEmpty(lastFrameRetBean.getLastDate())) {
                dataTime = "--";
                resId = R.drawable.ic_inverterstatus_unknow;
            } else {
                // The last date is shown converted from GMT+0 to the device's zone; the age check
                // below uses epoch milliseconds instead.
                dataTime = DateTimeUtil.changeTimeZone(lastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), TimeZone.getDefault());
                long currentTimeLong = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), TimeZone.getTimeZone("GMT+0")).getTime();
                long updateTimeLong = DateTimeUtil.getDateFromTimeStr(lastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss").getTime();
                // no frame for 15 minutes or more counts as offline
                if ((currentTimeLong - updateTimeLong) >= 15 * 60 * 1000) {
                    resId = DeviceUtil.getCollectorStatusIcon(2);
                } else {
                    resId = DeviceUtil.getCollectorStatusIcon(1);
                }

            }

            sn = r.getDataloggerWapper().getDataloggerSn();
            resIdsignal = DeviceUtil.getCollectorSignalIconByStr(r.getDataloggerWapper().getSignalQuality());

            // Location needs both latitude and longitude; if either is empty the whole line
            // becomes "--" even when an address exists.
            if (TextUtils.isEmpty(r.getDataloggerWapper().getLat())
                    || TextUtils.isEmpty(r.getDataloggerWapper().getLon())) {
                loc = "--";
            } else {
                String latStr = PlantGeoUtil.convertToSexagesimal(StringUtil.getDoubleValue(r.getDataloggerWapper()
                        .getLat()));
                String longStr = PlantGeoUtil.convertToSexagesimal(StringUtil.getDoubleValue(r.getDataloggerWapper()
                        .getLon()));
                // Arguments go to the format string in the order longitude, latitude, address,
                // each coordinate already converted to sexagesimal text.
                loc = String.format(mAppContext.getString(R.string.scandataloggerdetailactivity_2),
                        longStr, latStr, r.getDataloggerWapper().getAddress());
            }
            // Without a plant name, a placeholder text is shown and the plant row is disabled, so
            // onPlantClicked cannot be reached from it.
            if (TextUtils.isEmpty(r.getDataloggerWapper().getPlantName())) {
                plantName = mAppContext.getString(R.string.scandataloggerdetailactivity_4);
                lyPlant.setEnabled(false);
            } else {
                lyPlant.setEnabled(true);
                plantName = r.getDataloggerWapper().getPlantName();
            }
        }
        tvSn.setText(sn);
        ivDataLoggerStatus.setImageResource(resId);
        ivDataLoggerSignal.setImageResource(resIdsignal);
        spanUtils = new SpanUtils(this)
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_1)).setFontSize(12, true)
                .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
                .append(dataTime.equals("--") ? "--" : dataTime + " GMT" + DateTimeUtil.getCurTimeOffsetStr()).setBold();
        tvUpdateTime.setText(spanUtils.create());

        spanUtils = new SpanUtils(this)
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_5)).setFontSize(12, true)
                .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
                .append(plantName).setBold();
        tvPlantName.setText(spanUtils.create());

        spanUtils = new SpanUtils(this)
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_3)).setFontSize(12, true)
                .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
                .append(loc).setBold();
        tvloc.setText(spanUtils.create());
        // Runs after the plant branch, which may have re-enabled lyPlant, so tourist mode always
        // ends with both rows disabled.
        if (AuthorizationUtil.isTouristModel()) {
            lyPlant.setEnabled(false);
            lyDataLogger.setEnabled(false);
        }
    }

    private void updateInverter(GetCollectorDeviceListRetBean r) {
        String sn;
        String wangzhuangStr;
        String statusStr;
        // Stays 0 when there is no device, so the inverter icon below is the one for status 0.
        int status = 0;
        if (r == null) {
            sn = "--";
            wangzhuangStr = "--";
            statusStr = "--";
            lyInverter.setEnabled(false);
        } else {
            // A null or empty device list disables the inverter row and shows "--" for all three
            // inverter fields.
            if (r.getList() == null || r.getList().size() <= 0) {
                sn = "--";
                wangzhuangStr = "--";
                statusStr = "--";
                lyInverter.setEnabled(false);
            } else {
                lyInverter.setEnabled(true);
                // Only the first device in the list is summarised; additional devices appear only
                // in the device list screen.
                GetCollectorDeviceListRetBean.ListBean e = r.getList().get(0);
                if (!TextUtils.isEmpty(e.getSn())) {
                    sn = e.getSn();
                } else {
                    sn = "--";
                }
                status = StringUtil.getIntValue(e.getState());


                // Both grid status and running status need a serial and a data payload; the
                // payload is parsed as InverterEntity separately for each of them.
                if (TextUtils.isEmpty(e.getSn()) || TextUtils.isEmpty(e.getData())) {
                    wangzhuangStr = "--";
                } else {
                    Type.GridStatus girdStatus = DeviceUtil.parseInverterStatus(JsonUtil.parseObject(e.getData(), InverterEntity.class, false, false));

                    wangzhuangStr = DeviceUtil.inverterGridStatusToString(girdStatus);
                }

                if (TextUtils.isEmpty(e.getSn()) || TextUtils.isEmpty(e.getData())) {
                    statusStr = "--";
                } else {
                    InverterEntity entity = JsonUtil.parseObject(e.getData(), InverterEntity.class, false, false);
                    // An unparseable payload or an empty status string shows "--" instead of a
                    // detailed status.
                    if (entity == null || TextUtils.isEmpty(entity.getInverterStatus())) {
                        statusStr = "--";
                    } else {
                        statusStr = DeviceUtil.getInverterDetailedStatusStr(StringUtil
                                .getIntValue(entity.getInverterStatus()));
                    }
                }
            }
        }
        spanUtils = new SpanUtils(this)
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_6)).setFontSize(12, true)
                .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
                .appendImage(DeviceUtil.getInverterStatusIcon(status))
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_7) + sn).setBold();
        tvInverter.setText(spanUtils.create());

        spanUtils = new SpanUtils(this)
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_8)).setFontSize(12, true)
                .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
                .append(wangzhuangStr).setBold();
        tvBingwangSatus.setText(spanUtils.create());

        spanUtils = new SpanUtils(this)
                .append(mAppContext.getString(R.string.scandataloggerdetailactivity_9)).setFontSize(12, true)
                .setForegroundColor(mAppContext.getResources().getColor(com.draradex.commonwidget.R.color.text_gray))
                .append(statusStr).setBold();
        tvInverterSatus.setText(spanUtils.create());
        // Automatic navigation needs a scan action, the first-load flag and at least one device.
        // With exactly one device (and not in tourist mode) it opens that inverter's detail. With
        // more than one it opens the device list through onInverterClicked, which clears isFrist,
        // so a refresh after coming back does not navigate again.
        if (actionType != null && actionType == ScanDataLoggerActivity.ActionType.SCAN_DATALOGGER && isFrist &&
                r != null && r.getList() != null && !r.getList().isEmpty()) {
            lyInverter.setEnabled(true);
            if (r.getList().size() == 1) {
                if (!AuthorizationUtil.isTouristModel()) {
                    GetCollectorDeviceListRetBean.ListBean e = r.getList().get(0);
                    if (e != null) {
                        // If the device id is empty, toInverterDetail does nothing and isFrist
                        // stays true, so the next refresh tries again.
                        toInverterDetail(e.getDeviceId(), e.getName());
                    }
                }
            } else {
                onInverterClicked();
            }
        }
    }

    @OnClick(R.id.lyDataLogger)
    void onDataLoggerClicked() {
        // isFrist is cleared only when not in tourist mode, and even when the logger serial is
        // missing and no screen opens.
        if (!AuthorizationUtil.isTouristModel()) {
            isFrist = false;
            if (DataLoggerDetailRet != null && DataLoggerDetailRet.getLoggerDetail() != null
                    && DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper() != null &&
                    !TextUtils.isEmpty(DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getDataloggerSn())) {
                CollectorDetailActivity.startFrom(mPActivity, DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper()
                                .getDataloggerSn()
                        , DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getDataloggerName());
            }
        }
    }

    @OnClick(R.id.lyInverter)
    void onInverterClicked() {
        isFrist = false;
        // Not guarded by tourist mode; the device list opens whenever a response with devices has
        // been stored.
        if (DataLoggerDetailRet != null && DataLoggerDetailRet.getLoggerDevices() != null) {
            ScanDataLoggerDevicesActivity.startFrom(mPActivity, DataLoggerDetailRet.getLoggerDevices());
        }
    }

    @OnClick(R.id.lyPlant)
    void onPlantClicked() {
        if (!AuthorizationUtil.isTouristModel()) {
            isFrist = false;
            if (DataLoggerDetailRet != null && DataLoggerDetailRet.getLoggerDetail() != null
                    && DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper() != null && !TextUtils.isEmpty
                    (DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper().getPlantId())) {
                PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(DataLoggerDetailRet.getLoggerDetail
                        ().getDataloggerWapper().getPlantId()));
            }
        }
    }

    @OnClick(R.id.lyLocation)
    void onLocClicked() {
        if (!AuthorizationUtil.isTouristModel()) {
            isFrist = false;
            if (DataLoggerDetailRet != null && DataLoggerDetailRet.getLoggerDetail() != null &&
                    DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper() != null) {
                // A logger that already belongs to a valid plant opens the location screen.
                // Otherwise the location-and-connection screen opens, where it can also be
                // attached.
                if (StringUtil.isStringValueValid(DataLoggerDetailRet.getLoggerDetail().getDataloggerWapper()
                        .getPlantId())) {
                    ScanDataLoggerLocActivity.startByScanLogger(this, DataLoggerDetailRet.getLoggerDetail());
                } else {
                    ScanDataLoggerLocAndConActivity.startByScanLogger(this, DataLoggerDetailRet.getLoggerDetail());
                }
            }
        }
    }

    private void toInverterDetail(String deviceId, String deviceName) {
        if (!AuthorizationUtil.isTouristModel()) {
            // An empty or null device id skips the navigation and leaves isFrist unchanged.
            if (deviceId != null && !deviceId.equals("")) {
                isFrist = false;
                InverterDetailNewActivity.startFrom(mPActivity, deviceId, deviceName);
            }
        }
    }

    @OnClick(R.id.lyConfig)
    void onConfig() {
        isFrist = false;
        // Passes the serial exactly as received in the intent, not the value extracted for the
        // detail request.
        ConfigInputParamActivity.startFromHome(mPActivity, dataLoggerSn, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 19:
                // Only request code 19 with RESULT_OK triggers a refresh; cancelled results and
                // other codes leave the screen as it is.
                if (resultCode == Activity.RESULT_OK) {
                    sv.setRefreshing();
                }
                break;
            default:
                break;
        }
    }
}
