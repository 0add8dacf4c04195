/*
 * Shows the alarm list of one data logger as a pull-to-refresh list that loads page by page. It
 * opens through startTo, which stores the logger serial number, plant id and plant name as extras.
 * onCreate reads those extras back. A pull-down reloads page 1 and replaces the list. A pull-up
 * asks for the next page and appends it. Each row is an LvItem made by the nested Adapter. The row
 * reads the plant name back through getPlantName(), and a tap opens the alarm detail screen.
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

/**
 * 采集器告警列表
 */

public class LoggerAlertsActivity extends AbstractActivity
{


    @BindView(com.draradex.configlib.R.id.subtoolbar)
    SubToolbar subtoolbar;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    private Adapter adapter;
    /**
     * Holds every alarm loaded so far. A refresh replaces this list, while a pull-up appends to
     * it, and it is then handed to the adapter as a whole.
     */
    private List<GetAlarmListRetBean.AlarmEntity> beanList;
    private AlarmServiceImpl alarmService;
    private String sn;
    public String plantId;
    private String plantName;
    /**
     * The last page whose load succeeded. Pull-down resets it to 1, and doGet only raises it after
     * a pull-up page arrives.
     */
    private int pageIndex = 1;

    /**
     * The extra keys "sn", "plantId" and "plantName" must match the ones read in onCreate.
     */
    public static void startTo(Activity from, String sn, String plantId,String plantName)
    {
        Bundle bd = new Bundle();
        bd.putString("sn", sn);
        bd.putString("plantId", plantId);
        bd.putString("plantName", plantName);

        AppUtil.startActivity_(from, LoggerAlertsActivity.class, bd);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_alerts_activity);
        ButterKnife.bind(this);
        Intent in = getIntent();
        sn = in.getStringExtra("sn");
        plantId = in.getStringExtra("plantId");
        plantName = in.getStringExtra("plantName");
        adapter = new Adapter(this);
        // The empty view is set on the inner ListView, so it appears when the adapter has no rows.
        lv.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(adapter);
        alarmService = new AlarmServiceImpl(this);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves only once the page has loaded, so a failed pull-up asks for
                // the same page again.
                doGet(pageIndex + 1, false);

            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表有下拉刷新头部，位置需减一
                adapter.getItem(position-1).setPlantName(plantName);
                // The tapped entity is given the plant name and id before it is passed on, so the
                // detail screen gets them together with the alarm.
                adapter.getItem(position-1).setPlantId(plantId);
                PlantAlertDetailActivity.startFrom(mPActivity, adapter.getItem(position-1));
            }
        });
        // Shows the refresh header. The library then runs the pull-down callback, which loads the
        // first page, so the list starts out filled without any gesture from the user.
        lv.setRefreshing();

    }

    /**
     * The parameter pageIndex hides the field of the same name. It is the page being requested,
     * and it is written to the field only in the append branch.
     */
    private void doGet(int pageIndex, boolean isRefresh) {
        alarmService.getLoggerAlarmList(sn, pageIndex).subscribe(new CommonSubscriber<GetAlarmListRetBean>(lv) {
            @Override
            protected void onRightReturn(GetAlarmListRetBean ret) {
                // If the body or its alarm list is null, beanList is left unchanged, but the
                // adapter is still refreshed below.
                if (ret != null && ret.getAlarmWapper()!=null) {
                    if (isRefresh)
                    {
                        beanList = ret.getAlarmWapper();
                    }
                    else
                    {
                        // The counter moves even when the page comes back empty. For example, if
                        // the field is 4 and page 5 returns no alarms, the field becomes 5 and the
                        // next pull-up asks for page 6.
                        LoggerAlertsActivity.this.pageIndex = pageIndex;
                        // This covers a pull-up that succeeds before any refresh has created the
                        // list.
                        if (beanList == null){
                            beanList = new ArrayList<>();
                        }
                        if (!ret.getAlarmWapper().isEmpty())
                        {
                            beanList.addAll(ret.getAlarmWapper());
                        }
                    }
                }
                adapter.setDatas(beanList);
            }
        });
    }
    /**
     * Rows call this through mPActivity to show the plant name in their info line.
     */
    public String getPlantName() {
        return plantName;
    }


    /**
     * A single-type adapter that creates one LvItem per alarm from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetAlarmListRetBean.AlarmEntity, LoggerAlertsActivity>
    {

        public Adapter(Activity mPActivity)
        {
            super(mPActivity, LvItem.class, R.layout.warning_lv_item_layout);
        }
    }

    /**
     * The second type argument gives rows a typed reference to this activity, which is how
     * updateUi can call getPlantName().
     */
    static class LvItem extends AbsLvItemView<GetAlarmListRetBean.AlarmEntity, LoggerAlertsActivity>
    {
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

        public LvItem(Context context, int resId)
        {
            super(context, resId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetAlarmListRetBean.AlarmEntity> data) {
            // The base call runs first; the entity field used below belongs to the base class.
            super.updateUi(pos, data);
            tvDescribe.setText(StringUtil.formatStr(entity.getAlarmContext(),mAppContext.getString(R.string.plantalertsactivity_1)));
            tvCode.setText(StringUtil.formatStr(entity.getCode()));
            // Type and level are read as ints, with 1 and 3 as the defaults passed to getIntValue.
            // The same value then picks the label, the background and, for level, the text color.
            tvType.setText(AlarmUtil.getAlarmTypeByType(StringUtil.getIntValue(entity.getType(),1)));
            tvType.setBackgroundResource(AlarmUtil.getAlarmTypeBgByType(StringUtil.getIntValue(entity.getType(),1)));
            tvLevel.setText(AlarmUtil.getAlarmLevelByLevel(StringUtil.getIntValue(entity.getLevel(),3)));
            tvLevel.setBackgroundResource(AlarmUtil.getAlarmLevelBgByLevel(StringUtil.getIntValue(entity.getLevel(),3)));
            tvLevel.setTextColor(getResources().getColor(AlarmUtil.getAlarmLevelColorByLevel(StringUtil.getIntValue(entity.getLevel(),3))));
            // For device type 99 the row shows the data logger serial number; for every other type
            // it shows the device serial number.
            if (StringUtil.getIntValue(entity.getDeviceType()) ==99){
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),StringUtil.formatStr(mPActivity.getPlantName(),mAppContext.getString(R.string.warningsactivity_7)),DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())),StringUtil.formatStr(entity.getDataloggerSn())));
            }else {
                tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),StringUtil.formatStr(mPActivity.getPlantName(),mAppContext.getString(R.string.warningsactivity_7)),DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(entity.getDeviceType())),StringUtil.formatStr(entity.getDeviceSn())));
            }

            // Both creation and update times are parsed as "yyyy-MM-dd HH:mm:ss" in GMT and shown
            // as "yyyy/MM/dd HH:mm:ss" in the device zone. For example, 08:00:00 GMT shows as
            // 10:00:00 on a device set to GMT+2.
            tvDate.setText(String.format(getResources().getString(R.string.warning_formatter2),DateTimeUtil.changeStringFormat(entity.getCreateTime(),"yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"),"yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()),DateTimeUtil.changeStringFormat(entity.getUpdateTime(),"yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"),"yyyy/MM/dd HH:mm:ss", TimeZone.getDefault())));

        }
    }

}
