/*
 * Wraps Wi-Fi scanning, connection and connection checks for one activity as RxJava observables,
 * built on a single RxWifi instance. Scanning first asks for the fine-location permission and
 * turns Wi-Fi on if needed. Connecting falls back to polling for any connected network when the
 * direct attempt errors. The settings-screen overloads open the system Wi-Fi settings and, once
 * the user returns, compare the current connection with the target SSIDs. Every polling check
 * reads the current WifiInfo once per second and maps a timeout to
 * ObservIsConnectedSomeSSIDTimeoutException.
 */
package com.draradex.configlib.help;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.CompatUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException;
import com.draradex.configlib.rxjava.transformer.ConfigRetryTf;
import com.draradex.configlib.rxjava.transformer.ConnectWiFiBySetRetryTf;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByNextAndTerminateTf;
import com.draradex.configlib.rxjava.transformer.WiFiProgressClosedByNextAndTerminateTf;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Describe 网络处理中转帮助类
 * 1 为相关扫描连接操作的权限相关处理提供外部引用支持
 * 2 为相关连线及绑定操作提供外部引用支持
 */
public class WiFiHelper {

    /**
     * The activity supplies the permission requests, the activity-result launch, the string
     * resources, the lifecycle binding and the context for RxWifi and WifiManager.
     */
    private final AbstractActivity ctx;
    /**
     * Every connection check below reads the current WifiInfo through this one instance, built
     * from the same activity in the constructor.
     */
    private final RxWifi rxWifi;

    public WiFiHelper(AbstractActivity ctx) {
        this.ctx = ctx;
        rxWifi = new RxWifi(ctx);
    }


    /**
     * Used as the default connect timeout, and always as the number of seconds the polling
     * fallback in connectWiFiObservable waits, whatever timeout the caller passed.
     */
    final private int CONNECT_WIFI_TIMEOUT = 5;

