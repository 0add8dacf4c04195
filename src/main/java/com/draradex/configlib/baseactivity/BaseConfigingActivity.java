/*
 * Runs a two-stage Wi-Fi setup of a logger from an activity. First the phone joins the logger's
 * own access point. Then ConfigHelper's configuration step runs with the router's credentials, and
 * the network the phone ends up on decides how the result is verified. startConfig builds one
 * RxJava chain for this and starts a two-second progress timer beside it; the timer's count lives
 * in currentProgress, pauses while the user switches Wi-Fi by hand, and fails the run once it
 * passes 100. Results reach subclasses only through the protected hooks, each with a LogMesBean
 * built from ConfigHelper's log plus the branch markers in logBuffer. onCreate must run before
 * startConfig, and by default every outcome hook cancels both subscriptions through
 * handleCloseRxjavaObservable.
 */
package com.draradex.configlib.baseactivity;

import android.net.wifi.WifiInfo;
import android.os.Bundle;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.configlib.R;
import com.draradex.configlib.bean.LogMesBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.configlib.exception.ConnectWiFiBySetException;
import com.draradex.configlib.exception.HaveConnectedNoInternetWiFiException;
import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.draradex.configlib.exception.LoggerConfigRetryException;
import com.draradex.configlib.exception.LoggerConfigTimeoutException;
import com.draradex.configlib.exception.LoggerConfigUnknowException;
import com.draradex.configlib.exception.LoggerSSIDDisapperException;
import com.draradex.configlib.exception.ObservIsConnectedSomeSSIDTimeoutException;
import com.draradex.configlib.help.ConfigHelper;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.RxDialog;
import com.draradex.configlib.rxjava.transformer.ConfigingShowStatusTf;
import com.draradex.configlib.utils.NetUtils;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Subclasses must supply onVerfyByNetObservable and may override the empty or default hooks below
 * to react to progress, to manual Wi-Fi switching and to the final outcome.
 */
public abstract class BaseConfigingActivity extends AbstractActivity {

    /**
     * Joins, watches and switches Wi-Fi networks for both stages; it is created in onCreate and
     * used without null checks.
     */
    private WiFiHelper wiFiHelper;

    /**
     * Runs the configuration and the router- or logger-side verification, and supplies the chip
     * type, firmware and command log that every LogMesBean is filled from.
     */
    private ConfigHelper configHelper;

    /**
     * Holds the whole startConfig chain so handleCloseRxjavaObservable can cancel it from an
     * outcome hook or from handleCancel.
     */
    private Subscription configSubscription;

    /**
     * Holds the currently running progress timer; pauseProgress cancels it and startProgress
     * replaces it with a fresh interval.
     */
    private Subscription progressSubscription;

    /**
     * Seconds between progress ticks. With the limit of 100 in startProgress, a run starting from
     * 0 has 204 seconds of unpaused time, because the failing value 101 arrives on the 102nd tick.
     */
    private final int PROGRESS_INTERVAL = 2;
    /**
     * Keeps its value across pauseProgress and resumeProgress, so paused time is not counted but
     * earlier ticks are. startConfig sets it back to 0.
     */
    private long currentProgress = 0;

    private final int PHONE_TO_AUTOCONNECTWIFI_AFTER_CONFIG_TIMEOUT_DELAY_BEFORE_CHECK = 15;
    private final int PHONE_TO_AUTOCONNECTWIFI_AFTER_CONFIG_TIMEOUT = 40;

    private final int DEFALUT_DELAY_FOR_START_LOCAL_VERFY = 15;

