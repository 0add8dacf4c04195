/*
 * Shows an inverter list and a collector list in one container and switches between them with a
 * two-button radio group. The screen also opens a search screen or a map screen for the list that
 * is chosen. onCreate binds the views, reads the company id from the stored user, and then adds or
 * reuses both lists, starting with the inverter list shown. A radio change goes through
 * switchToFragment, which records the choice in currentid and swaps which list is visible. The
 * search button reads the checked radio button directly, while the map button reads currentid.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.fragment.DeviceCollectorListFragment;
import com.draradex.solarmanpro.fragment.DeviceInverterListFragment;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

public class DeviceActivity extends AbstractActivity {
    @BindView(R.id.rgDevice)
    RadioGroupLinear rgDevice;
    @BindView(R.id.rBtn1)
    RadioButton rBtn1;
    @BindView(R.id.rBtn2)
    RadioButton rBtn2;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvName)
    SubTextView tvName;
    @BindView(R.id.btnSearch)
    SubImageButton btnSearch;
    @BindView(R.id.btnMap)
    SubImageButton btnMap;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.frContent)
    FrameLayout frContent;

    /**
     * Both lists stay attached the whole time; switching only hides one and shows the other, so
     * each keeps its state and scroll position.
     */
    private DeviceInverterListFragment inverterListFragment = null;
    private DeviceCollectorListFragment collectorListFragment = null;
    private FragmentTransaction fragTransaction = null;

    /**
     * "1" stays the company id when no user is stored.
     */
    private String companyId = "1";
    /**
     * Starts on rBtn1 to match the inverter list shown first, so onMap works before any radio
     * change.
     */
    private int currentid=R.id.rBtn1;

    public static void startFrom(Activity ctx) {
        Class<DeviceActivity> c = DeviceActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, c, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity);
        // Binding must come before initView, which uses rgDevice.
        ButterKnife.bind(this);
        initView();
        // The listener is set before the lists exist, so a check change before this call returns
        // early in switchToFragment.
        initFragment();
    }

    private void initView() {
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (null != userBean) {
            // Appending "" turns the id into a string whatever its type, for example 42 becomes
            // "42".
            companyId = userBean.getCompanyId() + "";
        }

        rgDevice.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear group, int checkedId) {
                switchToFragment(checkedId);
            }
        });
    }

    private void initFragment() {
        fragTransaction = fragManager.beginTransaction();
        // A lookup by tag reuses lists that the fragment manager restored after the activity was
        // recreated, so a second copy is not stacked on the old one.
        inverterListFragment = (DeviceInverterListFragment) fragManager.findFragmentByTag("inverterListFragment");
        collectorListFragment = (DeviceCollectorListFragment) fragManager.findFragmentByTag("collectorListFragment");
        if (inverterListFragment == null) {
            inverterListFragment = new DeviceInverterListFragment();
            fragTransaction.add(R.id.frContent, inverterListFragment, "inverterListFragment");
        }
        if (collectorListFragment == null) {
            collectorListFragment = new DeviceCollectorListFragment();
            fragTransaction.add(R.id.frContent, collectorListFragment, "collectorListFragment");
        }

        fragTransaction.hide(collectorListFragment);
        fragTransaction.show(inverterListFragment);

        // This commits even if the activity state has already been saved, at the cost of losing
        // this change if that state is later restored.
        fragTransaction.commitAllowingStateLoss();
    }

    private void switchToFragment(int id) {
        // Returns without changing anything until initFragment has created both lists.
        if (inverterListFragment == null || null == collectorListFragment)
            return;
        // A committed transaction cannot be reused, so each switch begins a new one.
        fragTransaction = fragManager.beginTransaction();

        // Any other id leaves currentid unchanged and commits an empty transaction.
        switch (id) {

            case R.id.rBtn1:
                currentid=R.id.rBtn1;
                fragTransaction.hide(collectorListFragment);
                fragTransaction.show(inverterListFragment);
                break;

            case R.id.rBtn2:
                currentid=R.id.rBtn2;
                fragTransaction.hide(inverterListFragment);
                fragTransaction.show(collectorListFragment);
                break;
        }

        fragTransaction.commitAllowingStateLoss();
    }

    /**
     * Falls back to INVERTER when rgDevice is null or no button is checked, for example after the
     * views are unbound.
     */
    private SearchDeviceActivity.DeviceSearchType getDeviceSearchType() {
        if (rgDevice == null) {
        } else if (rgDevice.getCheckedRadioButtonId() == R.id.rBtn1) {
            return SearchDeviceActivity.DeviceSearchType.INVERTER;
        } else if (rgDevice.getCheckedRadioButtonId() == R.id.rBtn2) {
            return SearchDeviceActivity.DeviceSearchType.COLLECTOR;
        }
        return SearchDeviceActivity.DeviceSearchType.INVERTER;
    }

    public String getCompanyId() {
        return companyId;
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.btnSearch)
    void onSearch() {
        // The search screen gets the company id read at start-up and the list type that is
        // currently checked.
        SearchDeviceActivity.startFrom(mPActivity, companyId, getDeviceSearchType());
    }

    @OnClick(R.id.btnMap)
    void onMap() {
        // Any value other than the two button ids opens nothing.
        switch (currentid) {

            case R.id.rBtn1:
                PlantsInMapActivity.startFrom(this, PlantsInMapActivity.Type.INTERTER);
                break;

            case R.id.rBtn2:
                PlantsInMapActivity.startFrom(this, PlantsInMapActivity.Type.LOGGER);
                break;
            default:
                break;
        }
    }

}
