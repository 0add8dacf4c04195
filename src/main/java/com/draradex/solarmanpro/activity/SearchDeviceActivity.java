/*
 * Runs a device search screen that shows either the user's past search keys or paged server
 * results for inverters or collectors. onCreate reads the company id, search type and config flow
 * from the extras and maps the type to a numeric device type that keys the local history. It then
 * wires the text field, list and pull-to-refresh handlers. A search saves its key to history and
 * starts a pull-from-start refresh, whose listener loads page one through doGet, and pulling up
 * asks for the next page. One multi-type adapter holds either history beans or result beans, and
 * each bean's list type picks both its row view and its click action.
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
import com.draradex.solarmanpro.bean.DeviceSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.SearchDeviceHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.InverterServiceImpl;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInverterListRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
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

/**
 * description：设备搜索页
 */
public class SearchDeviceActivity extends AbstractActivity {

    /**
     * Search text field. Its trimmed text is the query doGet sends, and the result rows highlight
     * it.
     */
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.lvDevice)
    PullToRefreshListView lvDevice;
    @BindView(R.id.btnSearch)
    SubTextView btnSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    /**
     * History section, shown while the field is empty and hidden once results arrive.
     */
    @BindView(R.id.lyRecord)
    LinearLayout lyRecord;
    /**
     * Divider shown only when stored history exists for the current device type and user.
     */
    @BindView(R.id.divideLine1)
    View divideLine1;
    private SearchDeviceHistoryDao mDao;
    private UserBean userBean;
    private String companyId;
    private Adapter mAdapter;
    /**
     * Numeric device type that keys stored history: 1 for inverters, 2 for collectors, 4 for
     * inverter control. It stays 1 when no search type is passed.
     */
    private int deviceType = 1;
    private DeviceSearchType searchType = DeviceSearchType.INVERTER;
    /**
     * Last page loaded successfully. It is reset to 1 on pull-down and advanced only when a
     * pull-up page brings items.
     */
    private int pageIndex = 1;
    private Type.ConfigFlow configFlow;

    /**
     * Starts the screen with no config flow in the extras, so onCreate reads configFlow as null.
     */
    public static void startFrom(Activity ctx, String companyId, DeviceSearchType searchType) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putSerializable("searchType", searchType);
        AppUtil.startActivity_(ctx, SearchDeviceActivity.class, bundle);
    }

    public static void startFrom(Activity ctx, String companyId, DeviceSearchType searchType, Type.ConfigFlow configFlow) {
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putSerializable("searchType", searchType);
        bundle.putSerializable("configFlow", configFlow);
        AppUtil.startActivity_(ctx, SearchDeviceActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_device_activity);
        ButterKnife.bind(this);
        userBean = UserDao.getInStance().getUserBean();
        Bundle bundle = getIntent().getExtras();
        // A missing company id becomes an empty string rather than null.
        companyId = bundle.getString("companyId", "");
        // This overwrites the INVERTER default, so missing extras leave searchType null. In that
        // case no hint is set, doGet does nothing and deviceType stays 1.
        searchType = (DeviceSearchType) bundle.getSerializable("searchType");
        configFlow = (Type.ConfigFlow) bundle.getSerializable("configFlow");
        if (searchType != null) {
            if (searchType == DeviceSearchType.INVERTER) {
                deviceType = 1;
                et.setHint(mAppContext.getString(R.string.searchdeviceactivity_1));
            } else if (searchType == DeviceSearchType.COLLECTOR) {
                deviceType = 2;
                et.setHint(mAppContext.getString(R.string.searchdeviceactivity_2));
            } else if (searchType == DeviceSearchType.INVERTER_CTRL) {
                // Inverter control reuses the inverter hint but keeps its own history under type
                // 4.
                deviceType = 4;
                et.setHint(mAppContext.getString(R.string.searchdeviceactivity_1));

            }
        }
        mDao = new SearchDeviceHistoryDao(mAppContext, DeviceSearchHistoryItemBean.class);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandle = false;
                // Only the keyboard's search action runs a query. Returning false for other
                // actions lets the field handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch(et.getText().toString().trim());
                    isHandle = true;
                }
                return isHandle;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int lengthAfter, String textAfter) {
                // Clearing the field switches back to history mode: the panel reappears, pulling
                // is disabled and the list is refilled from the database.
                if ("".equals(textAfter)) {
                    lyRecord.setVisibility(View.VISIBLE);
                    lvDevice.setMode(PullToRefreshBase.Mode.DISABLED);
                    // The watcher is attached before the adapter is created below, so an early
                    // text change must not reach updateSearchHisList.
                    if (mDao != null && mAdapter != null) {
                        updateSearchHisList();
                    }
                }
            }
        });
        mAdapter = new Adapter(this);
        lvDevice.setMode(PullToRefreshBase.Mode.DISABLED);
        lvDevice.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lvDevice.setAdapter(mAdapter);
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // pos counts the header view that the pull-to-refresh list adds, so adapter item 0
                // arrives as pos 1.
                AdapterMultiTypeDataBean ad = mAdapter.getItem(pos - 1);
                if (ad != null) {
                    // List type 1 is an inverter result. In control mode it opens the control
                    // screen with name, serial and logger serial. In plain inverter mode it opens
                    // the detail screen, but only when the device id is non-empty.
                    if (ad.getLvType() == 1) {
                        if (searchType == DeviceSearchType.INVERTER_CTRL) {
                            GetInverterListRetBean.DeviceCenterWapperBean entity = (GetInverterListRetBean.DeviceCenterWapperBean) ad;
                            CtrlActivity.startFrom(mPActivity, entity.getDeviceName(), entity.getSn(), entity.getDataloggerSn());
                        } else if (searchType == DeviceSearchType.INVERTER &&
                                ((GetInverterListRetBean.DeviceCenterWapperBean) ad).getDeviceId() != null &&
                                !((GetInverterListRetBean.DeviceCenterWapperBean) ad).getDeviceId().equals("")) {
                            InverterDetailNewActivity.startFrom(mPActivity, ((GetInverterListRetBean.DeviceCenterWapperBean) ad).getDeviceId(), ((GetInverterListRetBean.DeviceCenterWapperBean) ad).getDeviceName());
                        }
                    } else if (ad.getLvType() == 4) {
                        // items of type 4 do nothing on click
                    } else if (ad.getLvType() == 2) {
                        // Collector results open the logger detail only when they carry a
                        // non-empty logger serial.
                        if (((GetCollectorListRetBean.DeviceCenterWapperBean) ad).getDataloggerSn() != null &&
                                !((GetCollectorListRetBean.DeviceCenterWapperBean) ad).getDataloggerSn().equals("")) {
                            CollectorDetailActivity.startFrom(mPActivity, ((GetCollectorListRetBean.DeviceCenterWapperBean) ad).getDataloggerSn(),getResources().getString(R.string.device_logger));
                        }
                    } else if (ad.getLvType() == 0) {
                        // A history entry is copied into the field and searched again. The search
                        // replaces its stored record with one carrying the current time.
                        et.setText(((DeviceSearchHistoryItemBean) ad).getSearchKey());
                        toSearch(((DeviceSearchHistoryItemBean) ad).getSearchKey());
                    }
                }
            }
        });
        lvDevice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1 and replaces the shown list.
                pageIndex = 1;
                doGet(pageIndex, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after the last loaded one without touching pageIndex.
                // doGet advances it only if that page brings items.
                doGet(pageIndex + 1, false);
            }
        });
        // One-shot timer: after 200 ms it cancels itself and asks the input method to show the
        // keyboard for the field.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) SearchDeviceActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }

        }, 200);

        // The screen starts in history mode, showing the stored keys for this device type.
        updateSearchHisList();
    }

    /**
     * Empty input only shows a toast chosen by search type. Otherwise the screen leaves history
     * mode, clears the list, saves the key and starts a refresh that loads page 1.
     */
    private void toSearch(String searchStr) {
        if (!searchStr.equals("")) {
            lyRecord.setVisibility(View.GONE);
            lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
            mAdapter.setDatas(null);
            // Any record with the same key, device type and user is removed before the new one is
            // added. A repeated key therefore keeps a single record with the newest time, and
            // users without a bean are stored under uid 0.
            mDao.deleteRecordByDeviceTypeAndUidAndKey(deviceType, userBean == null ? 0 : userBean.getUid(), searchStr);
            mDao.add(new DeviceSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), searchStr, deviceType, userBean == null ? 0 : userBean.getUid()));
            gotoRefresh();
        } else {
            if (searchType == DeviceSearchType.INVERTER || searchType == DeviceSearchType.INVERTER_CTRL) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_4), -1);
            } else if (searchType == DeviceSearchType.COLLECTOR) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_5), -1);
            }
        }
    }

    /**
     * Result lists that grow page by page for inverter and for collector searches. While results
     * are displayed, the adapter shows one of them.
     */
    private List<GetInverterListRetBean.DeviceCenterWapperBean> beanList1;
    private List<GetCollectorListRetBean.DeviceCenterWapperBean> beanList2;

    /**
     * Loads one page of 10 results for the field's current trimmed text, not for an argument, and
     * does nothing if that text is empty or searchType is null. A refresh replaces the held list,
     * and a load-more appends to it. Example: after pages 1 and 2 bring 10 items each, pageIndex
     * is 2. If page 3 comes back empty, a toast appears, pageIndex stays 2 and the next pull-up
     * asks for page 3 again.
     */
    private void doGet(final int pageIndex, final boolean isRefresh) {
        final String search = et.getText().toString().trim();
        if (searchType != null) {
            if (!search.equals("")) {
                if (searchType == DeviceSearchType.INVERTER || searchType == DeviceSearchType.INVERTER_CTRL) {
                    InverterServiceImpl.searchInverter(search, pageIndex, 10, mPActivity)
                            .subscribe(new CommonSubscriber<GetInverterListRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(GetInverterListRetBean getInverterListRetBean) {
                                    Logger.d(getInverterListRetBean);
                                    if (getInverterListRetBean != null && getInverterListRetBean.getDeviceCenterWapper() != null) {
                                        if (isRefresh) {
                                            // The response's own list becomes the held list, so
                                            // later pages are appended to that same list.
                                            beanList1 = getInverterListRetBean.getDeviceCenterWapper();
                                        } else {
                                            if (beanList1 == null) {
                                                beanList1 = new ArrayList<>();
                                            }
                                            // An empty page keeps the current list and only shows
                                            // a toast, and pageIndex is not advanced.
                                            if (getInverterListRetBean.getDeviceCenterWapper().isEmpty()) {
                                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_6), -1);
                                            } else {
                                                beanList1.addAll(getInverterListRetBean.getDeviceCenterWapper());
                                                SearchDeviceActivity.this.pageIndex = pageIndex;
                                            }
                                        }
                                    }
                                    // This runs even when the response or its list is null; the
                                    // adapter then shows whatever list was held before.
                                    lyRecord.setVisibility(View.GONE);
                                    mAdapter.setDatas(beanList1);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    // onFinish releases the pull-to-refresh indicator once the
                                    // request is done.
                                    lvDevice.onRefreshComplete();
                                }
                            });
                } else if (searchType == DeviceSearchType.COLLECTOR) {
                    // Collector search follows the same paging and toast rules, using its own list
                    // and message.
                    LoggerServiceImpl.searchCollector(search, pageIndex, 10, mPActivity)
                            .subscribe(new CommonSubscriber<GetCollectorListRetBean>(mPActivity) {
                                @Override
                                protected void onRightReturn(GetCollectorListRetBean getCollectorListRetBean) {
                                    if (getCollectorListRetBean != null && getCollectorListRetBean.getDeviceCenterWapper() != null) {
                                        if (isRefresh) {
                                            beanList2 = getCollectorListRetBean.getDeviceCenterWapper();
                                        } else {
                                            if (beanList2 == null) {
                                                beanList2 = new ArrayList<>();
                                            }
                                            if (getCollectorListRetBean.getDeviceCenterWapper().isEmpty()) {
                                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.searchdeviceactivity_7), -1);
                                            } else {
                                                beanList2.addAll(getCollectorListRetBean.getDeviceCenterWapper());
                                                SearchDeviceActivity.this.pageIndex = pageIndex;
                                            }
                                        }
                                    }
                                    lyRecord.setVisibility(View.GONE);
                                    mAdapter.setDatas(beanList2);
                                }

                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    lvDevice.onRefreshComplete();
                                }
                            });
                }
            }
        }
    }

    /**
     * Reads this user's history for the current device type, orders it with the bean's comparator
     * and shows at most the first 10. For example, 15 stored keys show as the first 10 after
     * sorting. The divider is visible only if at least one key exists.
     */
    private void updateSearchHisList() {
        List<DeviceSearchHistoryItemBean> beans = mDao.queryRecordByDeviceTypeAndUid(deviceType, userBean == null ? 0 : userBean.getUid());
        Collections.sort(beans, new DeviceSearchHistoryItemBean.Compartor());
        if (beans != null && !beans.isEmpty()) {
            divideLine1.setVisibility(View.VISIBLE);
        } else {
            divideLine1.setVisibility(View.GONE);
        }
        if (beans != null && beans.size() > 10) {
            beans = beans.subList(0, 10);
        }
        mAdapter.setDatas(beans);
    }

    /**
     * Any refresh still running is completed first. Then both pull directions are enabled and a
     * pull-from-start refresh is started, which reaches onPullDownToRefresh and loads page 1.
     */
    private void gotoRefresh() {
        if (lvDevice.isRefreshing()) {
            lvDevice.onRefreshComplete();
        }
        lvDevice.setMode(PullToRefreshBase.Mode.BOTH);
        lvDevice.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvDevice.setRefreshing();
    }

    @OnClick({R.id.ivDelete})
    void onDelete() {
        showClearDialog();
    }

    /**
     * Confirming deletes every stored key for this device type and user, then reloads the now
     * empty history and hides the divider. Cancelling does nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this)
                .setTitle(mAppContext.getString(R.string.togethersearchactivity_2))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDao != null) {
                            mDao.deleteAllRecordByDeviceTypeAndUid(deviceType, userBean == null ? 0 : userBean.getUid());
                            updateSearchHisList();
                        }
                        divideLine1.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * Chosen by the caller in startFrom. It decides the API used, the hint, the history key and
     * the click target.
     */
    public enum DeviceSearchType {
        INVERTER,

        COLLECTOR,

        INVERTER_CTRL
    }

    /**
     * One adapter serves both modes. Each bean's list type picks the row view: 0 history, 1
     * inverter, 2 collector, and 4 an inverter-style row.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SearchDeviceActivity> {
        public Adapter(Activity activity) {
            super(activity);
        }

        @Override
        protected int onGetTypeCount() {
            return 4;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> onCreateItemView(int type) {
            // Any other type leaves the view null.
            AbsLvItemView view = null;
            switch (type) {
                case 0:
                    view = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case 1:
                    view = AbsLvItemView.build(getPActivity(), LvInverter.class, R.layout.t_inverter_search_lv_item_layout);
                    break;
                case 2:
                    view = AbsLvItemView.build(getPActivity(), LvCollector.class, R.layout.t_collector_search_lv_item_layout);
                    break;
                case 4:
                    view = AbsLvItemView.build(getPActivity(), LvInverter.class, R.layout.t_inverter_search_lv_item_layout);
                    break;
            }
            return view;
        }
    }

    /**
     * History row showing the stored search key of its bean, which list type 0 routes here.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> {

        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            tvHistory.setText(((DeviceSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    /**
     * Inverter result row showing device name, inverter serial with the current query highlighted,
     * logger serial and plant name.
     */
    static class LvInverter extends AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;
        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;

        public LvInverter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            // Beans of any other class leave the row's texts as they were.
            if (entity instanceof GetInverterListRetBean.DeviceCenterWapperBean) {
                tvName.setText(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getDeviceName(),getResources().getString(R.string.device_inverter)));
                // The query is read live from the activity's field, so the highlight follows its
                // current text.
                tvInverterSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getSn()), ((SearchDeviceActivity) mPActivity).et.getText().toString().trim()));
                tvCollectorSn.setText(StringUtil.formatStr(((GetInverterListRetBean.DeviceCenterWapperBean) entity).getDataloggerSn()));
                // Without a plant object, a fixed text is shown instead of a plant name.
                if (((GetInverterListRetBean.DeviceCenterWapperBean) entity).getPlant() != null) {
                    tvStationName.setText(StringUtil.formatStr((((GetInverterListRetBean.DeviceCenterWapperBean) entity).getPlant()).getName(), mAppContext.getString(R.string.searchdeviceactivity_8)));
                } else {
                    tvStationName.setText(mAppContext.getString(R.string.searchdeviceactivity_10));
                }
            }
        }
    }

    /**
     * Collector result row. Its name is always the generic logger label, and the logger serial is
     * highlighted with the current query.
     */
    static class LvCollector extends AbsLvItemView<AdapterMultiTypeDataBean, SearchDeviceActivity> {

        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvCollectorSn)
        SubTextView tvCollectorSn;
        @BindView(R.id.tvInverterSn)
        SubTextView tvInverterSn;
        @BindView(R.id.tvStationName)
        SubTextView tvStationName;

        public LvCollector(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            tvName.setText(getResources().getString(R.string.device_logger));

            if (entity instanceof GetCollectorListRetBean.DeviceCenterWapperBean) {
                tvCollectorSn.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(((GetCollectorListRetBean.DeviceCenterWapperBean) entity).getDataloggerSn()), ((SearchDeviceActivity) mPActivity).et.getText().toString().trim()));
                if (((GetCollectorListRetBean.DeviceCenterWapperBean) entity).getPlant() != null) {
                    // Both the plant-name fallback and the no-plant case use the same string
                    // resource.
                    tvStationName.setText(StringUtil.formatStr((((GetCollectorListRetBean.DeviceCenterWapperBean) entity).getPlant()).getName(), mAppContext.getString(R.string.searchdeviceactivity_10)));
                } else {
                    tvStationName.setText(mAppContext.getString(R.string.searchdeviceactivity_10));
                }
            }
        }
    }

    /**
     * Tapping btnSearch finishes this activity. Searches are started from the keyboard's search
     * action or a history tap.
     */
    @OnClick(R.id.btnSearch)
    public void onViewClicked() {
        AppUtil.finish_(mPActivity);
    }
}
