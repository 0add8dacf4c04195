/*
 * Lets the user set a latitude and longitude for a data logger, then either saves them to the
 * plant the logger is bound to or passes them to a plant search. At view creation the fragment
 * takes the collector detail from its host activity and picks a start point: the logger's stored
 * coordinates if it has a plant id, otherwise the device's location. The shared lat/lon pair can
 * be changed by device location, the map screen's result, the two pickers or a fixed default. The
 * host commits through onRightClick, and a save that returns result 304 offers to retry with the
 * default coordinates.
 */
package com.draradex.solarmanpro.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.activity.PlantMapActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerLocAndConActivity;
import com.draradex.solarmanpro.activity.ScanDataLoggerSearchPlantActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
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
import com.draradex.trannergypro.R;

import rx.functions.Action1;

/**
 * Implements the picker listener so the latitude and longitude pickers can report back to this
 * fragment.
 */
public class ScanDataLoggerLocFragment extends AbstractFragment<ScanDataLoggerLocAndConActivity> implements LocationPicker.ValueChoosedListener {

    @BindView(R.id.tvLat)
    TextView tvLat;
    @BindView(R.id.tvLon)
    TextView tvLon;


    /**
     * 数采器详情
     */
    private GetCollectorDetailRetBean collectorDetail;
    /**
     * 经纬度
     */
    private double lat, lon;


    /**
     * Binding must happen before init(), because init() can reach updateLoc, which writes to tvLat
     * and tvLon.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.scan_datalogger_loc_fragment, container, false);
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }


    private void init() {
        // The host may return null here; the check below treats a missing detail, a missing
        // wrapper and an empty plant id all as an unbound logger.
        collectorDetail = mPActivity.getCollectorDetail();
        if (collectorDetail == null
                || collectorDetail.getDataloggerWapper() == null
                || TextUtils.isEmpty(collectorDetail.getDataloggerWapper().getPlantId())) {
            //数采器未绑定电站，通过定位获取位置
            onLocClicked();
        } else {
            //从数采器中获取默认位置信息
            GetCollectorDetailRetBean.DataloggerWapperBean dataloggerWapperBean = collectorDetail.getDataloggerWapper();
            // These locals shadow the fields; the fields are set only through updateLoc.
            double lat = StringUtil.getDoubleValue(dataloggerWapperBean.getLat()), lon = StringUtil.getDoubleValue(dataloggerWapperBean.getLon());
            updateLoc(lat, lon);
        }
    }


    /**
     * Fields hold decimal degrees while the labels show the sexagesimal form, so fields and labels
     * stay in step. Every source except the pickers goes through here.
     */
    private void updateLoc(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
        tvLat.setText(PlantGeoUtil.convertToSexagesimal(lat));
        tvLon.setText(PlantGeoUtil.convertToSexagesimal(lon));
    }


