/*
 * Builds the home grid from the app ids stored through AppInfoDao, or from DEFAULT_APPS when
 * nothing is stored. Each id becomes a BuildinAppBean with a name and an icon from InnerAppHelper.
 * loadApps is the only method that rebuilds the shared apps list and refreshes the adapter; it
 * runs on view creation, on a pull-down, on onUpdate and when the app list screen returns.
 * AppsAdapter turns apps into list rows of COLUMNS cells each and always adds the "all apps" cell
 * last. A click goes through onAppClicked, which chooses the target by login state.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.solarmanpro.activity.LoginActivity;
import com.draradex.solarmanpro.activity.MainActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerActivity;
import com.draradex.solarmanpro.activity.TogetherSearchActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.bean.BuildinAppBean;
import com.draradex.solarmanpro.db.AppInfoDao;
import com.draradex.solarmanpro.help.InnerAppHelper;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the search entry and the grid of home apps, four to a row. The apps are the ones the
 * user saved in the app list (or a default set), followed by the "all apps" entry (id 15).
 */
public class HomeFragment extends AbstractFragment<MainActivity> {

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    @BindView(R.id.lySearch)
    FrameLayout lySearch;

    /**
     * Apps shown before the user saves a list of their own.
     */
    private static final int[] DEFAULT_APPS = {1, 2, 3, 6, 7, 14};
    /**
     * Used both to build each row's cells and to work out the row count and cell indexes, so
     * changing it keeps the two in step.
     */
    private static final int COLUMNS = 4;

    /**
     * The user's apps without the "all apps" entry; this is what the app list screen edits.
     */
    private ArrayList<BuildinAppBean> apps = new ArrayList<>();
    /**
     * Null until onCreateView; onUpdate checks it because loadApps calls notifyDataSetChanged on
     * it.
     */
    private AppsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new AppsAdapter();
        // Pull-down only: a pull reloads the stored apps, and nothing is paged.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadApps();
                // loadApps finishes within this call, so the refresh indicator is closed right
                // after it.
                lv.onRefreshComplete();
            }
        });
        loadApps();
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        if (adapter != null) {
            loadApps();
        }
    }

    private void loadApps() {
        // Cleared first so repeated loads replace the list instead of adding duplicates.
        apps.clear();
        List<BuildinAppBean> saved = AppInfoDao.getInStance().queryAllRecord();
        // A null or empty query result both fall back to the defaults.
        if (saved == null || saved.isEmpty()) {
            for (int appId : DEFAULT_APPS) {
                apps.add(buildApp(appId));
            }
        } else {
            for (BuildinAppBean b : saved) {
                // Id 15 is skipped because the adapter always adds that entry as the last cell;
                // keeping it here would show it twice.
                if (b.getAppId() != 15) {
                    apps.add(buildApp(b.getAppId()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the app id is stored, so name and icon come from InnerAppHelper.
     */
    private BuildinAppBean buildApp(int appId) {
        // Every app built here gets NORMAL page status and ADDED app status, whatever it had when
        // stored.
        return new BuildinAppBean(appId, InnerAppHelper.parseAppNameByAppId(appId),
                InnerAppHelper.parseAppDrawableResByAppId(appId),
                BuildinAppBean.PageStatus.NORMAL, BuildinAppBean.AppStatus.ADDED);
    }

    /**
     * Logged out, only the two scan flows open; the other available apps lead to the login and the
     * rest show the "not available" toast, as in the app list screen.
     */
    private void onAppClicked(int appId) {
        if (AuthorizationUtil.isTouristModel()) {
            if (InnerAppHelper.isAvailableApp(appId)) {
                if (appId == 6) {
                    ScanDataLoggerActivity.startByScanConfigAction(mPActivity);
                } else if (appId == 14) {
                    ScanDataLoggerActivity.startByScanDataLoggerAction(mPActivity);
                } else {
                    LoginActivity.startFrom(mPActivity);
                }
            } else {
                // Apps that InnerAppHelper does not report as available show the innerapphelper_15
                // toast.
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.innerapphelper_15), -1);
            }
        } else {
            // The apps list handed over never contains id 15, because loadApps filters it out.
            InnerAppHelper.startTo(appId, mPActivity, this, apps);
        }
    }

    @OnClick(R.id.lySearch)
    void onSearch() {
        // Search also requires login; logged-out users go to the login screen instead.
        if (AuthorizationUtil.isTouristModel()) {
            LoginActivity.startFrom(mPActivity);
        } else {
            TogetherSearchActivity.startFrom(mPActivity);
        }
    }

    /**
     * The app list screen (request code 8) has already stored the new list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the grid as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 8) {
            loadApps();
        }
    }

    /**
     * One list row per four grid cells; the last cell of all is the "all apps" entry.
     */
    class AppsAdapter extends BaseAdapter {

        /**
         * One more than apps for the trailing "all apps" cell, so an empty list still gives one
         * cell.
         */
        private int getCellCount() {
            return apps.size() + 1;
        }

        /**
         * Only cell == apps.size() reaches the 15 branch, since getView never asks for a cell at
         * or beyond getCellCount().
         */
        private int getCellAppId(int cell) {
            return cell < apps.size() ? apps.get(cell).getAppId() : 15;
        }

        @Override
        public int getCount() {
            // Rounds up to whole rows. With the six default apps there are 7 cells, and (7 + 3) /
            // 4 = 2 rows.
            return (getCellCount() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public Object getItem(int position) {
            // Rows are not data items, so the position itself stands in as the item and its id.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only rows built here are ever returned, so a recycled convertView is always such a
            // LinearLayout.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < COLUMNS; i++) {
                    View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_app_item, row, false);
                    // Zero width with weight 1 gives each of the COLUMNS cells an equal share of
                    // the row.
                    row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            for (int i = 0; i < COLUMNS; i++) {
                View cell = row.getChildAt(i);
                // Maps row and column to a cell. In row 1 with the six defaults, cells 4 and 5 are
                // apps 7 and 14, cell 6 is "all apps" and cell 7 is hidden.
                final int index = position * COLUMNS + i;
                if (index >= getCellCount()) {
                    // INVISIBLE keeps the slot's share of the weight, so a short last row has
                    // cells the same width as full rows. Clearing the listener stops a recycled
                    // cell from opening its old app.
                    cell.setVisibility(View.INVISIBLE);
                    cell.setOnClickListener(null);
                    continue;
                }
                final int appId = getCellAppId(index);
                // Set back to visible because a recycled row may have hidden this cell earlier.
                cell.setVisibility(View.VISIBLE);
                ((ImageView) cell.findViewById(R.id.iv_item)).setImageResource(InnerAppHelper.parseAppDrawableResByAppId(appId));
                ((TextView) cell.findViewById(R.id.tv_item)).setText(InnerAppHelper.parseAppNameByAppId(appId));
                // A new listener is attached on each bind so it captures this cell's current
                // appId.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAppClicked(appId);
                    }
                });
            }
            return row;
        }
    }
}
