/*
 * Lists alarms in a pull-to-refresh list whose rows are LvItem views filled by Adapter. onCreate
 * wires both pull directions to doGet and starts the first load with setRefreshing. doGet fetches
 * one page of 10 in the app's language, then replaces or extends beanList before handing it to the
 * adapter. pageIndex moves forward only when a pulled-up page has items. Tapping a row opens the
 * alarm detail when that row has both an alarm id and a device type.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All alarms of the user's plants, 10 per page. Pull-down reloads from page 1, pull-up appends the
 * next page; the toolbar's right button opens the alarm search.
 */
public class WarningsActivity extends AbstractActivity {

    @BindView(com.draradex.configlib.R.id.subtoolbar)
    SubToolbar subtoolbar;
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    private Adapter adapter;
    /**
     * Stays null until a reply carries a list, and is passed to the adapter as it is.
     */
    private List<GetWarningListRetBean.AlarmWapperBean> beanList;
    /**
     * Last page merged into beanList. It starts at 1 and goes back to 1 on each pull-down.
     */
    private int pageIndex = 1;

    public static void startFrom(Activity ctx) {
        AppUtil.startActivity_(ctx, WarningsActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warnings_activity);
        ButterKnife.bind(this);
        adapter = new Adapter(this);
        lv.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        // BOTH enables the pull-down reload and the pull-up next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page without moving pageIndex. The reply decides whether it
                // advances.
                doGet(pageIndex + 1, false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh header takes position 0.
                GetWarningListRetBean.AlarmWapperBean bean = adapter.getItem(position - 1);
                // The detail needs both the alarm id and the device type.
                if (bean != null && StringUtil.isStringValueValid(bean.getAlarmId()) && StringUtil.isStringValueValid(bean.getDeviceType())) {
                    WarningDetailActivity.startFrom(mPActivity, bean.getAlarmId(), StringUtil.getIntValue(bean.getDeviceType()));
                }
            }
        });
        // Shows the refresh header, and the library's refresh listener then runs the first page-1
        // load through onPullDownToRefresh.
        lv.setRefreshing();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The toolbar's right button opens the alarm search on top of this list.
        SearchWarningActivity.startFrom(mPActivity);
    }

    /**
     * The pageIndex parameter shadows the field, which is why the field is written below as
     * WarningsActivity.this.pageIndex.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        AlarmServiceImpl.getWarningList(pageIndex, 10, AppUtil.getLanInt(mAppContext), mPActivity)
                .subscribe(new CommonSubscriber<GetWarningListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetWarningListRetBean ret) {
                        // A null reply or list changes nothing, but the adapter is still handed
                        // the current beanList.
                        if (ret != null && ret.getAlarmWapper() != null) {
                            if (isRefresh) {
                                // A refresh takes the server's list whole, dropping the earlier
                                // pages.
                                beanList = ret.getAlarmWapper();
                            } else {
                                if (beanList == null) beanList = new ArrayList<>();
                                // An empty page only toasts and leaves pageIndex unchanged. For
                                // example, after page 2 an empty page 3 keeps pageIndex at 2, so
                                // the next pull-up asks for page 3 again.
                                if (ret.getAlarmWapper().isEmpty()) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.warningsactivity_4), -1);
                                } else {
                                    beanList.addAll(ret.getAlarmWapper());
                                    WarningsActivity.this.pageIndex = pageIndex;
                                }
                            }
                        }
                        adapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Closes the pull indicator once the request ends.
                        lv.onRefreshComplete();
                    }
                });
    }

    /**
     * One alarm: description, code, and plant / device type / serial (the logger's serial for
     * device type 99).
     */
    static class LvItem extends AbsLvItemView<GetWarningListRetBean.AlarmWapperBean, WarningsActivity> {
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.tvCode)
        SubTextView tvCode;
        @BindView(R.id.tvInfo)
        SubTextView tvInfo;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetWarningListRetBean.AlarmWapperBean> data) {
            super.updateUi(pos, data);
            tvDescribe.setText(StringUtil.formatStr(entity.getAlarmContext(), mAppContext.getString(R.string.warningsactivity_3)));
            tvCode.setText(StringUtil.formatStr(entity.getCode()));
            // Parsed once, then used both for the type name and to pick the logger serial (type
            // 99) or the device serial.
            int deviceType = StringUtil.getIntValue(entity.getDeviceType());
            tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                    StringUtil.formatStr(entity.getPlantName(), mAppContext.getString(R.string.warningsactivity_7)),
                    DeviceUtil.getDeviceTypeNameByType(deviceType),
                    StringUtil.formatStr(deviceType == 99 ? entity.getDataloggerSn() : entity.getDeviceSn())));
        }
    }

    static class Adapter extends AbsSingleTypeLvAdapter<GetWarningListRetBean.AlarmWapperBean, WarningsActivity> {

        public Adapter(Activity mPActivity) {
            // Rows use the search_warning_lv_item layout, with LvItem as the row class.
            super(mPActivity, LvItem.class, R.layout.search_warning_lv_item);
        }
    }
}
