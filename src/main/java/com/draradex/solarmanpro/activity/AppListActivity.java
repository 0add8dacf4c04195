/*
 * Shows an editable grid of the user's current apps above a grid of all built-in apps, and returns
 * the edited selection to the caller. onCreate reads the current list from the launching intent,
 * and initView builds the full catalogue, marks which entries are already added and wires clicks,
 * dragging and scrolling. The right toolbar action toggles edit mode (isToFinish), and update()
 * pushes that mode into every bean and both adapters. Adds, removals and reorders all mutate
 * appsCurrent in place and set isModify, which onBackKey checks before saving the list through
 * AppInfoDao and returning it as the activity result.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.help.InnerAppHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.solarmanpro.widget.dragablegridview.ControlScrollView;
import com.draradex.solarmanpro.widget.dragablegridview.DragGridView;
import com.draradex.solarmanpro.widget.dragablegridview.ViewWithSign;
import com.draradex.solarmanpro.widget.dragablegridview.adapter.CommonAdapter;
import com.draradex.solarmanpro.widget.dragablegridview.adapter.ViewHolder;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * @desc 用户APP列表页面
 */
public class AppListActivity extends AbstractActivity {

    /**
     * Upper grid, backed by appsCurrent; the only grid that can be dragged to reorder.
     */
    @BindView(R.id.grid)
    DragGridView gridCurrent;
    /**
     * Lower grid, backed by appsAll; dragging is turned off for it in initView.
     */
    @BindView(R.id.gridAll)
    DragGridView gridAll;
    /**
     * Scroll view holding both grids; it and gridCurrent hand touch control to each other during a
     * drag.
     */
    @BindView(R.id.scroller)
    ControlScrollView scroller;
    @BindView(com.draradex.configlib.R.id.subtoolbar)
    SubToolbar subtoolbar;
    @BindView(R.id.tvTip)
    TextView tvTip;

    /**
     * @method NA
     * @description 当前所用app集合
     */
    private ArrayList<BuildinAppBean> appsCurrent;

    /**
     * @method NA
     * @description 所有app集合
     */
    private ArrayList<BuildinAppBean> appsAll
            = new ArrayList<>();

    /**
     * Both adapters wrap the live lists, so every list change must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    private CommonAdapter mAdapterCurrent;
    private CommonAdapter mAdapterAll;

    /**
     * @field 选择的控件
     */
    private ViewWithSign viewWithSign;

    /**
     * Edit-mode flag: true shows the tip, enables dragging and puts each bean in PageStatus.EDIT;
     * clicks then add or remove apps instead of opening them.
     */
    private boolean isToFinish = false;

    /**
     * @method startFrom
     * @param ctx 上下文
     * @param frag fragment
     * @param appsCurrent 推送过来的app集合
     * @description 启动自己
     */
    public static void startFrom(Activity ctx, Fragment frag, ArrayList<BuildinAppBean> appsCurrent) {
        // The key "currentApps" must match the one read in onCreate; 8 is passed on as the request
        // code for the result that onBackKey sets.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("currentApps", appsCurrent);
        AppUtil.startActivityForResult_(ctx, frag, AppListActivity.class, bundle, 8);
    }

    /**
     * @method onCreate
     * @param savedInstanceState 保存对象
     * @description onCreate方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extra is read before initView because initView filters and marks entries
        // using appsCurrent, and ButterKnife binding must come first so the views it touches
        // exist.
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        appsCurrent = getIntent().getParcelableArrayListExtra("currentApps");
        setContentView(R.layout.app_list_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * @method onRightClick
     * @description 点击右边 action
     */
    @Override
    public void onRightClick() {
        // Each press flips edit mode, swaps the toolbar text between the two strings and restyles
        // both grids through update().
        super.onRightClick();
        isToFinish = !isToFinish;
        subtoolbar.setRightText(!isToFinish ? mAppContext.getString(R.string.applistactivity_1) : mAppContext.getString(R.string.applistactivity_2));
        update();
    }

