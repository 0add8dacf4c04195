/*
 * Shows a paged list of inverters for the company of the hosting DeviceActivity, ten rows per
 * request, and loads the first page as soon as the view is built. Pull-down reloads page 1 and
 * replaces beanList. Pull-up raises pageIndex first, requests that page and appends its rows, and
 * the subscriber lowers pageIndex again when no response arrived. Each row is drawn by LvInverter,
 * which reads current power and daily energy out of a JSON string on the entry. Tapping a row with
 * a device id opens the inverter detail screen.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceInverterListFragment extends AbstractFragment<DeviceActivity> {

    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;

    /**
     * Rows on screen; null until the first successful response.
     */
    private List<GetInverterListRetBean.DeviceCenterWapperBean> beanList;
    private Adapter mAdapter;
    /**
     * Read once in initView; when null or empty, no request is made and only the indicator is
     * stopped.
     */
    private String companyId;
    /**
     * Page number of the latest load-more request, never below 1. At 2, a pull-up makes it 3. If
     * that request gets no response it drops back to 2. If page 3 comes back empty it stays 3, so
     * the next pull-up asks for page 4.
     */
    private int pageIndex = 1;

    public DeviceInverterListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_inverter_list_fragment, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        companyId = mPActivity.getCompanyId();
        lvDevice.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        // BOTH enables the two gestures handled by the listener below.
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvDevice.setAdapter(mAdapter);
        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Page 1 with isRefresh true replaces the list, and setting the field back means
                // later pull-ups continue from page 2.
                pageIndex = 1;
                doGet(pageIndex,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Incremented before the request, lowered again if the request fails, and kept
                // after an empty page.
                pageIndex++;
                doGet(pageIndex,false);
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list position counts the pull-to-refresh header
                GetInverterListRetBean.DeviceCenterWapperBean bean = (GetInverterListRetBean.DeviceCenterWapperBean) mAdapter.getItem(position - 1);
                // Rows without a device id open nothing.
                if (bean == null || bean.getDeviceId() == null || bean.getDeviceId().equals("")) {
                    return;
                }
                InverterDetailNewActivity.startFrom(mPActivity, bean.getCompanyId(), bean.getDeviceId(), bean.getDeviceName(), bean.getStatus());
            }
        });
        // Starts the first load as soon as the view is built; it comes after the listener is set,
        // so the refresh reaches onPullDownToRefresh.
        lvDevice.setRefreshing();
    }

    /**
     * The pageIndex parameter is what gets requested; the field of the same name is changed only
     * through DeviceInverterListFragment.this in onFinish.
     */
    private void doGet(int pageIndex,final boolean isRefresh) {
        if (companyId == null || companyId.equals("")) {
            lvDevice.onRefreshComplete();
            return;
        }
        InverterServiceImpl.getInverterList(pageIndex,10,mPActivity)
                .subscribe(new CommonSubscriber<GetInverterListRetBean>(mPActivity) {
                    // Belongs to this one request. It is set by any successful return, even one
                    // with a null body, and read in onFinish to tell an unanswered request from an
                    // answered one.
                    private boolean received;

                    @Override
                    protected void onRightReturn(GetInverterListRetBean bean) {
                        received = true;
                        if(bean!=null && bean.getDeviceCenterWapper()!=null){
                            if(isRefresh){
                                // The response list becomes beanList as it is, so an empty first
                                // page empties the list.
                                beanList = bean.getDeviceCenterWapper();
                            }else{
                                if(beanList==null){
                                    beanList = new ArrayList<>();
                                }
                                // An empty next page only shows a toast; beanList keeps its rows
                                // and pageIndex keeps its raised value.
                                if(bean.getDeviceCenterWapper().isEmpty()){
                                    ToastUtil.showViewToastShort(DeviceInverterListFragment.this.mAppContext,DeviceInverterListFragment.this.mAppContext.getString(R.string.deviceinverterlistfragment_1),-1);
                                }else{
                                    beanList.addAll(bean.getDeviceCenterWapper());
                                }
                            }
                        }
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Only an unanswered load-more is undone, and never below page 1;
                        // refreshes reset pageIndex themselves.
                        if (!received && !isRefresh && DeviceInverterListFragment.this.pageIndex > 1) {
                            DeviceInverterListFragment.this.pageIndex--;
                        }
                        // The indicator is stopped here rather than in the listener methods, which
                        // only start the request.
                        lvDevice.onRefreshComplete();
                    }
                });
    }

    /**
     * Builds one LvInverter per row from device_inverter_lv_item_layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetInverterListRetBean.DeviceCenterWapperBean, DeviceActivity> {
        public Adapter(Activity mPActivity) {
            super(mPActivity, LvInverter.class, R.layout.device_inverter_lv_item_layout);
        }
    }

    static class LvInverter extends AbsLvItemView<GetInverterListRetBean.DeviceCenterWapperBean, DeviceActivity> {
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;
        @BindView(R.id.tvCurrentPower)
        SubTextView tvCurrentPower;
        @BindView(R.id.tvDayEnergy)
        SubTextView tvDayEnergy;
        @BindView(R.id.tvDate)
        SubTextView tvDate;

        public LvInverter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetInverterListRetBean.DeviceCenterWapperBean> datas) {
            super.updateUi(pos, datas);
            // The state string is turned into an int that picks the status icon.
            ivStatus.setImageResource(DeviceUtil.getInverterStatusIcon(StringUtil.getIntValue(entity.getDeviceState())));
            // The serial is shown as received, with no formatting or fallback.
            tvSn.setText(entity.getSn());
            if(entity.getPlant()!=null){
                tvStationName.setText(StringUtil.formatStr(entity.getPlant().getName(),mAppContext.getString(R.string.deviceinverterlistfragment_2)));
            }else{
                tvStationName.setText(mAppContext.getString(R.string.deviceinverterlistfragment_3));
            }
            tvName.setText(StringUtil.formatStr(entity.getDeviceName(),mAppContext.getResources().getString(R.string.device_inverter)));
            // Current power and daily energy come from the entry's JSON data string. Each is
            // turned into a float and then formatted with a unit for display.
            tvCurrentPower.setText(UnitUtil.parseValueWithUnitFromPower(StringUtil.getFloatValue(parseCurrentPower(entity.getData())), mPActivity));
            tvDayEnergy.setText(UnitUtil.parseValueWithUnitFromEnergy(StringUtil.getFloatValue(parseEnergyDay(entity.getData())), mPActivity));
            // updateDate is read as UTC and shown in the device's default zone as yyyy/MM/dd
            // HH:mm:ss; on a UTC-5 device, 10:00:00 appears as 05:00:00.
            tvDate.setText(DateTimeUtil.changeStringFormat(entity.getUpdateDate(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"), "yyyy/MM/dd HH:mm:ss", TimeZone.getDefault()));
        }

        /**
         * Tries the first key and falls back to the second when the first is missing or empty.
         * parseData gives null for a missing key and an empty string for null or unparsable data,
         * so both cases are checked.
         */
        private String parseCurrentPower(String data) {
            String s=parseData(data, "1ao");
            if(s==null || s.equals("")){
                s=parseData(data, "1ab");
            }
            return s;
        }

        private String parseEnergyDay(String data) {
            return parseData(data, "1bd");
        }

        /**
         * Returns the value stored under key val in the JSON object held by data. Null data, a
         * JSONException or a null parse result give an empty string, and the exception is first
         * passed to ExceptionUtil.
         */
        private String parseData(String data,String val) {
            if (data == null) {
                return "";
            }
            try {
                JSONObject obj = JSON.parseObject(data);
                if(obj!=null){
                    return obj.getString(val);
                }
            } catch (JSONException e) {
                ExceptionUtil.handleException(e);
            }
            return "";
        }
    }
}
