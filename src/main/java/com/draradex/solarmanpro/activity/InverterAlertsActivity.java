/*
 * Shows one device's alarms in a pull-to-refresh list, page by page, and opens a detail screen for
 * the alarm that is tapped. startTo passes the device id, plant id, plant name and serial as
 * string extras, and onCreate reads them, sets up the adapter, the empty view and the refresh
 * listener, then calls setRefreshing. doGet asks AlarmServiceImpl for one page, then either
 * replaces beanList (pull-down) or appends to it and advances pageIndex (pull-up), and gives
 * beanList to the adapter. Each LvItem row reads the plant name and a fallback serial from the
 * activity through getPlantName and getDeviceSn.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetAlarmListRetBean;
import com.draradex.solarmanpro.util.AlarmUtil;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class InverterAlertsActivity extends AbstractActivity {
    @BindView(com.draradex.configlib.R.id.subtoolbar)
    SubToolbar subtoolbar;
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    /**
     * Every loaded alarm, in page order. It stays null until the first successful reply, is
     * replaced on refresh and is appended to on load-more.
     */
    private List<GetAlarmListRetBean.AlarmEntity> beanList;
    private InverterAlertsActivity.Adapter adapter;
    private AlarmServiceImpl alarmService;
    /**
     * Pages start at 1. Pull-down resets this and pull-up raises it once the next page has loaded.
     */
    private int pageIndex = 1;
    /**
     * Taken from the intent and copied onto the tapped alarm before its detail screen opens.
     */
    public String plantId;
    private String deviceId;
    private String plantName;
    private String deviceSn;

    public InverterAlertsActivity() {
    }

    /**
     * The four extra keys must match the ones onCreate reads.
     */
    public static void startTo(Activity fromAct, String deviceId, String plantId, String plantName, String deviceSn) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        bundle.putString("deviceSn", deviceSn);
        AppUtil.startActivity_(fromAct, InverterAlertsActivity.class, bundle);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plant_alerts_activity);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        this.deviceId = intent.getStringExtra("deviceId");
        this.plantId = intent.getStringExtra("plantId");
        this.plantName = intent.getStringExtra("plantName");
        this.deviceSn = intent.getStringExtra("deviceSn");
        this.adapter = new InverterAlertsActivity.Adapter(this);
        // The empty view is set on the inner ListView, which is the view the pull-to-refresh
        // wrapper returns from getRefreshableView.
        this.lv.getRefreshableView().setEmptyView(ListEmptyView.build(this.mPActivity, ListEmptyView.class));
        this.lv.setAdapter(this.adapter);
        this.alarmService = new AlarmServiceImpl(this);
        this.lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                InverterAlertsActivity.this.pageIndex = 1;
                InverterAlertsActivity.this.doGet(InverterAlertsActivity.this.pageIndex, true);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is requested. The index moves forward only when that page loads.
                InverterAlertsActivity.this.doGet(InverterAlertsActivity.this.pageIndex + 1, false);
            }
        });
        this.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions count the list's header row, so position - 1 is the adapter index; the
            // first alarm arrives as position 1 and maps to item 0.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((GetAlarmListRetBean.AlarmEntity)InverterAlertsActivity.this.adapter.getItem(position - 1)).setPlantName(InverterAlertsActivity.this.plantName);
                ((GetAlarmListRetBean.AlarmEntity)InverterAlertsActivity.this.adapter.getItem(position - 1)).setPlantId(InverterAlertsActivity.this.plantId);
                // Plant name and id are always overwritten, but the device serial is filled in
                // only when the alarm lacks a valid one. Because the entity is changed in place,
                // the row keeps these values too.
                if (!StringUtil.isStringValueValid(((GetAlarmListRetBean.AlarmEntity)InverterAlertsActivity.this.adapter.getItem(position - 1)).getDeviceSn())) {
                    ((GetAlarmListRetBean.AlarmEntity)InverterAlertsActivity.this.adapter.getItem(position - 1)).setDeviceSn(InverterAlertsActivity.this.deviceSn);
                }

                PlantAlertDetailActivity.startFrom(InverterAlertsActivity.this.mPActivity, (GetAlarmListRetBean.AlarmEntity)InverterAlertsActivity.this.adapter.getItem(position - 1));
            }
        });
        // Nothing else in onCreate calls doGet, so the first page is loaded through the refresh
        // callback that this call triggers.
        this.lv.setRefreshing();
    }

    /**
     * The pageIndex parameter shadows the field, and the field changes only in the load-more
     * success branch.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        this.alarmService.getDeviceAlarmList(this.deviceId, pageIndex).subscribe(new CommonSubscriber<GetAlarmListRetBean>(this.lv) {
            protected void onRightReturn(GetAlarmListRetBean ret) {
                // A null reply or a null list leaves beanList as it was, but the adapter below is
                // still given it.
                if (ret != null && ret.getAlarmWapper() != null) {
                    // Refresh replaces the whole list; pull-down has already reset the field to 1.
                    if (isRefresh) {
                        InverterAlertsActivity.this.beanList = ret.getAlarmWapper();
                    } else {
                        // With pages 1 and 2 loaded, pageIndex is 2 and pull-up requests page 3;
                        // any non-null reply sets it to 3, even an empty page, so the next pull-up
                        // asks for page 4.
                        InverterAlertsActivity.this.pageIndex = pageIndex;
                        // beanList is still null if a load-more reply arrives before any refresh
                        // reply has.
                        if (InverterAlertsActivity.this.beanList == null) {
                            InverterAlertsActivity.this.beanList = new ArrayList<>();
                        }

                        if (!ret.getAlarmWapper().isEmpty()) {
                            InverterAlertsActivity.this.beanList.addAll(ret.getAlarmWapper());
                        }
                    }
                }

                // Runs on every successful reply, including the null cases above, so the list
                // always shows the current beanList.
                InverterAlertsActivity.this.adapter.setDatas(InverterAlertsActivity.this.beanList);
            }
        });
    }

    public String getPlantName() {
        return this.plantName;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    /**
     * One alarm row. updateUi reads this.entity after super.updateUi, and mPActivity is typed as
     * InverterAlertsActivity through the generic parameter, which is what gives it getPlantName
     * and getDeviceSn.
     */
    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, InverterAlertsActivity> {
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.tvCode)
        SubTextView tvCode;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.tvInfo)
        SubTextView tvInfo;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvItem(Context context, int resLayoutId) {
            super(context, resLayoutId);
        }

        public void updateUi(int pos, List<? extends GetAlarmListRetBean.AlarmEntity> data) {
            super.updateUi(pos, data);
            this.tvDescribe.setText(StringUtil.formatStr(this.entity.getAlarmContext(), this.mAppContext.getString(R.string.plantalertsactivity_1)));
            this.tvCode.setText(StringUtil.formatStr(this.entity.getCode()));
            // getIntValue gets 1 as its second argument for type and 3 for level, and the same
            // value picks the text, the background and, for level, the text color, so the three
            // stay consistent.
            this.tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(this.entity.getType(), 1)));
            this.tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(this.entity.getType(), 1)));
            this.tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(this.entity.getLevel(), 3)));
            this.tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(this.entity.getLevel(), 3)));
            this.tvLevel.setTextColor(this.getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(this.entity.getLevel(), 3))));
            int deviceType = StringUtil.getIntValue(this.entity.getDeviceType());
            // Type 99 shows the data logger serial. Type 1 prefers the device name over the type
            // name. Other types show the type name. Types 1 and others fall back to the activity's
            // deviceSn when the alarm has no serial, and the plant name falls back to
            // warningsactivity_7.
            if (deviceType == 99) {
                this.tvInfo.setText(String.format(this.getResources().getString(R.string.warning_formatter1), new Object[]{StringUtil.formatStr(this.mPActivity.getPlantName(), this.mAppContext.getString(R.string.warningsactivity_7)), DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(this.entity.getDeviceType())), StringUtil.formatStr(this.entity.getDataloggerSn())}));
            } else if (deviceType == 1) {
                this.tvInfo.setText(String.format(this.getResources().getString(R.string.warning_formatter1), new Object[]{StringUtil.formatStr(this.mPActivity.getPlantName(), this.mAppContext.getString(R.string.warningsactivity_7)), StringUtil.formatStr(this.entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(this.entity.getDeviceType()))), StringUtil.formatStr(this.entity.getDeviceSn(), this.mPActivity.getDeviceSn())}));
            } else {
                this.tvInfo.setText(String.format(this.getResources().getString(R.string.warning_formatter1), new Object[]{StringUtil.formatStr(this.mPActivity.getPlantName(), this.mAppContext.getString(R.string.warningsactivity_7)), DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(this.entity.getDeviceType())), StringUtil.formatStr(this.entity.getDeviceSn(), this.mPActivity.getDeviceSn())}));
            }

            // Both times are parsed as yyyy-MM-dd HH:mm:ss in GMT+0 and shown as yyyy/MM/dd
            // HH:mm:ss in the device zone; for example 12:00:00 becomes 20:00:00 on a device at
            // GMT+8.
            this.tvDate.setText(String.format(this.getResources().getString(R.string.warning_formatter2), new Object[]{DateTimeUtil.changeStringFormat(this.entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()), DateTimeUtil.changeStringFormat(this.entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())}));
        }
    }

    /**
     * Builds a LvItem from warning_lv_item_layout for each alarm; doGet fills it through setDatas.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, InverterAlertsActivity> {
        public Adapter(Activity ctx) {
            super(ctx, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }
}