    /**
     * 调用Wi-Fi连接设备事件发射
     * 1 调用Wi-Fi连接设备,
     * 2 如果连接出错,轮询判断手机当前是否已连接到某个Wi-Fi,
     * 3 如果还是不行.认为Wi-Fi连接发射错误
     * 4 设置Wi-Fi连接超时
     * 5 加上通用逻辑处理、重试及页面销毁时的终止逻辑
     */
    public Observable<WifiInfo> connectWiFiObservable(final String SSID, final String BSSID, String pwd, WiFiSecureType secureType, final int timeout) {
        // The false flag and the timeout go straight to RxWifi. Any error from the direct attempt
        // is swallowed here and replaced by the polling check below.
        return rxWifi.observeConnectToWiFi(SSID, BSSID, pwd, false, secureType, timeout).onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable throwable) {
                        // The fallback succeeds as soon as the phone is on any network, not only
                        // the requested SSID. For example, if the direct connect to "A" errors but
                        // the phone joins "B" within 5 seconds, B's WifiInfo is emitted.
                        return observeWiFiIsConnectedSomeSSIDByPolling(CONNECT_WIFI_TIMEOUT);
                    }
                }


        )
                .compose(new CommonTf<WifiInfo>())
                .compose(new ConfigRetryTf<WifiInfo>())
                .compose(ctx.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY));

    }


    /**
     * 调用Wi-Fi连接设备事件发射
     */
    public Observable<WifiInfo> connectWiFiObservable(String SSID, String BSSID, String pwd, WiFiSecureType secureType) {
        // Delegates with CONNECT_WIFI_TIMEOUT, so the direct attempt and the fallback both get 5.
        return connectWiFiObservable(SSID, BSSID, pwd, secureType, CONNECT_WIFI_TIMEOUT);
    }


    /**
     * 跳转到Wi-Fi设置界面
     */
    public Observable<Result<AbstractActivity>> changeWiFiBySettingObservable() {

        // CompatUtil builds the settings intent. RxActivityResult emits one Result when the user
        // comes back from that screen, whatever they did there.
        Intent intent = CompatUtil.openWiFiSettings();
        return RxActivityResult
                .on(ctx)
                .startIntent(intent);


    }


    /**
     * 跳转到Wi-Fi设置界面,返回后检查是否已连接到目标SSID
     */
    public Observable<Boolean> changeWiFiBySettingObservable(final String targetSSID) {
        // The result code of the settings screen is ignored; only the Wi-Fi state after returning
        // decides the outcome.
        return changeWiFiBySettingObservable()
                .flatMap(new Func1<Result<AbstractActivity>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Result<AbstractActivity> abstractActivityResult) {

                        // Wrapping the check in just(1).flatMap makes it run again on each
                        // resubscription, so the retry transformer re-reads the connection instead
                        // of replaying the first answer.
                        return Observable.just(1)
                                .flatMap(new Func1<Integer, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Integer integer) {
                                        // Read once per attempt, after the settings screen has
                                        // closed.
                                        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
                                        // The target match is checked before the generic
                                        // "connected to something" case, so a target connection
                                        // always emits true.
                                        if (WiFiUtil.isConnectToSSID(wifiInfo, targetSSID)) {
                                            return Observable.just(true);
                                        } else if (WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                                            // Carries the SSID actually joined, with quotes
                                            // stripped, and the target, so a caller can report the
                                            // wrong network.
                                            return Observable.error(new ConnectWiFiBySetException(
                                                    wifiInfo != null ? Util.convertToNoQuotedString(wifiInfo.getSSID()) : null,
                                                    targetSSID));
                                        }
                                        // Reached only when no Wi-Fi connection is present at all.
                                        return Observable.error(new HaveNotConnectToSomeWiFiException());
                                    }
                                })
                                .compose(new ConnectWiFiBySetRetryTf<Boolean>());
                    }
                })
                .compose(new WiFiProgressClosedByNextAndTerminateTf<Boolean>(ctx));
    }


    /**
     * 跳转到Wi-Fi设置界面,返回后检查当前连接的Wi-Fi
     * 向下传递一个SSID
     */
    public Observable<String> changeWiFiBySettingObservable(final String targetSSID, final String targetSSID2) {
        // Unlike the one-SSID overload, this one also composes a progress transformer on the raw
        // activity result before checking.
        return changeWiFiBySettingObservable()
                .compose(new ProgressClosedByNextAndTerminateTf<Result<AbstractActivity>>(ctx))
                .flatMap(new Func1<Result<AbstractActivity>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Result<AbstractActivity> abstractActivityResult) {

                        // Deferred through flatMap for the same reason as above: each retry
                        // re-reads the connection.
                        return Observable.just(1)
                                .flatMap(new Func1<Integer, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(Integer integer) {
                                        WifiInfo wifiInfo = rxWifi.getCurrentWifiInfo();
                                        // Order matters: targetSSID wins over targetSSID2, and
                                        // both win over any other network. Connected to
                                        // targetSSID2 yields "targetSSID2", and connected to "C"
                                        // yields "C".
                                        if (WiFiUtil.isConnectToSSID(wifiInfo, targetSSID)) {
                                            return Observable.just(targetSSID);
                                        } else if (WiFiUtil.isConnectToSSID(wifiInfo, targetSSID2)) {
                                            return Observable.just(targetSSID2);
                                        } else if (WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                                            // Any other connected network is passed on by name
                                            // rather than treated as an error.
                                            return Observable.just(Util.convertToNoQuotedString(wifiInfo.getSSID()));
                                        }
                                        // Only the no-connection case errors here and is left to
                                        // ConnectWiFiBySetRetryTf.
                                        return Observable.error(new HaveNotConnectToSomeWiFiException());
                                    }
                                })
                                .compose(new ConnectWiFiBySetRetryTf<String>());
                    }
                })
                .compose(new WiFiProgressClosedByNextAndTerminateTf<String>(ctx));
    }

    /**
     * Emits true once four scan lists in a row, after the permission and enable steps, lack the
     * given SSID; lists that still contain it are dropped and do not count.
     */
    public Observable<Boolean> observableSSIDIsDisapper(final String ssid) {

        // The application context is used to get the system WifiManager that triggers fresh scans.
        final WifiManager wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The filter passes a list only when no unquoted SSID equals ssid. skip(3) discards the
        // first three passing lists and first() takes the fourth; if the scan stream completes
        // earlier, first() errors instead.
        return scanWiFiObservable().
                filter(new Func1<List<ScanResult>, Boolean>() {
                    @Override
                    public Boolean call(List<ScanResult> scanResults) {
                        // A new scan is requested on every received list, so the scan stream keeps
                        // producing results for the count to reach four.
                        wifiManager.startScan();
                        // An empty scan list leaves ret true, so it counts toward the four.
                        boolean ret = true;
                        for (ScanResult s : scanResults) {
                            if (Util.convertToNoQuotedString(s.SSID).equals(ssid)) {
                                ret = false;
                            }
                        }
                        return ret;
                    }
                })
                .skip(3).first()
                .map(new Func1<List<ScanResult>, Boolean>() {
                    @Override
                    public Boolean call(List<ScanResult> scanResults) {
                        // The matched list itself is not needed; reaching this point means the
                        // SSID was absent.
                        return true;
                    }
                });

    }


    /**
     * 扫描Wi-Fi列表事件发射
     * 1 向用户请求权限认证影响
     * 1.1 权限认证有效后 判断设备Wi-Fi是否已经打开
     * 1.1.1 如果Wi-Fi是打开的,则不操作
     * 1.1.2 Wi-Fi是关闭的.则打开Wi-Fi
     * 2 扫描wifi列表事件发射
     * 3 为了等待Wi-Fi加载完成，打开Wi-Fi后延迟3s
     */
    public Observable<List<ScanResult>> scanWiFiObservable() {
        // requestEach emits one Permission for the location request; the retry transformer
        // receives the permission-dialog strings and the package name from
        // DefaultInputParamActivity.
        return new RxPermissions(ctx).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.<Permission>retryTransformer(ctx, ctx.getString(R.string.configlib_permission_1),
                        ctx.getString(R.string.configlib_permission_2),
                        ctx.getString(R.string.configlib_permission_3),
                        ctx.getString(R.string.configlib_permission_4),
                        ctx.getString(R.string.configlib_permission_1),
                        ctx.getString(R.string.configlib_permission_5),
                        ctx.getString(R.string.configlib_customalertdialog_3),
                        ctx.getString(R.string.configlib_customalertdialog_4), DefaultInputParamActivity.proPackageName))
                .flatMap(new Func1<Permission, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Permission permission) {
                        Observable observable;
                        // Wi-Fi is enabled only when it is off, and only then is the scan delayed
                        // by 3000 ms.
                        if (!rxWifi.isWiFiEnable()) {
                            rxWifi.enableWiFi();
                            //这个时候wifi还没有加载好,延迟等待
                            observable = Observable.just(1).delay(3000, TimeUnit.MILLISECONDS);
                        } else {
                            // Already on: the scan starts with no delay.
                            observable = Observable.just(1);
                        }
                        return observable;
                    }
                }).flatMap(new Func1<Integer, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(Integer integer) {
                        // Scan results come from RxWifi only after the permission step and any
                        // enable delay.
                        return rxWifi.observeWifiAccessPoints();
                    }
                });
    }

    /**
     * Detects a fresh association through supplicant-state changes; the shared field
     * haveAppearNotCOMPLETED at the end of the class keeps the state between events.
     */
    @Deprecated
    public Observable<WifiInfo> observeWiFiIsConnectedSomeSSID(int timeout) {
        return rxWifi.observeSupplicantStateChanged()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        haveAppearNotCOMPLETED = false;
                    }
                })
                .filter(new Func1<SupplicantState, Boolean>() {
                    @Override
                    public Boolean call(SupplicantState supplicantState) {
                        Logger.d("----" + supplicantState);

                        // A COMPLETED state counts only after some other state has been seen, so
                        // an association that was already complete at subscription does not
                        // satisfy it. The flag lives on the helper and is set back to false
                        // on each subscription.
                        if (supplicantState != SupplicantState.COMPLETED) {
                            haveAppearNotCOMPLETED = true;
                        }


                        // All three must hold. For example, the sequence COMPLETED, SCANNING,
                        // COMPLETED passes only on the second COMPLETED, and only if a network is
                        // then reported as connected.
                        return supplicantState == SupplicantState.COMPLETED && haveAppearNotCOMPLETED &&
                                WiFiUtil.isConnectToSomeWiFi(rxWifi.getCurrentWifiInfo());
                    }
                }).first().flatMap(new Func1<SupplicantState, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(SupplicantState supplicantState) {
                        // The WifiInfo is read again after the matching state, not taken from the
                        // supplicant event.
                        WifiInfo info = rxWifi.getCurrentWifiInfo();
                        return Observable.just(info);
                    }
                })
                .timeout(timeout, TimeUnit.SECONDS)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable e) {
                        // Only a TimeoutException is renamed to the library's timeout exception;
                        // every other error passes through unchanged.
                        return (e instanceof TimeoutException) ? Observable.<WifiInfo>error(new ObservIsConnectedSomeSSIDTimeoutException()) : Observable.<WifiInfo>error(e);
                    }
                });
    }


    /**
     * Wifi是否连接了某个SSID的一个轮询检测查询
     */
    public Observable<WifiInfo> observeWiFiIsConnectedSomeSSIDByPolling(int timeout) {
        // interval first fires after one second, so with timeout 5 the connection is checked at
        // about 1, 2, 3 and 4 seconds, with the fifth tick racing the timeout. Dropped ticks only
        // skip a check.
        return Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Long aLong) {
                        // The WifiInfo is read on the main thread because of the observeOn above.
                        WifiInfo info = rxWifi.getCurrentWifiInfo();
                        // A not-connected tick maps to never(), which emits nothing. take(1) then
                        // ends the stream on the first connected tick and unsubscribes the rest.
                        return WiFiUtil.isConnectToSomeWiFi(info) ? Observable.just(info) : Observable.<WifiInfo>never();
                    }
                }).take(1)
                .timeout(timeout, TimeUnit.SECONDS)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                    @Override
                    public Observable<? extends WifiInfo> call(Throwable e) {
                        // Same mapping as in the other observers, so callers handle a single
                        // timeout type.
                        return (e instanceof TimeoutException) ? Observable.<WifiInfo>error(new ObservIsConnectedSomeSSIDTimeoutException()) : Observable.<WifiInfo>error(e);
                    }
                });


    }


    /**
     * Wifi是否break了某个SSID并且新连接到某个SSID的一个轮询检测查询
     */
    public Observable<WifiInfo> observeWiFiBreakOffAndThenConnSomeSSIDByPolling(final int timedelay, final int pollingTimeout) {


        // The first stage fixes lastSSID: the current unquoted SSID if connected, otherwise null
        // after waiting timedelay seconds.
        return Observable.just(1).flatMap(new Func1<Integer, Observable<String>>() {
            @Override
            public Observable<String> call(Integer v) {
                WifiInfo info = rxWifi.getCurrentWifiInfo();

                if (WiFiUtil.isConnectToSomeWiFi(info)) {
                    Observable.timer(timedelay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                    // Connected case: the SSID is emitted right away and becomes the one the
                    // polling must see replaced.
                    return Observable.just(Util.convertToNoQuotedString(info.getSSID()));
                } else {

                    // The null emitted after the timer means no previous network, which switches
                    // the polling to accept any connection.
                    return Observable.timer(timedelay, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, String>() {
                        @Override
                        public String call(Long aLong) {
                            //去触发延迟
                            return null;
                        }
                    });
                }
            }
        }).flatMap(new Func1<String, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(final String lastSSID) {


                // Polls each second until pollingTimeout runs out; the timeout counts only from
                // here, not from the first stage.
                return Observable.interval(1, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Long, Observable<WifiInfo>>() {
                            @Override
                            public Observable<WifiInfo> call(Long aLong) {
                                WifiInfo info = rxWifi.getCurrentWifiInfo();
                                Logger.d("lastSSID" + lastSSID + "   wifiinfo:" + info);
                                // For example, with lastSSID "A", ticks still on "A" or with no
                                // connection yield never(), and the first tick on "B" emits B's
                                // WifiInfo.
                                if (lastSSID != null && WiFiUtil.isConnectToSomeWiFi(info) && !Util.convertToNoQuotedString(info.getSSID()).equals(lastSSID)) {
                                    return Observable.just(info);//之前连了一个ssid,且现在连接的另一个ssid
                                } else if (lastSSID == null && WiFiUtil.isConnectToSomeWiFi(info)) {
                                    return Observable.just(info);//之前没有连了任何ssid(直接从4g连接到wifi)
                                } else
                                    return Observable.<WifiInfo>never();
                            }
                        }).take(1)
                        .timeout(pollingTimeout, TimeUnit.SECONDS)
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends WifiInfo>>() {
                            @Override
                            public Observable<? extends WifiInfo> call(Throwable e) {
                                // Timeouts become ObservIsConnectedSomeSSIDTimeoutException, as in
                                // the other polling observers.
                                return (e instanceof TimeoutException) ? Observable.<WifiInfo>error(new ObservIsConnectedSomeSSIDTimeoutException()) : Observable.<WifiInfo>error(e);
                            }
                        });
            }
        });
    }


    /**
     * Read and written only by the deprecated supplicant-state observer; overlapping subscriptions
     * share this one field.
     */
    private boolean haveAppearNotCOMPLETED = false;


}
