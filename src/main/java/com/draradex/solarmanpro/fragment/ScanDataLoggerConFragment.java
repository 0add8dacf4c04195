/*
 * A search screen where the user finds an existing plant and attaches a scanned data logger to it,
 * or goes on to create a new plant. An empty search box shows up to ten stored search keys. A
 * search saves its key and pages plant results from the server into the same pull-to-refresh list,
 * through one adapter with two row types. Tapping a plant asks for confirmation, adds the logger
 * by its serial and then updates the plant's location, while tapping a history key searches it
 * again. The serial and coordinates are copied from the host activity in onUpdate, so that must
 * run before adding a logger or creating a plant.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.PlantCreateParamActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerDetailActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerLocAndConActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.PlantSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchPlantHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ScanDataLoggerConFragment extends AbstractFragment<ScanDataLoggerLocAndConActivity> {
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    /**
     * Stores past search keys: toSearch writes to it, updateLvWithHis reads it and the clear
     * dialog empties it.
     */
    private SearchPlantHistoryDao mDao;
    /**
     * Page number for the next plant list request. It starts at 1, is reset to 1 on pull-down and
     * goes up by one after each successful page.
     */
    private int pageIndex = 1;
    private Adapter adapter;
    private PlantServiceImpl plantService;
    /**
     * Image URL prefix from the latest plant list response, read by LvItem to build thumbnail
     * addresses.
     */
    public String path;

    /**
     * Coordinates and logger serial copied from the host activity in onUpdate; until then they
     * stay 0, 0 and null.
     */
    private double lat;
    private double lon;
    private String sn;

    @BindView(R.id.divideLine1)
    View divideLine1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_datalogger_con_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Refreshes the cached location and serial each time the host updates this fragment, so later
     * adds and plant creation use its current values.
     */
    @Override
    public void onUpdate() {
        super.onUpdate();
        lat = mPActivity.getLat();
        lon = mPActivity.getLon();
        sn = mPActivity.getSn();
    }

    /**
     * Sets up the DAO, the service, keyboard search, the text watcher, the adapter and the list
     * listeners, then shows the stored history. It runs from onCreateView after the views are
     * bound.
     */
    private void init() {
        mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);
        plantService = new PlantServiceImpl(mPActivity);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //屏蔽键盘
                    KeyboardUtil.hideKeyboardAnyWay(mAppContext, et);
                    toSearch();
                    return true;
                }
                return false;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int clearVisibility, String text) {
                //设置显示历史
                if ("".equals(text)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    if (mDao != null && adapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });
        adapter = new Adapter(mPActivity);
        // Plant rows receive this fragment from the adapter so they can read path. It must be set
        // before the list creates any rows.
        adapter.setFragment(this);
        // Shown by the list whenever the adapter has no rows.
        View v = ListEmptyView.build(mPActivity, ListEmptyView.class);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lv.setEmptyView(v);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over at page 1 with the rows emptied, so the merge in updateLv
                // does not append to old results.
                pageIndex = 1;
                adapter.getDatas().clear();
                updateLv(et.getText().toString().trim(), false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps the existing rows and asks for pageIndex, which the previous
                // success already advanced.
                updateLv(et.getText().toString().trim(), false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions run one ahead of adapter indexes in this list, so the first row,
                // clicked at position 1, reads adapter item 0.
                AdapterMultiTypeDataBean entity = adapter.getItem(position - 1);
                // Rows are either history keys or plant entities; anything that is not a history
                // bean is cast to a plant.
                if (entity instanceof PlantSearchHistoryItemBean) {
                    //搜索历史
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                    et.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
                    toSearch();
                } else {
                    // The confirm button adds the logger using the serial held at the moment of
                    // the tap; the cancel button does nothing.
                    final GetPlantListRetBean.PlantListWapperEntity plantEntity = (GetPlantListRetBean.PlantListWapperEntity) entity;
                    //添加到电站
                    new CustomAlertDialog.Builder(mPActivity)
                            .setTitle(mAppContext.getString(R.string.scandataloggerconfragment_1))
                            .setPositiveButton(mAppContext.getString(R.string.scandataloggerconfragment_2), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //添加
                                    doAddLoggerToPlant(sn, plantEntity);
                                }
                            })
                            .setNegativeButton(mAppContext.getString(R.string.scandataloggerconfragment_3), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
            }
        });
        updateLvWithHis();
    }

    /**
     * Empty or whitespace-only input only shows a toast. Otherwise the key is deleted and then
     * re-added with the current time, so repeating a search leaves one record for it with a fresh
     * timestamp. The refresh started here hands the loading to the refresh listener.
     */
    private void toSearch() {
        if ("".equals(et.getText().toString().trim())) {
            //搜索内容为空
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.search_plant_activity_1), -1);
        } else {
            //保存搜索历史
            mDao.deleteRecordByKey(et.getText().toString().trim());
            mDao.add(new PlantSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), et.getText().toString().trim()));
            //搜索
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            lv.setRefreshing();
        }
    }

    /**
     * Adds the logger to the chosen plant and, only if that succeeds, moves the plant's location
     * to the cached coordinates. Both outcomes reach one subscriber.
     */
    private void doAddLoggerToPlant(String sn, final GetPlantListRetBean.PlantListWapperEntity plantEntity) {
        plantService.addDevice(plantEntity.getPlantId(), sn, 99, 1L)
                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(final BaseRetBean baseRetBean) {
                        //添加成功后更新电站位置
                        if (!baseRetBean.getResult().equals("1")) {
                            BaseRetBean retBean = new BaseRetBean();
                            retBean.setResult(baseRetBean.getResult());
                            return Observable.just(retBean);
                        }
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        UpdatePlantAreaRetBean rb = new UpdatePlantAreaRetBean();
                        rb.setPlantId(plantEntity.getPlantId() + "");
                        // With no signed-in user, the uid sent is 0.
                        rb.setUid((userBean == null ? 0L : userBean.getUid()) + "");
                        rb.setLon(lon + "");
                        rb.setLat(lat + "");
                        rb.setAddress(plantEntity.getAddress());
                        // The rectangle is derived from the same lat and lon as the point.
                        rb.setRectangle(MapUtil.createRectString(lat, lon));
                        return plantService.updatePlantArea("100", rb);
                    }
                })
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // Records that the logger was added to a plant, shows a toast, then opens
                        // the detail screen with an empty bundle.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, true);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerconfragment_4), -1);
                        Bundle bundle = new Bundle();
                        AppUtil.startActivity_(mPActivity, ScanDataLoggerDetailActivity.class, bundle);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean baseRetBean) {
                        super.onErrorReturn(baseRetBean);
                        // A 304 result is treated like success once the user confirms the dialog:
                        // the same flag, toast and detail screen follow. Other errors get only the
                        // base handling.
                        if (baseRetBean != null && StringUtil.getIntValue(baseRetBean.getResult()) == 304) {
                            new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.scandataloggerconfragment_5))
                                    .setMessage(mAppContext.getString(R.string.scandataloggerconfragment_6))
                                    .setCancelByBackKey(true)
                                    .setCancelOnTouchOutSide(true)
                                    .setPositiveButton(mAppContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, true);
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerconfragment_4), -1);
                                            Bundle bundle = new Bundle();
                                            AppUtil.startActivity_(mPActivity, ScanDataLoggerDetailActivity.class, bundle);
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                });
    }

    /**
     * Two row types share one list: type 0 is a history key row and type 1 is a plant row. Any
     * other type yields no view.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> {
        private ScanDataLoggerConFragment conFragment;

        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> onCreateItemView(int viewType) {
            switch (viewType) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                case 1:
                    LvItem item = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.choose_plant_lv_item);
                    // Plant rows need the fragment to read path when they load thumbnails.
                    item.setFragment(conFragment);
                    return item;
            }
            return null;
        }

        public void setFragment(ScanDataLoggerConFragment fragment) {
            this.conFragment = fragment;
        }
    }

    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            // Casts the row's entity to a history bean, so this view works only for rows holding
            // one.
            tvHistory.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerLocAndConActivity> {
        @BindView(com.draradex.configlib.R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.btnNav)
        SubImageButton btnNav;
        @BindView(R.id.btnPhone)
        SubImageButton btnPhone;

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            GetPlantListRetBean.PlantListWapperEntity e = (GetPlantListRetBean.PlantListWapperEntity) entity;
            tvName.setText(e.getName());
            tvAddr.setText(e.getAddress());
            // The placeholder is set first, so a plant with no usable picture shows it rather than
            // whatever image this view showed before.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(e.getPic())) {
                // The pic field holds JSON; only its pic_1 entry is used, appended to the path
                // from the latest plant list.
                PicRetBean picRetBean = JsonUtil.parseObject(e.getPic(), PicRetBean.class, false, false);
                if (picRetBean != null && !TextUtils.isEmpty(picRetBean.getPic_1())) {
                    LoadImageUtil.loadStationPicThumb(conFragment.path + picRetBean.getPic_1(),
                            R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }
            //隐藏导航和电话按钮
            btnNav.setVisibility(View.GONE);
            btnPhone.setVisibility(View.GONE);
        }

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        private ScanDataLoggerConFragment conFragment;

        public void setFragment(ScanDataLoggerConFragment fragment) {
            this.conFragment = fragment;
        }
    }

    /**
     * Runs after every edit. An empty box reloads the history here, as well as through the
     * SubEditText watcher in init, which also shows the history layout.
     */
    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }

    /**
     * Shows the stored keys with pulling disabled, and hides the list and divider when there are
     * none. More than ten records are cut to the first ten; for example, 15 stored keys show the
     * first 10 in the order the DAO returns them.
     */
    private void updateLvWithHis() {
        List<PlantSearchHistoryItemBean> historyBeans = mDao.queryAllRecord();
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        if (historyBeans != null && historyBeans.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            divideLine1.setVisibility(View.VISIBLE);
        } else {
            divideLine1.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
        }
        if (historyBeans != null && historyBeans.size() > 10) {
            historyBeans = historyBeans.subList(0, 10);
        }
        adapter.setDatas(historyBeans);
    }

    /**
     * Enables both pull directions and hides the history layout before requesting page pageIndex
     * of plants matching key.
     */
    private void updateLv(String key, boolean isShowProgress) {
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        plantService.getPlantList(-1, key, pageIndex, isShowProgress)
                .subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
                    @Override
                    protected void onRightReturn(GetPlantListRetBean ret) {
                        // path is updated only when a response object exists.
                        if (ret != null) {
                            path = ret.getPath();
                        }
                        List<GetPlantListRetBean.PlantListWapperEntity> alls;
                        // The current rows are copied as plant entities and the new page is
                        // appended, so the adapter must hold no history rows at this point; the
                        // history view disables pulling, and pull-down empties the rows first. For
                        // example, 20 rows on screen plus a page of 20 gives 40.
                        if (adapter.getDatas() != null) {
                            List<? extends AdapterMultiTypeDataBean> datas = adapter.getDatas();
                            alls = new ArrayList<>();
                            for (AdapterMultiTypeDataBean bean : datas) {
                                alls.add((GetPlantListRetBean.PlantListWapperEntity) bean);
                            }
                            alls.addAll(ret.getPlantListWapper());
                            adapter.setDatas(alls);
                        } else {
                            alls = ret.getPlantListWapper();
                        }
                        if (alls == null || alls.size() <= 0) {
                            divideLine1.setVisibility(View.GONE);
                        } else {
                            divideLine1.setVisibility(View.VISIBLE);
                        }
                        lv.setVisibility(View.VISIBLE);
                        adapter.setDatas(alls);
                        // Advances only after a successful page, so a failed pull-up asks for the
                        // same page again. After page 1 loads, pageIndex is 2 for the next
                        // pull-up.
                        pageIndex++;
                    }
                });
    }

    @OnClick(R.id.del)
    void onDel() {
        // The dialog is built on the host activity, so it is not shown once the fragment is
        // detached.
        if (!isDetached()) {
            showClearDialog();
        }
    }

    private void showClearDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.searchplantactivity_1))
                .setPositiveButton(mAppContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empties the screen and the adapter rows before deleting every stored
                        // key.
                        if (mDao != null) {
                            lv.setVisibility(View.GONE);
                            divideLine1.setVisibility(View.GONE);
                            adapter.getDatas().clear();
                            adapter.notifyDataSetChanged();
                            mDao.deleteAll();
                        }
                    }
                })
                .setNegativeButton(mAppContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Not the lifecycle onCreate: it takes no Bundle and runs from the create button. It saves the
     * serial and a flag for the plant-creation flow, then passes the cached coordinates to it.
     */
    @OnClick(R.id.btnCreate)
    void onCreate() {
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_CREATE_PLANT, true);
        PlantCreateParamActivity.startFromScanDatalogger(mPActivity, lat, lon);
    }
}
