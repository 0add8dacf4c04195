/*
 * Lets a user search alarm warnings by keyword, showing recent search keys while the box is empty
 * and paged results once a search runs. One adapter serves both states: updateSearchHisList fills
 * it with the user's stored keys, while toSearch records the key, clears the list and starts a
 * pull-from-start refresh that leads to doGet loading page 1. Pulling up asks doGet for the next
 * page, and pageIndex and beanList hold the paging state between calls. doGet always reads the key
 * from et, so the box text decides what is fetched.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.bean.WarningSearchHistoryItemBean;
import com.draradex.solarmanpro.db.SearchWarningHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.AlarmServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetWarningListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchWarningActivity extends AbstractActivity {
    @BindView(R.id.et)
    SubEditText       et;
    @BindView(R.id.btnSearch)
    SubTextView       btnSearch;
    @BindView(R.id.ivDelete)
    ImageView         ivDelete;
    @BindView(R.id.lyRecord)
    LinearLayout lyRecord;
    @BindView(R.id.lvWarning)
    PullToRefreshListView   lvWarning;
    @BindView(R.id.divideLine1)
    View                    divideLine1;

    private Adapter                                   mAdapter;
    private SearchWarningHistoryDao                   mDao;
    private UserBean                                  userBean;
    /**
     * Replaced by the stored user's company id in initView; keeps "1" when no user is stored.
     */
    private String                                    companyId  = "1";
    /**
     * Last page of results merged into beanList; back to 1 after any pull-down refresh.
     */
    private int                                       pageIndex  = 1;
    /**
     * Accumulated warning results across pages; a refresh replaces it and a load-more appends to
     * it.
     */
    private List<GetWarningListRetBean.AlarmWapperBean> beanList;

    /**
     * Opens the screen with an empty extras bundle, so it needs nothing from the caller beyond the
     * starting activity.
     */
    public static void startFrom(Activity ctx) {
        Class<SearchWarningActivity> toClass = SearchWarningActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, toClass, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_warning_activity);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * The user is read before anything queries history, since each history call keys on the user's
     * uid, using 0 when no user is stored; mDao and mAdapter must exist before the closing
     * updateSearchHisList call.
     */
    private void initView() {
        userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = userBean.getCompanyId() + "";
        }
        mDao = new SearchWarningHistoryDao(mAppContext, WarningSearchHistoryItemBean.class);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean b = false;
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        toSearch(et.getText().toString().trim());
                        b = true;
                        break;
                    default:
                        break;
                }
                return b;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int start, String charSequence) {
                // Emptying the box switches back to history mode: the history panel is shown,
                // paging is turned off and the stored keys are reloaded.
                if ("".equals(charSequence)) {
                    lyRecord.setVisibility(View.VISIBLE);
                    lvWarning.setMode(PullToRefreshBase.Mode.DISABLED);
                    // The watcher is registered before mAdapter is created, so an empty-text
                    // callback arriving before that is skipped here.
                    if (mDao != null && mAdapter != null) {
                        updateSearchHisList();
                    }
                }
            }
        });

        mAdapter = new Adapter(this);
        lvWarning.setMode(PullToRefreshBase.Mode.DISABLED);
        lvWarning.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvWarning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the list are one higher than adapter indexes, so position 1 reads
                // item 0.
                AdapterMultiTypeDataBean dataBean = mAdapter.getItem(position - 1);
                if (dataBean != null) {
                    // A history row fills the box before searching because doGet reads the key
                    // from et, not from toSearch's argument.
                    if (dataBean instanceof WarningSearchHistoryItemBean) {
                        et.setText(((WarningSearchHistoryItemBean)dataBean).getSearchKey());
                        toSearch(((WarningSearchHistoryItemBean)dataBean).getSearchKey());
                    } else if (dataBean instanceof GetWarningListRetBean.AlarmWapperBean) {// 跳告警详情
                        // The detail screen opens only when both alarm id and device type are
                        // non-empty; the type string is then parsed to an int for it.
                        if (((GetWarningListRetBean.AlarmWapperBean)dataBean).getAlarmId() != null &&
                            !((GetWarningListRetBean.AlarmWapperBean)dataBean).getAlarmId().equals("") &&
                            ((GetWarningListRetBean.AlarmWapperBean)dataBean).getDeviceType() != null &&
                            !((GetWarningListRetBean.AlarmWapperBean)dataBean).getDeviceType().equals("")) {
                            WarningDetailActivity.startFrom(mPActivity, ((GetWarningListRetBean.AlarmWapperBean)dataBean).getAlarmId(),
                                StringUtil.getIntValue(((GetWarningListRetBean.AlarmWapperBean)dataBean).getDeviceType()));
                        }
                    }
                }

            }
        });
        lvWarning.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts paging at page 1 and replaces the list.
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after the last one loaded; pageIndex moves only when
                // that page arrives with results, in doGet.
                doGet(pageIndex + 1, false);
            }
        });
        lvWarning.setAdapter(mAdapter);

        // After 200 ms the task cancels its own timer, so it runs once, and asks the input method
        // manager to show the keyboard for et.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }
        }, 200);
        updateSearchHisList();
    }

    /**
     * Runs a search for a non-empty trimmed key: hides the history panel, enables both pull
     * directions, empties the list, re-records the key with the current time and starts a refresh.
     * An empty key shows a toast and changes nothing.
     */
    private void toSearch(String str) {
        if (!str.equals("")) {
            lyRecord.setVisibility(View.GONE);
            lvWarning.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter.setDatas(null);
            // Deleting any earlier record of the same key for this uid before adding keeps one
            // entry per key, stamped with the current time.
            mDao.deleteRecordByUidAndKey(userBean == null ? 0 : userBean.getUid(), str);
            mDao.add(new WarningSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), str,
                    userBean == null ? 0 : userBean.getUid()));
            gotoRefresh();
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchwarningactivity_1), -1);
        }
    }

    /**
     * Fetches one page of ten warnings for the text in et. The pageIndex parameter shadows the
     * field, so the field is written through SearchWarningActivity.this only when a load-more page
     * brings results. An empty key sends no request.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        String key = et.getText().toString().trim();
        if (!key.equals("")) {
            AlarmServiceImpl.searchWarning(key, pageIndex, 10, AppUtil.getLanInt(mPActivity), mPActivity).subscribe(new CommonSubscriber<GetWarningListRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(GetWarningListRetBean bean) {
                    Logger.d(bean);
                    if (bean != null && bean.getAlarmWapper() != null) {
                        // On refresh the returned list replaces beanList; on load-more it is
                        // appended, creating beanList first if no refresh has set it. For example,
                        // with pageIndex 2 a pull-up requests page 3; ten new warnings are added
                        // and pageIndex becomes 3.
                        if (isRefresh) {
                            beanList = bean.getAlarmWapper();
                        } else {
                            if (beanList == null) {
                                beanList = new ArrayList<>();
                            }
                            // An empty load-more page only shows a toast. pageIndex is not advanced,
                            // so the next pull-up asks for the same page again.
                            if (bean.getAlarmWapper().isEmpty()) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchwarningactivity_2), -1);
                            } else {
                                beanList.addAll(bean.getAlarmWapper());
                                SearchWarningActivity.this.pageIndex = pageIndex;
                            }
                        }
                    }
                    // These run even when the response or its list is null, in which case the
                    // adapter is shown the existing beanList again.
                    lyRecord.setVisibility(View.GONE);
                    mAdapter.setDatas(beanList);
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    // Stops the list's refresh indicator once the request finishes.
                    lvWarning.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Loads this uid's stored keys, orders them with the bean's comparator and shows at most the
     * first ten; the divider shows only when at least one key exists. For example, 14 stored keys
     * are sorted and the last four after sorting are left out.
     */
    private void updateSearchHisList() {
        List<WarningSearchHistoryItemBean> lists = mDao.queryRecordByUid(userBean == null ? 0 : userBean.getUid());
        Collections.sort(lists, new WarningSearchHistoryItemBean.Compartor());
        if (lists == null || lists.isEmpty()) {
            divideLine1.setVisibility(View.GONE);
        } else {
            divideLine1.setVisibility(View.VISIBLE);
        }
        if (lists != null && lists.size() > 10) {
            lists = lists.subList(0, 10);
        }
        mAdapter.setDatas(lists);
    }

    /**
     * Ends any refresh still running so setRefreshing can start a new one; setting the current
     * mode to PULL_FROM_START makes it a pull-down refresh, which lands in onPullDownToRefresh and
     * reloads page 1.
     */
    private void gotoRefresh() {
        if (lvWarning.isRefreshing()) {
            lvWarning.onRefreshComplete();
        }
        lvWarning.setMode(PullToRefreshBase.Mode.BOTH);
        lvWarning.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvWarning.setRefreshing();
    }

    /**
     * Tapping btnSearch closes this screen through AppUtil.finish_; searches start from the
     * keyboard action or a history row.
     */
    @OnClick(R.id.btnSearch)
    void onSearch() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.ivDelete)
    void onDelete() {
        showClearDialog();
    }

    /**
     * Asks before wiping history: confirming deletes every record for this uid, reloads the now
     * empty list and hides the divider; cancelling does nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this).setTitle(mAppContext.getString(R.string.togethersearchactivity_2))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDao != null) {
                            mDao.deleteAllRecordByUid(userBean == null ? 0 : userBean.getUid());
                            updateSearchHisList();
                        }
                        divideLine1.setVisibility(View.GONE);
                    }
                }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Warning result row; updateUi fills the three texts only when the bound entity is an alarm
     * bean.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SearchWarningActivity> {
        @BindView(R.id.tvDescribe)
        SubTextView   tvDescribe;
        @BindView(R.id.tvCode)
        SubTextView   tvCode;
        @BindView(R.id.tvInfo)
        SubTextView   tvInfo;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(position, list);

            if (entity instanceof GetWarningListRetBean.AlarmWapperBean) {
                tvDescribe.setText(StringUtil.formatStr(((GetWarningListRetBean.AlarmWapperBean)entity).getAlarmContext(), mAppContext.getString(R.string.searchwarningactivity_3)));
                // The code text highlights the current search key, read from the hosting
                // activity's et.
                tvCode.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(((GetWarningListRetBean.AlarmWapperBean)entity).getCode()), ((SearchWarningActivity)mPActivity).et.getText().toString().trim()));
                // A device type that parses to 99 shows the datalogger serial with its own
                // fallback plant text; any other type shows the device serial.
                if (StringUtil.getIntValue(((GetWarningListRetBean.AlarmWapperBean)entity).getDeviceType()) == 99) {
                    tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                            StringUtil.formatStr(((GetWarningListRetBean.AlarmWapperBean)entity).getPlantName(), mAppContext.getString(R.string.searchwarningactivity_4)),
                            DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(((GetWarningListRetBean.AlarmWapperBean)entity).getDeviceType())),
                            StringUtil.formatStr(((GetWarningListRetBean.AlarmWapperBean)entity).getDataloggerSn())));
                } else {
                    tvInfo.setText(String.format(getResources().getString(R.string.warning_formatter1),
                            StringUtil.formatStr(((GetWarningListRetBean.AlarmWapperBean)entity).getPlantName(), mAppContext.getString(R.string.searchwarningactivity_5)),
                            DeviceUtil.getDeviceTypeNameByType(StringUtil.getIntValue(((GetWarningListRetBean.AlarmWapperBean)entity).getDeviceType())),
                            StringUtil.formatStr(((GetWarningListRetBean.AlarmWapperBean)entity).getDeviceSn())));
                }
            }
        }
    }

    /**
     * History row; updateUi casts the entity to a history bean, and onCreateItemView builds this
     * row only for view type 0.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, SearchWarningActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
            super.updateUi(position, list);

            tvHistory.setText(((WarningSearchHistoryItemBean)entity).getSearchKey());
        }
    }

    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SearchWarningActivity> {
        public Adapter(Activity pActivity) {
            super(pActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SearchWarningActivity> onCreateItemView(int viewType) {
            AbsLvItemView<AdapterMultiTypeDataBean, SearchWarningActivity> lvItemView = null;
            // View type 0 builds a history row and 1 a warning row; any other type returns null.
            switch (viewType) {
                case 0://历史记录
                    lvItemView = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case 1:
                    lvItemView = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.search_warning_lv_item);
                    break;
            }
            return lvItemView;
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }
    }
}
