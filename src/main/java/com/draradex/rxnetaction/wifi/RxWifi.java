/*
 * Wraps the platform Wi-Fi service in RxJava 1 observables and a few direct calls. Most observe
 * methods build an Observable whose subscription registers a broadcast receiver on the stored
 * context for one Wi-Fi action. That receiver forwards data read from the broadcast or from the
 * manager to the subscriber, and an unsubscribe action removes the receiver again. The connect
 * flow chains these steps: it adds a network configuration, enables it, then waits on supplicant
 * state broadcasts until the connection reports COMPLETED or the timeout expires. The manager,
 * context and multicast lock are shared by every method of an instance.
 */
package com.draradex.rxnetaction.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.draradex.rxassist.RxAssist;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class RxWifi {
    /**
     * Obtained once in the constructor; every query, scan, network change and receiver read goes
     * through this one manager.
     */
    private WifiManager wifiManager;
    /**
     * Holds the lock from the latest acquireWifiMulticastLock call and stays null until then,
     * which is why release checks it first.
     */
    private WifiManager.MulticastLock multicastLock;
    /**
     * Every receiver is registered and later unregistered through this same context, so the two
     * calls must use the same object.
     */
    private Context ctx;

    /**
     * Fetches the Wi-Fi system service once; the cast assumes the returned service is a
     * WifiManager.
     */
    public RxWifi(Context context) {
        this.ctx = context;
        wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Requests enabling only when the radio is currently off; the platform turns the radio on
     * asynchronously, so callers that need to know when it is ready can watch observeWiFiState.
     */
    public void enableWiFi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Delegates to the string overload with the scan result's capabilities text.
     */
    public WiFiSecureType getSecureTypeFromScanResult(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        return getSecureTypeFromScanResult(capabilities);
    }

    /**
     * Classifies by substring tests in a fixed order, and the first matching branch wins. For
     * example "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" contains both PSK markers and yields WPAWPA2,
     * "[WEP][ESS]" yields WEP, and "[ESS]" falls through to OPEN. "WPA2-PSK" does not contain
     * "WPA-PSK" as a substring, so the two markers are tested independently. The EAP and 802.1X
     * checks run only after the PSK and WEP tests fail, so a string carrying both a PSK and an EAP
     * marker is reported by its PSK type. A null argument throws NullPointerException.
     */
    public WiFiSecureType getSecureTypeFromScanResult(String scanresult_capabilities) {
        if (scanresult_capabilities.contains("WPA-PSK") && !scanresult_capabilities.contains("WPA2-PSK")) {
            return WiFiSecureType.WPA;
        } else if (scanresult_capabilities.contains("WPA2-PSK") && !scanresult_capabilities.contains("WPA-PSK")) {
            return WiFiSecureType.WPA2;
        } else if (scanresult_capabilities.contains("WPA2-PSK") && scanresult_capabilities.contains("WPA-PSK")) {
            return WiFiSecureType.WPAWPA2;
        } else if (scanresult_capabilities.contains("WEP")) {
            return WiFiSecureType.WEP;
        } else if (scanresult_capabilities.contains("WPA-EAP")) {
            return WiFiSecureType.WPA_EAP;
        } else if (scanresult_capabilities.contains("IEEE8021X")) {
            return WiFiSecureType.IEEE8021X;
        } else {
            return WiFiSecureType.OPEN;
        }
    }

    public boolean isWiFiEnable() {
        return wifiManager.isWifiEnabled();
    }

    public WifiInfo getCurrentWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    /**
     * Returns the manager's results from its latest completed scan; it does not start a new scan.
     */
    public List<ScanResult> getScanResult() {
        return wifiManager.getScanResults();
    }

    /**
     * Creates a new lock under a fixed tag on each call and overwrites the field, so
     * releaseWifiMulticastLock can reach only the most recently created lock.
     */
    public void acquireWifiMulticastLock() {
        multicastLock = wifiManager.createMulticastLock("multicast.test");
        multicastLock.acquire();
    }

    /**
     * Does nothing when no lock was ever acquired.
     */
    public void releaseWifiMulticastLock() {
        if (multicastLock != null) {
            multicastLock.release();
        }
    }

    /**
     * Emits the manager's full current scan list each time a scan-results broadcast arrives while
     * subscribed. It never completes on its own, so the caller ends it by unsubscribing.
     */
    public Observable<List<ScanResult>> observeWifiAccessPoints() {
        // The scan is requested when this method is called, not at subscription, so a later
        // subscription only sees broadcasts from the moment its receiver is registered.
        wifiManager.startScan();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        return Observable.create(new Observable.OnSubscribe<List<ScanResult>>() {
            @Override
            public void call(final Subscriber<? super List<ScanResult>> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The isUnsubscribed check stops emissions to a subscriber that has
                        // already gone but whose receiver has not yet been removed.
                        if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) && !subscriber.isUnsubscribed()) {
                            subscriber.onNext(wifiManager.getScanResults());
                        }
                    }
                };
                // A receiver is registered for each subscriber, so two subscriptions mean two
                // receivers, and each is removed by its own unsubscribe action.
                ctx.registerReceiver(receiver, filter);
                // The added subscription runs the unregister action when the subscriber
                // unsubscribes or terminates; the helper's name says it is dispatched on the UI
                // thread.
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        // Unregistering a receiver that is no longer registered throws
                        // IllegalArgumentException; it is caught and printed so that unsubscribing
                        // itself never fails.
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Uses the full number of levels that WifiSignalLevel defines and turns each integer level
     * back into that enum through fromLevel.
     */
    public Observable<WifiSignalLevel> observeWifiSignalLevel() {
        return observeWifiSignalLevel(WifiSignalLevel.getMaxLevel())
                .map(new Func1<Integer, WifiSignalLevel>() {
                    @Override
                    public WifiSignalLevel call(Integer integer) {
                        return WifiSignalLevel.fromLevel(integer);
                    }
                });
    }

    /**
     * Each RSSI-changed broadcast triggers a fresh read of the connection's RSSI, which is
     * bucketed into numLevels steps. The platform returns a value from 0 to numLevels minus one,
     * so with numLevels 5 a strong signal maps to 4 and a very weak one to 0.
     */
    public Observable<Integer> observeWifiSignalLevel(final int numLevels) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The RSSI is read from the manager's connection info rather than from the
                        // intent, so every emission reflects the connection at the moment of
                        // handling.
                        final int rssi = wifiManager.getConnectionInfo().getRssi();
                        final int level = WifiManager.calculateSignalLevel(rssi, numLevels);
                        if (!subscriber.isUnsubscribed())
                            subscriber.onNext(level);
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        })
                .defaultIfEmpty(0);
    }

    /**
     * Emits the supplicant-connected flag of each connection-change broadcast; broadcasts that
     * lack that extra are skipped.
     */
    public Observable<Boolean> observeConnectingSupplicant() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent.hasExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED) &&!subscriber.isUnsubscribed()) {
                            // The false default cannot apply here because hasExtra was checked
                            // just above.
                            boolean connectingRet = intent.getBooleanExtra(WifiManager.EXTRA_SUPPLICANT_CONNECTED, false);
                            subscriber.onNext(connectingRet);
                        }
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * Emits a WiFiState holding the new and the previous radio state for every state-change
     * broadcast.
     */
    public Observable<WiFiState> observeWiFiState() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        return Observable.create(new Observable.OnSubscribe<WiFiState>() {
            @Override
            public void call(final Subscriber<? super WiFiState> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle bundle = intent.getExtras();
                        // Bundle.getInt returns 0 for a missing key, so an absent extra is
                        // reported as state 0.
                        int state = bundle.getInt(WifiManager.EXTRA_WIFI_STATE);
                        int preState = bundle.getInt(WifiManager.EXTRA_PREVIOUS_WIFI_STATE);
                        if (!subscriber.isUnsubscribed())
                            subscriber.onNext(new WiFiState(state, preState));
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }


    /**
     * Listens for the same broadcast as observeWiFiState but emits only the new state as a raw
     * WifiManager state code.
     */
    public Observable<Integer> observeWiFiStateNow() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Bundle bundle = intent.getExtras();
                        int state = bundle.getInt(WifiManager.EXTRA_WIFI_STATE);
                        if (!subscriber.isUnsubscribed())
                            subscriber.onNext(state);
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }


    public Observable<SupplicantState> observeSupplicantStateChanged() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        return Observable.create(new Observable.OnSubscribe<SupplicantState>() {
            @Override
            public void call(final Subscriber<? super SupplicantState> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent != null && !subscriber.isUnsubscribed()) {
                            // getParcelableExtra returns null when the extra is missing, so
                            // subscribers can receive a null state.
                            SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                            subscriber.onNext(supplicantState);
                        }
                    }
                };
                ctx.registerReceiver(receiver, filter);
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {
                            ctx.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
        });
    }

    /**
     * 连接wifi
     *
     * @param SSID    wifissid
     * @param isHide  是否隐藏
     * @param type    加密类型
     * @param timeout 超时时间
     */
    public Observable<WifiInfo> observeConnectToWiFi(final String SSID, final String pwd, final boolean isHide, final WiFiSecureType type, final int timeout) {

        // Passes a null BSSID, so the added configuration is not pinned to a particular access
        // point.
        return observeConnectToWiFi(SSID, null, pwd, isHide, type, timeout);
    }

    /**
     * 连接wifi
     *
     * @param SSID    wifissid
     * @param isHide  是否隐藏
     * @param type    加密类型
     * @param timeout 超时时间
     */
    public Observable<WifiInfo> observeConnectToWiFi(final String SSID, final String BSSID, final String pwd, final boolean isHide, final WiFiSecureType type, final int timeout) {

        //addwifi
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    Logger.d("addNetwork " + SSID + " " + type.toString());
                    // Builds the configuration from the SSID, password, hidden flag and security
                    // type. Any runtime exception from building or adding it is delivered through
                    // onError instead of being thrown from subscribe.
                    WifiConfiguration configuration = Util.formConfiguration(SSID, pwd, isHide, type);
                    // With a BSSID set, the configuration targets that one access point among all
                    // those sharing the SSID.
                    if (BSSID != null) {
                        configuration.BSSID = BSSID;
                    }
                    // addNetwork returns the new network id, or -1 when the platform rejects the
                    // configuration. The id is emitted even when it is -1 and is checked in the
                    // flatMap below.
                    int networkId = wifiManager.addNetwork(configuration);
                    subscriber.onNext(networkId);
                    subscriber.onCompleted();
                } catch (IllegalArgumentException e) {
                    subscriber.onError(e);
                } catch (RuntimeException e) {
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Integer, Observable<WifiInfo>>() {
            @Override
            public Observable<WifiInfo> call(Integer networkId) {

                // Only a valid id goes on to enabling; -1 becomes a WiFiConnectingException error
                // in the else branch.
                if (networkId != -1) {
                    //addwifi 成功
                    //启用connect状态
                    boolean enabled = wifiManager.enableNetwork(networkId, true);

                    // enableNetwork with true also asks the platform to disable the other
                    // configured networks so this one is tried. A false return becomes a
                    // WiFiConnectingException error. The supplicant receiver is registered only
                    // when flatMap subscribes to the returned chain, after enableNetwork has
                    // returned. observeOn moves the filtering and connection-info reads onto the
                    // Android main thread.
                    if (enabled) {
                        //启用成功
                        return observeSupplicantStateChanged()
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter(new Func1<SupplicantState, Boolean>() {
                                    @Override
                                    public Boolean call(SupplicantState supplicantState) {
                                        // Intermediate supplicant states such as associating or
                                        // handshaking are dropped; only COMPLETED lets the chain
                                        // read the connection info.
                                        if (supplicantState == SupplicantState.COMPLETED) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                })
                                .map(new Func1<SupplicantState, WifiInfo>() {
                                    @Override
                                    public WifiInfo call(SupplicantState supplicantState) {
                                        // Reads the manager's current connection when the
                                        // COMPLETED broadcast is handled.
                                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                                        if (connectionInfo == null) {
                                            connectionInfo = null;
                                        }
                                        return connectionInfo;
                                    }
                                })
                                .filter(new Func1<WifiInfo, Boolean>() {
                                    @Override
                                    public Boolean call(WifiInfo wifiInfo) {
                                        // Drops the emission when the manager reports no
                                        // connection, so the chain keeps waiting for a later
                                        // COMPLETED broadcast.
                                        return wifiInfo != null;
                                    }
                                })
                                .filter(new Func1<WifiInfo, Boolean>() {
                                    @Override
                                    public Boolean call(WifiInfo wifiInfo) {

                                        // Re-checks COMPLETED on the connection info itself, since
                                        // the state may have changed between the broadcast and
                                        // this read. take(1) then ends the chain with the first
                                        // match, which also unsubscribes and unregisters the
                                        // receiver. timeout fails the chain with a
                                        // TimeoutException if nothing passes within timeout
                                        // seconds.
                                        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                })
                                .take(1)
                                .timeout(timeout, TimeUnit.SECONDS);
                    } else {
                        //启用失败
                        return Observable.error(new WiFiConnectingException("enableNextwork  false"));
                    }


                } else {
                    //addwifi错误
                    return Observable.error(new WiFiConnectingException("add nextwork return -1"));
                }


            }
        });
    }


}
