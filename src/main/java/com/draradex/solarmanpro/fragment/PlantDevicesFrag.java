/*
 * Shows one of three paged lists for the current plant: inverters, data loggers, or the recycle
 * bin of deleted devices. A spinner group sets curItem, and then onUpdate resets the page to 1.
 * doGet then calls the matching plantService request. Each response is dropped if the user has
 * since switched lists. Page 1 replaces the adapter data, a later page is appended to it, and on
 * success mpage goes up by one. Clicking a row opens a detail screen for inverters and loggers.
 * For recycle bin rows it opens a popup whose two actions restore or permanently delete the entry
 * and then reload. onResume reloads when any of three shared preference flags is set.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.activity.PlantMainActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetInvertersOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetLoggerOfPlantRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetRecycleListRetBean;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.RecoverPop;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.linearlistview.LinearListView;
import com.jalvofen.mutilspinner.SpinnerGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The host activity is cast to PlantMainActivity throughout, to reach plantId, plantService,
 * scrollView, lyRoot and timezone.
 */
public class PlantDevicesFrag extends AbstractFragment<PlantMainActivity> {

    /**
     * 回收站
     */
    @BindView(R.id.trashDivide)
    View trashDivide;
    @BindView(R.id.btnConfigure)
    SubButton btnConfigure;
    @BindView(R.id.divide4)
    View divide4;
    @BindView(R.id.divide2)
    View divide2;
    @BindView(R.id.lvContainer)
    FrameLayout lvContainer;
    /**
     * Created once in onCreateView and reused for every recycle bin row click; it acts on whatever
     * choosedRecycleEntity holds when an action fires.
     */
    private RecoverPop recover;
    @BindView(R.id.lv)
    LinearListView lv;
    @BindView(R.id.divide1)
    View divide1;
    @BindView(R.id.rg)
    SpinnerGroup rg;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.plant_devices_frag, container, false);
        ButterKnife.bind(this, view);
        // Maps the three button ids to a list kind and always reloads from page 1. An unknown id
        // leaves curItem unchanged but still triggers the reload.
        rg.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup spinnerGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_1:
                        curItem = Item.INVERTER;
                        break;
                    case R.id.rbtn_2:
                        curItem = Item.COLLECTOR;
                        break;
                    case R.id.rbtn_3:
                        curItem = Item.TRASH;
                        break;
                }
                onUpdate();
            }
        });
        // The adapter is built before the list and empty view are wired, because setAdapter below
        // needs it.
        adapter = new Adapter(mPActivity);
        ListEmptyView v = ListEmptyView.build(mPActivity, ListEmptyView.class);
        // These four dp heights are subtracted from the screen height, so the empty view fills
        // roughly the space left below the other parts of the plant screen.
        final int toolbarHeight = MeasureUtil.dip2px(getContext(), 50);
        final int sliderHeight = MeasureUtil.dip2px(getContext(), 150);
        final int weatherHeight = MeasureUtil.dip2px(getContext(), 58);
        final int tabIndicatorHeight = MeasureUtil.dip2px(getContext(), 50);
        final int ht = MeasureUtil.getScreenHeight(getContext());
        final int hs = MeasureUtil.getStatusHeight(getContext());
        // For instance, if the four heights convert to 100, 300, 116 and 100 px, with a 1920 px
        // screen and a 50 px status bar, h = 1920 - 50 - 100 - 116 - 300 - 100 = 1254 px.
        int h = ht - hs - toolbarHeight - weatherHeight - sliderHeight - tabIndicatorHeight;
        v.updateTv(mAppContext.getString(R.string.plantdevicesfrag_1));
        // The empty view lives in lvContainer with the computed fixed height, and lv shows it in
        // place of rows when the adapter has no data.
        lvContainer.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        lv.setEmptyView(v);
        lv.setAdapter(adapter);
        recover = new RecoverPop(mPActivity);
        // Action type 0 deletes the chosen entry and type 1 restores it. Both do nothing unless a
        // recycle bin row was clicked first.
        recover.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    case 0: // 清除
                        if (choosedRecycleEntity != null) {
                            clearCycle();
                        }
                        break;
                    case 1: // 恢复
                        if (choosedRecycleEntity != null) {
                            recover();
                        }
                        break;
                }
                // Cleared after every action, so a later popup action without a fresh row click
                // sends no request.
                choosedRecycleEntity = null;
            }
        });
        lv.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // The row's bean class decides what happens: inverter beans open the inverter
                // detail screen, logger beans open the collector detail screen, and recycle bin
                // beans open the restore or delete popup.
                AdapterMultiTypeDataBean bean = (AdapterMultiTypeDataBean) adapter.getItem(position);
                if (bean instanceof GetInvertersOfPlantRetBean. DeviceCenterWapperEntity) {
                    choosedDeviceEntity = (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) bean;
                    // plantId is turned into a string by concatenation before being passed with
                    // the device id and name.
                    InverterDetailNewActivity.startFrom(mPActivity, ((PlantMainActivity) mPActivity).plantId + "", choosedDeviceEntity.getDeviceId(), choosedDeviceEntity.getDeviceName());
                } else if (bean instanceof GetLoggerOfPlantRetBean. DataloggerCenterWapperEntity) {
                    choosedLoggerEntity = (GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) bean;
                    CollectorDetailActivity.startFrom(mPActivity, ((PlantMainActivity) mPActivity).plantId + "",
                            choosedLoggerEntity.getDataloggerSn(), choosedLoggerEntity.getDataloggerName());
                } else if (bean instanceof GetRecycleListRetBean. GroupEntityWrapperEntity) {
                    choosedRecycleEntity = (GetRecycleListRetBean.GroupEntityWrapperEntity) bean;
                    // The popup is anchored to the activity's root layout at the top with no
                    // offset.
                    recover.showAtLocation(((PlantMainActivity) mPActivity).lyRoot, Gravity.TOP, 0, 0);
                }
            }
        });
        return view;
    }

    @OnClick(R.id.btnAdd)
    void onAdd() {
        // Opens the add-device flow for this plant; the list is reloaded later through the flags
        // checked in onResume, not here.
        ScanDataLoggerActivity.startAddDevicePlant(mPActivity, ((PlantMainActivity) mPActivity).plantId);
    }

    @OnClick(R.id.btnConfigure)
    void onConfig() {
        ScanDataLoggerActivity.startByScanConfigAction(mPActivity, ((PlantMainActivity) mPActivity).plantId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag defaults to false when absent. Any one being set reloads whichever list is
        // currently shown, not only the list that the flag names.
        boolean isCollectorListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, false);
        boolean isInverterListDirty = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, false);
        boolean isCollectorAdd = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, false);
        if (isCollectorListDirty || isInverterListDirty || isCollectorAdd) {
            // All three flags are cleared before reloading, so one resume handles them together
            // and the next resume does not reload again.
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, false);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, false);
            onUpdate();
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Resetting to 1 makes the response replace the adapter data instead of appending to it.
        mpage = 1;
        doGet(mpage);
    }

    /**
     * mpage already holds the next page to fetch. For example, after page 1 loads, mpage is 2, so
     * this requests page 2. An empty page 2 leaves mpage at 2, so a retry asks for the same page
     * again.
     */
    public void onGetMore() {
        doGet(mpage);
    }

    private void getInverters(final int page) {
        ((PlantMainActivity) mPActivity).plantService.getInvertersOfPlant(((PlantMainActivity) mPActivity).plantId, page)
                .subscribe(new CommonSubscriber<GetInvertersOfPlantRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                    @Override
                    protected void onRightReturn(GetInvertersOfPlantRetBean ret) {
                        // A response for a list the user has already left is discarded, so it
                        // cannot overwrite the rows of the list now shown.
                        if (curItem != Item.INVERTER) return;
                        List<GetInvertersOfPlantRetBean.DeviceCenterWapperEntity> datas = null;
                        // For pages after the first, the new entries are appended to a copy of the
                        // current rows. The casts assume the adapter holds only inverter entries
                        // at this point.
                        if (page != 1) {
                            // An empty later page shows a "no more" style toast and returns before
                            // setDatas and mpage++, so both the rows and the page counter stay as
                            // they were.
                            if (ret.getDeviceCenterWapper().size() == 0) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantdevicesfrag_2), -1);
                                return;
                            }
                            List<AdapterMultiTypeDataBean> l = adapter.getDatas();
                            datas = new ArrayList<>();
                            for (AdapterMultiTypeDataBean tmp : l) {
                                GetInvertersOfPlantRetBean.DeviceCenterWapperEntity t = (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) tmp;
                                datas.add(t);
                            }
                            datas.addAll(ret.getDeviceCenterWapper());
                        } else {
                            // Page 1 uses the returned list directly as the new adapter data.
                            datas = ret.getDeviceCenterWapper();
                        }
                        adapter.setDatas(datas);
                        // Runs after both replace and append, so page 1 leaves mpage at 2, and a
                        // successful page 2 leaves it at 3.
                        mpage++;
                    }
                });
    }


    /**
     * Same paging rules as getInverters, but for data logger entries, and discarded unless the
     * logger list is still selected.
     */
    private void getLoggers(final int page) {
        ((PlantMainActivity) mPActivity).plantService.getLoggersOfPlant(((PlantMainActivity) mPActivity).plantId, page)
                .subscribe(new CommonSubscriber<GetLoggerOfPlantRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                    @Override
                    protected void onRightReturn(GetLoggerOfPlantRetBean ret) {
                        if (curItem != Item.COLLECTOR) return;
                        List<GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity> datas = null;
                        if (page != 1) {
                            // An empty later page only shows a toast, so the list and mpage stay
                            // unchanged.
                            if (ret.getDataloggerCenterWapper().size() == 0) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantdevicesfrag_3), -1);
                                return;
                            }
                            // Existing rows are cast to logger entries and copied, and then the
                            // new page is added after them.
                            List<AdapterMultiTypeDataBean> l = adapter.getDatas();
                            datas = new ArrayList<>();
                            for (AdapterMultiTypeDataBean tmp : l) {
                                GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity t = (GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) tmp;
                                datas.add(t);
                            }
                            datas.addAll(ret.getDataloggerCenterWapper());
                        } else {
                            datas = ret.getDataloggerCenterWapper();
                        }
                        adapter.setDatas(datas);
                        mpage++;
                    }
                });
    }

    /**
     * Picks the request from curItem; WEINI matches no case, so no request is made for it.
     */
    private void doGet(final int page) {
        switch (curItem) {
            case INVERTER:
                getInverters(page);
                break;
            case COLLECTOR:
                getLoggers(page);
                break;
            // The recycle bin request is handled inline with the same paging rules: page 1
            // replaces the rows, a later page appends unless it is empty, and each success
            // increments mpage.
            case TRASH:
                ((PlantMainActivity) mPActivity).plantService.getRecycleOfPlant(((PlantMainActivity) mPActivity).plantId, page)
                        .subscribe(new CommonSubscriber<GetRecycleListRetBean>(((PlantMainActivity) mPActivity).scrollView) {
                            @Override
                            protected void onRightReturn(GetRecycleListRetBean ret) {
                                // Drops the response if the user moved off the recycle bin list
                                // before it arrived.
                                if (curItem != Item.TRASH) return;
                                List<GetRecycleListRetBean.GroupEntityWrapperEntity> datas = null;
                                if (page != 1) {
                                    if (ret.getGroupEntityWrapper().size() == 0) {
                                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantdevicesfrag_4), -1);
                                        return;
                                    }
                                    List<AdapterMultiTypeDataBean> l = adapter.getDatas();
                                    datas = new ArrayList<>();
                                    for (AdapterMultiTypeDataBean tmp : l) {
                                        GetRecycleListRetBean.GroupEntityWrapperEntity t = (GetRecycleListRetBean.GroupEntityWrapperEntity) tmp;
                                        datas.add(t);
                                    }
                                    datas.addAll(ret.getGroupEntityWrapper());
                                } else {
                                    datas = ret.getGroupEntityWrapper();
                                }
                                adapter.setDatas(datas);
                                mpage++;
                            }
                        });
                break;
        }
    }

    /**
     * Entity type 99 entries are restored through recoverLogger using the entity serial number.
     * Every other type goes through recoverDev using the entity id. Both send the group entity id
     * and the type, and reload the current list from page 1 on success.
     */
    private void recover() {
        if(choosedRecycleEntity.getGroupEntity().getEntityType()!=99) {
            ((PlantMainActivity) mPActivity).plantService.recoverDev(((PlantMainActivity) mPActivity).plantId,
                    ((GetRecycleListRetBean.GroupEntityWrapperEntity) choosedRecycleEntity).getGroupEntity().getId(),
                    choosedRecycleEntity.getGroupEntity().getEntityId(),
                    choosedRecycleEntity.getGroupEntity().getEntityType())
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            onUpdate();
                        }
                    });
        }else{
            ((PlantMainActivity) mPActivity).plantService.recoverLogger(((PlantMainActivity) mPActivity).plantId,
                    choosedRecycleEntity.getGroupEntity().getId(),
                    choosedRecycleEntity.getGroupEntity().getEntitySn(),
                    choosedRecycleEntity.getGroupEntity().getEntityType())
                    .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                        @Override
                        protected void onRightReturn(BaseRetBean baseRetBean) {
                            onUpdate();
                        }
                    });
        }
    }

    /**
     * Uses the same type 99 rule to choose between the serial number and the entity id as the key,
     * then deletes the entry and reloads from page 1 on success.
     */
    private void clearCycle() {
        String s=choosedRecycleEntity.getGroupEntity().getEntityType()==99?choosedRecycleEntity.getGroupEntity().getEntitySn():choosedRecycleEntity.getGroupEntity().getEntityId();
        ((PlantMainActivity) mPActivity).plantService.delRecycleDev(((PlantMainActivity) mPActivity).plantId,
                ((GetRecycleListRetBean.GroupEntityWrapperEntity) choosedRecycleEntity).getGroupEntity().getId(),
                s,
                choosedRecycleEntity.getGroupEntity().getEntityType())
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        onUpdate();
                    }
                });
    }

    /**
     * The list shown until the spinner group changes it; doGet and every response callback read
     * it.
     */
    public Item curItem = Item.INVERTER;
    /**
     * Set on an inverter row click and passed straight on to the detail screen.
     */
    private GetInvertersOfPlantRetBean.DeviceCenterWapperEntity choosedDeviceEntity;// lv被点击item的数据
    private GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity choosedLoggerEntity;// lv被点击item的数据
    /**
     * Set by a recycle bin row click, read by the popup actions through recover and clearCycle,
     * and reset to null after any action.
     */
    private GetRecycleListRetBean.GroupEntityWrapperEntity choosedRecycleEntity;// lv被点击Recycle item的数据
    /**
     * The page number the next request will ask for: reset to 1 by onUpdate and incremented after
     * each successful load.
     */
    private int mpage = 1;// 第几页了
    private Adapter adapter;

    public enum Item {
        INVERTER,// 逆变器
        COLLECTOR,// 采集器
        TRASH, // 回收站
        /**
         * No listener branch sets this value and doGet has no case for it.
         */
        WEINI
    }

    /**
     * Inverter row: shows the name, serial number, current power, and a status icon on the name.
     */
    static class InvertorLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvId)
        SubTextView tvId;
        @BindView(R.id.tvCurPower)
        SubTextView tvCurPower;
        @BindView(R.id.ivStatusException)
        ImageView ivStatusException;
        @BindView(R.id.tvStatusException)
        SubTextView tvStatusException;
        @BindView(R.id.lyStatusException)
        LinearLayout lyStatusException;
        @BindView(R.id.lyStatusOfNormal)
        LinearLayout lyStatusOfNormal;
        @BindView(R.id.tvBatteryStatus)
        SubTextView tvBatteryStatus;
        @BindView(R.id.lyBatteryStatus)
        LinearLayout lyBatteryStatus;

        public InvertorLvItem(
                Context context,
                int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            // Casts the base class's entity, read after super.updateUi, to an inverter entry, so
            // this row type must only receive inverter beans.
            GetInvertersOfPlantRetBean.DeviceCenterWapperEntity d = (GetInvertersOfPlantRetBean.DeviceCenterWapperEntity) entity;
            // A null or empty device name falls back to a string resource.
            tvName.setText(TextUtils.isEmpty(d.getDeviceName()) ? mAppContext.getString(R.string.plantdevicesfrag_5) : d.getDeviceName());
            tvId.setText(d.getSn());
            // The device state is turned into a status, and that status selects the left drawable
            // of the name view.
            Type.InverterStatus status = DeviceHelper.parseInvertorStatus(d.getDeviceState());
            tvName.setCompoundDrawablesWithIntrinsicBounds(DeviceHelper.parseDeviceStatusDrawableRes(status), 0, 0, 0);
            // The power text is built as a span by the power value itself, using the two sizes
            // passed here.
            tvCurPower.setText(d.getPower().toPowerSpanStr(12, 10));
        }
    }

    /**
     * Logger row: shows the name, serial number, status icon, and the total, alarm and offline
     * counts of its devices.
     */
    static class LoggerLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvSn)
        SubTextView tvSn;
        @BindView(R.id.ivStatusException)
        ImageView ivStatusException;
        @BindView(R.id.tvStatusException)
        SubTextView tvStatusException;
        @BindView(R.id.lyStatusException)
        LinearLayout lyStatusException;
        @BindView(R.id.lyStatusOfNormal)
        LinearLayout lyStatusOfNormal;
        @BindView(R.id.tvAllNum)
        SubTextView tvAllNum;
        @BindView(R.id.tvAlertNum)
        SubTextView tvAlertNum;
        @BindView(R.id.tvOffNum)
        SubTextView tvOffNum;

        public LoggerLvItem(
                Context context,
                int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity d = (GetLoggerOfPlantRetBean.DataloggerCenterWapperEntity) entity;
            tvSn.setText(d.getDataloggerSn());
            // As with inverters, a null or empty logger name is replaced by a string resource.
            tvName.setText(TextUtils.isEmpty(d.getDataloggerName())?mAppContext.getString(R.string.plantdevicesfrag_6):d.getDataloggerName());
            Type.CollectorStatus status = DeviceHelper.parseLoggerStatus(d.getDataloggerState());
            tvName.setCompoundDrawablesWithIntrinsicBounds(DeviceHelper.parseLoggerStatusDrawableRes(status), 0, 0, 0);
            // When the count holder is null, the three count views are not touched and keep
            // whatever text they had before.
            if (d.getNumWapper() != null) {
                tvAllNum.setText(d.getNumWapper().getTotalNum() + "");
                tvAlertNum.setText(d.getNumWapper().getAlarmNum() + "");
                tvOffNum.setText(d.getNumWapper().getOfflineNum() + "");
            }
        }
    }

    /**
     * Recycle bin row: shows a label for the entry kind, a serial number in the model view, and
     * the deletion time.
     */
    static class RecycleLvItem extends AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> {
        @BindView(R.id.tvName)
        SubTextView tvName;
        @BindView(R.id.tvModel)
        SubTextView tvModel;
        @BindView(R.id.tvDelTime)
        SubTextView tvDelTime;

        public RecycleLvItem(
                Context context,
                int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            GetRecycleListRetBean.GroupEntityWrapperEntity d = (GetRecycleListRetBean.GroupEntityWrapperEntity) entity;
            // Type 99 entries show the group entity's own serial number. Others show the serial
            // number of their first inverter, and an empty list or a failed cast is passed to
            // ExceptionUtil, which leaves the model text unchanged.
            if(d.getGroupEntity().getEntityType()==99){
                tvName.setText(mAppContext.getString(R.string.plantdevicesfrag_7));
                try {
                    tvModel.setText(d.getGroupEntity().getEntitySn());
                }catch(Exception e){ExceptionUtil.handleException(e);}
            }else{
                tvName.setText(mAppContext.getString(R.string.plantdevicesfrag_8));
                try {
                    tvModel.setText(((GetRecycleListRetBean.GroupEntityWrapperEntity.InverterListEntity) d.getInverterList().get(0)).getSn());
                }catch(Exception e){ExceptionUtil.handleException(e);}
            }
            // The update time is read as "yyyy-MM-dd HH:mm:ss" in GMT0 and rewritten in the
            // activity's timezone, so 12:00:00 GMT0 becomes 20:00:00 for a GMT+8 zone.
            tvDelTime.setText(DateTimeUtil.changeTimeZone(((GetRecycleListRetBean.GroupEntityWrapperEntity) d).getGroupEntity().getUpdateTime(), "yyyy-MM-dd HH:mm:ss",
                    TimeZone.getTimeZone("GMT0"), TimeZone.getTimeZone(((PlantMainActivity) mPActivity).timezone)));
        }
    }

    /**
     * Adapter for the three row kinds. It reports three view types and builds one row class for
     * each.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, PlantMainActivity> {
        /**
         * One params object, full width and content height, shared by every row it builds.
         */
        private ViewGroup.LayoutParams layoutParams;

        public Adapter(Activity mPActivity) {
            super(mPActivity);
            this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected int onGetTypeCount() {
            return 3;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, PlantMainActivity> onCreateItemView(int itemViewType) {
            AbsLvItemView view = null;
            // Type 0 builds an inverter row, 1 a logger row and 2 a recycle bin row, each from its
            // own layout. Any other type returns null.
            switch (itemViewType) {
                case 0:
                    InvertorLvItem item = AbsLvItemView.build(getPActivity(), InvertorLvItem.class, R.layout.plant_invertor_lv_item_layout);
                    view = item;
                    item.setLayoutParams(layoutParams);
                    break;
                case 1:
                    LoggerLvItem loggerItem = AbsLvItemView.build(getPActivity(), LoggerLvItem.class, R.layout.plant_logger_lv_item_layout);
                    loggerItem.setLayoutParams(layoutParams);
                    view = loggerItem;
                    break;
                case 2:
                    RecycleLvItem recycleItem = AbsLvItemView.build(getPActivity(), RecycleLvItem.class, R.layout.plant_recycle_lv_item_layout);
                    recycleItem.setLayoutParams(layoutParams);
                    view = recycleItem;
                    break;
            }
            return view;
        }
    }
}
