/*
 * Collects the router SSID and password that a data logger, identified by its serial number,
 * should join, then passes them to the next configuring screen as a ConfigParam. The SSID can be
 * typed, picked from a scan list opened by tapping the change-router text, or taken from the
 * system Wi-Fi settings after a dialog. On Next, a picked scan result is checked at once;
 * otherwise the inherited scanRouterInfo is called, and the overridden onRouterInfoComplete feeds
 * the same check. checkWiFiSSIDAndPwd gathers warnings about signal, band, characters and
 * security, and any warning needs the user's confirmation before toNextActivity builds the
 * parameters. currentScanResult is shared between these paths and is cleared when the SSID is
 * edited or comes from settings.
 */
package com.draradex.configlib.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.commonwidget.widget.SubEditText;
import com.draradex.commonwidget.widget.SubToolbar;
import com.draradex.configlib.R;
import com.draradex.configlib.R2;
import com.draradex.configlib.adapter.RouterScanresultAdapter;
import com.draradex.configlib.baseactivity.BaseInputParamActivity;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.dialog.RouterTipDialog;
import com.draradex.configlib.help.WiFiHelper;
import com.draradex.configlib.rxjava.transformer.ProgressClosedByNextAndTerminateTf;
import com.draradex.configlib.rxjava.transformer.WifiScanTf;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.configlib.utils.WiFiUtil;
import com.draradex.rxassist.transformer.CommonTf;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.Util;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxwidget.RxDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import rx_activity_result.Result;

public class DefaultInputParamActivity extends BaseInputParamActivity {

    @BindView(R2.id.toolbar)
    SubToolbar toolbar;
    @BindView(R2.id.tv_router_ask)
    TextView tvRouterAsk;
    @BindView(R2.id.tv_change_router)
    TextView tvChangeRouter;
    @BindView(R2.id.et_routerssid)
    SubEditText etSSID;
    @BindView(R2.id.et_router_password)
    EditText etPwd;
    @BindView(R2.id.lv)
    ListView lv;
    /**
     * Scan result the user tapped in the list. It is null when the SSID was typed, edited or taken
     * from settings, and then Next runs a fresh router scan instead of using the stored level,
     * frequency, capabilities and BSSID.
     */
    private ScanResult currentScanResult;
    private RouterScanresultAdapter scanResultArrayAdapter;
    /**
     * Read from the "loggerSn" extra; shown in the toolbar and used to derive the logger's own
     * SSID.
     */
    protected String loggerSn;
    /**
     * Static, so every onCreate overwrites the one value that all instances share.
     */
    public static String proPackageName;

