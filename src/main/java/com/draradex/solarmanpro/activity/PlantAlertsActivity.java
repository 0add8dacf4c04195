/*
 * Lists a plant's alarms page by page in a pull-to-refresh list. Pulling down reloads page 1 and
 * replaces the rows. Pulling up asks for the page after pageIndex and appends it. Both paths go
 * through doGet, whose callback updates beanList and passes it to the adapter, which draws each
 * row with LvItem. Tapping a row copies the plant's name and id onto that alarm and opens
 * PlantAlertDetailActivity with it.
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
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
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

public class PlantAlertsActivity extends AbstractActivity {

    @BindView(com.draradex.configlib.R.id.subtoolbar)
    SubToolbar subtoolbar;
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    private Adapter adapter;
    /**
     * Rows currently shown: replaced on refresh, appended to on load-more, and passed to the
     * adapter after every response.
     */
    private List<GetAlarmListRetBean.AlarmEntity> beanList;
    private PlantServiceImpl plantService;
    /**
     * Page numbers start at 1. Pull-down resets the index to 1, and pull-up requests the next page
     * and advances the index only when that page returns alarms.
     */
    private int pageIndex = 1;
    /**
     * Sent with every alarm request and copied onto each tapped alarm.
     */
    public String plantId;
    private String plantName;

    /**
     * The extra keys must match the ones read in onCreate.
     */
    public static void startTo(Activity context, String plantId, String plantName) {
        Bundle bundle = new Bundle();
        bundle.putString("plantId", plantId);
        bundle.putString("plantName", plantName);
        AppUtil.startActivity_(context, PlantAlertsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alerts_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        plantId = intent.getStringExtra("plantId");
        plantName = intent.getStringExtra("plantName");
        adapter = new Adapter(this);
        // Shown whenever the adapter has no rows, including before the first response arrives.
        ListEmptyView listEmptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        lv.getRefreshableView().setEmptyView(listEmptyView);
        lv.setAdapter(adapter);
        plantService = new PlantServiceImpl(this);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request is sent, so a later pull-up counts from page 1 even if
                // this refresh fails.
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The index advances only once the next page has returned alarms.
                doGet(pageIndex + 1, false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((GetAlarmListRetBean.AlarmEntity) adapter.getItem(position - 1)).setPlantName(plantName);
                ((GetAlarmListRetBean.AlarmEntity) adapter.getItem(position - 1)).setPlantId("" + plantId);
                // The same entity object, now carrying the plant name and id, is parcelled into
                // the detail screen.
                PlantAlertDetailActivity.startFrom(mPActivity, (GetAlarmListRetBean.AlarmEntity) adapter.getItem(position - 1));
            }
        });
        // Puts the list into its refreshing state, which runs the pull-down callback and loads the
        // first page.
        lv.setRefreshing();
    }

    /**
     * The parameter pageIndex shadows the field. The callback reads the parameter and writes the
     * field only through PlantAlertsActivity.this.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        int lan = AppUtil.getLanInt(mAppContext);
        plantService
                .getPlantAlarms(plantId, pageIndex, lan)
                .subscribe(new CommonSubscriber<GetAlarmListRetBean>(lv) {
                    @Override
                    protected void onRightReturn(GetAlarmListRetBean ret) {
                        // A null response or null alarm list leaves beanList as it was, and the
                        // adapter is still given that list below.
                        if (ret != null && ret.getAlarm() != null) {
                            if (isRefresh) {
                                beanList = ret.getAlarm();
                            } else {
                                if (beanList == null) beanList = new ArrayList<>();
                                // An empty page adds nothing and keeps pageIndex, so the next
                                // pull-up asks for the same page again. With pageIndex 2, an empty
                                // page 3 leaves it at 2, and the next pull-up requests page 3
                                // again.
                                if (!ret.getAlarm().isEmpty()) {
                                    beanList.addAll(ret.getAlarm());
                                    PlantAlertsActivity.this.pageIndex = pageIndex;
                                }
                            }
                        }
                        adapter.setDatas(beanList);
                    }
                });
    }

    /**
     * Row view for one alarm. It shows the same type and level badges as the detail screen, plus a
     * line naming the plant, the device and a serial.
     */
    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, PlantAlertsActivity> {

        @BindView(R.id.tvInfo)
        SubTextView tvInfo;
        @BindView(R.id.tvDate)
        SubTextView tvDate;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvCode)
        SubTextView tvCode;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetAlarmListRetBean.AlarmEntity> data) {
            // The base update runs before entity is read below.
            super.updateUi(pos, data);
            tvDescribe.setText(StringUtil.formatStr(entity.getAlarmContext(), mAppContext.getString(R.string.plantalertsactivity_1)));
            tvCode.setText(StringUtil.formatStr(entity.getCode()));

            // Same fallbacks as the detail screen, 1 for type and 3 for level, so list and detail
            // badges agree.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(), 1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(), 1)));

            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(), 3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(), 3))));

            int deviceType = StringUtil.getIntValue(entity.getDeviceType());
            // Device text follows the detail screen's rules. Type 99 shows the datalogger serial,
            // type 1 shows the device name with the type name as fallback, and other types show
            // the type name, each followed by the serial. The plant name is read from the hosting
            // activity.
            if (deviceType == 99) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), ((PlantAlertsActivity) mPActivity).plantName,
                        DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())), StringUtil.formatStr(entity.getDataloggerSn())));
            } else if (deviceType == 1) {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), ((PlantAlertsActivity) mPActivity).plantName,
                        StringUtil.formatStr(entity.getDeviceName(), DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType()))), StringUtil.formatStr(entity.getDeviceSn())));
            } else {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1), ((PlantAlertsActivity) mPActivity).plantName,
                        DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())), StringUtil.formatStr(entity.getDeviceSn())));
            }
            // Same GMT+0 to local-zone conversion as the detail screen, so list and detail show
            // matching times.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),
                    DateTimeUtil.changeStringFormat(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss",
                            TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),
                    DateTimeUtil.changeStringFormat(entity.getUpdateTime(), "yyyy-MM-dd HH:mm:ss",
                            TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));
        }
    }

    /**
     * Builds one LvItem per row from warning_lv_item_layout; rows arrive through setDatas in
     * doGet.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, PlantAlertsActivity> {

        public Adapter(Activity mPActivity) {
            super(mPActivity, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }
}
