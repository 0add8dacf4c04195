/*
 * Gathers the WiFi details of a chosen router, and the security type of a second hotspot whose
 * SSID is derived from a serial number, before a configuration step. On the first resume it turns
 * WiFi on if needed and passes the connected SSID to onSSIDInit. scanRouterInfo takes either a
 * ScanResult the subclass already picked or the first scan result matching the router SSID. It
 * then reports level, frequency, capabilities and BSSID to onRouterInfoComplete, or reports a
 * timeout to onRouterInfoTimeout. Every method relies on the rxWifi instance created in onCreate.
 */
package com.draradex.configlib.baseactivity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.exception.ScanWiFiTimeoutException;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByTerminateTf;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class BaseInputParamActivity extends AbstractActivity {
    /**
     * Makes onSSIDInit fire only on the first resume of this instance, not each time the activity
     * returns to the foreground.
     */
    private boolean isInit = false;

    private RxWifi rxWifi;
    /**
     * Seconds passed to Observable.timeout in both scan helpers.
     */
    private final int SCAN_WIFI_TIMEOUT = 8;

    //记录获取到的发射器连接的WiFi的加密模式
    protected WiFiSecureType loggerSecureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other method uses rxWifi, so none of them may run before onCreate.
        rxWifi = new RxWifi(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on each resume, not only the first.
        if (!rxWifi.isWiFiEnable()) {
            rxWifi.enableWiFi();
        }

        if (!isInit) {
            // Set before the lookup, so even when no network is connected the empty-SSID callback
            // happens once and is not retried on later resumes.
            isInit = true;
            WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
            if (WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                // Passed exactly as WifiInfo.getSSID returns it, without the
                // Util.convertToNoQuotedString conversion applied to scan results.
                onSSIDInit(wifiInfo.getSSID());
            } else {
                onSSIDInit("");
            }
        }
    }


    /**
     * routerSSID is compared for equality against each scan SSID after
     * Util.convertToNoQuotedString, so it must be given in that same form.
     */
    protected void scanRouterInfo(final String routerSSID) {
        // 读取路由器数据
        Observable
                .just(1)
                .flatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        Observable observable;
                        // If WiFi was off, a fixed 3-second delay gives the radio time to come up
                        // before scanning; otherwise the chain continues at once.
                        if (!rxWifi.isWiFiEnable()) {
                            rxWifi.enableWiFi();
                            observable = Observable.just(1).delay(3, TimeUnit.SECONDS);
                        } else {
                            observable = Observable.just(1);
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<Integer, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(Integer useless) {
                        // A non-null choice from the subclass skips scanning entirely, so neither
                        // the timeout nor the loggerSecureType update applies on that path.
                        ScanResult curr = onGetChoosedRouterScanresult();
                        if (curr != null)
                            return Observable.just(curr);
                        else
                            return scanWifiQueryCurrentAndLoggerWiFiInfo(routerSSID, ConfigUtil.getSSIDFromSn(onGetLoggerSn()));
                    }
                })
                .compose(new ProgressClosedByTerminateTf<ScanResult>(this))
                .compose(mPActivity.<ScanResult>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<ScanResult>() {
                    @Override
                    public void call(ScanResult ret) {
                        onRouterInfoComplete(ret.level, ret.frequency, ret.capabilities, ret.BSSID);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Without permission nothing can be scanned, so the screen closes after a
                        // toast.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.configlib_permission_5), -1);
                            ActivityUtils.finish_(mPActivity);
                        } else if (throwable instanceof TimeoutException) {
                            // Reached when no matching router arrived within SCAN_WIFI_TIMEOUT
                            // seconds; the subclass decides how to recover, and the timeout is
                            // also reported to Bugly.
                            onRouterInfoTimeout();
                            //bugly 上报缺陷
                            CrashReport.postCatchedException(new ScanWiFiTimeoutException());
                        } else {
                            // Any other error, for example first() failing because the scan stream
                            // ended without a matching SSID, only shows a generic toast.
                            ToastUtil.showViewToastShort(mAppContext, "scan wifi error", -1);
                        }
                    }
                });
    }


    /**
     * 通过扫描WIFI得到当前连接的Router和发射器的信息，成功的话返回对应Router的ScanResult
     */
    protected Observable<ScanResult> scanWifiQueryCurrentAndLoggerWiFiInfo(final String routerSSID, final String loggerSSID) {
        // Each scan batch first updates loggerSecureType and is then flattened into single
        // results. The chain stops at the first result whose SSID equals routerSSID, and it fails
        // with TimeoutException if none arrives within SCAN_WIFI_TIMEOUT seconds.
        return new WiFiHelper(this)
                .scanWiFiObservable()
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        parseLoggerSecureType(scanResults, loggerSSID);
                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        if (scanResult != null && scanResult.SSID != null && Util.convertToNoQuotedString(scanResult.SSID).equals(routerSSID)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult2) {
                        return scanResult.SSID.equals(scanResult2.SSID);
                    }
                })
                .first()
                .timeout(SCAN_WIFI_TIMEOUT, TimeUnit.SECONDS);

    }


    /**
     * 扫描WIFI，记录发射器的加密模式，返回除发射器热点(AP_数字)和空SSID以外的扫描结果
     */
    protected Observable<ScanResult> scanRouterQueryLoggerInfo(final String loggerSSID) {
        // Unlike the method above, this uses only the first scan batch and emits every result that
        // passes the filter, not just one.
        return new WiFiHelper(this)
                .scanWiFiObservable()
                .first()
                .flatMap(new Func1<List<ScanResult>, Observable<ScanResult>>() {
                    @Override
                    public Observable<ScanResult> call(List<ScanResult> scanResults) {
                        parseLoggerSecureType(scanResults, loggerSSID);
                        return Observable.from(scanResults);
                    }
                })
                .filter(new Func1<ScanResult, Boolean>() {
                    @Override
                    public Boolean call(ScanResult scanResult) {
                        // Example: "AP_123" and "   " are dropped, while "AP_home" and "Office"
                        // pass, because the regex allows only digits after AP_ and names are
                        // trimmed before the blank check.
                        if (scanResult != null
                                && scanResult.SSID != null
                                && !(Util.convertToNoQuotedString(scanResult.SSID).matches("AP_[0-9]+") || Util.convertToNoQuotedString(scanResult.SSID).trim().equals(""))
                                ) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .distinctUntilChanged(new Func2<ScanResult, ScanResult, Boolean>() {
                    // Drops only consecutive results with equal raw SSIDs. Equal SSIDs separated
                    // by another name are both emitted.
                    @Override
                    public Boolean call(ScanResult scanResult, ScanResult scanResult2) {
                        return scanResult.SSID.equals(scanResult2.SSID);
                    }
                })
                .timeout(SCAN_WIFI_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * If several results carry loggerSSID, the last one in the list wins. If none does,
     * loggerSecureType keeps its earlier value, which is null before any match.
     */
    private void parseLoggerSecureType(List<ScanResult> scanResults, String loggerSSID) {
        for (ScanResult scanResult : scanResults) {
            if (scanResult != null && scanResult.SSID != null && Util.convertToNoQuotedString(scanResult.SSID).equals(loggerSSID)) {
                loggerSecureType = rxWifi.getSecureTypeFromScanResult(scanResult);
            }
        }
    }


    /**
     * Returning null makes scanRouterInfo scan for the router instead.
     */
    protected abstract ScanResult onGetChoosedRouterScanresult();

    /**
     * Turned into the hotspot SSID by ConfigUtil.getSSIDFromSn before scanning.
     */
    protected abstract String onGetLoggerSn();

    protected abstract void onRouterInfoComplete(int level, int frequency, String capabilities, String bssid);

    protected abstract void onRouterInfoTimeout();


    /**
     * Does nothing by default; receives an empty string when no WiFi connection exists.
     */
    protected void onSSIDInit(String ssid) {

    }
}
