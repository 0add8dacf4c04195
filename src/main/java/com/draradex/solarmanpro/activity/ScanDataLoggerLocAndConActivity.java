/*
 * Runs a two-step datalogger setup in one screen: a location step and a connection step, shown as
 * two fragments in the same container. initFragment adds both fragments and shows only the
 * location one. onNext and onCancel swap which fragment is visible and update the step indicators
 * and header buttons to match. The activity holds the collector detail, serial number and chosen
 * coordinates, and exposes them through public getters and setters. updateSecond copies the
 * coordinates from the location fragment when the user moves on.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.fragment.ScanDataLoggerConFragment;
import com.draradex.solarmanpro.fragment.ScanDataLoggerLocFragment;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.trannergypro.R;

/**
 * Needs the collector detail extra that startByScanLogger puts in; without it, sn stays null.
 */
public class ScanDataLoggerLocAndConActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.tvBack)
    SubTextView tvBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvFinish)
    SubTextView tvFinish;
    @BindView(com.draradex.configlib.R.id.tv1)
    SubTextView tv1;
    @BindView(com.draradex.configlib.R.id.tv2)
    SubTextView tv2;
    @BindView(com.draradex.configlib.R.id.iv)
    ImageView iv;
    @BindView(com.draradex.configlib.R.id.tv3)
    SubTextView tv3;
    @BindView(com.draradex.configlib.R.id.tv4)
    SubTextView tv4;
    @BindView(R.id.frContent)
    FrameLayout frContent;

    /**
     * Reassigned for each swap, because a transaction can be committed only once.
     */
    private FragmentTransaction fragTransaction = null;
    private ScanDataLoggerLocFragment locFragment = null;
    private ScanDataLoggerConFragment conFragment = null;

    /**
     * Shared step state for any code that holds this activity, through the getters and setters
     * below.
     */
    private GetCollectorDetailRetBean collectorDetail;
    private double lat;
    private double lon;
    private String sn;

    public static void startByScanLogger(Activity ctx, GetCollectorDetailRetBean collectorDetail) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("collectorDetailRetBean", collectorDetail);
        // Uses the same request code, 19, as the single-step location screen.
        AppUtil.startActivityForResult_(ctx,ScanDataLoggerLocAndConActivity.class,bundle,19);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        collectorDetail = getIntent().getParcelableExtra("collectorDetailRetBean");
        if (collectorDetail != null && collectorDetail.getDataloggerWapper() != null) {
            sn = collectorDetail.getDataloggerWapper().getDataloggerSn();
        }
        // Binding must happen before initFragment, because updateFirst touches the bound views.
        setContentView(R.layout.scan_datalogger_loc_and_con_activity);
        ButterKnife.bind(this);
        initFragment();
    }

    /**
     * Fragments that the manager restores after recreation are found by tag and reused, so the
     * container never holds two copies of either one.
     */
    private void initFragment() {
        updateFirst();
        fragTransaction = fragManager.beginTransaction();
        locFragment = (ScanDataLoggerLocFragment) fragManager.findFragmentByTag("locFragment");
        conFragment = (ScanDataLoggerConFragment) fragManager.findFragmentByTag("conFragment");
        if (locFragment == null) {
            locFragment = new ScanDataLoggerLocFragment();
            fragTransaction.add(R.id.frContent, locFragment, "locFragment");
        }
        if (conFragment == null) {
            conFragment = new ScanDataLoggerConFragment();
            fragTransaction.add(R.id.frContent, conFragment, "conFragment");
        }
        // Both fragments stay added, and the step change only hides one and shows the other, so
        // each keeps its state across Back and Next.
        fragTransaction.hide(conFragment);
        fragTransaction.show(locFragment);
        // Allows the commit even after the activity's state was saved, at the cost of losing it if
        // the activity is restored.
        fragTransaction.commitAllowingStateLoss();
    }

    public GetCollectorDetailRetBean getCollectorDetail() {
        return collectorDetail;
    }

    public void setCollectorDetail(GetCollectorDetailRetBean collectorDetail) {
        this.collectorDetail = collectorDetail;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Step one: the second step's labels are off and the arrow is plain. Back closes the screen,
     * and Next is shown.
     */
    private void updateFirst() {
        tv1.setEnabled(true);
        tv2.setEnabled(true);
        iv.setImageResource(com.draradex.configlib.R.drawable.ic_arrow);
        tv3.setEnabled(false);
        tv4.setEnabled(false);
        btnBack.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.GONE);
        tvFinish.setVisibility(View.VISIBLE);
    }

    /**
     * Step two: all labels are on and the arrow is blue. The text back button returns to step one,
     * and Next is hidden but still takes up space.
     */
    private void updateSecond() {
        tv1.setEnabled(true);
        tv2.setEnabled(true);
        iv.setImageResource(com.draradex.configlib.R.drawable.ic_arrow_blue);
        tv3.setEnabled(true);
        tv4.setEnabled(true);
        // Copies the first step's coordinates so getLat and getLon return them during the second
        // step.
        lat = locFragment.getLat();
        lon = locFragment.getLon();
        btnBack.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        tvFinish.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tvFinish)
    void onNext() {
        if (locFragment == null || conFragment == null) {
            return;
        }
        // Must run before conFragment.onUpdate, so the coordinates are current when that fragment
        // refreshes.
        updateSecond();
        fragTransaction = fragManager.beginTransaction();
        fragTransaction.hide(locFragment);
        fragTransaction.show(conFragment);
        conFragment.onUpdate();
        fragTransaction.commitAllowingStateLoss();
    }

    /**
     * Returns to step one; lat and lon keep the values copied by updateSecond.
     */
    @OnClick(R.id.tvBack)
    void onCancel() {
        if (locFragment == null || conFragment == null) {
            return;
        }
        updateFirst();
        fragTransaction = fragManager.beginTransaction();
        fragTransaction.hide(conFragment);
        fragTransaction.show(locFragment);
        fragTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // Closes without setting a result.
        AppUtil.finish_(mPActivity);
    }
}
