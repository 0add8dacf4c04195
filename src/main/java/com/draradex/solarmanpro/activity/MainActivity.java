/*
 * Main screen after login: a three-tab bar. Tab 0 shows HomeFragment. Tab 1 has no fragment and
 * opens HomeAddDialog when clicked. Tab 2 shows MineFragment unless the app is in tourist mode,
 * where it has no fragment and a reported tab click opens LoginActivity. Fragments are found by a
 * tag equal to their tab index and are told to refresh when their tab is selected or
 * double-clicked. onCreate also starts an upgrade check and stores an online config value.
 * onResume returns to the first tab when the logout flag is set.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.HomeAddDialog;
import com.draradex.solarmanpro.fragment.HomeFragment;
import com.draradex.solarmanpro.fragment.MineFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.trannergypro.R;
import com.tencent.bugly.beta.Beta;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.jalvofen.tab.FragmentTabHost;
import com.jalvofen.tab.TabView;

public class MainActivity extends AbstractActivity  {

    public static void startFrom(Activity ctx) {
        AppUtil.startActivity_(ctx, MainActivity.class, new Bundle());
    }

    @BindView(R.id.fragment_tabhost)
    FragmentTabHost fragmentTabHost;

    private HomeAddDialog dialog;



    private long lastUid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed onto the stack manager so a later popAllActivitys can close this screen too.
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.main_activity);
        // Binding must come before initView, which uses fragmentTabHost.
        ButterKnife.bind(MainActivity.this);

        initView();

        Beta.checkUpgrade(false, false);

        // The "acraurl" value is read right after the update request and copied into preferences
        // under the same key.
        OnlineConfigAgent.getInstance().updateOnlineConfig(FeedbackAPI.mContext);
        OnlineConfigAgent.getInstance().setDebugMode(false);
        String acraurl = OnlineConfigAgent.getInstance().getConfigParams(FeedbackAPI.mContext, "acraurl");
        SharedPrefUtil.putString(mAppContext,"acraurl",acraurl);

    }



    @Override
    protected void onResume() {


        super.onResume();

        // IS_LOGOUT defaults to false. When it is set, the home tab is selected again on every
        // resume.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_LOGOUT,false)){
            setCurrentTab(0);
        }

    }

    /**
     * Because super is not called, neither view nor fragment state goes into outState, so a
     * recreated activity builds its tabs fresh in initView.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // instance state is not saved
    }

    private void initView() {

        fragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager());
        // Only the home tab's view is created in the selected state.
        fragmentTabHost.addFragment(0, HomeFragment.class, createTabView(R.drawable.selector_btn_home, mAppContext.getString(R.string.mainactivity_1), true), true, null);
        // Tab 1 has no fragment class; it acts as a button handled in onTabJustClicked.
        fragmentTabHost.addFragment(1, null, createTabView(R.drawable.btn_add, mAppContext.getString(R.string.mainactivity_2), false), false, null);
        // In tourist mode, tab 2 gets no fragment and false instead of true, so it is set up the
        // same way as the add tab.
        if (AuthorizationUtil.isTouristModel()) {
            fragmentTabHost.addFragment(2, null, createTabView(R.drawable.selector_btn_mine, mAppContext.getString(R.string.mainactivity_3), false), false, null);
        } else {
            fragmentTabHost.addFragment(2, MineFragment.class, createTabView(R.drawable.selector_btn_mine, mAppContext.getString(R.string.mainactivity_3), false), true, null);
        }

        fragmentTabHost.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {
            @Override
            public void onTabDoubleClicked(int tabIndex) {

                // The lookup uses the tab index as text, e.g. "2". Tabs without a fragment yield
                // null and are skipped.
                Fragment frag =fragManager.findFragmentByTag(tabIndex+"");
                if (frag != null && frag instanceof AbstractFragment){
                    ((AbstractFragment) frag).onDoubleClickedUpdate();
                }

            }
        });
        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int oldtabIndex, int newTabIndex ) {
                // Refreshes the newly selected tab's fragment through onUpdate.
                Fragment frag =fragManager.findFragmentByTag(newTabIndex+"");
                if (frag != null && frag instanceof AbstractFragment){
                    ((AbstractFragment) frag).onUpdate();
                }
            }
        });
        fragmentTabHost.setOnTabJustClickedListener(new FragmentTabHost.OnTabJustClickedListener() {
            @Override
            public void onTabJustClicked(int tabIndex) {
                // In tourist mode every reported click goes to the login screen. Otherwise only
                // tab 1 reacts, creating a new HomeAddDialog each time and showing it with
                // singletonShow under the tag "FragmentDialog".
                if (AuthorizationUtil.isTouristModel()) {
                    LoginActivity.startFrom(mPActivity);
                } else {
                    if (tabIndex == 1) {
                        dialog = new HomeAddDialog();
                        dialog.singletonShow(fragManager, "FragmentDialog");
                    }
                }

            }
        });

        // The home tab is shown first.
        setCurrentTab(0);
    }

    private TabView createTabView(int drawableRes, String value, boolean selected) {

        // Inflated without a parent view.
        TabView tabView = (TabView) LayoutInflater.from(mAppContext).inflate(R.layout.tab_view_layout, null, false);

        // The icon id comes from configlib's R, while the text id comes from the app's R.
        ImageView imageView = (ImageView) tabView.findViewById(com.draradex.configlib.R.id.iv);
        imageView.setImageResource(drawableRes);

        TextView tv = (TextView) tabView.findViewById(R.id.tv);
        tv.setText(value);


        // Sets the initial selected state; only the home tab passes true.
        tabView.setSelected(selected);



        return tabView;
    }

    /**
     * Public so code outside initView and onResume can switch tabs.
     */
    public void setCurrentTab(int currentTab) {
        fragmentTabHost.setCurrentTab(currentTab);
    }
}