    /**
     * Collects one verfyN marker for each verification branch taken, so the reported command flow
     * shows which route ran; it stays null until the first startConfig, which is why every reader
     * checks for null.
     */
    private StringBuffer logBuffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both helpers must exist before any startConfig call, since the chain uses them directly.
        wiFiHelper = new WiFiHelper(this);
        configHelper = new ConfigHelper(this);
    }

    /**
     * Starts one configuration run. The logger values describe the access point the phone joins
     * first; the router values go to ConfigHelper and are used later to rejoin the router. Each
     * call resets the log and the progress count and overwrites configSubscription, so an earlier
     * run should be closed first through handleCancel or an outcome hook.
     */
    protected void startConfig(String loggerSSID,
                               String loggerBSSID,
                               String loggerPwd,
                               WiFiSecureType loggerSecureType,
                               String routerSsid,
                               String routerBssid,
                               String routerAuth,
                               String routerEncry,
                               String routerPwd,
                               WiFiSecureType routerSecureType,
                               ConfigingShowStatusTf.ConfigProgressListener listener) {

        logBuffer = new StringBuffer();
        // Starting from 0 gives the full 101 reported ticks, 0 to 100, before the timer fails the
        // run.
        currentProgress = 0;

        // The timer runs independently of the chain below; whichever reaches an outcome first
        // triggers a hook that, by default, stops both.
        startProgress();

        // Stage one: try to join the logger's access point automatically.
        configSubscription = wiFiHelper
                .connectWiFiObservable(loggerSSID, loggerBSSID, loggerPwd, loggerSecureType)
                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                        // Android's getSSID wraps UTF-8 names in quotes, so they are stripped
                        // before comparing. A null info or a different SSID means the automatic
                        // join landed elsewhere, and the user is sent to switch by hand.
                        if (wifiInfo != null && Util.convertToNoQuotedString(wifiInfo.getSSID()).equals(loggerSSID)) {
                            return Observable.just(true);
                        } else {
                            return manualConnectToLoggerWiFi(loggerSSID);
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // Only these three connection failures fall back to the manual switch. Any
                        // other error, including a LoggerConfigRetryException raised by the manual
                        // dialog, passes straight on to the subscriber.
                        if (throwable instanceof WiFiConnectingException
                                || throwable instanceof ObservIsConnectedSomeSSIDTimeoutException
                                || throwable instanceof TimeoutException) {
                            return manualConnectToLoggerWiFi(loggerSSID);
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean isConnected) {
                        // Stage two: the Boolean from stage one is not inspected, so any emitted
                        // value, true or false, starts the configuration step. The listener is
                        // passed along so ConfigHelper can report its own status.
                        return configHelper.configObservable(routerSsid, routerBssid, routerAuth, routerEncry, routerPwd, routerSecureType, loggerSSID, listener);
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // A null chip type counts as not LPB, so only a known LPB chip adds the
                        // watch for the access point disappearing.
                        final boolean isNewLpb = configHelper.getCurLoggerChipType() != null ?
                                configHelper.getCurLoggerChipType() == Type.LoggerChipType.LPB : false;
                        // Stage three: waits for the phone's Wi-Fi to drop and then land on some
                        // network, called with the arguments 15 and 40, and emits the WifiInfo it
                        // lands on. Merging in onVerfyBynewLpb lets an LPB logger's vanished SSID
                        // end the run through an error; merge forwards that error at once.
                        return wiFiHelper
                                .observeWiFiBreakOffAndThenConnSomeSSIDByPolling(15, 40)
                                .mergeWith(onVerfyBynewLpb(loggerSSID, isNewLpb))
                                .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(WifiInfo wifiInfo) {
                                        // Back on the router: wait 15 seconds, then run the router
                                        // verification and the subclass's network check side by
                                        // side. Merge passes on every value from either, and each
                                        // one reaches onNext; by default the first result closes
                                        // the chain, so later values are dropped.
                                        if (WiFiUtil.isConnectToSSID(wifiInfo, routerSsid)) {
                                            return Observable.timer(15, TimeUnit.SECONDS)
                                                    .compose(new CommonTf<Long>())
                                                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                        @Override
                                                        public Observable<Boolean> call(Long aLong) {
                                                            Logger.d("verfy: 1");
                                                            logBuffer.append("verfy1\n");
                                                            return configHelper.verfyByRouterObservable(listener)
                                                                    .mergeWith(onVerfyByNetObservable());
                                                        }
                                                    });
                                        } else if (WiFiUtil.isConnectToSSID(wifiInfo, loggerSSID)) {
                                            return Observable.timer(15, TimeUnit.SECONDS)
                                                    .compose(new CommonTf<Long>())
                                                    .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                        @Override
                                                        public Observable<Boolean> call(Long aLong) {
                                                            Logger.d("verfy: 2");
                                                            logBuffer.append("verfy2\n");
                                                            return configHelper.verfyByLoggerObservable(listener)
                                                                    .mergeWith(onVerfyByNetObservable());
                                                        }
                                                    });
                                        } else {
                                            // Neither SSID matched. With any connectivity or any
                                            // Wi-Fi at all, only the network check runs, and
                                            // ConfigingShowStatusTf shows a status message. With
                                            // nothing connected, the error below sends control to
                                            // the recovery branch.
                                            if (NetUtils.isConnected(mPActivity) || WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                                                Logger.d("verfy: 3");
                                                logBuffer.append("verfy3\n");
                                                return onVerfyByNetObservable()
                                                        .compose(new ConfigingShowStatusTf<Boolean>(mPActivity, listener,
                                                                mAppContext.getString(R.string.configlib_configingactivity_26)));
                                            } else {
                                                return Observable.error(new HaveConnectedNoInternetWiFiException());
                                            }
                                        }
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                    @Override
                                    public Observable<? extends Boolean> call(Throwable throwable) {
                                        Logger.d(throwable);
                                        // Recovery after the polling timed out or the phone had no
                                        // usable network. With connectivity, the network check
                                        // alone decides; otherwise the phone is steered back to
                                        // the router and the same three-way SSID check runs again.
                                        if (throwable instanceof ObservIsConnectedSomeSSIDTimeoutException ||
                                                throwable instanceof HaveConnectedNoInternetWiFiException) {
                                            if (NetUtils.isConnected(mPActivity)) {
                                                Logger.d("verfy: 4");
                                                logBuffer.append("verfy4\n");
                                                return onVerfyByNetObservable()
                                                        .compose(new ConfigingShowStatusTf<Boolean>(mPActivity,
                                                                listener,
                                                                mAppContext.getString(R.string.configlib_configingactivity_26)));
                                            } else {
                                                // Rejoins the router automatically. The markers 5 to
                                                // 8 in this pass tell it apart from markers 1 to 4
                                                // in the command log.
                                                return wiFiHelper.connectWiFiObservable(routerSsid, routerBssid, routerPwd, routerSecureType)
                                                        .compose(new ConfigingShowStatusTf<WifiInfo>(mPActivity,
                                                                listener,
                                                                mAppContext.getString(R.string.configlib_configingactivity_19)))
                                                        .flatMap(new Func1<WifiInfo, Observable<Boolean>>() {
                                                            @Override
                                                            public Observable<Boolean> call(WifiInfo wifiInfo) {
                                                                // Same quote-stripped SSID match as in stage one; a
                                                                // mismatch or a null info sends the user to switch
                                                                // to the router by hand.
                                                                if (wifiInfo != null && Util.convertToNoQuotedString(wifiInfo.getSSID()).equals(routerSsid)) {
                                                                    return Observable.just(true);
                                                                } else {
                                                                    return manualConnectToVerfyableWiFi(routerSsid, loggerSSID);
                                                                }
                                                            }
                                                        })
                                                        .onErrorResumeNext(new Func1<Throwable, Observable<Boolean>>() {
                                                            @Override
                                                            public Observable<Boolean> call(Throwable throwable) {
                                                                // Mirrors stage one: only connection failures and
                                                                // timeouts fall back to the manual router switch.
                                                                if (throwable instanceof WiFiConnectingException
                                                                        || throwable instanceof ObservIsConnectedSomeSSIDTimeoutException
                                                                        || throwable instanceof TimeoutException) {
                                                                    return manualConnectToVerfyableWiFi(routerSsid, loggerSSID);
                                                                } else {
                                                                    return Observable.error(throwable);
                                                                }
                                                            }
                                                        })
                                                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                                            @Override
                                                            public Observable<Boolean> call(Boolean bool) {
                                                                // Reads the current Wi-Fi again, because the manual
                                                                // path only yields true, not the network it ended
                                                                // on.
                                                                WifiInfo wifiInfo = new RxWifi(mPActivity).getCurrentWifiInfo();
                                                                if (WiFiUtil.isConnectToSSID(wifiInfo, routerSsid)) {
                                                                    return Observable.timer(15, TimeUnit.SECONDS)
                                                                            .compose(new CommonTf<Long>())
                                                                            .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                                                @Override
                                                                                public Observable<Boolean> call(Long aLong) {
                                                                                    Logger.d("verfy: 5");
                                                                                    logBuffer.append("verfy5\n");
                                                                                    return configHelper.verfyByRouterObservable(listener)
                                                                                            .mergeWith(onVerfyByNetObservable());
                                                                                }
                                                                            });
                                                                } else if (WiFiUtil.isConnectToSSID(wifiInfo, loggerSSID)) {
                                                                    return Observable.timer(15, TimeUnit.SECONDS)
                                                                            .compose(new CommonTf<Long>())
                                                                            .flatMap(new Func1<Long, Observable<Boolean>>() {
                                                                                @Override
                                                                                public Observable<Boolean> call(Long aLong) {
                                                                                    Logger.d("verfy: 6");
                                                                                    logBuffer.append("verfy6\n");
                                                                                    return configHelper.verfyByLoggerObservable(listener)
                                                                                            .mergeWith(onVerfyByNetObservable());
                                                                                }
                                                                            });
                                                                } else {
                                                                    // With some connectivity or Wi-Fi, falls back to the
                                                                    // network check; otherwise raises the error that the
                                                                    // handlers below act on.
                                                                    if (NetUtils.isConnected(mPActivity) || WiFiUtil.isConnectToSomeWiFi(wifiInfo)) {
                                                                        Logger.d("verfy: 7");
                                                                        logBuffer.append("verfy7\n");
                                                                        return onVerfyByNetObservable()
                                                                                .compose(new ConfigingShowStatusTf<Boolean>(mPActivity, listener,
                                                                                        mAppContext.getString(R.string.configlib_configingactivity_26)));
                                                                    } else {
                                                                        return Observable.error(new HaveConnectedNoInternetWiFiException());
                                                                    }
                                                                }
                                                            }
                                                        })
                                                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                                                            @Override
                                                            public Observable<? extends Boolean> call(Throwable throwable) {
                                                                // A no-internet error becomes a network check only
                                                                // if connectivity has appeared in the meantime;
                                                                // every other case is rethrown so retryWhen can
                                                                // decide.
                                                                if (throwable instanceof HaveConnectedNoInternetWiFiException) {
                                                                    if (NetUtils.isConnected(mPActivity)) {
                                                                        Logger.d("verfy: 8");
                                                                        logBuffer.append("verfy8\n");
                                                                        return onVerfyByNetObservable()
                                                                                .compose(new ConfigingShowStatusTf<Boolean>(mPActivity,
                                                                                        listener,
                                                                                        mAppContext.getString(R.string.configlib_configingactivity_26)));
                                                                    }
                                                                }
                                                                return Observable.error(throwable);
                                                            }
                                                        })
                                                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                                            @Override
                                                            public Observable<?> call(Observable<? extends Throwable> throwableObservable) {
                                                                return throwableObservable.flatMap(new Func1<Throwable, Observable<?>>() {
                                                                    @Override
                                                                    public Observable<?> call(Throwable throwable) {
                                                                        if (throwable instanceof HaveConnectedNoInternetWiFiException) {
                                                                            return Observable.just(1);
                                                                        } else {
                                                                            return Observable.error(throwable);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                            }
                                        } else {
                                            // Any other error passes through unchanged to the
                                            // subscriber, including LoggerSSIDDisapperException
                                            // from the LPB watch.
                                            return Observable.error(throwable);
                                        }
                                    }
                                });
                    }
                })
                .compose(new CommonTf<Boolean>())
                .compose(mPActivity.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<Boolean>() {
                    // A completion without any value reaches no hook; if the progress timer is
                    // still running, it later reports failure through onProgressTimeout.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.d(throwable);

                        LogMesBean logMesBean = new LogMesBean();
                        // The chip type is reported as its enum ordinal, or as -1 when
                        // ConfigHelper has not yet determined it.
                        logMesBean.setChipType(configHelper.getCurLoggerChipType() == null ? -1 : configHelper.getCurLoggerChipType().ordinal());
                        // The command flow is ConfigHelper's log followed by this run's branch
                        // markers.
                        logMesBean.setCommondFlow(logBuffer != null ? configHelper.getlogger().append(logBuffer).toString() : configHelper.getlogger().toString());
                        logMesBean.setFirmwareVersion(configHelper.getFirmware());
                        logMesBean.setLoggerSn(null);

                        // An LPB access point that vanishes after configuration is the success
                        // signal, so that error maps to onConfigSucceed. The retry exception comes
                        // from the user's positive choice in the manual logger-connect dialog.
                        if (throwable instanceof LoggerSSIDDisapperException) {
                            onConfigSucceed(logMesBean);
                        } else if (throwable instanceof LoggerConfigRetryException) {
                            onConfigRetry();
                        } else {
                            onConfigFailed(throwable, logMesBean);
                        }
                    }

                    @Override
                    public void onNext(Boolean ret) {
                        LogMesBean logMesBean = new LogMesBean();
                        logMesBean.setChipType(configHelper.getCurLoggerChipType() == null ? -1 : configHelper.getCurLoggerChipType().ordinal());
                        logMesBean.setCommondFlow(logBuffer != null ? configHelper.getlogger().append(logBuffer).toString() : configHelper.getlogger().toString());
                        logMesBean.setFirmwareVersion(configHelper.getFirmware());
                        logMesBean.setLoggerSn(null);

                        // A false value from any verification step is reported as a failure with
                        // LoggerConfigUnknowException.
                        if (ret) {
                            onConfigSucceed(logMesBean);
                        } else {
                            onConfigFailed(new LoggerConfigUnknowException(), logMesBean);
                        }
                    }
                });
    }

    /**
     * Builds the plain text for the manual logger-connect failure dialog. When the exception names
     * the network the phone ended on, that name is shown, followed in every case by the target
     * SSID and a closing hint line; toString keeps only the characters of the built text.
     */
    private String createConnectLoggerFailedTip(String targetSSID, Throwable throwable) {
        SpanUtils span = new SpanUtils(mPActivity);
        if (throwable instanceof ConnectWiFiBySetException) {
            String currentSSID = ((ConnectWiFiBySetException) throwable).getCurrentSSID();
            // matches needs the whole unquoted name to be AP_ followed only by digits. For
            // example, a quoted AP_1234 matches and uses the dialog_52 wording, while AP_12a or
            // MyAP_1 use dialog_34. The name is appended as the exception returns it.
            if (Util.convertToNoQuotedString(currentSSID).matches("AP_[0-9]+")) {
                span.appendLine(getString(R.string.configlib_config_dialog_52)
                        + ((ConnectWiFiBySetException) throwable).getCurrentSSID());
            } else {
                span.appendLine(getString(R.string.configlib_config_dialog_34)
                        + ((ConnectWiFiBySetException) throwable).getCurrentSSID());
            }
            span.appendLine(getString(R.string.configlib_config_dialog_35) + targetSSID);
            span.appendLine(getString(R.string.configlib_config_dialog_36));
        } else {
            span.appendLine("" + getString(R.string.configlib_config_dialog_34));
            span.appendLine(getString(R.string.configlib_config_dialog_35) + targetSSID);
            span.appendLine(getString(R.string.configlib_config_dialog_36));
        }
        return span.create().toString();
    }

    /**
     * Fallback when the automatic join to the logger failed. Progress is paused, the subclass
     * prepares the user through onAutoConnectLoggerFailed, and then the code waits for a switch in
     * system settings. On a failed switch a dialog either aborts with LoggerConfigRetryException
     * or sends the user back to settings; this repeats until a switch succeeds or another error
     * occurs.
     */
    private Observable<Boolean> manualConnectToLoggerWiFi(final String loggerSSID) {
        // Runs while the chain is built inside the caller's callback, so progress stops as soon as
        // this fallback is chosen.
        pauseProgress();
        return onAutoConnectLoggerFailed(loggerSSID)
                .flatMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        return wiFiHelper.changeWiFiBySettingObservable(loggerSSID);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ConnectWiFiBySetException) {
                            onConnectWiFiBySysSetFailed(((ConnectWiFiBySetException) throwable).getCurrentSSID(),
                                    ((ConnectWiFiBySetException) throwable).getTargetSSID());
                        } else if (throwable instanceof HaveNotConnectToSomeWiFiException) {
                            onConnectWiFiBySysSetFailed(loggerSSID, "");
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                    @Override
                    public Observable<? extends Boolean> call(Throwable throwable) {
                        // Kept in a local so doOnError below can change this dialog's message
                        // between attempts.
                        final RxDialog d = new RxDialog();
                        return d.showOKAndCancelDialog(mPActivity,
                                getString(R.string.configlib_config_dialog_30),
                                createConnectLoggerFailedTip(loggerSSID, throwable),
                                getString(R.string.configlib_config_dialog_43),
                                getString(R.string.configlib_config_dialog_37))
                                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                                    @Override
                                    public Observable<Boolean> call(Boolean isPositive) {
                                        // The positive choice abandons the run by raising
                                        // LoggerConfigRetryException, which the retryWhen below
                                        // does not catch; the other choice opens settings again.
                                        if (isPositive) {
                                            return Observable.error(new LoggerConfigRetryException());
                                        } else {
                                            return wiFiHelper.changeWiFiBySettingObservable(loggerSSID);
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        d.setMsg(createConnectLoggerFailedTip(loggerSSID, throwable));
                                    }
                                })
                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                                    @Override
                                    public Observable<Integer> call(Observable<? extends Throwable> throwableObservable) {
                                        return throwableObservable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                                            @Override
                                            public Observable<Integer> call(Throwable throwable) {
                                                if (throwable instanceof ConnectWiFiBySetException
                                                        || throwable instanceof HaveNotConnectToSomeWiFiException) {
                                                    return Observable.just(1);
                                                } else {
                                                    return Observable.error(throwable);
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isConnected) {
                        // A false result leaves progress paused and the success hook uncalled, yet
                        // the false still flows on into the configuration step.
                        if (isConnected) {
                            onConnectWiFiBySysSetSucceed();
                            resumeProgress();
                        }
                    }
                });
    }

    /**
     * Router-side counterpart of manualConnectToLoggerWiFi. It pauses progress, runs
     * onAutoConnectRouterFailed, then waits for a settings switch that is also given the logger
     * SSID. Unlike the logger-side dialog, this one's answer is ignored, so either choice reopens
     * settings.
     */
    private Observable<Boolean> manualConnectToVerfyableWiFi(final String routerSSID, final String loggerSSID) {
        pauseProgress();
        return onAutoConnectRouterFailed(routerSSID)
                .flatMap(new Func1<Void, Observable<String>>() {
                    @Override
                    public Observable<String> call(Void aVoid) {
                        return wiFiHelper.changeWiFiBySettingObservable(routerSSID, loggerSSID);
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends String>>() {
                    @Override
                    public Observable<? extends String> call(Throwable throwable) {
                        if (throwable instanceof HaveNotConnectToSomeWiFiException
                                || throwable instanceof ConnectWiFiBySetException) {
                            // The message is fixed and not rebuilt between attempts, and no
                            // switch-failed hook is called on this side.
                            return com.draradex.rxwidget.RxDialog.showOKAndCancelDialog(mPActivity,
                                    getString(R.string.configlib_config_dialog_30),
                                    getString(R.string.configlib_config_dialog_41),
                                    getString(R.string.configlib_config_dialog_37),
                                    null)
                                    .flatMap(new Func1<Boolean, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(Boolean aBoolean) {
                                            return wiFiHelper.changeWiFiBySettingObservable(routerSSID, loggerSSID);
                                        }
                                    })
                                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                                        @Override
                                        public Observable<Integer> call(Observable<? extends Throwable> throwableObservable) {
                                            return throwableObservable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                                                @Override
                                                public Observable<Integer> call(Throwable throwable) {
                                                    if (throwable instanceof ConnectWiFiBySetException
                                                            || throwable instanceof HaveNotConnectToSomeWiFiException) {
                                                        return Observable.just(1);
                                                    } else {
                                                        return Observable.error(throwable);
                                                    }
                                                }
                                            });
                                        }
                                    });
                        } else {
                            return Observable.error(throwable);
                        }
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String connectedSSID) {
                        onConnectWiFiBySysSetSucceed();
                        resumeProgress();
                    }
                })
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return true;
                    }
                });
    }

    /**
     * Stops the timer but keeps currentProgress, so resumeProgress continues the count. The part
     * of the current interval already elapsed, up to PROGRESS_INTERVAL seconds, is not counted.
     */
    protected void pauseProgress() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
    }

    /**
     * The new interval's first tick, PROGRESS_INTERVAL seconds later, carries the saved count.
     * Call it only after pauseProgress, because startProgress replaces progressSubscription
     * without cancelling the old one.
     */
    protected void resumeProgress() {
        startProgress();
    }

    protected void startProgress() {
        // onBackpressureBuffer holds up to 1000000 ticks if the consumer lags, instead of the
        // RxJava 1 interval failing for lack of backpressure.
        progressSubscription = Observable.interval(PROGRESS_INTERVAL, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000000)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long num) {
                        // Post-increment: the first tick of a fresh run emits 0 and leaves 1 in
                        // the field.
                        return currentProgress++;
                    }
                })
                .concatMap(new Func1<Long, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Long aLong) {
                        // Values 0 to 100 go to onProgressing, and 101 fails with
                        // LoggerConfigTimeoutException; from 0 that is the 102nd tick.
                        if (aLong > 100) {
                            return Observable.error(new LoggerConfigTimeoutException("config timeout2*100"));
                        } else {
                            return Observable.just(aLong);
                        }
                    }
                })
                .compose(new CommonTf<Long>())
                .compose(mPActivity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Long>() {
                               @Override
                               public void call(Long aLong) {
                                   onProgressing(aLong);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogMesBean logMesBean = new LogMesBean();
                                logMesBean.setChipType(configHelper.getCurLoggerChipType() == null ? -1 : configHelper.getCurLoggerChipType().ordinal());
                                logMesBean.setCommondFlow(logBuffer != null ? configHelper.getlogger().append(logBuffer).toString() : configHelper.getlogger().toString());
                                logMesBean.setFirmwareVersion(configHelper.getFirmware());
                                logMesBean.setLoggerSn(null);
                                // The timeout goes to onProgressTimeout, which by default closes
                                // both chains and then calls onConfigFailed with this bean.
                                onProgressTimeout(throwable, logMesBean);
                            }
                        });
    }

    protected void onProgressing(Long progress) {

    }

    /**
     * Runs before the user is sent to settings to join the logger, and by default emits a single
     * null at once. An override can delay the settings step until its observable emits; completing
     * without a value ends the fallback with no result, and an error goes straight to the failure
     * dialog.
     */
    protected Observable<Void> onAutoConnectLoggerFailed(String loggerSSID) {
        return Observable.just(null);
    }

    /**
     * Router-side counterpart. An error here that is not one of the two switch failures bypasses
     * the dialog and propagates.
     */
    protected Observable<Void> onAutoConnectRouterFailed(String routerSSID) {
        return Observable.just(null);
    }

    /**
     * Called after a successful manual switch, just before progress resumes.
     */
    protected void onConnectWiFiBySysSetSucceed() {

    }

    /**
     * Called only from the logger-side fallback, before its failure dialog appears.
     */
    protected void onConnectWiFiBySysSetFailed(String currentSSID, String targetSSID) {

    }

    /**
     * The default ends both chains. An override that skips super leaves the progress timer
     * running, and it can later call onProgressTimeout and then onConfigFailed.
     */
    protected void onConfigSucceed(LogMesBean logMesBean) {
        handleCloseRxjavaObservable();
    }

    /**
     * Gives subclasses the combined log; before the first startConfig it is ConfigHelper's log
     * alone.
     */
    protected StringBuffer onLoggerLoad() {
        return logBuffer != null ? configHelper.getlogger().append(logBuffer) : configHelper.getlogger();
    }

    /**
     * Also reached from onProgressTimeout after the chains are closed; closing again does nothing
     * because both subscriptions are checked with isUnsubscribed first.
     */
    protected void onConfigFailed(Throwable throwable, LogMesBean logMesBean) {
        handleCloseRxjavaObservable();
    }

    /**
     * Called when the user picks the positive choice in the logger-connect failure dialog; the
     * default only closes the chains and starts nothing new.
     */
    protected void onConfigRetry() {
        handleCloseRxjavaObservable();
    }

    /**
     * Subclass-provided verification used in every verification branch, alone or merged with a
     * ConfigHelper check; true is reported as success and false as LoggerConfigUnknowException.
     */
    protected abstract Observable<Boolean> onVerfyByNetObservable();

    /**
     * Cancels both chains without calling any outcome hook.
     */
    protected void handleCancel() {
        handleCloseRxjavaObservable();
    }

    protected void onProgressTimeout(Throwable throwable, LogMesBean logMesBean) {
        handleCloseRxjavaObservable();

        onConfigFailed(throwable, logMesBean);
    }

    /**
     * Either subscription may be null before the first startConfig, and both may already be
     * unsubscribed when a close runs twice, hence the checks.
     */
    private void handleCloseRxjavaObservable() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }

        if (configSubscription != null && !configSubscription.isUnsubscribed()) {
            configSubscription.unsubscribe();
        }
    }

    // For LPB loggers, the logger's SSID disappearing is reported as an error that counts as success
    private <T extends Object> Observable<T> onVerfyBynewLpb(final String loggerSSID, boolean isNewLpb) {
        // Every emission of observableSSIDIsDisapper, whatever its Boolean, becomes
        // LoggerSSIDDisapperException and fails the merged stream. startConfig's handlers rethrow
        // it unchanged, and the subscriber maps it to onConfigSucceed. For other chips the empty
        // stream never emits, so the merge depends on the polling stream alone.
        return isNewLpb ? wiFiHelper.observableSSIDIsDisapper(loggerSSID).flatMap(new Func1<Boolean, Observable<T>>() {
            @Override
            public Observable<T> call(Boolean aBoolean) {
                return Observable.error(new LoggerSSIDDisapperException());
            }
        }) : Observable.<T>empty();
    }
}