    @OnClick(R.id.lyLocAction)
    void onLocClicked() {
        // The fix arrives asynchronously, so lat and lon keep their previous values until then,
        // which is 0.0 on a fresh fragment. A null fix is ignored and leaves them unchanged.
        LocationHelper.locObservale(mPActivity)
                .compose(new LocationTransformer<AMapLocation>(mPActivity))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (aMapLocation != null) {
                            double lat = aMapLocation.getLatitude(), lon = aMapLocation.getLongitude();
                            updateLoc(lat, lon);
                        }
                    }
                });
    }


    @OnClick(R.id.lyMapAction)
    void onMapClicked() {
        // Longitude goes before latitude here. When the map screen answers, its result is read in
        // onActivityResult.
        PlantMapActivity.startFromScanDatalogger(mPActivity, this, lon, lat);
    }


    @OnClick(R.id.tvLat)
    void onLatClicked() {
        // The picker opens at the current decimal latitude. The chosen value comes back through
        // onValueChooseed, because this fragment is the listener.
        new LocationPicker(mPActivity, LocationPicker.Type.LAT, lat, this).show();
    }


    @OnClick(R.id.tvLon)
    void onLonClicked() {
        new LocationPicker(mPActivity, LocationPicker.Type.LON, lon, this).show();
    }


    /**
     * Entry point for the host's confirm action, and it uses whatever lat/lon hold at the moment.
     * It branches on the same plant-id test as init().
     */
    public void onRightClick() {
        GetCollectorDetailRetBean.DataloggerWapperBean wapper = collectorDetail == null ? null : collectorDetail.getDataloggerWapper();
        if (wapper != null && !TextUtils.isEmpty(wapper.getPlantId())) {
            //已绑定电站，直接修改电站位置
            doModify();
        } else {
            //未绑定电站，带着位置去搜索电站
            ScanDataLoggerSearchPlantActivity.startTo(mPActivity,
                    wapper == null ? null : wapper.getDataloggerSn(),
                    lat, lon);
        }
    }


    /*修改位置*/
    private void doModify() {
        // Only the coordinates change; the logger's stored address is sent back as it is.
        String addr = collectorDetail.getDataloggerWapper().getAddress();
        UserBean userBean = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean b = new UpdatePlantAreaRetBean();
        b.setPlantId("" + collectorDetail.getDataloggerWapper().getPlantId());
        // With no stored user the uid is sent as "0".
        b.setUid(((userBean == null ? 0 : userBean.getUid()) + ""));
        // Coordinates go as Java's default double text, for example 120.362177 becomes
        // "120.362177".
        b.setLon("" + lon);
        b.setLat("" + lat);
        b.setAddress(addr);
        // The rectangle is derived from the same lat/lon pair, so it has to be built after the
        // final coordinates are set.
        b.setRectangle(MapUtil.createRectString(lat, lon));
        new PlantServiceImpl(mPActivity).updatePlantArea("100", b)
                .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(BaseRetBean baseRetBean) {
                        // Reports success to the caller with an empty intent before the host
                        // activity closes.
                        Intent it = new Intent();
                        mPActivity.setResult(Activity.RESULT_OK, it);
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_16), -1);
                        AppUtil.finish_(mPActivity);
                    }

                    @Override
                    protected void onErrorReturn(BaseRetBean baseRetBean) {
                        // Default error handling runs first. Result 304 additionally offers the
                        // default-location retry.
                        super.onErrorReturn(baseRetBean);
                        if (baseRetBean != null && StringUtil.getIntValue(baseRetBean.getResult()) == 304) {
                            showDialog();
                        }
                    }
                });
    }

    /**
     * Cancel only shows a toast and keeps the current coordinates. Confirm overwrites them and
     * sends the request again, so another 304 brings this dialog back.
     */
    private void showDialog() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.plant_create_no_city_title))
                .setMessage(mAppContext.getString(R.string.plant_create_no_city_msg))
                .setNegativeButton(mAppContext.getString(R.string.plant_create_no_city_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandataloggerlocfragment_1), -1);
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.plant_create_no_city_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updatedDefault();
                        doModify();

                    }
                }).create().show();

    }

    /*使用默认位置*/
    private void updatedDefault() {
        // Fixed coordinate pair used when the user accepts the default; it goes through updateLoc,
        // so the labels change too.
        updateLoc(31.508301, 120.362177);
    }


    /**
     * The picker returns display text. The label shows that text unchanged and the field takes its
     * decimal conversion, bypassing updateLoc.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match; a null intent leaves the
        // coordinates untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP) {
            if (data != null) {
                String strLat = data.getStringExtra("lat"), strLon = data.getStringExtra("lon");
                // The map screen sends coordinates as string extras under the keys "lat" and
                // "lon".
                lat = StringUtil.getDoubleValue(strLat);
                lon = StringUtil.getDoubleValue(strLon);
                updateLoc(lat, lon);
            }
        }
    }


    /**
     * Read the current decimal values, which stay 0.0 until some source has set them.
     */
    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }


}
