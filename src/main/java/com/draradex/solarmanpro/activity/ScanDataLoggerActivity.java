/*
 * Scans a data logger's code with the camera, extracts its serial number, and then acts on it
 * according to the ActionType set by whichever start method launched the screen. The action is one
 * of: add the logger to a plant, check the logger, hand the serial to plant creation, or open
 * configuration. The camera starts in onStart once RxPermissions reports the CAMERA permission,
 * and stops in onStop. The ZBarView delivers each result to onScanQRCodeSuccess. Every network
 * request's onCompleted calls startScan so scanning resumes afterwards. A camera-open error shows
 * a dialog that leads to the app settings, and onActivityResult restarts scanning on return.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.AuthorizationUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.DataLoggerUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.functions.Action1;

public class ScanDataLoggerActivity extends AbstractActivity implements QRCodeView.Delegate{

    /**
     * Read from the launch intent in onCreate; it picks the toolbar text there and the branch
     * taken in onScanQRCodeSuccess and after a successful add.
     */
    private ActionType actionType;
    /**
     * Stays -1 when the start method supplied none. In SCAN_CONFIG, -1 routes to the home
     * configuration entry instead of the plant-detail one.
     */
    private long plantId;
    private  PlantServiceImpl plantService;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.zbarview)
    ZBarView mQRCodeView;

    /**
     * Plant-creation entry; no plantId is passed, so it stays -1.
     */
    public static void startFrom(Activity pActivity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.SCAN_TO_CREATE_PLANT);
        AppUtil.startActivity_(pActivity,ScanDataLoggerActivity.class,bundle);
    }

    /**
     * After a successful add, this mode returns to PlantMainActivity; ADD_LOGGER_ADD (next method)
     * returns to ChoosePlantWhenAddLoggerActivity instead.
     */
    public static void startAddDevicePlant(Activity pActivity,long plantId){
        Bundle bundle = new Bundle();
        bundle.putLong("plantId",plantId);
        bundle.putSerializable("actionType", ActionType.ADD_LOGGER_PLANT);
        AppUtil.startActivity_(pActivity,ScanDataLoggerActivity.class,bundle);
    }

    public static void startAddDeviceAdd(Activity pActivity,long plantId){
        Bundle bundle = new Bundle();
        bundle.putLong("plantId",plantId);
        bundle.putSerializable("actionType", ActionType.ADD_LOGGER_ADD);
        AppUtil.startActivity_(pActivity,ScanDataLoggerActivity.class,bundle);
    }

    public static void startByScanDataLoggerAction(Activity pActivity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.SCAN_DATALOGGER);
        AppUtil.startActivity_(pActivity,ScanDataLoggerActivity.class,bundle);
    }

    public static void startByScanConfigAction(Activity pActivity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("actionType", ActionType.SCAN_CONFIG);
        AppUtil.startActivity_(pActivity,ScanDataLoggerActivity.class,bundle);
    }

    /**
     * This overload keeps the plant id so that configuration opens through startFromPlantDetail.
     */
    public static void startByScanConfigAction(Activity pActivity,long plantId){
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putSerializable("actionType", ActionType.SCAN_CONFIG);
        AppUtil.startActivity_(pActivity,ScanDataLoggerActivity.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        Intent intent = getIntent();
        plantId = intent.getLongExtra("plantId", -1);
        actionType = (ActionType) intent.getSerializableExtra("actionType");
        setContentView(R.layout.add_device_in_plant_create_layout);
        ButterKnife.bind(this);
        // The two add-logger modes share one title. Only the plant-creation mode (the else branch)
        // shows the right toolbar action, and onRightClick uses it to go to
        // PlantCreateParamActivity without scanning.
        if(actionType==ActionType.ADD_LOGGER_PLANT||actionType==ActionType.ADD_LOGGER_ADD){
            toolbar.setMidText(
                    getResources().getString(R.string.add_device_in_plant_create_7));
            toolbar.setRightViewVisiable(View.INVISIBLE);
        }else if (actionType==ActionType.SCAN_DATALOGGER){
            toolbar.setMidText(mAppContext.getString(R.string.scandataloggeractivity_1));
            toolbar.setRightViewVisiable(View.INVISIBLE);
        }else if (actionType==ActionType.SCAN_CONFIG){
            toolbar.setMidText(mAppContext.getString(R.string.wifi_config_logger_list_activity_1));
            toolbar.setRightViewVisiable(View.INVISIBLE);
        }else{
            toolbar.setMidText(
                    getResources().getString(R.string.add_device_in_plant_create_2));
            toolbar.setRightViewVisiable(View.VISIBLE);
            toolbar.setRightText(getResources().getString(R.string.add_device_in_plant_create_3));
        }
        plantService =  new PlantServiceImpl(mPActivity);
        // Registers this activity for the scan-success and camera-open-error callbacks.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Scanning restarts every time the screen becomes visible again, including on return from
        // a screen opened after a scan.
        startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the screen leaves view; failures are passed to
        // ExceptionUtil instead of being thrown.
        stopScan();
    }

    public void stopScan() {
        try {
            if(mQRCodeView!=null) {
                mQRCodeView.stopCamera();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the ZBarView release its own resources once the activity is destroyed.
        if(mQRCodeView!=null){
            mQRCodeView.onDestroy();
        }
    }

    public void startScan() {
        // Skipped while finishing, so a late network callback calling startScan does not reopen
        // the camera on a closing screen.
        if(!mPActivity.isFinishing()){
            // permission.granted true 用户启动权限,false 用户拒绝权限 (包括拒绝并不在询问)
            new RxPermissions(mPActivity).requestEach(Manifest.permission.CAMERA)
                    .compose(PermissionTransformer.retryTransformer(mPActivity, 1,
                            mAppContext.getString(R.string.scandevicefragment_3), mAppContext.getString(R.string.scandevicefragment_4)
                            , mAppContext.getString(R.string.scandevicefragment_5), mAppContext.getString(R.string.scandevicefragment_6)))
                    .compose(this.<Permission>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<Permission>() {
                        @Override
                        public void call(Permission permission) {
                            //只要用户允许，就展示
                            if(mQRCodeView!=null){
                                // The calls run in order: open the camera, draw the scan frame,
                                // then begin recognition.
                                mQRCodeView.startCamera();
                                mQRCodeView.showScanRect();
                                mQRCodeView.startSpot();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            //用户拒绝权限时提示并关闭页面
                            if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandevicefragment_7), -1);
                                AppUtil.finish_(mPActivity);
                            }
                        }
                    });
        }
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        ((Vibrator) mPActivity.getSystemService(VIBRATOR_SERVICE)).vibrate(200);
        // sn comes from the raw result; only the SCAN_CONFIG branch checks it for emptiness before
        // use.
        final String sn=DataLoggerUtil.getDataLoggerSnFromScanResult(result);
        switch (actionType){
            case ADD_LOGGER_ADD:
            case ADD_LOGGER_PLANT:
                // The serial is added to plantId. On success the screen shows a toast, sets
                // COLLECTOR_LIST_ADD to true in shared preferences, and then navigates by mode.
                plantService.addDevice(plantId,sn,99,1)
                        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean baseRetBean) {
                                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.adddevicescanfrag_6), -1);
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_ADD, true);
                                if(actionType==ActionType.ADD_LOGGER_ADD){
                                    toPlantList();
                                }else if(actionType==ActionType.ADD_LOGGER_PLANT){
                                    toPlantMain();
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Reopens scanning once the request finishes, whether it succeeded
                                // or not, as long as the screen is still alive.
                                startScan();
                            }
                        });
                break;
            case SCAN_DATALOGGER:
                // This is the same serial as sn; tourist mode differs only in which check method
                // of the service is called.
                String snFromScanResult = DataLoggerUtil.getDataLoggerSnFromScanResult(result);
                if (AuthorizationUtil.isTouristModel()) {
                    new PlantServiceImpl(this).doDataloggerCheckTourist(snFromScanResult)
                            .subscribe(new CommonSubscriber<BaseRetBean>(this) {

                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    // The detail screen receives the raw scan result, not the
                                    // extracted serial, together with the action type.
                                    ScanDataLoggerDetailActivity.startFrom(mPActivity, result, actionType);
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                    startScan();
                                }
                            });
                } else {
                    new PlantServiceImpl(this).doDataloggerCheck(snFromScanResult)
                            .subscribe(new CommonSubscriber<BaseRetBean>(this) {
                                @Override
                                protected void onRightReturn(BaseRetBean baseRetBean) {
                                    ScanDataLoggerDetailActivity.startFrom(mPActivity, result, actionType);
                                }

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                    startScan();
                                }
                            });
                }

                break;
            case SCAN_TO_CREATE_PLANT:
                plantService.checkCollector(sn)
                        .subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseRetBean baseRetBean) {
                                // Saves the verified serial under DATAlOGGER_SN in shared
                                // preferences before opening PlantCreateParamActivity.
                                SharedPrefUtil.putString(mAppContext, SharedPreKey.DATAlOGGER_SN, sn);
                                PlantCreateParamActivity.startFrom(mPActivity);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                startScan();
                            }
                        });
                break;
            case SCAN_CONFIG:
                // This branch makes no request, so an unrecognised code restarts scanning
                // directly. A valid one opens configuration and relies on onStart to resume
                // scanning later.
                if (TextUtils.isEmpty(sn)) {
                    //不识别的sn码
                    com.draradex.commonutil.viewutil.ToastUtil.showViewToastShort(mAppContext, getString(R.string.abshttpresponselistener_30), -1);
                    startScan();
                } else {
                    if (plantId == -1) {
                        ConfigInputParamActivity.startFromHome(mPActivity, sn);
                    } else {
                        ConfigInputParamActivity.startFromPlantDetail(mPActivity, plantId, sn);
                    }
                }
                break;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The camera could not open, so the user is offered the settings route to grant access.
        requestPermissionBySetting();
    }

    private void requestPermissionBySetting() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.scandevicefragment_8))
                .setMessage(mAppContext.getString(R.string.scandevicefragment_9))
                .setPositiveButton(mAppContext.getString(R.string.scandevicefragment_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds an intent for this app's settings page from the package of the R
                        // class; the result comes back to onActivityResult.
                        Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                        mPActivity.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);
                    }
                })
                .setNegativeButton(mAppContext.getString(R.string.scandevicefragment_11), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.scandevicefragment_12), -1);
                        // Declining shows a toast and closes the screen.
                        AppUtil.finish_(mPActivity);
                    }
                })
                .create().show();
    }

    /**
     * Used after a successful ADD_LOGGER_PLANT add: calls popTopActivitys with PlantMainActivity,
     * then finishes this screen.
     */
    private void toPlantMain(){
        ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
        AppUtil.finish_(mPActivity);
    }

    /**
     * Same as toPlantMain, but for ADD_LOGGER_ADD, with ChoosePlantWhenAddLoggerActivity as the
     * target.
     */
    private void toPlantList(){
        ActivityManager.getStackManager().popTopActivitys(ChoosePlantWhenAddLoggerActivity.class);
        AppUtil.finish_(mPActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings round trip triggers a restart here; onStart also calls startScan when
        // the screen returns.
        if (requestCode == ActivityRequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET) {
            startScan();
        }
    }

    @OnClick(R.id.btnManual)
    void onManual(){
        // Manual entry receives the same plantId and actionType that this screen was started with.
        InputDataLoggerActivity.startFrom(ScanDataLoggerActivity.this,plantId,actionType);
    }

    @OnCheckedChanged(R.id.tvFlashlight)
    void onFlashlight(boolean isChecked){
        // The flashlight follows the toggle's checked state.
        if(isChecked){
            mQRCodeView.openFlashlight();
        }else{
            mQRCodeView.closeFlashlight();
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        PlantCreateParamActivity.startFrom(mPActivity);
    }

    @OnClick(R.id.btnHelp)
    void onHelp(){
        FindBarcodeActivity.startFrom(mPActivity);
    }

    /**
     * Set by the start methods: SCAN_TO_CREATE_PLANT by startFrom, the two ADD_LOGGER modes by the
     * add-device starts, SCAN_DATALOGGER by startByScanDataLoggerAction, and SCAN_CONFIG by both
     * startByScanConfigAction overloads.
     */
    public enum ActionType {
        ADD_LOGGER_PLANT,ADD_LOGGER_ADD,SCAN_TO_CREATE_PLANT,SCAN_DATALOGGER,SCAN_CONFIG
    }
}
