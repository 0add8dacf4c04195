/*
 * Shows the account's inverters in a pull-to-refresh list and opens CtrlActivity for the one
 * tapped. onCreate binds the views, installs the adapter and refresh listeners, and starts an
 * initial refresh. Each refresh or load-more calls doGetAccountLogger, which fetches one page of
 * 10 devices, then either replaces or appends to accountDevices before handing that list to the
 * adapter. pageIndex is shared by the listeners and the callback and records the last page that
 * came back. LvDevice renders each row, and Adapter creates LvDevice rows from
 * config_logger_lv_item_layout.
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
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter_;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

public class CtrlDeviceListActivity extends AbstractActivity {
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    /**
     * Page numbers start at 1. Pull-down resets the page to 1 and pull-up advances it once the
     * next page has loaded.
     */
    private int pageIndex = 1;


    /**
     * Row view for one device. Only DeviceCenterWapperBean entries are drawn; any other entity
     * leaves the texts as they were.
     */
    static class LvDevice extends AbsLvItemView<Object, CtrlDeviceListActivity> {
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;
        @BindView(R.id.tvLoggerType)
        SubTextView tvLoggerType;

        public LvDevice(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends Object> d) {
            super.updateUi(pos, d);

            if (entity instanceof GetInverterListRetBean.DeviceCenterWapperBean) {
                GetInverterListRetBean.DeviceCenterWapperBean data = (GetInverterListRetBean
                        .DeviceCenterWapperBean) entity;

                // The row title is the device name, a dash, then the serial; for example, "INV"
                // and "A123" give "INV-A123". The inverter label string is passed to formatStr
                // alongside the name.
                tvSn.setText(StringUtil.formatStr(data.getDeviceName(), getResources().getString(R.string.device_inverter)) + "-" + StringUtil.formatStr(data.getSn()));

                // Devices with no plant get a separate string instead of a plant name.
                if (data.getPlant() != null) {
                    tvStationName.setText(StringUtil.formatStr(data.getPlant().getName(),mAppContext.getResources().getString(R.string.ctrdevicelistactivity_1)));
                } else {
                    tvStationName.setText(mAppContext.getResources().getString(R.string.ctrdevicelistactivity_2));
                }
                tvLoggerType.setText(StringUtil.formatStr(data.getDataloggerSn(), "--"));
            }
        }
    }



    static class Adapter extends AbsSingleTypeLvAdapter_<Object, CtrlDeviceListActivity> {
        public Adapter(Activity mPActivity) {
            super(mPActivity, LvDevice.class, R.layout.config_logger_lv_item_layout);
        }
    }

    private Adapter mAdapter;

    public static void startFrom(Activity ctx) {
        Class<CtrlDeviceListActivity> c = CtrlDeviceListActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, c, bundle);
    }

    private List<GetInverterListRetBean.DeviceCenterWapperBean> accountDevices;

    @OnClick(R.id.btnBack)
    void onBack() {
        super.onBackKey();
    }

    @OnClick(R.id.btnSearch)
    void onSearch() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            // The numeric company id is turned into a string by concatenation; with no stored
            // user, the search does not open.
            String companyId = "" + userBean.getCompanyId();
            SearchDeviceActivity.startFrom(this, companyId, SearchDeviceActivity.DeviceSearchType.INVERTER_CTRL);
        }
    }

    public PlantServiceImpl plantService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrl_device_list_activity);
        ButterKnife.bind(this);

        lv.getRefreshableView().setEmptyView(ListEmptyView.build(this.mPActivity, ListEmptyView.class));
        // BOTH mode enables pull-down to reload page 1 and pull-up to request the next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lv.setAdapter(mAdapter);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                //刷新
                pageIndex = 1;
                doGetAccountLogger(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                //加载更多
                doGetAccountLogger(pageIndex + 1, false);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses position - 1 because the pull-to-refresh list places its loading header at
                // position 0, ahead of the adapter's rows.
                GetInverterListRetBean.DeviceCenterWapperBean entity =
                        (GetInverterListRetBean.DeviceCenterWapperBean) mAdapter.getItem(position - 1);

                CtrlActivity.startFrom(mPActivity,entity.getDeviceName(),entity.getSn(),entity.getDataloggerSn());
            }
        });

        // Triggers the pull-down listener, so the first page loads as soon as the screen opens.
        lv.setRefreshing();
    }


    /**
     * Fetches the given page with a page size of 10. The page field is updated only on a
     * successful return, so a failed load-more is retried for the same page. For example, after
     * page 2, pull-up requests page 3, and pageIndex becomes 3 only when that reply arrives.
     */
    private void doGetAccountLogger(final int pageIndex, final boolean isRefresh) {
        InverterServiceImpl.getInverterList(pageIndex, 10, mPActivity).subscribe(new CommonSubscriber<GetInverterListRetBean>(lv) {
            @Override
            protected void onRightReturn(GetInverterListRetBean ret) {
                CtrlDeviceListActivity.this.pageIndex = pageIndex;
                if (ret != null && ret.getDeviceCenterWapper() != null) {
                    if (isRefresh) {
                        // A refresh replaces the list wholesale with the returned page; a null
                        // reply or a null device list keeps the previous data.
                        accountDevices = ret.getDeviceCenterWapper();
                    } else {
                        if (accountDevices == null) {
                            accountDevices = new ArrayList<>();
                        }
                        if (!ret.getDeviceCenterWapper().isEmpty()) {
                            accountDevices.addAll(ret.getDeviceCenterWapper());
                        }
                    }
                }
                // Runs even when nothing was added, so the adapter always receives the current
                // list, which may still be null before the first successful load.
                mAdapter.setDatas(accountDevices);
            }
        });
    }

}
