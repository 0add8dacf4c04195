/*
 * Shows the details of one alarm. The screen opens with an alarm list entry in its intent and
 * takes the alarm id and device type from it. If a logged-in user has a company id, it fetches the
 * full record from the alarm service. updateUI draws the record from wapperBean2. The station and
 * device rows then open the plant, collector or inverter screen using the same record. Each row
 * handler does nothing while the record is still missing.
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
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetWarningDetailRetBean;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.trannergypro.R;

import java.util.TimeZone;

public class PlantAlertDetailActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWarnTitle)
    TextView tvWarnTitle;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.lyStation)
    LinearLayout lyStation;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.lyDevice)
    LinearLayout lyDevice;
    @BindView(R.id.tvMethod)
    TextView tvMethod;
    @BindView(R.id.tvDate)
    TextView tvDate;

    /**
     * Full alarm record from the detail request. It stays null until a response with a record
     * arrives, which is why updateUI and both row handlers check it first.
     */
    private GetWarningDetailRetBean.AlarmWapperBean wapperBean2;
    /**
     * List entry passed in through startFrom; only its alarm id and device type are read here.
     */
    private GetAlarmListRetBean.AlarmEntity wapperBean1;

    private UserBean userBean;
    /**
     * Used only as a gate in doGet: with no logged-in user it stays null and no request is sent.
     */
    private String companyId;
    private String alarmId;
    /**
     * Parsed from the list entry with -1 as the fallback argument, then sent with the detail
     * request.
     */
    private int deviceType;

    /**
     * The "alarmEntity" key must match the one read in onCreate.
     */
    public static void startFrom(Activity context, GetAlarmListRetBean.AlarmEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("alarmEntity", entity);
        AppUtil.startActivity_(context, PlantAlertDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) companyId = "" + userBean.getCompanyId();

        // Read before doGet runs at the end of onCreate, because the request needs alarmId and
        // deviceType.
        wapperBean1 = getIntent().getParcelableExtra("alarmEntity");
        if (wapperBean1 != null) {
            alarmId = wapperBean1.getAlarmId();
            deviceType = StringUtil.getIntValue(wapperBean1.getDeviceType(), -1);
        }

        setContentView(R.layout.wraning_detail_activity);
        // Binding must come before doGet, since the response callback writes straight into the
        // bound views.
        ButterKnife.bind(this);

        doGet();
    }

    private void doGet() {
        // Both checks return without a request, so the screen then keeps only the layout's own
        // texts.
        if (companyId == null || companyId.equals("")) return;
        if (alarmId == null || alarmId.equals("")) return;
        int language = AppUtil.getLanInt(mAppContext);
        // The alarm id travels as a string in the list entry and is converted to a long here. The
        // app's language code is sent with it.
        AlarmServiceImpl.getWarningDetail(StringUtil.getLongValue(alarmId), deviceType, language, mPActivity)
                .subscribe(new CommonSubscriber<GetWarningDetailRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetWarningDetailRetBean getWarningDetailRetBean) {
                        // A null response, or one without a record, leaves the screen unchanged
                        // instead of clearing it.
                        if (getWarningDetailRetBean == null || getWarningDetailRetBean.getAlarmWapper() == null)
                            return;
                        wapperBean2 = getWarningDetailRetBean.getAlarmWapper();
                        updateUI();
                    }
                });
    }

    private void updateUI() {
        if (wapperBean2 == null) return;
        tvDescribe.setText(StringUtil.formatStr(wapperBean2.getAlarmContext(), mAppContext.getString(R.string.warningdetailactivity_3)));
        tvCode.setText(StringUtil.formatStr(wapperBean2.getCode()));

        // Type and level each go through one parse with a fixed fallback (1 for type, 3 for
        // level). That one value feeds the text, the background and, for level, the text colour,
        // so they always agree.
        tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(wapperBean2.getType(), 1)));
        tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(wapperBean2.getType(), 1)));

        tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(wapperBean2.getLevel(), 3)));
        tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(wapperBean2.getLevel(), 3)));
        tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(wapperBean2.getLevel(), 3))));

        tvStationName.setText(StringUtil.formatStr(wapperBean2.getPlantName(), mAppContext.getString(R.string.warningdetailactivity_4)));
        // The station row can be tapped only when StringUtil accepts the record's plant id as
        // valid.
        lyStation.setEnabled(StringUtil.isStringValueValid(wapperBean2.getPlantId()));

        tvDeviceName.setText(getDeviceInfo(wapperBean2));
        lyDevice.setEnabled(StringUtil.isStringValueValid(getDeviceInfo(wapperBean2)));

        tvMethod.setText(StringUtil.formatStr(wapperBean2.getDealMethod()));
        // Both times are read as "yyyy-MM-dd HH:mm:ss" in GMT+0 and rewritten as "yyyy/MM/dd
        // HH:mm:ss" in the device's zone. For example, a stored 10:00:00 shows as 12:00:00 on a
        // phone set to GMT+2, with slashes replacing the dashes.
        tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),
                DateTimeUtil.changeStringFormat(wapperBean2.getCreateTime(), "yyyy-MM-dd HH:mm:ss",
                        TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                DateTimeUtil.changeStringFormat(wapperBean2.getUpdateTime(), "yyyy-MM-dd HH:mm:ss",
                        TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
    }


    /**
     * The label depends on the record's device type. Type 99 joins the type name and the
     * datalogger serial. Type 1 uses the device name, with the type name as formatStr's fallback
     * argument, then the device serial. Any other type joins the type name and the device serial.
     * A null record gives an empty string.
     */
    private String getDeviceInfo(GetWarningDetailRetBean.AlarmWapperBean entity) {
        String content;
        if (entity == null) content = "";
        else {
            int deviceType = StringUtil.getIntValue(entity.getDeviceType());
            if (deviceType == 99) {
                content = DeviceUtil.getDeviceTypeNameByType(deviceType) + entity.getDataloggerSn();
            } else if (deviceType == 1) {
                content = StringUtil.formatStr(entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(deviceType)) + entity.getDeviceSn();
            } else {
                content = DeviceUtil.getDeviceTypeNameByType(deviceType) + entity.getDeviceSn();
            }
        }
        return content;
    }

    @OnClick(R.id.lyStation)
    void toStation() {
        // Both plant id and plant name must be present; the id is parsed to an int for the plant
        // screen.
        if (wapperBean2 == null || wapperBean2.getPlantId() == null
                || wapperBean2.getPlantName() == null) return;
        PlantMainActivity.startFrom(mPActivity, StringUtil.getIntValue(wapperBean2.getPlantId()));
    }

    @OnClick(R.id.lyDevice)
    void toDevice() {
        if (wapperBean2 == null || wapperBean2.getDeviceType() == null) return;

        // Type 99 opens the collector screen keyed by datalogger serial, and every other type
        // opens the inverter screen keyed by device id. Each branch stops if its own key is null.
        if (StringUtil.getIntValue(wapperBean2.getDeviceType()) == 99) {
            if (wapperBean2.getDataloggerSn() == null) return;
            CollectorDetailActivity.startFrom(mPActivity, wapperBean2.getDataloggerSn(), wapperBean2.getDataloggerName());
        } else {
            if (wapperBean2.getDeviceId() == null) return;
            InverterDetailNewActivity.startFrom(mPActivity, wapperBean2.getDeviceId(), wapperBean2.getDeviceName());
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

}
