/*
 * Lets the user search plants by keyword, showing recent search keys while the box is empty and
 * paged plant results otherwise. Tapping a result opens either the plant's main screen or the
 * logger-adding flow, as chosen by the ToWhat value passed to startTo. One adapter holds both row
 * kinds: updateLvWithHis fills it with stored history, and updateLv adds server pages to it. A
 * search first records its key in the history DAO, then starts the list's refresh, whose listener
 * calls updateLv. Result rows read the activity's et, path and toWhat fields and call back into
 * toPhone and toNav.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.SearchPlantHistoryDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.KeyWordUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class SearchPlantActivity extends AbstractActivity {
    /**
     * Chooses where a tapped plant result leads and which row buttons are shown.
     */
    public enum ToWhat {
        PLANT_MAIN, ADD_LOGGER
    }

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.divideLine1)
    View divideLine1;

    private Adapter adapter;
    private PlantServiceImpl plantService;
    private SearchPlantHistoryDao mDao;

    /**
     * The next page to request. A pull-down resets it to 1, and each reply that carries a list
     * raises it by one, so after the first page loads it is 2 and a pull-up fetches page 2.
     */
    private int pageIndex = 1;
    private ToWhat toWhat;

    /**
     * Passes the target under the "toWhat" key. onCreate reads it back and expects the extras to
     * exist, so the screen should be opened through this method.
     */
    public static void startTo(Activity ctx, ToWhat toWhat) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("toWhat", toWhat);
        AppUtil.startActivity_(ctx, SearchPlantActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.search_plant_activity);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        toWhat = (ToWhat) getIntent().getExtras().getSerializable("toWhat");

        mDao = new SearchPlantHistoryDao(mAppContext, PlantSearchHistoryItemBean.class);
        plantService = new PlantServiceImpl(mPActivity);
        // Pressing the keyboard's search action runs the same search path as tapping a history
        // entry.
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toSearch();
                    handled = true;
                }
                return handled;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int i, String text) {
                if ("".equals(text)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    // This watcher is set before the adapter is built below, so an early text
                    // change must not reach updateLvWithHis while adapter is still null.
                    if (mDao != null && adapter != null) {
                        updateLvWithHis();
                    }
                }
            }
        });

        adapter = new Adapter(this);
        lv.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down starts over with page 1 and an emptied adapter, so the reply
                // replaces the list instead of extending it.
                pageIndex = 1;
                adapter.getDatas().clear();
                updateLv(et.getText().toString().trim(), false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps the current rows and pageIndex, so updateLv appends the next
                // page.
                updateLv(et.getText().toString().trim(), false);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header takes position 0
                AdapterMultiTypeDataBean entity = adapter.getItem(position - 1);
                // History rows run their stored key again as a new search; all other rows are
                // plant results.
                if (entity instanceof PlantSearchHistoryItemBean) {
                    lv.setMode(PullToRefreshBase.Mode.BOTH);
                    et.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
                    toSearch();
                } else {
                    GetPlantListRetBean.PlantListWapperEntity plantEntity = (GetPlantListRetBean.PlantListWapperEntity) entity;
                    if (toWhat == ToWhat.PLANT_MAIN) {
                        PlantMainActivity.startFrom(mPActivity, plantEntity.getPlantId());
                    } else {
                        ScanDataLoggerActivity.startAddDeviceAdd(mPActivity, plantEntity.getPlantId());
                    }
                }

            }
        });

        // The screen opens showing the stored search history.
        updateLvWithHis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the IS_DELETE_PLANT flag is stored as true, the current search runs again, so the
        // results are reloaded each time the screen resumes.
        boolean finishActivity = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
        if (finishActivity) {
            toSearch();
        }
    }

    private void toSearch() {
        // An empty or whitespace-only key is rejected with a toast, and nothing is stored or
        // loaded.
        if ("".equals(et.getText().toString().trim())) {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.search_plant_activity_1), -1);
        } else {
            // Deleting any older record with the same key before adding keeps one entry per key,
            // stamped with the latest time; for example, searching "abc" twice leaves a single
            // "abc" record.
            mDao.deleteRecordByKey(et.getText().toString().trim());
            mDao.add((new PlantSearchHistoryItemBean(DateTimeUtil.getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), et.getText().toString().trim())));
            // Enabling both pull directions and then setting the list refreshing hands the load to
            // the refresh listener above, instead of calling updateLv here.
            lv.setMode(PullToRefreshBase.Mode.BOTH);
            lv.setRefreshing();
        }
    }

    /**
     * Reloads the adapter with stored history. Records are sorted by
     * PlantSearchHistoryItemBean.Compartor, pulling is switched off, and the list and divider are
     * hidden when there are no records. At most the first 10 sorted records are shown, so 15
     * stored keys show only the first 10.
     */
    private void updateLvWithHis() {
        List<PlantSearchHistoryItemBean> historyBeans = mDao.queryAllRecord();
        Collections.sort(historyBeans, new PlantSearchHistoryItemBean.Compartor());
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
     * Also refreshes the history when the box is cleared, but without the lyHistory visibility
     * change that the SubEditText watcher makes.
     */
    @OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        if (s.length() == 0) {
            updateLvWithHis();
        }
    }


    /**
     * Requests one page for the key and merges it into the adapter. showProgressHUD is passed
     * through to the service, and both callers here pass false.
     */
    private void updateLv(String key, boolean showProgressHUD) {
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        // Result mode hides the history header and turns pulling back on after updateLvWithHis
        // switched it off.
        lyHistory.setVisibility(View.GONE);
        plantService.getPlantList(-1, key, pageIndex, showProgressHUD)
                .subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {
                    @Override
                    protected void onRightReturn(GetPlantListRetBean ret) {
                        if (ret != null) {
                            // The reply's path is kept for LvItem, which puts it in front of each
                            // plant's picture name.
                            path = ret.getPath();
                        }
                        List<GetPlantListRetBean.PlantListWapperEntity> alls = null;
                        if (ret != null && ret.getPlantListWapper() != null) {
                            // Existing rows are copied first and the new page is added after them,
                            // so 20 shown rows plus a 20-row page give 40; after a pull-down the
                            // copied part is empty.
                            if (adapter.getDatas() != null) {
                                List<? extends AdapterMultiTypeDataBean> datas = adapter.getDatas();
                                alls = new ArrayList<>();
                                for (AdapterMultiTypeDataBean b : datas) {
                                    alls.add((GetPlantListRetBean.PlantListWapperEntity) b);
                                }
                                alls.addAll(ret.getPlantListWapper());
                                adapter.setDatas(alls);
                            } else {
                                alls = ret.getPlantListWapper();
                            }

                            // The divider shows only when the merged list has rows; the list
                            // itself is shown either way so that its empty view can appear.
                            if (alls != null && alls.size() > 0) {
                                divideLine1.setVisibility(View.VISIBLE);
                            } else {
                                divideLine1.setVisibility(View.GONE);
                            }
                            lv.setVisibility(View.VISIBLE);
                            adapter.setDatas(alls);
                            // pageIndex advances only when the reply carries a list, so a reply
                            // without one leaves the next pull-up asking for the same page.
                            pageIndex++;
                        }

                    }
                });
    }

    /**
     * Picture base path from the latest search reply; it stays null until a reply sets it.
     */
    public String path;

    /**
     * Ignores a null or empty number. Otherwise it asks for the CALL_PHONE permission and, when it
     * is granted, opens the dialer with the number; when it is refused, a toast is shown.
     */
    public void toPhone(final String phone) {
        if (phone == null || phone.equals(""))
            return;
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            requestPermissionsSuccess(phone);
                        } else {
                            requestPermissionsFailure();
                        }
                    }
                });
    }

    private void requestPermissionsSuccess(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone));
        // NEW_TASK starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plant_info_frag_26), -1);
    }

    /**
     * A null bean is ignored. LvItem always passes a non-null bean, whose plant is set only when
     * the list row is non-null.
     */
    public void toNav(GetPlantInfoRetBean plantInfoRetBean) {
        if (plantInfoRetBean != null) {
            PlantLocationActivity.startByNavigation(mPActivity, plantInfoRetBean);
        }
    }

    @OnClick(R.id.btnDel)
    void onDel() {
        showClearDialog();
    }

    /**
     * Confirming hides the list and divider, empties the adapter and deletes every stored history
     * record; cancelling changes nothing.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this).setTitle(mAppContext.getString(R.string.searchplantactivity_1))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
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

    @OnClick(R.id.btnBack)
    void onBack() {
        super.onBackKey();
    }

    /**
     * Serves both row kinds from one data list: view type 0 builds a history row and type 1 a
     * plant row. The type count of 2 must match these cases, and any other type yields null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, SearchPlantActivity> {
        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, SearchPlantActivity> onCreateItemView(int itemViewType) {
            AbsLvItemView view = null;
            switch (itemViewType) {
                case 0:
                    view = AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                    break;
                case 1:
                    view = AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.choose_plant_lv_item);
                    break;
            }
            return view;
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }
    }

    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, SearchPlantActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        /**
         * After the base update, entity is read as a history bean and its search key is shown.
         */
        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            tvHistory.setText(((PlantSearchHistoryItemBean) entity).getSearchKey());
        }
    }

    static class LvItem extends AbsLvItemView<AdapterMultiTypeDataBean, SearchPlantActivity> {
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
        @BindView(R.id.lyRight)
        LinearLayout lyRight;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        /**
         * Fills a plant row with the name, the address, the picture, and the phone and navigation
         * buttons set by the activity's toWhat. The name uses a fallback string when it is not
         * usable, and the current search text is highlighted in it.
         */
        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            GetPlantListRetBean.PlantListWapperEntity e = (GetPlantListRetBean.PlantListWapperEntity) entity;

            tvName.setText(KeyWordUtil.matcherSearchTitle(StringUtil.formatStr(e.getName(), mAppContext.getString(R.string.tplantsearchfragment_2)),
                    ((SearchPlantActivity) mPActivity).et.getText().toString().trim()));
            tvAddr.setText(e.getAddress());

            // The default picture is set first, so a row whose pic JSON is missing, gives no bean
            // or lacks pic_1 still shows it. Otherwise the thumbnail URL is the activity's path
            // followed by pic_1.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(e.getPic())) {
                PicRetBean picRetBean = JsonUtil.parseObject(e.getPic(), PicRetBean.class, false, false);
                if (picRetBean != null) {
                    if (!TextUtils.isEmpty(picRetBean.getPic_1())) {
                        LoadImageUtil.loadStationPicThumb(((SearchPlantActivity) mPActivity).path + picRetBean.getPic_1(), R.drawable.ic_stationpic_defalut_rect, iv);
                    }

                }
            }

            // With PLANT_MAIN, the phone button shows only for a valid number and the navigation
            // button only when both lat and lon are numeric. ADD_LOGGER hides both buttons, and a
            // null toWhat leaves them as they were.
            if (((SearchPlantActivity) mPActivity).toWhat != null) {
                if (((SearchPlantActivity) mPActivity).toWhat == ToWhat.PLANT_MAIN) {
                    if (StringUtil.isStringValueValid(e.getPhone())) {
                        btnPhone.setVisibility(View.VISIBLE);
                    } else {
                        btnPhone.setVisibility(View.GONE);
                    }

                    if (StringUtil.isNumeric(e.getLat()) && StringUtil.isNumeric(e.getLon())) {
                        btnNav.setVisibility(View.VISIBLE);
                    } else {
                        btnNav.setVisibility(View.GONE);
                    }
                } else if (((SearchPlantActivity) mPActivity).toWhat == ToWhat.ADD_LOGGER) {
                    btnPhone.setVisibility(View.GONE);
                    btnNav.setVisibility(View.GONE);
                }
            }

        }

        @OnClick(R.id.btnPhone)
        void onPhone() {
            // The number is checked again on tap before it is handed to toPhone.
            if (mPActivity != null) {
                if (StringUtil.isStringValueValid(((GetPlantListRetBean.PlantListWapperEntity) entity).getPhone())) {
                    mPActivity.toPhone(((GetPlantListRetBean.PlantListWapperEntity) entity).getPhone());
                }
            }
        }

        @OnClick(R.id.btnNav)
        void onNav() {
            if (mPActivity != null) {
                mPActivity.toNav(getPlantInfoRetBean((GetPlantListRetBean.PlantListWapperEntity) entity));
            }
        }

        /**
         * Copies the list row into the bean that PlantLocationActivity takes, turning the lat and
         * lon strings into doubles with StringUtil.getDoubleValue. A null row gives a bean with no
         * plant set.
         */
        private GetPlantInfoRetBean getPlantInfoRetBean(GetPlantListRetBean.PlantListWapperEntity listBean) {
            GetPlantInfoRetBean plantInfoRetBean = new GetPlantInfoRetBean();
            if (listBean != null) {
                GetPlantInfoRetBean.PlantEntity plantEntity = new GetPlantInfoRetBean.PlantEntity();
                plantEntity.setPlantId(listBean.getPlantId());
                plantEntity.setName(listBean.getName());
                plantEntity.setAddress(listBean.getAddress());
                plantEntity.setPhone(listBean.getPhone());
                plantEntity.setLat(StringUtil.getDoubleValue(listBean.getLat()));
                plantEntity.setLon(StringUtil.getDoubleValue(listBean.getLon()));
                plantInfoRetBean.setPlant(plantEntity);
            }
            return plantInfoRetBean;
        }
    }

}
