/*
 * Runs the logger Wi-Fi configuration flow of DefaultConfigingActivity and adds this app's
 * handling around it. After configuration, onVerfyByNetObservable checks through the server that
 * the logger is sending fresh frames, by comparing each frame time with the first one seen. On
 * success or retry, a phone still connected to an AP_ network is asked to change networks.
 * Otherwise, success returns to the start screen chosen by plantId, and retry returns to
 * ScanDataLoggerActivity. Configuration outcomes are also reported to Bugly and ACRA with the
 * logger serial, chip details and user id.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.configlib.activity.DefaultConfigingActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.configlib.exception.WrapperConfigErrorException;
import com.draradex.configlib.exception.WrapperConfigSuccessException;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.exception.ConfigServerVerfyNoEnoughDataException;
import com.draradex.solarmanpro.http.api.ServiceImpl.LoggerServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetLastFrameRetBean;
import com.draradex.solarmanpro.rxjava.transformer.LoggerStatusCheckTransformer;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import org.acra.ACRA;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ConfigActivity extends DefaultConfigingActivity {

    private long loggerFirstUpdateTime = 0;// logger 的初始 最后抓取时间，后面的逻辑判断启用 ，说明logger返回数据了，避免有获取不到值不能依赖统一logger 的状态

    /**
     * Zero means the flow started from home rather than from a plant, and successToNext uses it to
     * choose where to return.
     */
    private long plantId;

    /**
     * Both starters pass the ConfigParam under "configParam", but only this one adds a plantId,
     * which should be non-zero because 0 is read as the home case.
     */
    public static void startFromPlantDetail(Activity activity, long plantId, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        bundle.putLong("plantId", plantId);
        ActivityUtils.startActivity_(activity, ConfigActivity.class, bundle);
    }

    public static void startFromHome(Activity activity, ConfigParam configParam) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("configParam", configParam);
        ActivityUtils.startActivity_(activity, ConfigActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared stack manager whose popTopActivitys calls end the
        // flow.
        ActivityManager.getStackManager().pushActivity(this);

        // A missing extra yields 0, which is the home case.
        plantId = getIntent().getLongExtra("plantId",0);
    }

    @Override
    protected void onFailed() {
        super.onFailed();
        // A failed configuration simply closes this screen.
        ActivityUtils.finish_(this);
    }

    @Override
    protected void onConfigRetry() {
        super.onConfigRetry();
        RxWifi rxWifi = new RxWifi(this);
        WifiInfo info = rxWifi.getCurrentWifiInfo();
        // The whole SSID, with or without the quotes WifiInfo puts around it, must match "AP_"
        // plus digits, e.g. "AP_1234" matches and "AP_12a" does not. While such a network is still
        // connected, the user is asked to switch first.
        if(info != null && info.getSupplicantState() == SupplicantState.COMPLETED &&
                !TextUtils.isEmpty(info.getSSID()) && info.getSSID().matches("\"?AP_[0-9]+\"?")){
            showWiFiTip(info.getSSID());
        } else {
            ActivityManager.getStackManager().popTopActivitys(ScanDataLoggerActivity.class);
        }
    }

    @Override
    protected void onSuccess() {
        super.onSuccess();
        RxWifi rxWifi = new RxWifi(this);
        WifiInfo info = rxWifi.getCurrentWifiInfo();
        // Uses the same AP_ SSID test as onConfigRetry, so both outcomes give the same Wi-Fi
        // prompt.
        if(info != null && info.getSupplicantState() == SupplicantState.COMPLETED &&
                !TextUtils.isEmpty(info.getSSID()) && info.getSSID().matches("\"?AP_[0-9]+\"?")){
            showWiFiTip(info.getSSID());
        } else {
            successToNext();
        }
    }

    private void showWiFiTip(String ssid) {
        // The title fills the SSID into a format string. The positive button only opens the system
        // Wi-Fi settings and leaves this screen open. The negative button continues with
        // successToNext, even when the dialog came from the retry path.
        new CustomAlertDialog.Builder(this)
                .setTitle(String.format(mAppContext.getString(com.draradex.trannergypro.R.string.configresultactivity_9), ssid))
                .setPositiveButton(mAppContext.getString(com.draradex.trannergypro.R.string.configresultactivity_10), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(mAppContext.getString(com.draradex.trannergypro.R.string.configresultactivity_11), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        successToNext();
                    }
                })
                .create()
                .show();
    }

    private void successToNext(){
        //非电站页
        if (plantId == 0L) {
            // For example, after startFromHome plantId is 0, so MainActivity is passed; after
            // startFromPlantDetail with id 42, PlantMainActivity is passed.
            ActivityManager.getStackManager().popTopActivitys(MainActivity.class);
        }else {
            ActivityManager.getStackManager().popTopActivitys(PlantMainActivity.class);
        }
    }

    @Override
    protected Observable<Boolean> onVerfyByNetObservable() {

        Observable<Boolean> loggerSuccess = LoggerServiceImpl.getloggerLastFrame(configParam.getLoggerSn(), false, this)
                .flatMap(new Func1<GetLastFrameRetBean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetLastFrameRetBean getLastFrameRetBean) {

                        // The first poll only records a baseline time and fails with the
                        // not-enough-data error, since one frame alone cannot show a new upload.
                        // Later polls succeed once the frame time differs from the baseline. With
                        // a baseline of 1000 ms, a frame still at 1000 fails again, while one at
                        // 61000 emits true.
                        if (loggerFirstUpdateTime == 0) {
                            loggerFirstUpdateTime = DateTimeUtil.getMillisFromString(getLastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        } else {
                            long curLoggerFirstUpdateTime = DateTimeUtil.getMillisFromString(getLastFrameRetBean.getLastDate(), "yyyy-MM-dd HH:mm:ss");
                            long delt = curLoggerFirstUpdateTime - loggerFirstUpdateTime;
                            if(delt != 0){
                                Logger.d("verfy success by  server");
                                return Observable.just(true);
                            }
                            return Observable.error(new ConfigServerVerfyNoEnoughDataException());
                        }
                    }
                })
                .compose(new LoggerStatusCheckTransformer<Boolean>())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("verfy failed by  server");
                    }
                });

        return loggerSuccess;
    }
    @Override
    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        super.onConfigFailed(throwable, logMesBean);
        // Writes the logger data from onLoggerLoad to the Bugly log before the report is posted.
        BuglyLog.d("config", onLoggerLoad().toString());
        UserBean userBean = UserDao.getInStance().getUserBean();
        // Reports use "0" as the user id when no user is stored.
        CrashReport.setUserId(userBean == null ? "0" : "" + userBean.getUid());

        WrapperConfigErrorException mWrapperConfigErrorException = new WrapperConfigErrorException();
        // A wrapper exception is posted as a caught exception, so the failed configuration appears
        // in Bugly although nothing crashed. ACRA does the same silently below, with the command
        // flow, chip type, firmware and serial as custom data.
        CrashReport.postCatchedException(mWrapperConfigErrorException);
        // logMesBean is dereferenced without a check, so it must not be null.
        ACRA.getErrorReporter().putCustomData("commandFlow", logMesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", logMesBean.getChipType() + "");
        ACRA.getErrorReporter().putCustomData("firmwareVersion", logMesBean.getFirmwareVersion());
        // The serial falls back to an empty string when configParam is null.
        ACRA.getErrorReporter().putCustomData("loggersn", configParam != null ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", userBean == null ? "0" : "" + userBean.getUid());
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigErrorException());
    }

    @Override
    protected void onConfigSucceed(LogMesBean logMesBean) {
        super.onConfigSucceed(logMesBean);

        BuglyLog.d("config", onLoggerLoad().toString());
        UserBean userBean = UserDao.getInStance().getUserBean();
        CrashReport.setUserId(userBean == null ? "0" : "" + userBean.getUid());

        WrapperConfigSuccessException mWrapperConfigSuccessException = new WrapperConfigSuccessException();
        // Mirrors onConfigFailed but posts the success wrapper, so both outcomes are recorded in
        // the same crash services.
        CrashReport.postCatchedException(mWrapperConfigSuccessException);

        ACRA.getErrorReporter().putCustomData("commandFlow", logMesBean.getCommondFlow());
        ACRA.getErrorReporter().putCustomData("chipType", logMesBean.getChipType() + "");
        ACRA.getErrorReporter().putCustomData("firmwareVersion", logMesBean.getFirmwareVersion());
        ACRA.getErrorReporter().putCustomData("loggersn", configParam != null ? configParam.getLoggerSn() : "");
        ACRA.getErrorReporter().putCustomData("uid", userBean == null ? "0" : "" + userBean.getUid());
        ACRA.getErrorReporter().handleSilentException(new WrapperConfigSuccessException());
    }

}
