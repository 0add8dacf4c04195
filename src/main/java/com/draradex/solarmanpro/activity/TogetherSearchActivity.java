/*
 * Runs a combined search screen. It has a keyword field, a per-user search history list stored
 * through TogetherSearchHistoryDao, and a ViewPager of three result fragments (plant, inverter,
 * collector) kept in step with a radio group. A keyboard search action or a tap on a history row
 * goes to toSearch. toSearch records the key so it appears once and switches the layout from the
 * history panel to the results panel. goToSearch then flags every fragment for new keywords and
 * refreshes only the tab that is checked. onResume repeats the current search when a
 * shared-preference flag reports a deleted plant, but only once a search has run. Public helpers
 * expose the keyword, company id, phone dialing and map navigation.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter_;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.TogetherSearchHistoryItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.TogetherSearchHistoryDao;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.fragment.TCollectorSearchFragment;
import com.draradex.solarmanpro.fragment.TInverterSearchFragment;
import com.draradex.solarmanpro.fragment.TPlantSearchFragment;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ListEmptyView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class TogetherSearchActivity extends AbstractActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * TogetherSearchActivity_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.et)
    SubEditText et;
    @BindView(R.id.btnSearch)
    SubTextView btnSearch;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.lyHistory)
    LinearLayout lyHistory;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.rBtn3)
    RadioButton rBtn3;
    @BindView(R.id.rgSearch)
    RadioGroupLinear rgSearch;
    @BindView(R.id.lyData)
    LinearLayout lyData;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    @BindView(R.id.divideLine1)
    View divideLine1;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The three fragments are null until initFragmentList runs; switchToFragment and
     * checkedToRadioButton do nothing while any of them is null.
     */
    private TPlantSearchFragment plantSearchFragment = null;
    private TInverterSearchFragment inverterSearchFragment = null;
    private TCollectorSearchFragment collectorSearchFragment = null;
    private ArrayList<AbstractFragment<TogetherSearchActivity>> fragmentList;
    private Adapter mAdapter;
    private UserBean userBean;
    private TogetherSearchHistoryDao mDao;
    /**
     * Keeps the value "1" when no user bean is available; otherwise afterView replaces it with the
     * user's company id.
     */
    private String companyId = "1";
    /**
     * Stays true until the first toSearch call, so onResume does not re-run a search on the
     * screen's first appearance.
     */
    private boolean isFirst = true;

    /**
     * Starts this screen with an empty bundle; no extras are read by onCreate.
     */
    public static void startFrom(Activity ctx) {
        Class<TogetherSearchActivity> clz = TogetherSearchActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, clz, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.together_search_activity);
        // Binding must come before afterView, because afterView immediately uses et, lv and the
        // other bound views.
        ButterKnife.bind(this);

        afterView();
    }

    /**
     * The order matters: the user and DAO come first, then the listeners, the history list, and
     * the fragment list before the pager adapter that holds it. A delayed keyboard pop-up runs
     * last.
     */
    private void afterView() {
        userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            // Appending "" turns the numeric company id into the String that getCompanyId returns.
            companyId = userBean.getCompanyId() + "";
        }
        mDao = new TogetherSearchHistoryDao(mAppContext, TogetherSearchHistoryItemBean.class);

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed. Other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = et.getText().toString().trim();
                    toSearch(key);
                    handled = true;
                }
                return handled;
            }
        });
        et.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // Clearing the field returns to the history panel. The null checks matter because
                // the watcher is set before mAdapter is created further down.
                if ("".equals(text)) {
                    lyHistory.setVisibility(View.VISIBLE);
                    lyData.setVisibility(View.GONE);
                    if (mDao != null && mAdapter != null) {
                        updateSearchHisList();
                    }
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast holds because updateSearchHisList fills the adapter only with
                // TogetherSearchHistoryItemBean records.
                TogetherSearchHistoryItemBean itemBean = (TogetherSearchHistoryItemBean) mAdapter.getItem(i);
                if (itemBean != null) {
                    // Putting the key into the field first keeps getKeyWords in line with the
                    // search that toSearch starts.
                    et.setText(itemBean.getSearchKey());
                    toSearch(itemBean.getSearchKey());
                }
            }
        });

        mAdapter = new Adapter(this);
        // The empty view replaces the list whenever the adapter holds no history.
        lv.setEmptyView(ListEmptyView.build(mPActivity, ListEmptyView.class));
        lv.setAdapter(mAdapter);

        updateSearchHisList();

        rgSearch.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switchToFragment(checkedId);
            }
        });

        // fragmentList must exist before MyFragmentPagerAdapter is built, since the adapter keeps
        // that list reference.
        initFragmentList();
        mViewPager.setAdapter(new MyFragmentPagerAdapter(fragManager, fragmentList));
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());


        // Waits 200 ms before asking for the soft keyboard on et. The task cancels its own Timer
        // so it runs once and the timer thread ends; the task runs on that timer thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }
        }, 200);
    }

    private void updateSearchHisList() {
        // A missing user is stored and queried under uid 0, so history without a login is kept
        // apart from any real user.
        List<TogetherSearchHistoryItemBean> beanList = mDao.queryRecordByUid(userBean == null ? 0 : userBean.getUid());
        // Records are ordered by the bean's own comparator and then cut to the first 10. For
        // example, 15 stored keys show only the top 10 after sorting.
        Collections.sort(beanList, new TogetherSearchHistoryItemBean.Compartor());
        // The divider is hidden when there is no history, so no stray line appears above the empty
        // view.
        if (beanList == null || beanList.isEmpty()) {
            divideLine1.setVisibility(View.GONE);
        } else {
            divideLine1.setVisibility(View.VISIBLE);
        }
        if (beanList != null && beanList.size() > 10) {
            beanList = beanList.subList(0, 10);
        }
        mAdapter.setDatas(beanList);
    }


    /**
     * Each fragment is reused from the fragment manager when one already exists under the pager's
     * tag, as after the activity is recreated. A new one is made only if none is found, so no
     * duplicate fragments are added.
     */
    private void initFragmentList() {
        fragmentList = new ArrayList<>();
        plantSearchFragment = (TPlantSearchFragment) findPagerFragment(0);
        if (plantSearchFragment == null) {
            plantSearchFragment = new TPlantSearchFragment();
        }
        inverterSearchFragment = (TInverterSearchFragment) findPagerFragment(1);
        if (inverterSearchFragment == null) {
            inverterSearchFragment = new TInverterSearchFragment();
        }
        collectorSearchFragment = (TCollectorSearchFragment) findPagerFragment(2);
        if (collectorSearchFragment == null) {
            collectorSearchFragment = new TCollectorSearchFragment();
        }
        fragmentList.add(plantSearchFragment);
        fragmentList.add(inverterSearchFragment);
        fragmentList.add(collectorSearchFragment);
    }

    private Fragment findPagerFragment(int position) {
        // The tag has the form "android:switcher:<viewId>:<itemId>", the name FragmentPagerAdapter
        // gives its fragments; getItemId returns the position, so the item id here equals the page
        // index.
        return fragManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before searching again, so one plant deletion triggers exactly one
        // refresh with the trimmed current keyword.
        if (!isFirst) {
            boolean isDeletePlant = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);
            if (isDeletePlant) {
                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_DELETE_PLANT, false);

                String key = et.getText().toString().trim();
                toSearch(key);
            }
        }
    }


    /**
     * Serves the fixed list of three search fragments as pager pages, in list order.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<AbstractFragment<TogetherSearchActivity>> list;


        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<AbstractFragment<TogetherSearchActivity>> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public long getItemId(int position) {
            // Returning the position keeps fragment tags in line with findPagerFragment.
            return position;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * When the user swipes, this listener checks the matching radio button and calls onUpdate on
     * the fragment that became selected.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            checkedToRadioButton(arg0);
            // The size check skips onUpdate for a page index beyond the list.
            if (fragmentList != null && fragmentList.size() > arg0) {
                fragmentList.get(arg0).onUpdate();
            }

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Maps a radio id to a page: rBtn1 goes to 0, rBtn2 to 1 and rBtn3 to 2. Any other id leaves
     * the pager unchanged.
     */
    private void switchToFragment(int viewId) {
        if (plantSearchFragment == null || inverterSearchFragment == null || collectorSearchFragment == null) {
            return;
        }

        switch (viewId) {
            case R.id.rBtn1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rBtn2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rBtn3:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }

    }

    /**
     * Reverse of switchToFragment: page 0, 1 or 2 checks rBtn1, rBtn2 or rBtn3, and any other
     * position is ignored.
     */
    private void checkedToRadioButton(int position) {
        if (plantSearchFragment == null || inverterSearchFragment == null || collectorSearchFragment == null) {
            return;
        }
        switch (position) {
            case 0:
                rgSearch.checkBySet(R.id.rBtn1, false);
                break;
            case 1:
                rgSearch.checkBySet(R.id.rBtn2, false);
                break;
            case 2:
                rgSearch.checkBySet(R.id.rBtn3, false);
                break;
            default:
                break;
        }
    }


    /**
     * isFirst is cleared even for an empty key. An empty key only shows a toast. A non-empty key
     * shows results, then deletes any record with the same uid and key before adding one with the
     * current timestamp, so a repeated key is stored once under its latest time.
     */
    private void toSearch(String key) {
        isFirst = false;
        if (!key.equals("")) {
            goToSearch();
            mDao.deleteRecordByUidAndKey(userBean == null ? 0 : userBean.getUid(), key);
            TogetherSearchHistoryItemBean item = new TogetherSearchHistoryItemBean(DateTimeUtil
                    .getCurrentDateStr("yyyy-MM-dd HH:mm:ss"), key, userBean != null ? userBean.getUid() : 0);
            mDao.add(item);
        } else {
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.togethersearchactivity_1), -1);
        }
    }

    /**
     * All three fragments get the new-keywords flag, but only the fragment behind the checked
     * radio button is refreshed here.
     */
    private void goToSearch() {
        lyHistory.setVisibility(View.GONE);
        lyData.setVisibility(View.VISIBLE);

        if (plantSearchFragment != null) {
            plantSearchFragment.setNewKeywords(true);
        }
        if (inverterSearchFragment != null) {
            inverterSearchFragment.setNewKeywords(true);
        }
        if (collectorSearchFragment != null) {
            collectorSearchFragment.setNewKeywords(true);
        }

        if (rgSearch != null) {
            switch (rgSearch.getCheckedRadioButtonId()) {
                case R.id.rBtn1:
                    if (plantSearchFragment != null) {
                        plantSearchFragment.gotoRefresh();
                    }
                    break;
                case R.id.rBtn2:
                    if (inverterSearchFragment != null) {
                        inverterSearchFragment.gotoRefresh();
                    }
                    break;
                case R.id.rBtn3:
                    if (collectorSearchFragment != null) {
                        collectorSearchFragment.gotoRefresh();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * The positive button deletes every history record for the current uid (0 without a user),
     * reloads the adapter and then hides the list view itself. The negative button only closes the
     * dialog.
     */
    private void showClearDialog() {
        new CustomAlertDialog.Builder(this).setTitle(mAppContext.getString(R.string.togethersearchactivity_2))
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mDao != null) {
                                    mDao.deleteALLRecordByUid(userBean == null ? 0 : userBean.getUid());
                                    updateSearchHisList();
                                }
                                lv.setVisibility(View.GONE);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
    }


    /**
     * A null or empty number does nothing. Otherwise CALL_PHONE is requested through
     * RxPermissions: if granted, the dialer opens with the number; if denied, a toast is shown.
     */
    public void toPhone(final String phone) {
        if (phone == null || phone.equals("")) {
            return;
        }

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
        // ACTION_DIAL opens the dialer with the "tel:" number filled in and does not place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plant_info_frag_26), -1);
    }

    /**
     * A null plant bean is ignored; otherwise PlantLocationActivity opens in navigation mode for
     * that plant.
     */
    public void toNav(GetPlantInfoRetBean plantInfoRetBean) {
        if (plantInfoRetBean == null) {
            return;
        }
        PlantLocationActivity.startByNavigation(mPActivity, plantInfoRetBean);
    }

    /**
     * One history row: updateUi casts the bound entity to a history bean and shows its search key.
     */
    static class LvItemHis extends AbsLvItemView<AdapterMultiTypeDataBean, TogetherSearchActivity> {
        @BindView(R.id.tvHistory)
        SubTextView tvHistory;

        public LvItemHis(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);
            TogetherSearchHistoryItemBean item = (TogetherSearchHistoryItemBean) this.entity;
            tvHistory.setText(item.getSearchKey());
        }
    }

    /**
     * Only view type 0 has a row here, built from search_history_item_layout; any other type
     * returns null.
     */
    static class Adapter extends AbsMultiTypeLvAdapter_<AdapterMultiTypeDataBean, TogetherSearchActivity> {

        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, TogetherSearchActivity> onCreateItemView(int type) {
            switch (type) {
                case 0:
                    return AbsLvItemView.build(getPActivity(), LvItemHis.class, R.layout.search_history_item_layout);
                default:
                    return null;
            }
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }
    }

    /**
     * The btnSearch click closes this screen through AppUtil.finish_. Searches start only from the
     * keyboard action or a history tap.
     */
    @OnClick(R.id.btnSearch)
    void onSearch() {
        AppUtil.finish_(mPActivity);
    }

    /**
     * The delete icon asks for confirmation before clearing the user's whole history.
     */
    @OnClick(R.id.ivDelete)
    void onDelete() {
        showClearDialog();
    }

    public String getCompanyId() {
        return companyId;
    }

    /**
     * Returns the raw field text without the trim that toSearch applies.
     */
    public String getKeyWords() {
        return et.getText().toString();
    }
}
