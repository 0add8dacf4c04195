/*
 * Shows a paged, pull-to-refresh list of solar plants filtered by a status spinner, with a row of
 * plant counts per status above it. A full reload (at start, on pull-down, or through gotoRefresh)
 * goes through updateAllData, which fetches page 1 with the counts and replaces the list. A
 * spinner change or a pull-up goes through updateLv, which fetches page pageIndex and either
 * replaces or appends the rows. The callbacks share pageIndex, isFirst and path, and each LvItem
 * reads path from the activity to build picture addresses. Rows compute a load ratio for their
 * gauge, and rows with role 1 can be swiped to delete, which triggers a refresh.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsSingleTypeLvAdapter;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.PlantListHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantListRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantRunInfoRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.http.api.retBean.PlantListAndPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.util.UpdateNoticeUtil;
import com.draradex.solarmanpro.view.DragView;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.EfficiencyInstrument;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.jalvofen.mutilspinner.SpinnerGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.TimeZone;

public class PlantListActivity extends AbstractActivity {

    @BindView(R.id.mSpinnerGroup)
    SpinnerGroup mSpinnerGroup;
    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.tvItem1)
    TextView tvItem1;
    @BindView(R.id.tvItem2)
    TextView tvItem2;
    @BindView(R.id.tvItem3)
    TextView tvItem3;
    @BindView(R.id.tvItem4)
    TextView tvItem4;
    @BindView(R.id.tvItem5)
    TextView tvItem5;

    /**
     * Created in onCreate with the activity; the list loaders depend on it.
     */
    private PlantServiceImpl plantService;
    private Adapter adapter;

    /**
     * Holds the next page to request. Callers reset it to 1 before a fresh load, and both loaders
     * increment it after a successful load. For example, after the initial updateAllData loads
     * page 1 it becomes 2, so the first pull-up asks for page 2.
     */
    private int pageIndex = 1;

    /**
     * Stays true until a load first succeeds, so onResume does not act on refresh flags before the
     * initial data is shown.
     */
    private boolean isFirst = true;

    /**
     * Prefix returned by the list calls; each row prepends it to its picture name to build the
     * thumbnail address.
     */
    public String path;

    public static void startFrom(Activity ctx) {
        AppUtil.startActivity_(ctx, PlantListActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.plant_list_activity);
        // Binding must happen here, before any @BindView field below is used.
        ButterKnife.bind(this);

        plantService = new PlantServiceImpl(mPActivity);

        adapter = new Adapter(this);
        ListEmptyView emptyView = ListEmptyView.build(mPActivity, ListEmptyView.class);
        emptyView.updateTv(mAppContext.getString(R.string.plantlistactivity_1));
        // The empty view is set on the inner ListView, which shows it whenever the adapter has no
        // rows.
        lv.getRefreshableView().setEmptyView(emptyView);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The pull-to-refresh list puts a header row at position 0, so position 1 maps to
                // adapter item 0.
                GetPlantListRetBean.PlantListWapperEntity entity =
                        (GetPlantListRetBean.PlantListWapperEntity) adapter.getItem(pos - 1);
                PlantMainActivity.startFrom(PlantListActivity.this, entity.getPlantId());
            }
        });

        mSpinnerGroup.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int id) {

                // The page is reset and isSwitchStatus is true, so the new status's first page
                // replaces the current rows. The summary counts are not refetched here.
                pageIndex = 1;
                // Each spinner item maps to one status filter; an id not listed here triggers no
                // load.
                switch (id) {
                    case R.id.item1:
                        updateLv(true, Type.PlantStatus.ALL.toStatus());
                        break;
                    case R.id.item2:
                        updateLv(true, Type.PlantStatus.NORMAL.toStatus());
                        break;
                    case R.id.item3:
                        updateLv(true, Type.PlantStatus.ALARM.toStatus());
                        break;
                    case R.id.item4:
                        updateLv(true, Type.PlantStatus.OFF_LINE.toStatus());
                        break;
                    case R.id.item5:
                        updateLv(true, Type.PlantStatus.NO_DEVCIE_CONNECTED.toStatus());
                        break;
                }
            }
        });

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

                // A pull-down reloads page 1 and the counts for the chosen status without a
                // progress indicator, then replaces the list.
                pageIndex = 1;
                updateAllData(PlantListHelper.parsePlantStatusWithSpinnerItemId(mSpinnerGroup.getChooseItemId()).toStatus(), false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The status is taken from the spinner's current item, and pageIndex is left
                // unchanged so the result is appended as the next page.
                Type.PlantStatus status = PlantListHelper.parsePlantStatusWithSpinnerItemId(mSpinnerGroup.getChooseItemId());
                updateLv(false, status.toStatus());
            }
        });

        new UpdateNoticeUtil().initUpdate(mPActivity);

        Type.PlantStatus status = PlantListHelper.parsePlantStatusWithSpinnerItemId(mSpinnerGroup.getChooseItemId());
        // The first load shows progress and uses whichever spinner item is chosen initially.
        updateAllData(status.toStatus(), true);
    }

    /**
     * Fetches page pageIndex for the given status and also passes isSwitchStatus on to the
     * service. When isSwitchStatus is true, the result replaces the rows. When it is false, the
     * result is appended, unless the adapter holds no list yet, in which case the result is set as
     * the list.
     */
    private void updateLv(final boolean isSwitchStatus, int status) {

        plantService.getPlantList(status, null, pageIndex, isSwitchStatus)
                .subscribe(new CommonSubscriber<GetPlantListRetBean>(lv) {

                    @Override
                    protected void onRightReturn(GetPlantListRetBean ret) {

                        isFirst = false;

                        path = ret.getPath();

                        if (isSwitchStatus || adapter.getDatas() == null) {
                            adapter.setDatas(ret.getPlantListWapper());
                        } else {
                            // Adds the new page to the list the adapter already holds and hands it
                            // back through setDatas.
                            List<GetPlantListRetBean.PlantListWapperEntity> data = adapter.getDatas();
                            data.addAll(ret.getPlantListWapper());
                            adapter.setDatas(data);
                        }

                        // The page counter moves forward only after a page loads, so the next
                        // pull-up requests the following page.
                        pageIndex++;
                    }
                });
    }

    /**
     * Loads page 1 together with the per-status run counts and always replaces the rows. The
     * increment at the end assumes page 1 was just loaded, so callers set pageIndex to 1 first or
     * rely on its starting value.
     */
    public void updateAllData(int status, boolean isShowProgress) {

        plantService.getPlantListAndPlantInfo(status, 1, isShowProgress)
                .subscribe(new CommonSubscriber<PlantListAndPlantInfoRetBean>(lv) {

                    @Override
                    protected void onRightReturn(PlantListAndPlantInfoRetBean plantListAndPlantInfoRetBean) {

                        isFirst = false;

                        path = plantListAndPlantInfoRetBean.getPath();

                        // If the response has no list part, the adapter is given null instead of
                        // the previous rows.
                        adapter.setDatas(plantListAndPlantInfoRetBean.getPlantListEntity() == null ?
                                null : plantListAndPlantInfoRetBean.getPlantListEntity().getPlantListWapper());

                        GetPlantRunInfoRetBean infoBean = plantListAndPlantInfoRetBean.getPlantRunInfoEntity();
                        // The counts fill the five summary fields in spinner order: total, normal,
                        // alarm, offline and the build count. Without run info, every field shows
                        // "--".
                        if(infoBean != null) {
                            tvItem1.setText(infoBean.getPlantRunNum().getPlantNum() + "");
                            tvItem2.setText(infoBean.getPlantRunNum().getNormalNum() + "");
                            tvItem3.setText(infoBean.getPlantRunNum().getAlarmNum() + "");
                            tvItem4.setText(infoBean.getPlantRunNum().getOfflineNum() + "");
                            tvItem5.setText(infoBean.getPlantRunNum().getBuildNum() + "");
                        } else {
                            tvItem1.setText("--");
                            tvItem2.setText("--");
                            tvItem3.setText("--");
                            tvItem4.setText("--");
                            tvItem5.setText("--");
                        }
                        // After page 1, the next pull-up requests page 2.
                        pageIndex++;
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delete flag is checked before the create flag. If both are set, only the delete flag
        // is cleared now; the create flag stays set and causes another refresh on the next resume.
        if (!isFirst) {
            // 删除过电站后刷新列表
            boolean isDeletePlant = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
            if (isDeletePlant) {
                // Each flag is cleared before refreshing so that it causes only one refresh.
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
                gotoRefresh();
            } else {
                // 新建过电站后刷新列表
                boolean isCreatePlant = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT, false);
                if (isCreatePlant) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT, false);
                    gotoRefresh();
                }
            }
        }
    }

    /**
     * Stops any refresh already running and then starts a new one from code, so a deletion or
     * creation is reflected even during a pull.
     */
    public void gotoRefresh() {
        if (lv.isRefreshing()) {
            lv.onRefreshComplete();
        }
        // Forces pull-from-start mode so the refresh runs as a pull-down (full reload from page 1)
        // rather than a pull-up page load.
        lv.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setRefreshing();
    }

    @OnClick(R.id.ivBack)
    void onBack() {
        super.onBackKey();
    }

    @OnClick(R.id.btnAdd)
    public void onAdd() {
        // Records in shared preferences that plant creation began from this list, then opens the
        // scanner.
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_CREATE_PLANT_FROM_LIST, true);
        ScanDataLoggerActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.ivMap)
    public void onMap() {
        PlantsInMapActivity.startFrom(this, PlantsInMapActivity.Type.PLANT);
    }

    @OnClick(R.id.ivSearch)
    public void onSearch() {
        SearchPlantActivity.startTo(this, SearchPlantActivity.ToWhat.PLANT_MAIN);
    }

    /**
     * Inflates plant_list_item_layout into an LvItem for each plant entity.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetPlantListRetBean.PlantListWapperEntity,
            PlantListActivity> {

        public Adapter(Activity mPActivity) {
            super(mPActivity, LvItem.class, R.layout.plant_list_item_layout);
        }
    }

    /**
     * Row view for one plant. The entity, mPActivity and mAppContext fields it uses are inherited
     * from its base class.
     */
    static class LvItem extends AbsLvItemView<GetPlantListRetBean.PlantListWapperEntity, PlantListActivity> {

        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.dragView)
        DragView dragView;
        @BindView(com.draradex.configlib.R.id.iv)
        ImageView iv;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvAddr)
        SubTextView tvAddr;
        @BindView(R.id.tvPower)
        SubTextView tvPower;
        @BindView(R.id.tvTEnergy)
        SubTextView tvTEnergy;
        @BindView(R.id.tvUpdateDate)
        SubTextView tvUpdateDate;
        @BindView(R.id.instrument)
        EfficiencyInstrument instrument;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends GetPlantListRetBean.PlantListWapperEntity> data) {
            // The base updateUi runs first, and entity is read only after it returns.
            super.updateUi(pos, data);

            tvName.setText(entity.getName());
            tvAddr.setText(entity.getAddress());
            tvPower.setText(entity.getCurPower().toPowerSpanStr(12, 12));
            tvTEnergy.setText(entity.getEnergyToday().toEnergySpanStr(12, 12));
            // The update time is parsed as "yyyy-MM-dd HH:mm:ss" in GMT and shown in the device's
            // default time zone.
            tvUpdateDate.setText(DateTimeUtil.changeTimeZone(entity
                            .getUpdateTime(),
                    "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone(
                            "GMT0"), TimeZone.getDefault()));

            // The ratio is current power divided by capacity times 1000, rounded half-up to 4
            // decimals. For example, a current power of 2500 and a capacity of 5 give 2500 / 5000
            // = 0.5000. The gauge then gets 0.5, and the text is the percent string with its "%"
            // removed and a smaller "%" unit appended.
            if (entity.getPower().isValid() && entity.getCurPower().isValid()) {
                BigDecimal curPower = new BigDecimal(entity.getCurPower().toString());
                BigDecimal capacity = new BigDecimal(entity.getPower().toString());
                capacity = capacity.multiply(new BigDecimal(1000));

                BigDecimal rate;
                // A zero capacity gives a ratio of 0 rather than letting BigDecimal.divide throw
                // on a zero divisor.
                if (capacity.floatValue() == 0) {
                    rate = new BigDecimal("0.00");
                } else {
                    rate = curPower.divide(capacity, 4, RoundingMode.HALF_UP);
                }

                instrument.setRatio(rate.floatValue());
                instrument.setText1(TextSpanUtils.getValueWithUnit(
                        FormatUtil.convertFloatToPercentStr(rate.floatValue()).replace("%", ""), "%",
                        16, 10));
                instrument.setText2(entity.getPower().toCapacitySpanStrBaseOnKWP(12, 6));
            } else if (entity.getPower().isValid()) {
                instrument.setText2(entity.getPower().toCapacitySpanStrBaseOnKWP(12, 6));
                instrument.setRatio(0);
                instrument.setText1("--");
            } else {
                instrument.setRatio(0);
                instrument.setText1("--");
                instrument.setText2("--");
            }

            Type.PlantStatus status = PlantListHelper.parsePlantStatus(entity.getStatus());
            ivStatus.setImageResource(PlantListHelper.parsePlantStatusDrawableRes(status));

            // The default picture is set first, so the row shows it whenever the plant has no
            // usable picture.
            iv.setImageResource(R.drawable.ic_stationpic_defalut_rect);
            if (!TextUtils.isEmpty(entity.getPic())) {
                // The pic field holds JSON, and only its pic_1 entry is used as the thumbnail
                // name.
                PicRetBean picRetBean = JsonUtil.parseObject(entity.getPic(), PicRetBean.class, false, false);
                if (picRetBean != null && !TextUtils.isEmpty(picRetBean.getPic_1())) {
                    LoadImageUtil.loadStationPicThumb(mPActivity.path + picRetBean.getPic_1(),
                            R.drawable.ic_stationpic_defalut_rect, iv);
                }
            }

            // 只有角色为 1 时允许滑动删除
            if (entity.getRole() != null) {
                // A null role, or any value other than 1 (with -1 passed as the fallback), leaves
                // swiping disabled.
                int role = StringUtil.getIntValue(entity.getRole(), -1);
                if (role == 1) {
                    dragView.setEnabled(true);
                } else {
                    dragView.setEnabled(false);
                }
            } else {
                dragView.setEnabled(false);
            }

            // A new listener is installed on every updateUi. Tapping the foreground opens this
            // row's plant, the same target as the list's item click.
            dragView.setOnDragStateListener(new DragView.DragStateListener() {
                @Override
                public void onOpened(DragView dragView) {}

                @Override
                public void onClosed(DragView dragView) {}

                @Override
                public void onForegroundViewClick(DragView dragView, View v) {
                    if (mPActivity != null && entity != null) {
                        PlantMainActivity.startFrom(mPActivity, entity.getPlantId());
                    }
                }

                @Override
                public void onBackgroundViewClick(DragView dragView, View v) {

                }
            });
        }

        /**
         * Reached through the binding's debounced click. It does nothing without an entity or an
         * activity; otherwise it asks for confirmation. Only the positive button deletes, and
         * cancel just closes the dialog.
         */
        @OnClick(R.id.btnDelete)
        void onDelete() {
            if (entity == null) {
                return;
            }
            if (mPActivity == null) {
                return;
            }

            new CustomAlertDialog.Builder(mPActivity)
                    .setTitle(mAppContext.getString(R.string.delete_plant_dialog_title))
                    .setNegativeButton(mAppContext.getString(R.string.delete_plant_dialog_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {}
                    })
                    .setPositiveButton(mAppContext.getString(R.string.delete_plant_dialog_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            toDelete();
                        }
                    })
                    .create().show();
        }

        private void toDelete() {
            // A new service bound to the activity is created for each deletion.
            PlantServiceImpl plantService = new PlantServiceImpl(mPActivity);
            plantService.deletePlant(entity.getPlantId(), mPActivity)
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {

                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            // On success, a toast is shown and then gotoRefresh reloads the list
                            // and the counts.
                            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantlistactivity_2), -1);
                            if (mPActivity != null) {
                                mPActivity.gotoRefresh();
                            }
                        }

                        @Override
                        protected void onErrorReturn(BaseRetBean baseRetBean) {
                            // The base error handling runs before the failure toast; the list is
                            // left as it is.
                            super.onErrorReturn(baseRetBean);
                            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plantlistactivity_3), -1);
                        }
                    });
        }
    }
}
