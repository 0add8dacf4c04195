/*
 * Attaches the serial sn to a plant chosen from a keyword search, or hands sn on to plant
 * creation. One adapter feeds lv with either saved search keys from SearchPlantHistoryDao, shown
 * while et is empty, or pages of plants from PlantServiceImpl, appended as pageIndex advances.
 * Picking a key reruns the search. Picking a plant asks for confirmation, then calls addDevice
 * and, if that returns result "1", updatePlantArea with the lat and lon the activity was launched
 * with. startTo must supply the extras that onCreate reads.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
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
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 扫码添加logger搜索电站
 */

public class ScanDataLoggerSearchPlantActivity extends AbstractActivity {
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.divideLine1)
    View divideLine1;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.lv)
    PullToRefreshListView lv;

    /**
     * Holds either history beans or plant entities; updateLv casts every item it holds to a plant
     * entity, so history items must be gone before results are appended.
     */
    private Adapter adapter;
    /**
     * Coordinates from the launch intent, 0 when absent; sent with updatePlantArea and passed on
     * to plant creation.
     */
    private double lat;
    private double lon;
    /**
     * Base prefix from the latest plant-list response; LvItem prepends it to each picture name.
     */
    public String path;
    private SearchPlantHistoryDao mDao;
    private PlantServiceImpl plantService;
    private String sn;

    /**
     * Next page to request from getPlantList: reset to 1 by a pull-down, raised by one after each
     * successful page.
     */
    private int pageIndex = 1;


    /**
     * The bundle keys here must match those onCreate reads back.
     */
    public static void startTo(Activity ctx, String sn, double lat, double lon) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        bundle.putString("sn", sn);
        AppUtil.startActivity_(ctx, ScanDataLoggerSearchPlantActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);

        setContentView(R.layout.scandatalogger_search_plant_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra yields 0.0 rather than an error, so a launch without coordinates
        // proceeds with 0,0.
        lat = intent.getDoubleExtra("lat", 0f);
        lon = intent.getDoubleExtra("lon", 0f);
        sn = intent.getStringExtra("sn");

        mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);
        plantService = new PlantServiceImpl(mPActivity);

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    toSearch();
                    handled = true;
                }
                return handled;
            }
        });

        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {

            @Override
            public void onTextChanged(int lengthAfterTextChanged, String editable) {

                // Only fully empty text brings back the history; text of only spaces does not,
                // though searches trim it.
                if ("".equals(editable)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    // The watcher is attached before adapter is created below, so a change in that
                    // window must not reach updateLvWithHis.
                    if (mDao != null && adapter != null)
                        updateLvWithHis();
                }
            }
        });

        adapter = new Adapter(this);

        lv.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(adapter);

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts from page 1 and empties the list in place, so updateLv
                // appends to nothing and the list then holds plant entities only.
                pageIndex = 1;
                adapter.getDatas().clear();
                updateLv(et.getText().toString().trim(), false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps the current items and pageIndex, so the next page is appended
                // after them.
                updateLv(et.getText().toString().trim(), false);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position counts the header row lv puts before the adapter rows, hence the minus
                // one.
                AdapterMultiTypeDataBean entity = adapter.getItem(position - 1);
                if (entity instanceof PlantSearchHistoryItemBean) {//来自历史记录的搜索
                    // Picking a saved key puts it into et and runs it as a new search.
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                    et.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
                    toSearch();
                } else {
                    // Any row that is not a history bean is taken to be a plant entity.
                    final GetPlantListRetBean.PlantListWapperEntity plantEntity = (GetPlantListRetBean.PlantListWapperEntity) entity;

                    new CustomAlertDialog.Builder(mPActivity).setTitle(mAppContext.getString(R.string.scandataloggersearchplantactivity_1)).setPositiveButton(mAppContext.getString(R.string.scandataloggersearchplantactivity_2), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           // The confirm button attaches this activity's sn to the chosen plant;
                           // the cancel button does nothing.
                           doAddLoggerToPlant(sn,plantEntity);
                        }
                    }).setNegativeButton(mAppContext.getString(R.string.scandataloggersearchplantactivity_3), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();


                }

            }
        });

        // The screen opens on saved keys with pulling disabled.
        updateLvWithHis();
    }

    private void toSearch() {
        // Empty or whitespace-only input shows a toast and runs nothing.
        if ("".equals(et.getText().toString().trim())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.search_plant_activity_1), -1);
        } else {
            // Deleting by key before adding leaves one record per key, stamped with the latest
            // search time; searching "abc" twice keeps a single "abc" entry.
            mDao.deleteRecordByKey(et.getText().toString().trim());
            mDao.add(new PlantSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), et.getText().toString().trim()));
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            // The query itself is run by lv's refresh listener set in onCreate, which reads et
            // again.
            lv.setRefreshing();

        }
    }


    private void doAddLoggerToPlant(final String sn, final GetPlantListRetBean.PlantListWapperEntity plantEntity) {
        // Two requests are chained: updatePlantArea runs only after addDevice answers with result
        // "1".
        plantService.addDevice(plantEntity.getPlantId(), sn, 99, 1L)
                .flatMap(new Func1<BaseRetBean, Observable<BaseRetBean>>() {
                    @Override
                    public Observable<BaseRetBean> call(BaseRetBean ret) {
                        // On any other result, a fresh bean carrying only that result code is
                        // emitted, so the area update is skipped and the subscriber receives the
                        // code.
                        if (!ret.getResult().equals("1")) {
                            BaseRetBean ret_1 = new BaseRetBean();
                            ret_1.setResult(ret.getResult());
                            return Observable.just(ret_1);
                        }
                        UserBean userBean = UserDao.getInStance().getUserBean();
                        UpdatePlantAreaRetBean bean = new UpdatePlantAreaRetBean();
                        bean.setPlantId("" + plantEntity.getPlantId());
                        // Without a stored user the uid is sent as "0".
                        bean.setUid((userBean == null ? 0 : userBean.getUid()) + "");
                        // The coordinates go as plain double strings, e.g. 31.5 becomes "31.5";
                        // MapUtil derives the rectangle from the same pair.
                        bean.setLon(lon + "");
                        bean.setLat(lat + "");
                        bean.setAddress(plantEntity.getAddress());
                        bean.setRectangle(MapUtil.createRectString(lat, lon));
                        return plantService.updatePlantArea("100", bean);
                    }
                })
                .subscribe(new CommonSubscriber<BaseRetBean>(this) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {

                        // Sets IS_SCAN_DATALOGGER_ADD_TO_PLANT in shared preferences;
                        // ScanDataLoggerDetailActivity is then opened with an empty bundle and
                        // this screen closes.
                        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SCAN_DATALOGGER_ADD_TO_PLANT, true);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggersearchplantactivity_4), -1);
                        Bundle bundle = new Bundle();
                        AppUtil.startActivity_(mPActivity, ScanDataLoggerDetailActivity.class, bundle);

                        finish();
                    }


                });
    }

    /**
     * 更新历史记录
     */
    private void updateLvWithHis() {
        List<PlantSearchHistoryItemBean> historyBeans = mDao.queryAllRecord();
        // Pull-to-refresh is switched off because saved keys are not paged.
        lv.setMode(PullToRefreshBase.Mode.DISABLED);
        if (historyBeans != null && historyBeans.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            divideLine1.setVisibility(View.VISIBLE);

        } else {
            divideLine1.setVisibility(View.GONE);
            lv.setVisibility(View.GONE);
        }
        // Only the first ten records are shown: 15 stored records give rows 0 to 9 in
        // queryAllRecord's order. subList returns a view over the queried list, not a copy.
        if (historyBeans != null && historyBeans.size() > 10) {
            historyBeans = historyBeans.subList(0, 10);
        }
        adapter.setDatas(historyBeans);
    }

    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        // Both this callback and the SubEditText watcher in onCreate reload history when et
        // becomes empty; this one does not touch lyHistory.
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }


    private void updateLv(String key, boolean isShowProgress) {
        // Showing results hides lyHistory and enables pulling both ways so more pages can load.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lyHistory.setVisibility(View.GONE);
        plantService
                .getPlantList(-1, key, pageIndex, isShowProgress)
                .subscribe(new CommonSubscriber<GetPlantListRetBean>(this.lv) {

                    @Override
                    protected void onRightReturn(GetPlantListRetBean getPlantListRetBean) {
                        if (getPlantListRetBean != null) {
                            // path is refreshed on every page so LvItem builds picture addresses
                            // from the latest base.
                            path = getPlantListRetBean.getPath();
                        }
                        List<GetPlantListRetBean.PlantListWapperEntity> alls;
                        // Existing items are copied into a new list and the new page appended,
                        // e.g. 10 held plus 10 returned gives 20 rows; each held item is cast to a
                        // plant entity.
                        if (adapter.getDatas() != null) {
                            List<? extends AdapterMultiTypeDataBean> alls_ = adapter.getDatas();
                            alls = new ArrayList<>();
                            for (AdapterMultiTypeDataBean item : alls_) {
                                alls.add((GetPlantListRetBean.PlantListWapperEntity) item);
                            }
                            alls.addAll(getPlantListRetBean.getPlantListWapper());
                            adapter.setDatas(alls);

                        } else {
                            // With no list in the adapter, the returned page alone is used.
                            alls = getPlantListRetBean.getPlantListWapper();
                        }

                        if (alls != null && alls.size() > 0) {
                            divideLine1.setVisibility(View.VISIBLE);

                        } else {
                            divideLine1.setVisibility(View.GONE);
                        }
                        lv.setVisibility(View.VISIBLE);
                        adapter.setDatas(alls);
                        // pageIndex advances only when onRightReturn runs, so a page that did not
                        // arrive is requested again on the next pull-up.
                        pageIndex++;
                    }
                });
    }


    @OnClick(R.id.del)
    void onDel() {
        showClearDialog();
    }


    private void showClearDialog() {
        // Confirming hides lv and the divider, empties the adapter's list in place and refreshes
        // it, then deletes every stored key; cancel leaves everything as is.
        new CustomAlertDialog.Builder(this).setTitle(mAppContext.getString(R.string.searchplantactivity_1)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mDao != null) {
                    lv.setVisibility(View.GONE);
                    divideLine1.setVisibility(View.GONE);
                    adapter.getDatas().clear();
                    adapter.notifyDataSetChanged();
                    mDao.deleteAll();
                }

            }
        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    @OnClick(R.id.back)
    void onBack() {
        super.onBackKey();
    }

    @OnClick(R.id.create)
    void onCreate() {
        // sn travels to plant creation through shared preferences under DATAlOGGER_SN, while lat
        // and lon go as arguments.
        SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
        PlantCreateParamActivity.startFromScanDatalogger(this, lat, lon);
    }


    /**
     * Plant row: shows name and address, and a thumbnail when the plant's pic JSON names a first
     * picture.
     */
    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> {
        @BindView(com.draradex.configlib.R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);


            // entity is inherited from AbsLvItemView and read after the super call; this row
            // assumes it is a plant entity.
            GetPlantListRetBean.PlantListWapperEntity e = (GetPlantListRetBean.PlantListWapperEntity) entity;

            tvName.setText(e.getName());
            tvAddr.setText(e.getAddress());

            // The default picture is set first so it stays whenever pic is empty, fails to parse
            // or lacks pic_1.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(e.getPic())) {
                PicRetBean picRetBean = JsonUtil.parseObject(e.getPic(), PicRetBean.class, false, false);
                if (picRetBean != null && !TextUtils.isEmpty(picRetBean.getPic_1())) {
                    // The address is the activity's path followed by pic_1, e.g. path "p/" and
                    // pic_1 "a.jpg" give "p/a.jpg"; the default drawable is passed too.
                    LoadImageUtil.loadStationPicThumb(((ScanDataLoggerSearchPlantActivity) mPActivity).path + picRetBean.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }


        }
    }

    /**
     * History row: shows one saved search key.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            tvHistory.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> {


        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, ScanDataLoggerSearchPlantActivity> onCreateItemView(int itemViewType) {
            AbsLvItemView itemView = null;
            // Type 0 builds a history row, type 1 a plant row; any other type leaves itemView
            // null.
            switch (itemViewType) {
                case 0:
                    itemView = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case 1:
                    itemView = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.choose_plant_lv_item);
                    break;
            }
            return itemView;
        }

        @Override
        protected int onGetTypeCount() {
            // Two types, matching the cases in onCreateItemView.
            return 2;
        }
    }


}
