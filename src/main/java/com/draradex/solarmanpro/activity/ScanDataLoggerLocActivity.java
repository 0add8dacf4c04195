/*
 * Lets the user set the latitude and longitude of the plant linked to a scanned datalogger, then
 * saves them to the server. The caller starts it through startByScanLogger with the collector
 * detail as an extra, and init starts a device location lookup when a plant id is present. The lat
 * and lon fields can then be changed by that lookup, by the two picker dialogs, or by the result
 * of the map screen. onUpdateAddr sends the held values. On success the screen returns RESULT_OK
 * and finishes. On error 304 it offers a dialog that can resend with fixed default coordinates.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.LocationHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCollectorDetailRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LocationTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.PlantGeoUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.LocationPicker;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;

import rx.functions.Action1;

/**
 * Implements the picker's listener so that each LocationPicker opened here reports its chosen
 * value back to onValueChooseed.
 */
public class ScanDataLoggerLocActivity extends AbstractActivity implements LocationPicker.ValueChoosedListener {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.tvLat)
    TextView tvLat;
    @BindView(R.id.tvLon)
    TextView tvLon;

    /**
     * Read from the intent extra. When the extra is missing, or it has no datalogger wrapper or
     * plant id, init and onUpdateAddr do nothing.
     */
    private GetCollectorDetailRetBean collectorDetail;
    private PlantServiceImpl plantService;
    /**
     * Held in decimal degrees and 0.0 until a location, picker or map result sets them; doModify
     * sends whatever is held at the time.
     */
    private double lat;
    private double lon;

    /**
     * Uses request code 19, so the caller's onActivityResult sees that code with RESULT_OK after a
     * successful save.
     */
    public static void startByScanLogger(Activity ctx, GetCollectorDetailRetBean collectorDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("collectorDetailRetBean", collectorDetail);
        AppUtil.startActivityForResult_(ctx, ScanDataLoggerLocActivity.class, bundle, 19);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.scandatalogger_loc_activity);
        ButterKnife.bind(this);
        // The key must match the one used by startByScanLogger.
        collectorDetail = getIntent().getParcelableExtra("collectorDetailRetBean");
        init();
    }

    private void init() {
        // Without a plant id no save could be made, so no automatic location lookup is started
        // either.
        if (collectorDetail == null || collectorDetail.getDataloggerWapper() == null || TextUtils.isEmpty(collectorDetail.getDataloggerWapper().getPlantId())) {
            return;
        }
        collectorDetail.getDataloggerWapper();
        // Fetches the device location at once, so the fields fill in without a tap.
        onLocClicked();

        toolbar.setRightViewVisiable(View.INVISIBLE);
    }

    /**
     * Stores the decimal values and shows them in sexagesimal form, keeping the fields and the two
     * text views in step.
     */
    private void updateLoc(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
    }

    @OnClick(R.id.lyLocAction)
    void onLocClicked() {
        // The location result passes through LocationTransformer bound to this activity; a null
        // location is ignored, so earlier values stay.
        LocationHelper.locObservale(this)
                .compose(new LocationTransformer<>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation loc) {
                        if (loc != null) {
                            updateLoc(loc.getLatitude(), loc.getLongitude());
                        }
                    }
                });
    }

    @OnClick(R.id.lyMapAction)
    void onMapClicked() {
        // The map screen takes longitude before latitude; its answer comes back through
        // onActivityResult.
        PlantMapActivity.startFromScanDatalogger(mPActivity, lon, lat);
    }

    @OnClick(R.id.tvLat)
    void onLatClicked() {
        // The picker is seeded with the current decimal value and returns its choice as a string
        // through onValueChooseed.
        new LocationPicker(this, LocationPicker.Type.LAT, lat, this).show();
    }

    @OnClick(R.id.tvLon)
    void onLonClicked() {
        new LocationPicker(this, LocationPicker.Type.LON, lon, this).show();
    }

    @OnClick(R.id.btnUpdate)
    void onUpdateAddr() {
        // Same guard as init, so doModify can dereference the wrapper and plant id without null
        // checks.
        if (collectorDetail == null || collectorDetail.getDataloggerWapper() == null
                || TextUtils.isEmpty(collectorDetail.getDataloggerWapper().getPlantId())) {
            return;
        }
        doModify();
    }

    private void doModify() {
        String addr = collectorDetail.getDataloggerWapper().getAddress();
        UserBean userBean = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean updateBean = new UpdatePlantAreaRetBean();
        updateBean.setPlantId("" + collectorDetail.getDataloggerWapper().getPlantId());
        // With no stored user the uid is sent as "0".
        updateBean.setUid("" + (userBean == null ? 0L : userBean.getUid()));
        // Coordinates go out as Java's default double text, so 31.508301 becomes "31.508301".
        updateBean.setLon("" + lon);
        updateBean.setLat("" + lat);
        updateBean.setAddress(addr);
        // The rectangle string is derived from the same lat and lon that are sent.
        updateBean.setRectangle(MapUtil.createRectString(lat, lon));
        new PlantServiceImpl(ScanDataLoggerLocActivity.this).updatePlantArea("100", updateBean)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        Intent intent = new Intent();
                        // An empty intent is returned; the caller only learns that the save
                        // succeeded.
                        setResult(RESULT_OK, intent);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean baseRetBean) {
                        super.onErrorReturn(baseRetBean);
                        if (baseRetBean != null) {
                            // The result code is parsed to an int after the default error handling
                            // in super; only 304 gets extra handling here.
                            int errorCode = StringUtil.getIntValue(baseRetBean.getResult());
                            switch (errorCode) {
                                case 304:
                                    showDialog();
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * The negative button only shows a toast and leaves the coordinates as they were. The positive
     * button replaces them with the fixed default and resends, so a second 304 opens this dialog
     * again.
     */
    private void showDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerlocactivity_1), -1);
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updatedDefault();
                        doModify();
                    }
                })
                .create()
                .show();
    }

    private void updatedDefault() {
        // Going through updateLoc makes the views show the default before doModify sends it.
        updateLoc(31.508301, 120.362177);
    }

    /**
     * Only the tapped field changes. The view keeps the picker's string exactly as chosen, while
     * the field holds the parsed decimal that doModify will send.
     */
    @Override
    public void onValueChooseed(LocationPicker.Type type, String value) {
        switch (type) {
            case LAT:
                tvLat.setText(value);
                lat = PlantGeoUtil.convertToDecimalByString(value);
                break;
            case LON:
                tvLon.setText(value);
                lon = PlantGeoUtil.convertToDecimalByString(value);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // This request code is handled only with RESULT_OK and non-null data. Missing extras
                // are parsed by StringUtil.getDoubleValue.
                case ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP:
                    if (data == null) {
                        return;
                    }
                    // Extras arrive as strings and are parsed here. updateLoc then rewrites the
                    // views in sexagesimal form.
                    String lats = data.getStringExtra("lat");
                    String lons = data.getStringExtra("lon");
                    lat = StringUtil.getDoubleValue(lats);
                    lon = StringUtil.getDoubleValue(lons);
                    updateLoc(lat, lon);
                    break;
            }
        }
    }
}
