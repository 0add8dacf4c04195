/*
 * Searches plants for the host TogetherSearchActivity's keywords through SearchServiceImpl and
 * shows them in a pull-to-refresh list. A pull-down requests page 1 and replaces the rows; a
 * pull-up requests the next page and appends it. beanList, pageIndex and isNewKeywords are shared
 * between the refresh callbacks, the response handler and onUpdate. onUpdate either shows the kept
 * rows again or calls gotoRefresh, which starts the pull-down path. Tapping a row opens
 * PlantMainActivity for that plant.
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
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.SearchServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetTSearchPlantRetBean;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plant tab of the combined search, 10 results per page. The results are kept for the keywords
 * they were loaded for, so coming back to the tab without a new search shows them again.
 */
public class TPlantSearchFragment extends AbstractFragment<TogetherSearchActivity> {
    @BindView(R.id.lvData)
    PullToRefreshListView lvData;
    private Adapter mAdapter;
    /**
     * Read once when the view is built; while it is null or empty, doGet returns without fetching
     * anything.
     */
    private String companyId;
    /**
     * Null until the first successful response. It outlives the view, so the rows can be shown
     * again later.
     */
    private List<GetTSearchPlantRetBean.ListBean> beanList;
    /**
     * The last page that was actually appended. Pull-down resets it to 1, and only a non-empty
     * appended page moves it forward.
     */
    private int pageIndex = 1;
    /**
     * Starts true so the first onUpdate fetches. doGet clears it, and setNewKeywords(true) forces
     * the next onUpdate to fetch again.
     */
    private boolean isNewKeywords = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.together_search_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        companyId = mPActivity.getCompanyId();
        lvData.getRefreshableView().setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvData.setMode(PullToRefreshBase.Mode.BOTH);
        mAdapter = new Adapter(mPActivity);
        lvData.setAdapter(mAdapter);
        lvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request is sent, so even a failed pull-down leaves paging at
                // page 1.
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page without changing pageIndex. For example, after pages 1
                // and 2 it asks for 3; if 3 comes back empty, pageIndex stays 2 and the next pull
                // asks for 3 again.
                doGet(pageIndex + 1, false);
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The refresh header takes position 0.
                GetTSearchPlantRetBean.ListBean entity = mAdapter.getItem(pos - 1);
                // Rows with no entity or with an id that fails isStringValueValid are ignored.
                if (entity == null || !StringUtil.isStringValueValid(entity.getPlantId())) {
                    return;
                }
                // The plant id arrives as a string and is converted to a long for
                // PlantMainActivity.
                PlantMainActivity.startFrom(mPActivity, StringUtil.getLongValue(entity.getPlantId()));
            }
        });
    }

    /**
     * isRefresh true replaces the list with the returned page, false appends it.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        // The refresh indicator still has to be closed here, because no subscriber will do it.
        if (companyId == null || companyId.equals("")) {
            lvData.onRefreshComplete();
            return;
        }
        // Cleared as soon as a request is sent, even one that later fails, so onUpdate will not
        // fetch again until the keywords are flagged new.
        setNewKeywords(false);
        // The keywords are read from the activity when the request is sent. The pageIndex
        // parameter shadows the field, which is written below through TPlantSearchFragment.this.
        SearchServiceImpl.togetherSearchPlant(mPActivity.getKeyWords(), pageIndex, 10, mPActivity)
                .subscribe(new CommonSubscriber<GetTSearchPlantRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetTSearchPlantRetBean ret) {
                        // A null response or null list leaves beanList as it was, but the adapter
                        // is still refreshed with it below.
                        if (ret != null && ret.getList() != null) {
                            if (isRefresh) {
                                // A refresh replaces the rows even with an empty page, which
                                // clears the list.
                                beanList = ret.getList();
                            } else {
                                // Covers a pull-up that arrives before any refresh has filled the
                                // list.
                                if (beanList == null) {
                                    beanList = new ArrayList<>();
                                }
                                if (ret.getList().isEmpty()) {
                                    // An empty appended page shows the tplantsearchfragment_1
                                    // toast and leaves pageIndex unchanged.
                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.tplantsearchfragment_1), -1);
                                } else {
                                    beanList.addAll(ret.getList());
                                    TPlantSearchFragment.this.pageIndex = pageIndex;
                                }
                            }
                        }
                        mAdapter.setDatas(beanList);
                    }

                    @Override
                    protected void onFinish() {
                        // The refresh indicator is closed when the subscriber finishes, in
                        // addition to whatever the base onFinish does.
                        super.onFinish();
                        lvData.onRefreshComplete();
                    }
                });
    }

    static class Adapter extends AbsSingleTypeLvAdapter<GetTSearchPlantRetBean.ListBean, TogetherSearchActivity> {
        public Adapter(Activity pActivity) {
            super(pActivity, LvPlant.class, R.layout.t_plant_search_lv_item_layout);
        }
    }

    /**
     * Plant name and address, with the search keywords highlighted.
     */
    static class LvPlant extends AbsLvItemView<GetTSearchPlantRetBean.ListBean, TogetherSearchActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;

        public LvPlant(Context pContext, int layoutResId) {
            super(pContext, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetTSearchPlantRetBean.ListBean> pDatas) {
            super.updateUi(pos, pDatas);
            // Name and address are formatted first, then the current keywords are marked in them
            // by KeyWordUtil.
            tvName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getName()), mPActivity.getKeyWords()));
            tvAddr.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(entity.getAddress()), mPActivity.getKeyWords()));
        }
    }

    /**
     * Simulates a pull-down; does nothing before the view is bound.
     */
    public void gotoRefresh() {
        if (lvData != null) {
            // Closes a refresh already running so that setRefreshing starts a new one.
            if (lvData.isRefreshing()) {
                lvData.onRefreshComplete();
            }
            // Setting pull-from-start mode makes the refresh go through onPullDownToRefresh, which
            // loads page 1 and replaces the rows, instead of the pull-up path.
            lvData.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            lvData.setRefreshing();
        }
    }

    public boolean isNewKeywords() {
        return isNewKeywords;
    }

    /**
     * Passing true makes the next onUpdate reload instead of redisplaying the kept rows.
     */
    public void setNewKeywords(boolean newKeywords) {
        isNewKeywords = newKeywords;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Kept rows are shown only if some exist and the keywords are unchanged. On the first call
        // beanList is null, so the list refreshes.
        if (beanList != null && !isNewKeywords) {
            mAdapter.setDatas(beanList);
            return;
        }
        gotoRefresh();
    }
}
