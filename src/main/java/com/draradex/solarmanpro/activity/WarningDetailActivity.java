/*
 * Shows one alarm's details: startFrom packs an alarm id and device type into the launch bundle,
 * initView reads them back with the signed-in user's company id, and doGet asks the alarm service
 * for the detail. The response is stored in wapperBean, which updateUI renders and which the
 * station and device click handlers read to choose where to navigate. Until a response with a
 * wrapper arrives, wapperBean stays null and both click handlers do nothing.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.TimeZone;

public class WarningDetailActivity extends AbstractActivity {
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.tvWarnTitle)
    SubTextView tvWarnTitle;
    @BindView(R.id.tvDescribe)
    SubTextView tvDescribe;
    @BindView(R.id.tvCode)
    SubTextView tvCode;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvStationName)
    SubTextView tvStationName;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    @BindView(R.id.tvDeviceName)
    SubTextView tvDeviceName;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.tvMethod)
    SubTextView tvMethod;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    /**
     * Alarm detail from the last successful response; null until then, and every reader checks for
     * that.
     */
    private GetWarningDetailRetBean.AlarmWapperBean wapperBean;
    /**
     * Set only when a user is stored; doGet uses it only as a gate and does not send it with the
     * request.
     */
    private String companyId;
    private String alarmId;
    private int deviceType = 0;//设备类型
    private UserBean userBean;

    /**
     * The bundle keys written here must match the ones initView reads back.
     */
    public static void startFrom(Activity ctx, String alarmId, int deviceType) {
        Bundle bundle = new Bundle();
        bundle.putString("alarmId", alarmId);
        bundle.putInt("deviceType", deviceType);
        AppUtil.startActivity_(ctx, WarningDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wraning_detail_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Without a stored user, companyId stays null and doGet returns before any request, so the
        // screen stays unfilled.
        userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = userBean.getCompanyId() + "";
        }
        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to an empty alarm id, which makes doGet skip the request, and to
        // device type 0.
        alarmId = bundle.getString("alarmId", "");
        deviceType = bundle.getInt("deviceType", 0);
        doGet();
    }

    /**
     * 获取告警详情
     */
    private void doGet() {
        // Both guards return silently, so an empty company or alarm id leaves the screen without
        // data and without a message.
        if (companyId == null || companyId.equals("")) {
            return;
        }
        if (alarmId == null || alarmId.equals("")) {
            return;
        }
        // The request carries the alarm id parsed to long, the device type from the launch bundle
        // and the language code from AppUtil.getLanInt.
        int lan = AppUtil.getLanInt(mAppContext);
        AlarmServiceImpl.getWarningDetail(StringUtil.getLongValue(alarmId), deviceType, lan, mPActivity)
                .subscribe(new CommonSubscriber<GetWarningDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetWarningDetailRetBean getWarningDetailRetBean) {
                        // A response without an alarm wrapper is ignored, so whatever is already
                        // on screen stays.
                        if (getWarningDetailRetBean != null) {
                            if (getWarningDetailRetBean.getAlarmWapper() != null) {
                                wapperBean = getWarningDetailRetBean.getAlarmWapper();
                                updateUI();
                            }
                        }
                    }
                });
    }


    /**
     * Fills the views from the loaded alarm; times are converted from GMT to the local time zone.
     */
    private void updateUI() {
        if (wapperBean != null) {
            tvDescribe.setText(StringUtil.formatStr(wapperBean.getAlarmContext(), mAppContext.getString(R.string.warningdetailactivity_3)));
            tvCode.setText(StringUtil.formatStr(wapperBean.getCode()));
            // Type and level are parsed with StringUtil.getIntValue, with 1 as the second argument
            // for type and 3 for level. Each parsed number then picks, through AlarmUtil, the text
            // and background, and for level also the text colour.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(wapperBean.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(wapperBean.getType(), 1)));
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(wapperBean.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(wapperBean.getLevel(), 3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(wapperBean.getLevel(), 3))));
            tvStationName.setText(StringUtil.formatStr(wapperBean.getPlantName(), mAppContext.getString(R.string.warningdetailactivity_4)));
            // The station row is enabled only when the plant id passes
            // StringUtil.isStringValueValid; the device row depends in the same way on the label
            // from getDeviceInfo.
            lyStation.setEnabled(StringUtil.isStringValueValid(wapperBean.getPlantId()));
            tvDeviceName.setText(getDeviceInfo());
            lyDevice.setEnabled(StringUtil.isStringValueValid(getDeviceInfo()));
            tvMethod.setText(StringUtil.formatStr(wapperBean.getDealMethod()));
            // Both times are read as yyyy-MM-dd HH:mm:ss in GMT and shown as yyyy/MM/dd HH:mm:ss
            // in the device zone, so 12:00:00 GMT appears as 14:00:00 on a device set to GMT+2.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),
                    DateTimeUtil.changeStringFormat(wapperBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                    DateTimeUtil.changeStringFormat(wapperBean.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));

        }
    }
    /**
     * Builds the label from the alarm's device type. Type 99 gives the type name plus the data
     * logger serial. Type 1 gives the device name, passed through StringUtil.formatStr with the
     * type name, plus the device serial. Any other type gives the type name plus the device
     * serial.
     */
    private String getDeviceInfo(){
        if(wapperBean == null){
            return "";
        }
        String str = "";
        int type = StringUtil.getIntValue(wapperBean.getDeviceType());
        if (type == 99) {
            str = DeviceUtil.getDeviceTypeNameByType(type) + wapperBean.getDataloggerSn();
        } else if (type == 1) {
            str = StringUtil.formatStr(wapperBean.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(type)) + wapperBean.getDeviceSn();
        } else {
            str = DeviceUtil.getDeviceTypeNameByType(type) + wapperBean.getDeviceSn();
        }
        return str;
    }
    @OnClick(R.id.lyStation)
    void toStation() {
        if (wapperBean == null) {
            return;
        }
        // Both plant id and name are required, although only the id is passed on.
        if (wapperBean.getPlantId() == null || wapperBean.getPlantName() == null) {
            return;
        }
        PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(wapperBean.getPlantId()));
    }
    @OnClick(R.id.lyDevice)
    void toDevice() {
        if (wapperBean == null) {
            return;
        }
        if (wapperBean.getDeviceType() == null){
            return;
        }
        // Uses the same split as getDeviceInfo: 99 opens the data logger detail by serial and 1
        // opens the inverter detail by device id. Any other type shows a toast instead, and a null
        // serial or id in the first two cases does nothing.
        int type = StringUtil.getIntValue(wapperBean.getDeviceType());
        if (type == 99) {
            if (wapperBean.getDataloggerSn() != null) {
                CollectorDetailActivity.startFrom(mPActivity, wapperBean.getDataloggerSn(), wapperBean.getDataloggerName());
            }
        } else if (type == 1) {
            if (wapperBean.getDeviceId() != null) {
                InverterDetailNewActivity.startFrom(mPActivity, wapperBean.getDeviceId(), wapperBean.getDeviceName());
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.warningdetailactivity_5), -1);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

}