    /**
     * @method onBackKey
     * @description 点击返回键
     */
    @Override
    public void onBackKey() {
        // Results are written only after an add, remove or reorder; otherwise the caller gets no
        // result data and storage is untouched.
        if (isModify) {
            // Leaves edit mode before saving so the beans are stored and returned with
            // PageStatus.NORMAL.
            if (isToFinish) {
                isToFinish = !isToFinish;
                update();
            }
            // The stored list is fully replaced: deleteAll then add writes appsCurrent in its
            // current order, and the same list goes back under the key "ret".
            AppInfoDao appInfoDao = AppInfoDao.getInStance();
            appInfoDao.deleteAll();
            appInfoDao.add(appsCurrent);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("ret", appsCurrent);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackKey();
    }

    /**
     * Set by any add, remove or drag reorder and never cleared, so one change followed by its undo
     * still counts as modified.
     */
    private boolean isModify = false;

    /**
     * @method update
     * @desc 根据点击action刷新界面
     */
    private void update() {
        // Both lists are updated because an item added from the catalogue is the same object in
        // both lists, and catalogue items need EDIT status to show their add or added badge.
        tvTip.setVisibility(isToFinish ? View.VISIBLE : View.GONE);
        gridCurrent.setCanDrag(isToFinish);
        for (BuildinAppBean b : appsCurrent) {
            b.setPageStatus(isToFinish ? BuildinAppBean.PageStatus.EDIT : BuildinAppBean.PageStatus.NORMAL);
        }
        for (BuildinAppBean b : appsAll) {
            b.setPageStatus(isToFinish ? BuildinAppBean.PageStatus.EDIT : BuildinAppBean.PageStatus.NORMAL);
        }
        mAdapterAll.notifyDataSetChanged();
        mAdapterCurrent.notifyDataSetChanged();
    }

    /**
     * @method initView
     * @description 初始化控件
     */
    private void initView() {
        // In tourist mode the edit toggle is hidden, so isToFinish stays false and the grids only
        // launch apps or prompt for login.
        if (AuthorizationUtil.isTouristModel()) {
            subtoolbar.setRightViewVisiable(View.INVISIBLE);
        } else {
            subtoolbar.setRightViewVisiable(View.VISIBLE);
        }
        //因为控件放在scrollView里面，滚动到指定位置
        scroller.smoothScrollTo(0, 0);
        // Any entry with app id 15 is dropped from the incoming list before the grids are built,
        // so it is never shown or saved back.
        if (null != appsCurrent && !appsCurrent.isEmpty()) {
            Iterator<BuildinAppBean> iterator = appsCurrent.iterator();
            while (iterator.hasNext()) {
                BuildinAppBean b = iterator.next();
                if (b.getAppId() == 15) {
                    iterator.remove();
                }
            }
        }
        // The catalogue is rebuilt on each creation with ids 1 to 14 in this fixed order, all
        // starting as NO_ADDED; grid positions in gridAll map straight onto this order.
        BuildinAppBean gridCutItem = new BuildinAppBean(1, mAppContext.getString(R.string.applistactivity_3),
                R.drawable.btn_home_plant,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem);
        BuildinAppBean gridCutItem1 = new BuildinAppBean(2, mAppContext.getString(R.string.applistactivity_4),
                R.drawable.btn_home_device,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem1);
        BuildinAppBean gridCutItem2 = new BuildinAppBean(3, mAppContext.getString(R.string.applistactivity_5),
                R.drawable.btn_home_alert,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem2);
        BuildinAppBean gridCutItem3 = new BuildinAppBean(4, mAppContext.getString(R.string.applistactivity_6),
                R.drawable.btn_home_intention,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem3);
        BuildinAppBean gridCutItem4 = new BuildinAppBean(5, mAppContext.getString(R.string.applistactivity_7),
                R.drawable.btn_home_bluetooth,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem4);
        BuildinAppBean gridCutItem5 = new BuildinAppBean(6, mAppContext.getString(R.string.applistactivity_8),
                R.drawable.btn_home_config,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem5);
        BuildinAppBean gridCutItem6 = new BuildinAppBean(7, mAppContext.getString(R.string.applistactivity_9),
                R.drawable.btn_home_control,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem6);
        BuildinAppBean gridCutItem7 = new BuildinAppBean(8, mAppContext.getString(R.string.applistactivity_10),
                R.drawable.btn_home_chongzhi,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem7);
        BuildinAppBean gridCutItem8 = new BuildinAppBean(9, mAppContext.getString(R.string.applistactivity_11),
                R.drawable.btn_home_bijiao,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem8);
        BuildinAppBean gridCutItem9 = new BuildinAppBean(10, mAppContext.getString(R.string.applistactivity_12),
                R.drawable.btn_home_chanpinku,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem9);
        BuildinAppBean gridCutItem10 = new BuildinAppBean(11, mAppContext.getString(R.string.applistactivity_13),
                R.drawable.btn_home_zuwang,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem10);
        BuildinAppBean gridCutItem11 = new BuildinAppBean(12, mAppContext.getString(R.string.applistactivity_14),
                R.drawable.btn_home_gongdan,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem11);
        BuildinAppBean gridCutItem12 = new BuildinAppBean(13, mAppContext.getString(R.string.applistactivity_15),
                R.drawable.btn_home_upgrade,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem12);
        BuildinAppBean gridCutItem13 = new BuildinAppBean(14, mAppContext.getString(R.string.applistactivity_18),
                R.drawable.btn_scan_datalogger,
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.NO_ADDED);
        appsAll.add(gridCutItem13);
        //当前配置的为用户保存的自定义配置，加入“已添加”标识
        for (BuildinAppBean currentB : appsCurrent) {
            for (BuildinAppBean allB : appsAll) {
                if (currentB.getAppId() == allB.getAppId()) {
                    allB.setAppStatus(BuildinAppBean.AppStatus.ADDED);
                }
            }
        }
        gridAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes appsAll directly, which holds because the adapter is built
                // on that same list.
                BuildinAppBean app = appsAll.get(position);
                if (AuthorizationUtil.isTouristModel()) {
                    // In tourist mode only available apps respond: id 6 opens the config scan, id
                    // 14 the data logger scan, and any other id goes to login.
                    if (InnerAppHelper.isAvailableApp(app.getAppId())) {
                        if (app.getAppId() == 6) {
                            ScanDataLoggerActivity.startByScanConfigAction(mPActivity);
                        } else if (app.getAppId() == 14) {
                            ScanDataLoggerActivity.startByScanDataLoggerAction(mPActivity);
                        } else {
                            LoginActivity.startFrom(mPActivity);
                        }
                    } else {
                        ToastUtil.showViewToastShort(mAppContext,
                                MyApplication.getAppContext().getString(R.string.innerapphelper_15), -1);
                    }
                } else {
                    if (!isToFinish) {
                        InnerAppHelper.startTo(app.getAppId(), AppListActivity.this, null, null);
                    } else {
                        // In edit mode an app is added only when it is not yet added and the
                        // current list holds fewer than 7 entries; for example, with 7 entries
                        // already present every tap shows the warning toast instead.
                        if (app.getAppStatus() == BuildinAppBean.AppStatus.NO_ADDED && appsCurrent.size() < 7) {//没有添加的
                            app.setAppStatus(BuildinAppBean.AppStatus.ADDED);
                            // Adds the catalogue bean itself, so its status and page state stay
                            // shared with the lower grid.
                            appsCurrent.add(app);
                            mAdapterCurrent.notifyDataSetChanged();
                            mAdapterAll.notifyDataSetChanged();
                            isModify = true;
                        } else {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.applistactivity_16), -1);
                        }
                    }
                }
            }
        });
        gridCurrent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BuildinAppBean app = appsCurrent.get(position);
                if (AuthorizationUtil.isTouristModel()) {
                    if (InnerAppHelper.isAvailableApp(app.getAppId())) {
                        if (app.getAppId() == 6) {
                            ScanDataLoggerActivity.startByScanConfigAction(mPActivity);
                        } else if (app.getAppId() == 14) {
                            ScanDataLoggerActivity.startByScanDataLoggerAction(mPActivity);
                        } else {
                            LoginActivity.startFrom(mPActivity);
                        }
                    } else {
                        ToastUtil.showViewToastShort(mAppContext,
                                MyApplication.getAppContext().getString(R.string.innerapphelper_15), -1);
                    }
                } else {
                    if (!isToFinish) {
                        InnerAppHelper.startTo(app.getAppId(), AppListActivity.this, null, null);
                    } else {
                        // Clears the added badge in the catalogue by id, which covers beans that
                        // came from the intent as well as ones added from the catalogue.
                        for (BuildinAppBean allB : appsAll) {
                            if (app.getAppId() == allB.getAppId()) {
                                allB.setAppStatus(BuildinAppBean.AppStatus.NO_ADDED);
                            }
                        }
                        isModify = true;
                        // Removal happens after the id is read, by position, and both adapters
                        // refresh so the catalogue badge reverts at once.
                        appsCurrent.remove(position);
                        mAdapterCurrent.notifyDataSetChanged();
                        mAdapterAll.notifyDataSetChanged();
                    }
                }
            }
        });
        // Only the current grid can be reordered, and not in tourist mode; update() later sets its
        // drag state to match edit mode.
        gridAll.setCanDrag(false);
        if (AuthorizationUtil.isTouristModel()) {
            gridCurrent.setCanDrag(false);
        } else {
            gridCurrent.setCanDrag(true);
        }
        // Catalogue cells show the action button only in EDIT mode, as an already-added or add
        // icon depending on AppStatus.
        gridAll.setAdapter(mAdapterAll = new CommonAdapter<BuildinAppBean>(FeedbackAPI.mContext, appsAll,
                R.layout.apps_grid_item) {
            @Override
            public void convert(ViewHolder helper, BuildinAppBean item, int position) {
                helper.setText(R.id.tv_item, item.getValue());
                helper.setImageResource(R.id.iv_item, item.getDrawableRes());
                helper.setViewVisibility(R.id.btnAction, item.getPageStatus
                        () == BuildinAppBean.PageStatus.NORMAL ? View.GONE :
                        View.VISIBLE);
                if (item.getPageStatus() == BuildinAppBean.PageStatus.EDIT) {
                    helper.setImageResource(R.id.btnAction, item.getAppStatus() == BuildinAppBean.AppStatus.ADDED ? R.drawable.btn_apps_already_added :
                            R.drawable.btn_apps_add);
                }
                viewWithSign = (ViewWithSign) helper.getView(R.id.icon);
            }
        });
        // Current-app cells show a delete icon in EDIT mode; a tap there is handled by the click
        // listener above, not by the icon itself.
        gridCurrent.setAdapter(mAdapterCurrent = new CommonAdapter<BuildinAppBean>(FeedbackAPI.mContext, appsCurrent,
                R.layout.apps_grid_item) {
            @Override
            public void convert(ViewHolder helper, BuildinAppBean item, int position) {
                helper.setText(R.id.tv_item, item.getValue());
                helper.setImageResource(R.id.iv_item, item.getDrawableRes());
                helper.setViewVisibility(R.id.btnAction, item.getPageStatus() == BuildinAppBean.PageStatus.NORMAL ? View.GONE :
                        View.VISIBLE);
                if (item.getPageStatus() == BuildinAppBean.PageStatus.EDIT) {
                    helper.setImageResource(R.id.btnAction, R.drawable.btn_apps_del);
                }
                viewWithSign = (ViewWithSign) helper.getView(R.id.icon);
            }
        });
        gridCurrent.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onChange(int from, int to) {
                isModify = true;
                // Moves the dragged item from from to to by repeated adjacent swaps, shifting the
                // items in between by one; e.g. [A,B,C,D] with from 1, to 3 gives [A,C,B,D] then
                // [A,C,D,B].
                BuildinAppBean temp = appsCurrent.get(from);
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(appsCurrent, i, i + 1);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; i--) {
                        Collections.swap(appsCurrent, i, i - 1);
                    }
                }
                appsCurrent.set(to, temp);
                mAdapterCurrent.notifyDataSetChanged();
            }
        });
        // The scroll view tells the grid when a touch ends, so any drag in progress stops, and
        // when dragging may be allowed.
        scroller.setScrollState(new ControlScrollView.ScrollState() {
            @Override
            public void stopTouch() {
                gridCurrent.stopDrag();
            }

            @Override
            public void isCanDrag(boolean isCanDrag) {
                gridCurrent.setCanDrag(isCanDrag);
            }
        });
        gridCurrent.setOnDragStartListener(new DragGridView.OnDragStartListener() {
            @Override
            public void onDragStart() {
                // While dragging, the scroll view is told not to intercept touches and is taken
                // out of control, so vertical moves reorder items instead of scrolling.
                scroller.requestDisallowInterceptTouchEvent(true);
                scroller.setInControl(false);
            }
        });
        gridCurrent.setOnDragEndListener(new DragGridView.OnDragEndListener() {
            @Override
            public void onDragEnd() {
                // Returns touch handling to the scroll view and redraws the grid after the drop.
                scroller.requestDisallowInterceptTouchEvent(false);
                scroller.setInControl(true);
                gridCurrent.postInvalidate();
            }
        });

    }

}
