/*
 * Shows inverter search results for the keywords held by the host TogetherSearchActivity in a
 * pull-to-refresh list. Pulling down reloads page 1 and replaces the cached list, while pulling up
 * requests the next page and appends it. Both paths go through doGet, whose callback fills the
 * adapter and ends the refresh indicator. onUpdate either redisplays the cached beanList or calls
 * gotoRefresh, which starts a pull-down programmatically. The isNewKeywords flag decides between
 * the two: doGet clears it, and only setNewKeywords sets it back.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.SearchServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchInverterRetBean;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TInverterSearchFragment extends AbstractFragment<TogetherSearchActivity> {
    @BindView(R.id.lvData)
    PullToRefreshListView lvData;
    private Adapter mAdapter;
    private String companyId;
    private List<GetTSearchInverterRetBean.ListBean> beanList;
    /**
     * Last page loaded successfully. Pull-up asks for one more: after pages 1 and 2, it holds 2
     * and requests 3; if page 3 comes back empty it stays 2, so the next pull asks for 3 again.
     */
    private int pageIndex = 1;

    /**
     * Starts true so the first onUpdate loads from the server instead of showing an empty cache.
     */
    private boolean isNewKeywords = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.together_search_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Read once when the view is built; doGet sends no request while it is null or empty.
        companyId = mPActivity.getCompanyId();
        lvData.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity,ListEmptyView.class));
        lvData.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvData.setAdapter(mAdapter);
        // 下拉刷新和上拉加载事件
        lvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The field is reset before the response arrives, so a failed reload still leaves
                // paging at page 1.
                pageIndex = 1;
                doGet(pageIndex,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                doGet(pageIndex + 1,false);
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View view, int pos, long l) {
                // 列表带有刷新头部, 位置需减一
                GetTSearchInverterRetBean.ListBean entity = (GetTSearchInverterRetBean.ListBean) mAdapter.getItem(pos - 1);
                // Rows without a device id have nothing to open, so the click is ignored.
                if (entity == null || entity.getDeviceId() == null || entity.getDeviceId().equals("")) {
                    return;
                }
                // Opens the detail screen with the device id and the localized inverter label.
                InverterDetailNewActivity.startFrom(mPActivity,entity.getDeviceId(),mAppContext.getResources().getString(R.string.device_inverter));
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field, which changes only on a successful non-empty
     * append. isRefresh selects replace or append; pages are requested 10 at a time.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        if (companyId == null || companyId.equals("")) {
            // No request means no onFinish callback, so the refresh header must be closed here or
            // it keeps spinning.
            lvData.onRefreshComplete();
            return;
        }
        // Cleared before the request is sent, so a later onUpdate reuses the cache even if this
        // request fails.
        setNewKeywords(false);
        SearchServiceImpl.togetherSearchInverter(mPActivity.getKeyWords(),pageIndex,10, mPActivity)
                .subscribe(new CommonSubscriber<GetTSearchInverterRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetTSearchInverterRetBean getTSearchInverterRetBean) {
                        Logger.d(getTSearchInverterRetBean);
                        if (getTSearchInverterRetBean != null && getTSearchInverterRetBean.getList() != null) {
                            if (isRefresh) {
                                // A refresh keeps the response's own list as the cache, including
                                // an empty one.
                                beanList = getTSearchInverterRetBean.getList();
                            } else {
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                // An empty page only shows a toast; the cache and page counter
                                // stay unchanged.
                                if (getTSearchInverterRetBean.getList().isEmpty()) {
                                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.tinvertersearchfragment_1),-1);
                                } else {
                                    beanList.addAll(getTSearchInverterRetBean.getList());
                                    TInverterSearchFragment.this.pageIndex = pageIndex;
                                }
                            }
                        }
                        // Runs even for a null response or list, redisplaying whatever beanList
                        // already holds.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        lvData.onRefreshComplete();
                    }
                });

    }

    /**
     * Builds each row as a LvInverter inflated from the item layout given here.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetTSearchInverterRetBean.ListBean, DeviceActivity> {
        public Adapter(Activity pActivity) {
            super(pActivity, LvInverter.class, R.layout.t_inverter_search_lv_item_layout);
        }
    }

    static class LvInverter extends AbsLvItemView<GetTSearchInverterRetBean.ListBean, TogetherSearchActivity> {
        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;

        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;

        @BindView(R.id.tvName)
        SubTextView tvName;

        @BindView(R.id.tvStationName)
        SubTextView tvStationName;

        public LvInverter(Context pContext, int layoutResId) {
            super(pContext, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetTSearchInverterRetBean.ListBean> pDatas) {
            super.updateUi(pos, pDatas);
            // The name falls back to the inverter label. The serial, logger and station texts are
            // passed through matcherSearchTitle with the host's current keywords, so matches are
            // marked in each row.
            tvName.setText(StringUtil.formatStr(entity.getDeviceName(),
                    getResources().getString(R.string.device_inverter)));
            tvInverterSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getSn()),
                    mPActivity.getKeyWords()));
            tvCollectorSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getDataLogger()),
                    mPActivity.getKeyWords()));
            tvStationName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getPowerStation(),
                    mAppContext.getString(R.string.tinvertersearchfragment_2)),
                    mPActivity.getKeyWords()));
        }
    }


    /**
     * Any running refresh is closed first. The mode is forced to pull-from-start so setRefreshing
     * fires onPullDownToRefresh and reloads page 1. lvData is null until onCreateView binds it.
     */
    public void gotoRefresh() {
        if (lvData != null) {
            if (lvData.isRefreshing()) {
                lvData.onRefreshComplete();
            }
            lvData.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvData.setRefreshing();
        }
    }

    public boolean isNewKeywords() {
        return isNewKeywords;
    }

    public void setNewKeywords(boolean newKeywords) {
        isNewKeywords = newKeywords;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Example: after one load and no keyword change, the flag is false and the cached list is
        // shown with no request.
        if (beanList != null && !isNewKeywords) {
            mAdapter.setDatas(beanList);
            return;
        }
        // 无数据或关键字已变, 则刷新
        gotoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
