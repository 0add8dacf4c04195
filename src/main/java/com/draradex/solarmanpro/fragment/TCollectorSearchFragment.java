/*
 * Shows pages of data-logger search results for the host activity's current keywords, ten per
 * request. A pull-down reloads page 1 and replaces the list; a pull-up asks for the next page and
 * appends it. pageIndex, the cached beanList and the isNewKeywords flag are shared between the
 * refresh callbacks, doGet and onUpdate. onUpdate reuses the cache unless the keywords changed,
 * and doGet clears the flag whenever it sends a request. Tapping a row opens that logger's detail
 * screen.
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
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.SearchServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchCollectorRetBean;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class TCollectorSearchFragment extends AbstractFragment<TogetherSearchActivity> {
    @BindView(R.id.lvData)
    PullToRefreshListView lvData;
    /**
     * Pages are numbered from 1.
     */
    private int pageIndex = 1;
    private String companyId;
    private List<GetTSearchCollectorRetBean.ListBean> beanList;
    private Adapter mAdapter;
    /**
     * Starts true so the first onUpdate triggers a load instead of showing an empty cache.
     */
    private boolean isNewKeywords = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.together_search_fragment, container, false);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        // Read once when the view is built; it only gates loading and is not sent with the search.
        companyId = mPActivity.getCompanyId();
        lvData.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        // BOTH enables pull-down refresh and pull-up load-more on the same list.
        lvData.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvData.setAdapter(mAdapter);
        lvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page index advances even when the page returns empty, so the next pull up
                // asks for the page after. A failed load-more steps it back.
                pageIndex += 1;
                doGet(pageIndex, false);
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is one less than the list position, so the first result
                // arrives as position 1.
                GetTSearchCollectorRetBean.ListBean info = (GetTSearchCollectorRetBean.ListBean) mAdapter.getItem(position - 1);
                if (info != null) {
                    // Rows without a logger serial number open nothing.
                    if (info.getDataLoggerSn() == null || info.getDataLoggerSn().equals("")) {
                        return;
                    }
                    CollectorDetailActivity.startFrom(mPActivity, info.getDataLoggerSn(), mAppContext.getResources().getString(R.string.device_logger));
                }
            }
        });
    }

    private void doGet(final int pageIndex, final boolean isRefresh) {
        // With no company id nothing is requested, but the refresh indicator still has to be
        // stopped.
        if (companyId == null || companyId.equals("")) {
            lvData.onRefreshComplete();
            return;
        }
        // Clearing the flag here lets later onUpdate calls reuse beanList until the keywords
        // change again.
        setNewKeywords(false);
        SearchServiceImpl.togetherSearchCollector(mPActivity.getKeyWords(), pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetTSearchCollectorRetBean>(mPActivity) {
                    // Per-request flag, true only if onRightReturn ran for this request.
                    private boolean loaded;

                    @Override
                    protected void onRightReturn(GetTSearchCollectorRetBean getSearchCollectorRetBean) {
                        loaded = true;
                        Logger.d(getSearchCollectorRetBean);
                        if (getSearchCollectorRetBean != null && getSearchCollectorRetBean.getList() != null) {
                            // A refresh replaces the list with the response's own list. A
                            // load-more appends to it, and an empty page shows a toast instead.
                            if (isRefresh) {
                                beanList = getSearchCollectorRetBean.getList();
                            } else {
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                if (getSearchCollectorRetBean.getList().isEmpty()) {
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.tcollectorsearchfragment_1), -1);
                                } else {
                                    beanList.addAll(getSearchCollectorRetBean.getList());
                                }
                            }
                        }
                        // Runs even when the response or its list is null, so the adapter then
                        // gets the previous beanList again.
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Rolls back a load-more that got no result: a failed request for page 3
                        // leaves pageIndex at 2. The parameter shadows the field, hence the
                        // qualified name.
                        if (!isRefresh && !loaded) {
                            TCollectorSearchFragment.this.pageIndex = pageIndex - 1;
                        }
                        lvData.onRefreshComplete();
                    }
                });
    }

    /**
     * Ends any refresh still running, then starts a programmatic one with the mode forced to
     * pull-from-start, so it runs as a pull-down that reloads page 1.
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

    /**
     * Called when the tab is shown again: a cached list for unchanged keywords is redrawn,
     * otherwise a fresh search runs.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        if (beanList != null && !isNewKeywords) {
            mAdapter.setDatas(beanList);
        } else {
            gotoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One row view. The inverter field is bound but this code never sets it.
     */
    static class LvCollector extends AbsLvItemView<GetTSearchCollectorRetBean.ListBean, TogetherSearchActivity> {

        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;
        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;
        @BindView(R.id.tvName)
        SubTextView tvName;

        public LvCollector(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int pos, List<? extends GetTSearchCollectorRetBean.ListBean> datas) {
            // The base call runs before entity is read below.
            super.updateUi(pos, datas);
            tvName.setText(mAppContext.getResources().getString(R.string.device_logger));
            // The serial and station name are shown with the current keywords highlighted; a
            // missing station name falls back to a string resource.
            tvCollectorSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getDataLoggerSn()), mPActivity.getKeyWords()));
            tvStationName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getPowerStation(), mAppContext.getString(R.string.tcollectorsearchfragment_2)), mPActivity.getKeyWords()));
        }
    }

    /**
     * Builds one LvCollector per row from the row layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetTSearchCollectorRetBean.ListBean, DeviceActivity> {

        public Adapter(Activity activity) {
            super(activity, LvCollector.class, R.layout.t_collector_search_lv_item_layout);
        }
    }
}