    /**
     * The extra keys must match the ones onCreate reads back: "loggerSn" and "packageName".
     */
    public static void startFrom(Activity ctx, String loggerSn,String proPackageName) {
        Bundle bundle = new Bundle();
        bundle.putString("loggerSn", loggerSn);
        bundle.putString("packageName", proPackageName);
        ActivityUtils.startActivity_(ctx, DefaultInputParamActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are read before initView, because initView puts loggerSn into the toolbar
        // title.
        loggerSn = intent.getStringExtra("loggerSn");
        proPackageName = intent.getStringExtra("packageName");
        setContentView(R.layout.input_param_activity);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since it uses the bound views. It also creates
        // scanResultArrayAdapter, which the stream below uses.
        initView();

        // Works as a toggle: a tap while the list is visible hides it and emits false; any other
        // tap emits true and starts a scan. throttleFirst drops taps that come within 500 ms of an
        // accepted one.
        RxView.clicks(tvChangeRouter).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        Observable<Boolean> observable;
                        if(lv.getVisibility() == View.VISIBLE) {
                            lv.setVisibility(View.GONE);
                            observable = Observable.just(false);
                        } else {
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                }).flatMap(new Func1<Boolean, Observable<List<ScanResult>>>() {
                    @Override
                    public Observable<List<ScanResult>> call(final Boolean allow) {
                        Observable<List<ScanResult>> observable;
                        if(allow) {
                            // The scan is given the logger's SSID, derived from its serial number.
                            // toList().first() gathers everything the scan emits into one list,
                            // emitted once, and an empty scan still yields an empty list.
                            observable = scanRouterQueryLoggerInfo(ConfigUtil.getSSIDFromSn(loggerSn))
                                    .toList()
                                    .first()
                                    .compose(new WifiScanTf<List<ScanResult>>(mPActivity));
                        } else {
                            // An empty observable emits nothing, so after a hiding tap the
                            // subscriber is not called and the list stays hidden.
                            observable = Observable.empty();
                        }
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed scan, a visible list loses its old entries before the stream
                        // resubscribes.
                        if(lv.getVisibility() == View.VISIBLE) {
                            scanResultArrayAdapter.setDatas(null);
                        }
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                return Observable.just(1);
                            }
                        });
                    }
                })
                .compose(new CommonTf<List<ScanResult>>())
                .compose(mPActivity.<List<ScanResult>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<List<ScanResult>>() {
                    @Override
                    public void call(List<ScanResult> ret) {
                        // A null or empty scan hides the list and offers to pick the network in
                        // the system Wi-Fi settings instead.
                        if(ret == null || ret.size() == 0) {
                            lv.setVisibility(View.GONE);
                            showDialogToChooseSSIDBySet();
                        } else {
                            scanResultArrayAdapter.setDatas(ret);
                            lv.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showDialogToChooseSSIDBySet();
                    }
                });
    }

    /**
     * Lets the user cancel configuration of a logger. The negative button calls onCancelConfig,
     * which finishes the screen here; the positive button only closes the dialog.
     */
    protected void onLoggerIsConfiged() {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(mAppContext.getString(R.string.configlib_config_dialog_30))
                .setMessage(mAppContext.getString(R.string.configlib_config_dialog_29))
                .setNegativeButton(mAppContext.getString(R.string.configlib_configing_activity_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelConfig();
                    }
                })
                .setPositiveButton(mAppContext.getString(R.string.configlib_config_dialog_40), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * Shows a dialog. After it emits, opens the Wi-Fi settings through WiFiHelper, and when that
     * result returns, polls with an argument of 10 for the connected network. The WifiInfo that
     * comes back fills the SSID field.
     */
    private void showDialogToChooseSSIDBySet() {
        RxDialog.showOKAndCancelDialog(mPActivity, getString(R.string.configlib_config_dialog_30), getString(R.string.configlib_config_dialog_44), getString(R.string.configlib_config_dialog_37), null)
                .flatMap(new Func1<Boolean, Observable<WifiInfo>>() {
                    @Override
                    public Observable<WifiInfo> call(Boolean isPositive) {
                        return new WiFiHelper(mPActivity).changeWiFiBySettingObservable()
                                .flatMap(new Func1<Result<AbstractActivity>, Observable<WifiInfo>>() {
                                    @Override
                                    public Observable<WifiInfo> call(Result<AbstractActivity> abstractActivityResult) {
                                        return new WiFiHelper(mPActivity).observeWiFiIsConnectedSomeSSIDByPolling(10)
                                                .compose(new ProgressClosedByNextAndTerminateTf<WifiInfo>(mPActivity));
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<Integer>>() {
                            @Override
                            public Observable<Integer> call(Throwable throwable) {
                                return Observable.just(1);
                            }
                        });
                    }
                })
                .compose(mPActivity.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<WifiInfo>() {
                    @Override
                    public void call(WifiInfo wifiInfo) {
                        // A network chosen in settings has no scan result, so it is cleared and
                        // Next will scan. WifiInfo.getSSID wraps a UTF-8 name in double quotes, so
                        // the quotes are stripped before display.
                        currentScanResult = null;
                        etSSID.setText(Util.convertToNoQuotedString(wifiInfo.getSSID()));
                        lv.setVisibility(View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Branch order: an empty SSID gives a toast; a name like a logger hotspot asks for
     * confirmation first; otherwise a picked scan result is checked directly, or else a router
     * scan starts.
     */
    @OnClick(R2.id.btn_next)
    public void onNextClicked() {
        // Both values are trimmed, so leading or trailing spaces in a real SSID or password are
        // dropped.
        final String ssid = etSSID.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil.showViewToastShort(mAppContext, getString(R.string.configlib_configinputrouterparamactivity_14), -1);
        } else if (Util.convertToNoQuotedString(ssid).matches("AP_[0-9]+")) {
            new CustomAlertDialog.Builder(this)
                    .setTitle(String.format(getString(R.string.configlib_config_dialog_38), ssid))
                    .setCancelOnTouchOutSide(false)
                    .setCancelByBackKey(false)
                    .setNegativeButton(getString(R.string.configlib_config_dialog_39), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(getString(R.string.configlib_config_dialog_40), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentScanResult != null) {
                                checkWiFiSSIDAndPwd(ssid, pwd, currentScanResult.level, currentScanResult.frequency, currentScanResult.capabilities, currentScanResult.BSSID);
                            } else {
                                scanRouterInfo(etSSID.getText().toString().trim());
                            }
                        }
                    })
                    .create().show();
        } else if (currentScanResult != null) {
            checkWiFiSSIDAndPwd(ssid, pwd, currentScanResult.level, currentScanResult.frequency, currentScanResult.capabilities, currentScanResult.BSSID);
        } else {
            scanRouterInfo(etSSID.getText().toString().trim());
        }
    }

    /**
     * Builds numbered warning lines. tipNum is pre-incremented, so the first tip is "1.". rssi or
     * freq of 0 means unknown (onActivityResult passes 0), and that check is skipped.
     */
    private void checkWiFiSSIDAndPwd(String ssid, String pwd, int rssi, int freq, String routerCapability, String bssid) {
        List<String> tips = new ArrayList<>();
        int tipNum = 0;
        SpanUtils span = new SpanUtils(this);
        span = span.appendLine(getString(R.string.configlib_config_dialog_46))
                .setForegroundColor(getResources().getColor(R.color.text_dark_gray))
                .appendLine();
        if (rssi != 0) {
            // The signal is scaled to 100 levels; a result below 14 adds the weak-signal tip.
            if (WiFiUtil.calculateSignalLevel(rssi, 100) < 14) {
                tips.add(++tipNum + "." + getString(R.string.configlib_config_dialog_13));
            }
        }
        if (freq != 0) {
            if (WiFiUtil.is5GHz(freq)) {
                tips.add(++tipNum + "." + getString(R.string.configlib_config_dialog_31));
            }
        }

        // Matches one whitespace character or one of the listed punctuation marks. find() succeeds
        // on any single hit: "My Home" (space) or "Home_5G" (underscore) adds the SSID tip, and so
        // does any SSID longer than 30 characters.
        String regEx = "[\\s!@#\\$%&\\*\\(\\)_\\+\\-=\\[\\]\\{\\}\\|;:'\",\\./\\<\\>\\?]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(ssid);
        if (m.find() || ssid.length() > 30) {
            tips.add(++tipNum + "." + getString(R.string.configlib_config_dialog_14));
        }

        // The same pattern is applied to the password, so "abc@123" adds the password tip.
        p = Pattern.compile(regEx);
        m = p.matcher(pwd);
        if (m.find()) {
            tips.add(++tipNum + "." + getString(R.string.configlib_config_dialog_45));
        }

        // May be null, for example for an unrecognised capabilities string. Null is treated like
        // OPEN by the empty-password check below.
        WiFiSecureType wiFiSecureType = new RxWifi(this).getSecureTypeFromScanResult(routerCapability);

        if (wiFiSecureType == WiFiSecureType.WPA_EAP
                || wiFiSecureType == WiFiSecureType.WPAWPA2
                || wiFiSecureType == WiFiSecureType.IEEE8021X) {
            tips.add(++tipNum + "." + getString(R.string.configlib_config_dialog_42));
        }

        // An empty password is flagged only when the type is known and not OPEN.
        if (TextUtils.isEmpty(pwd)) {
            if (wiFiSecureType != null && wiFiSecureType != WiFiSecureType.OPEN) {
                tips.add(++tipNum + "." + getString(R.string.configlib_configinputrouterparamactivity_13));
            }
        }

        // tipNum always equals tips.size(), because each add increments it. Every tip but the last
        // ends with ";" and the last with ".": two tips give "1.x;" and "2.y.".
        if (tipNum > 0) {
            for (int i = 0; i < tips.size(); i++) {
                if (tips.size() > 1) {
                    if (i != tips.size() - 1) {
                        span.appendLine(tips.get(i) + ";");
                    } else {
                        span.appendLine(tips.get(i) + ".");
                    }
                } else {
                    span.appendLine(tips.get(i) + ".");
                }
            }
            showIncorrentTip(tipNum, span, routerCapability, bssid);
        } else {
            // With no tips, it goes straight on without a dialog.
            toNextActivity(ssid, pwd, routerCapability, bssid);
        }
    }

    /**
     * The negative button only closes the dialog so the user can edit. The positive button
     * re-reads both fields and continues with the capability and BSSID captured from the check.
     */
    private void showIncorrentTip(int tipNum, SpanUtils span, final String routerCapability, final String bssid) {
        if (tipNum == 0) return;
        new CustomAlertDialog.Builder(this)
                .setTitle(getString(R.string.configlib_config_dialog_11))
                .setMessage(span.create())
                .setCancelOnTouchOutSide(false)
                .setCancelByBackKey(false)
                .setNegativeButton(getString(R.string.configlib_config_dialog_47), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(getString(R.string.configlib_config_dialog_40), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String pwd = etPwd.getText().toString().trim();
                        String ssid = etSSID.getText().toString().trim();
                        toNextActivity(ssid, pwd, routerCapability, bssid);
                    }
                })
                .create().show();
    }

    @Override
    protected void onRouterInfoComplete(int rssi, int freq, String routerCapability, String bssid) {
        checkWiFiSSIDAndPwd(etSSID.getText().toString().trim(), etPwd.getText().toString().trim(), rssi, freq, routerCapability, bssid);
    }

    @Override
    protected void onRouterInfoTimeout() {
        ChooseRouterAuthActivity.startFrom(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The capability comes from the "capablity"
        // extra, rssi and freq are 0 so those checks are skipped, and bssid is null.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            checkWiFiSSIDAndPwd(etSSID.getText().toString().trim(), etPwd.getText().toString().trim(), 0, 0, data.getStringExtra("capablity"), null);
        }
    }

    /**
     * Converts the capabilities string into the auth and encryption strings the logger receives.
     * "WPA2PSK" and "AES" stay as defaults if ConfigUtil throws IllegalArgumentException. If only
     * getDeviceEncry throws, auth is already replaced while encry keeps its default.
     */
    private void toNextActivity(String routerSSID, String routerPwd, String routerCapability, final String bssid) {
        WiFiSecureType routerSecureType = new RxWifi(this).getSecureTypeFromScanResult(routerCapability);

        String auth = "WPA2PSK";
        String encry = "AES";

        try {
            auth = ConfigUtil.getDeviceAuth(routerCapability);
            encry = ConfigUtil.getDeviceEncry(mAppContext, routerCapability, routerPwd);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Both logger values go through onGetLoggerSn, so a subclass overriding it changes the
        // serial and the derived SSID together. loggerSecureType is an inherited field.
        ConfigParam p = createConfigParam(ConfigUtil.getSSIDFromSn(onGetLoggerSn()),
                onGetLoggerSn(),
                loggerSecureType,
                Util.convertToNoQuotedString(routerSSID),
                bssid,
                routerPwd,
                routerSecureType,
                auth,
                encry
        );
        onNext(p);
    }

    /**
     * Overridable hook: subclasses can send the parameters somewhere other than
     * DefaultConfigingActivity.
     */
    protected void onNext(ConfigParam p) {
        DefaultConfigingActivity.startFrom(mPActivity, p);
    }

    protected void onCancelConfig() {
        finish();
    }

    /**
     * Copies each argument into a new ConfigParam unchanged and does no validation.
     */
    protected ConfigParam createConfigParam(String loggerssid, String loggerSn, WiFiSecureType loggerSecureType, String routerssid, String routerbssid, String routerPwd, WiFiSecureType routerSecureType, String routerAuth, String routerEncry) {
        ConfigParam p = new ConfigParam();
        p.setLoggerSn(loggerSn);
        p.setLoggerSSID(loggerssid);
        p.setLoggerWifiSecureType(loggerSecureType);
        p.setRouterSSID(routerssid);
        p.setRouterBSSID(routerbssid);
        p.setRouterAuth(routerAuth);
        p.setRouterEncry(routerEncry);
        p.setRouterPwd(routerPwd);
        p.setRouterSecureType(routerSecureType);
        return p;
    }

    @Override
    protected void onSSIDInit(String ssid) {
        super.onSSIDInit(ssid);
        etSSID.setText(Util.convertToNoQuotedString(ssid));
    }

    @Override
    protected ScanResult onGetChoosedRouterScanresult() {
        return currentScanResult;
    }

    @Override
    protected String onGetLoggerSn() {
        return loggerSn;
    }

    /**
     * The underlined span opens RouterTipDialog. LinkMovementMethod is needed for the
     * ClickableSpan to receive taps, and the transparent highlight color hides the press
     * highlight.
     */
    private void initView() {
        toolbar.setMidText("SN:" + loggerSn);
        SpanUtils spanUtils = new SpanUtils(mPActivity)
                .append(getString(R.string.configlib_config_route_require_activity_1))
                .setFontSize(14, true)
                .setUnderline()
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        RouterTipDialog d = new RouterTipDialog();
                        d.singletonShow(mPActivity.getSupportFragmentManager(), "FragmentDialog");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        try {
                            tvRouterAsk.setHighlightColor(getResources().getColor(android.R.color.transparent));
                            ds.setColor(getResources().getColor(R.color.text_gray));
                            ds.setUnderlineText(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        tvRouterAsk.setText(spanUtils.create());
        tvRouterAsk.setMovementMethod(new LinkMovementMethod());
        // Any edit to the SSID makes the picked scan result stale, so it is dropped.
        etSSID.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int position, String s) {
                currentScanResult = null;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped entry so Next can check its level, frequency, capabilities and
                // BSSID without a new scan.
                currentScanResult = (ScanResult) scanResultArrayAdapter.getItem(position);
                etSSID.setText(currentScanResult.SSID);
                lv.setVisibility(View.GONE);
            }
        });
        // Created here, before onCreate subscribes to the clicks, so the scan callbacks always
        // find an adapter.
        scanResultArrayAdapter = new RouterScanresultAdapter(mPActivity);
        lv.setAdapter(scanResultArrayAdapter);

    }
}
