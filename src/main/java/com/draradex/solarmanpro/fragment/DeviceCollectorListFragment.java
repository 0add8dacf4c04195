/*
 * Shows a paged list of data loggers for the company of the hosting DeviceActivity, ten rows per
 * request, with pull-down to reload and pull-up to load more. Pull-down resets pageIndex to 1 and
 * replaces beanList with the response. Pull-up requests the page after pageIndex and appends it.
 * Both paths go through doGet and then the Adapter, whose LvCollector rows draw each entry. The
 * first load starts from onHiddenChanged the first time the fragment is shown, not when it is
 * created.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceCollectorListFragment extends AbstractFragment<DeviceActivity> {

    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;

    /**
     * Rows on screen; null until the first successful response, replaced on refresh and appended
     * to on load-more.
     */
    private List<GetCollectorListRetBean.DeviceCenterWapperBean> beanList;
    private Adapter mAdapter;
    /**
     * Read once in initView; when null or empty, every doGet only stops the pull indicator and
     * requests nothing.
     */
    private String companyId;
    /**
     * Number of the last page whose rows are in beanList. After a refresh and two non-empty
     * pull-ups it is 3, so the next pull-up asks for page 4.
     */
    private int pageIndex = 1;
    /**
     * Makes the automatic refresh in onHiddenChanged happen only on the first showing.
     */
    private boolean isFirst = true;

    public DeviceCollectorListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_inverter_list_fragment, container, false);
        // Must run before initView, which uses lvDevice straight away.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        companyId = mPActivity.getCompanyId();
        lvDevice.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        // BOTH enables the pull-down and pull-up gestures that call the two listener methods
        // below.
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvDevice.setAdapter(mAdapter);
        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Starting again from page 1 with isRefresh true makes the response replace the
                // whole list.
                pageIndex = 1;
                doGet(pageIndex,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The next page is requested. The page number goes up only once its rows are
                // appended, so an empty or failed page is asked for again on the next pull-up.
                doGet(pageIndex + 1,false);
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list position counts the pull-to-refresh header
                GetCollectorListRetBean.DeviceCenterWapperBean bean = (GetCollectorListRetBean.DeviceCenterWapperBean) mAdapter.getItem(position - 1);
                if (bean == null || bean.getDataloggerSn() == null || bean.getDataloggerSn().equals("")) {
                    return;
                }
                CollectorDetailActivity.startFrom(mPActivity, bean.getCompanyId(), bean.getDataloggerSn(), bean.getDataloggerName(), bean.getDataloggerState());
            }
        });
    }

    private void doGet(int pageIndex,final boolean isRefresh) {
        if (companyId == null || companyId.equals("")) {
            // The indicator is still stopped, so the list does not stay in its refreshing state.
            lvDevice.onRefreshComplete();
            return;
        }
        // The pageIndex parameter shadows the field of the same name. The request uses the
        // parameter, and the field is changed only through DeviceCollectorListFragment.this.
        LoggerServiceImpl.getCollectorList(pageIndex,10,mPActivity)
                .subscribe(new CommonSubscriber<GetCollectorListRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetCollectorListRetBean bean) {
                        // A null response or a null list leaves beanList as it is, though setDatas
                        // below still runs.
                        if(bean!=null && bean.getDeviceCenterWapper()!=null){
                            if(isRefresh){
                                // The response list itself becomes beanList, so an empty first
                                // page empties the list.
                                beanList = bean.getDeviceCenterWapper();
                            }else{
                                if(beanList==null){
                                    beanList = new ArrayList<>();
                                }
                                // An empty next page only shows a short toast and leaves beanList
                                // as it was.
                                if(bean.getDeviceCenterWapper().isEmpty()){
                                    ToastUtil.showViewToastShort(DeviceCollectorListFragment.this.mAppContext,DeviceCollectorListFragment.this.mAppContext.getString(R.string.devicecollectorlistfragment_1),-1);
                                }else{
                                    beanList.addAll(bean.getDeviceCenterWapper());
                                    DeviceCollectorListFragment.this.pageIndex++;
                                }
                            }
                        }
                        // Runs on every successful return, even when beanList did not change.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // The indicator is stopped here in onFinish rather than in the listener
                        // methods, which only start the request.
                        lvDevice.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isFirst) {
                gotoRefresh();
            }
        }
    }

    private void gotoRefresh() {
        // A refresh already under way is ended first, so that setRefreshing below starts a new
        // one.
        if (lvDevice.isRefreshing()) {
            lvDevice.onRefreshComplete();
        }
        // Forcing the start mode makes the refresh started by setRefreshing a pull-down, that is
        // onPullDownToRefresh with page 1, even though the list allows both directions.
        lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvDevice.setRefreshing();
        isFirst = false;
    }

    /**
     * Builds one LvCollector per row from device_collector_lv_item_layout; setDatas in doGet
     * supplies the rows.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetCollectorListRetBean.DeviceCenterWapperBean, DeviceActivity> {
        public Adapter(Activity mPActivity) {
            super(mPActivity, LvCollector.class, R.layout.device_collector_lv_item_layout);
        }
    }

    static class LvCollector extends AbsLvItemView<GetCollectorListRetBean.DeviceCenterWapperBean, DeviceActivity> {
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;
        @BindView(R.id.tvAll)
        SubTextView tvAll;
        @BindView(R.id.tvError)
        SubTextView tvError;
        @BindView(R.id.tvOffLine)
        SubTextView tvOffLine;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvCollector(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetCollectorListRetBean.DeviceCenterWapperBean> datas) {
            super.updateUi(pos, datas);
            // The logger state string is turned into an int that picks the status icon.
            ivStatus.setImageResource(DeviceUtil.getCollectorStatusIcon(StringUtil.getIntValue(entity.getDataloggerState())));
            tvName.setText(StringUtil.formatStr(entity.getDataloggerName(),mAppContext.getResources().getString(R.string.device_logger)));
            tvSn.setText(StringUtil.formatStr(entity.getDataloggerSn()));
            // The three counts are shown as plain numbers; without a count object all three are
            // set to empty text.
            if(entity.getNumWapper()!=null){
                tvAll.setText(""+entity.getNumWapper().getTotalNum());
                tvOffLine.setText(""+entity.getNumWapper().getOfflineNum());
                tvError.setText(""+entity.getNumWapper().getAlarmNum());
            }else{
                tvAll.setText("");
                tvOffLine.setText("");
                tvError.setText("");
            }
            // A missing plant gives the devicecollectorlistfragment_3 text instead of a name.
            if(entity.getPlant()!=null){
                tvStationName.setText(StringUtil.formatStr(entity.getPlant().getName(),mAppContext.getString(R.string.devicecollectorlistfragment_2)));
            }else{
                tvStationName.setText(mAppContext.getString(R.string.devicecollectorlistfragment_3));
            }
            // updateDate is read as UTC in yyyy-MM-dd HH:mm:ss and shown in the device's own time
            // zone as yyyy/MM/dd HH:mm:ss; on a UTC+2 device, 10:00:00 is shown as 12:00:00.
            tvDate.setText(DateTimeUtil.changeStringFormat(entity.getUpdateDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()));
        }
    }
}
