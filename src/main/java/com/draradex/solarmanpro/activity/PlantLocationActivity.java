/*
 * Hosts a web page that picks, edits or shows a plant's location, driven by a device location
 * lookup and by calls between the page script and native code. onCreate decides the mode from the
 * launch extras (create or preview with no infoBean, edit, or navigation), starts one shared,
 * replayed location stream and loads the page through startLocate and loadUrl. The page calls back
 * through JsInteration: a chosen position goes on to the create or modify screens, and requests
 * for the current or stored position are answered by running page script. In navigation mode,
 * onNav lists the installed map apps and launches one, remembering the last choice in shared
 * preferences.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.bean.ListPopEntity;
import com.draradex.solarmanpro.bean.NavigationEntity;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.http.api.requestBean.UpdatePlantAreaRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantInfoRetBean;
import com.draradex.solarmanpro.pop.ListPop;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MapUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ClickableWebView;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.Subscription;

public class PlantLocationActivity extends AbstractActivity {
    /**
     * Root for every page URL and for the host check in SubWebViewClient; the system property
     * "api.web.url" overrides the built-in default.
     */
    private static final String BASE_URL = System.getProperty("api.web.url", "https://api.plant-monitor.example");
    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Plant passed in by startFrom(Activity, Fragment, ...) or startByNavigation; null selects the
     * create or preview mode everywhere in this class.
     */
    private GetPlantInfoRetBean infoBean;
    private WebView webView;
    @BindView(R.id.btnNav)
    SubButton btnNav;
    @BindView(R.id.lyNavigation)
    LinearLayout lyNavigation;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    /**
     * True only when launched through startByNavigation; with infoBean set it shows the bottom
     * navigation bar and selects the navi page.
     */
    private boolean isNavigation = false;
    /**
     * Each never-ask permission refusal pushes a null here; the subscription built in onCreate
     * turns bursts of them into at most one settings dialog.
     */
    private PublishSubject<? extends AMapLocation> dialogSubject = PublishSubject.create();
    /**
     * Non-null while the settings dialog is showing, so a second push to dialogSubject can't stack
     * another dialog; its dismiss listener clears it.
     */
    private CustomAlertDialog permissionDialog;
    /**
     * Replayed form of locateSource, so each startLocate subscriber gets the same location result,
     * or the same error, without a new lookup.
     */
    private ConnectableObservable<AMapLocation> locateObservable;
    /**
     * Connection of locateObservable; unsubscribing it stops the permission request and location
     * lookup, and it is replaced when returning from settings.
     */
    private Subscription locateConnection;
    /**
     * Cold chain of permission request and then one location lookup; kept so a fresh replay can be
     * built from it after returning from the settings screen.
     */
    private Observable<AMapLocation> locateSource;
    /**
     * Page language parameter: "en" when AppUtil.getLanInt returns 2, otherwise "zh".
     */
    private String language = "zh";
    /**
     * Last successful location; onNav requires it, and formatNavigationList uses it as the route
     * start.
     */
    private AMapLocation aMapLocation;
    /**
     * Installed navigation targets, built lazily on the first onNav and reused after that.
     */
    private List<NavigationEntity> navigationEntities;
    /**
     * Popup listing the navigation apps; showPop dismisses and replaces any previous one.
     */
    private ListPop listPop;

    @BindView(R.id.divideLine)
    View divideLine;

    /**
     * 预览地址
     * @param ctx
     */
    public static void startFrom(Activity ctx) {
        // Launches with no infoBean, so onCreate takes the create or preview branch.
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, PlantLocationActivity.class, bundle);
    }

    /**
     * 修改电站详情页面调用
     * @param ctx
     * @param frag
     * @param infoBean
     */
    public static void startFrom(Activity ctx, Fragment frag, GetPlantInfoRetBean infoBean) {
        // The plant's data goes along so the edit page is loaded; the result comes back to the
        // fragment under request code 4.
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        AppUtil.startActivityForResult_(ctx, frag, PlantLocationActivity.class, bundle, 4);
    }

    /**
     * 导览-电站地址
     * @param ctx
     */
    public static void startByNavigation(Activity ctx, GetPlantInfoRetBean infoBean) {
        // Both extras are needed for the navigation mode: infoBean alone would open the edit page
        // instead.
        Bundle bundle = new Bundle();
        bundle.putParcelable("infoBean", infoBean);
        bundle.putBoolean("isNavigation", true);
        AppUtil.startActivity_(ctx, PlantLocationActivity.class, bundle);
    }

    /**
     * 创建电站
     * @param ctx
     */
    public static void startByCreatePlant(Activity ctx, Type.PlantAction plantAction) {
        // The bundle has no infoBean, so this also opens the create or preview branch.
        Bundle bundle = new Bundle();
        bundle.putSerializable("plantAction", plantAction);
        AppUtil.startActivity_(ctx, PlantLocationActivity.class, bundle);
    }

    private int local = 1;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.pushActivity(this);
        // The preference is read with 1 as the default when it has never been stored.
        local = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LOCATION, 1);
        Intent intent = getIntent();
        infoBean = intent.getParcelableExtra("infoBean");
        isNavigation = intent.getBooleanExtra("isNavigation", false);
        // Must be set before startLocate runs, because loadUrl puts it into the page URL.
        language = AppUtil.getLanInt(mAppContext) == 2 ? "en" : "zh";
        // The WebView is created in code and added to the FrameLayout so that onDestroy can detach
        // it before destroying it.
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.getDatabasePath();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        // 支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        // Exposes the JsInteration methods to page script under the name "control"; this needs
        // setJavaScriptEnabled above.
        webView.addJavascriptInterface(new JsInteration(), "control");
        // Starts the page at 25 percent scale, which works together with setUseWideViewPort(true).
        webView.setInitialScale(25);
        webView.requestFocus();
        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());
        // 定位权限
        locateSource = new RxPermissions(mPActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(this, 1,
                        mAppContext.getString(R.string.plantlocationactivity_1),
                        mAppContext.getString(R.string.plantlocationactivity_2),
                        mAppContext.getString(R.string.plantlocationactivity_3),
                        mAppContext.getString(R.string.plantlocationactivity_4)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    // Runs for each Permission emitted after the retry transformer and builds a
                    // single-shot, address-resolving lookup with a 10000 ms network timeout,
                    // subscribed on the io scheduler; refusals reach startLocate as the exception
                    // types it checks.
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        // 定位参数
                        AMapLocationClientOption locationOption = new AMapLocationClientOption();
                        locationOption.setNeedAddress(true);
                        locationOption.setOnceLocation(true);
                        locationOption.setWifiActiveScan(true);
                        locationOption.setOnceLocationLatest(false);
                        locationOption.setGpsFirst(false);
                        // 设置网络请求超时时间
                        locationOption.setHttpTimeOut(10000);
                        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        return OnSubscribeAmapLocation.createObservable(
                                PlantLocationActivity.this,
                                locationOption)
                                .subscribeOn(Schedulers.io());
                    }
                });
        // Connecting right away starts the permission prompt and the lookup before anyone
        // subscribes; replay keeps the result for the startLocate subscription that follows and
        // for later ones.
        locateObservable = locateSource.replay();
        // replay 缓存定位结果，供多个订阅者共用
        locateConnection = locateObservable.connect();
        // debounce(1 s) lets only the last of several pushes within one second through, so rapid
        // repeated refusals open one dialog, on the main thread.
        dialogSubject
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation location) {
                        // Skips building the dialog while one is already showing.
                        if (permissionDialog == null) {
                            permissionDialog = new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.plantlocationactivity_5))
                                    .setMessage(mAppContext.getString(R.string.plantlocationactivity_6))
                                    .setPositiveButton(mAppContext.getString(R.string.plantlocationactivity_7),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens this app's system settings page;
                                                    // onActivityResult restarts the location lookup when
                                                    // the user comes back with that request code.
                                                    Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                                                    mPActivity.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);
                                                }
                                            })
                                    .setNegativeButton(mAppContext.getString(R.string.plantlocationactivity_8),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Declining the dialog means no location can be had,
                                                    // so the screen closes after the toast.
                                                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_9), -1);
                                                    AppUtil.finish_(mPActivity);
                                                }
                                            }).create();
                            permissionDialog.show();
                            // Clearing the field on dismiss lets a later refusal show the dialog
                            // again.
                            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    permissionDialog = null;
                                }
                            });
                        }
                    }
                });

        // The toolbar and bottom bar differ by mode, but every mode first loads the page through
        // startLocate(false, false).
        if (infoBean == null) {// 预览、创建电站
            // 底部定位按钮隐藏
            lyNavigation.setVisibility(View.GONE);
            toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_10));
            toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
            // isNotifymap false loads the page URL; isForResult false means no second push of
            // coordinates follows.
            startLocate(false, false);
        } else {// 导览、修改电站
            if (isNavigation) {
                // 底部导航按钮显示
                lyNavigation.setVisibility(View.VISIBLE);
                toolbar.setRightViewVisiable(View.INVISIBLE);
                toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_12));
            } else {
                // 底部定位按钮隐藏
                lyNavigation.setVisibility(View.GONE);
                toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
                toolbar.setRightViewVisiable(View.VISIBLE);
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_10));
            }
            // Navigation and edit modes load their page in the same way; the branch above only
            // sets up the toolbar and the bottom bar.
            startLocate(false, false);
        }
    }

    /**
     * Subscribes to the replayed location and passes it to loadUrl on the main thread until
     * DESTROY. Any error is mapped to a null location, so loadUrl still runs: isNotifymap false
     * then loads the page with a fallback local value, true pushes default coordinates. Since
     * replay also replays an error, each later call runs the error handling below again.
     */
    private void startLocate(final boolean isNotifymap, final boolean isForResult) {
        locateObservable.onErrorResumeNext(
                new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        // 异常处理
                        if (throwable instanceof PermissionRefuseException) {
                            //此处处理权限被拒绝的情况，关闭页面
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_12), -1);
                            // A plain refusal closes the screen; the null emitted below still
                            // reaches loadUrl before the finish takes effect.
                            AppUtil.finish_(mPActivity);
                        } else if (throwable instanceof PermissionRefusedNeverAskException) {
                            // 已经勾选‘以后不再询问’的强行提示打开设置
                            dialogSubject.onNext(null);
                        } else if (throwable instanceof LocationFailedException) {
                            // Location failures are reported and toasted, and the page still loads
                            // because null is emitted below; other error types only emit null.
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_13), -1);
                        }
                        // 其余的错误不用处理
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(final AMapLocation l) {
                        // l can be null here, either after an error or when the lookup gives none.
                        loadUrl(l, isNotifymap, isForResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * With isNotifymap false it picks the page for the mode and loads it, adding a local flag;
     * with true it calls the page's getLatLng with coordinates. Example: infoBean null, language
     * "en", l inside the converter's data area gives BASE_URL +
     * "/app/v_1_2_4/plant-create-iframe-app.html?editType=add&language=en&local=1".
     */
    private void loadUrl(AMapLocation l, boolean isNotifymap, boolean isForResult) {
        if (!isNotifymap) {
            // A local variable, set in every branch below, so the URL never reads the field of the
            // same name.
            int local;
            // A nonzero error code counts as a failed lookup: the location is not kept and the
            // language fallback is used.
            if (l != null && l.getErrorCode() == 0) {
                //地图数据转换
                aMapLocation = l;
                // local is 1 when CoordinateConverter.isAMapDataAvailable reports true for the
                // fix's latitude and longitude, and 2 otherwise.
                CoordinateConverter converter = new CoordinateConverter(mAppContext);
                boolean isAMapDataAvailable = converter.isAMapDataAvailable(l.getLatitude(), l.getLongitude());
                if (isAMapDataAvailable) {
                    local = 1;
                } else {
                    local = 2;
                }
            } else {
                // With no usable fix, language code 2 gives local 2 and every other code gives 1.
                local = AppUtil.getLanInt(mAppContext) == 2 ? 2 : 1;
            }
            String baseUrl;
            baseUrl = BASE_URL;
            // The same three page choices as onCreate: create uses editType=add, navigation uses
            // type=navi, edit uses editType=edit.
            if (infoBean == null) {// 预览、创建电站
                String url = baseUrl + "/app/v_1_2_4/plant-create-iframe-app.html?editType=add&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            } else {// 导览、修改电站
                if (isNavigation) {
                    String url = baseUrl + "/app/v_1_2_4/common-geolocation-iframe-app.html?type=navi&language=" + language + "&local=" + local;
                    webView.loadUrl(url);
                } else {// 修改电站
                    String url = baseUrl + "/app/v_1_2_4/plant-create-iframe-app.html?editType=edit&language=" + language + "&local=" + local;
                    webView.loadUrl(url);
                }
            }
            // Only the return from settings asks for this: the page is reloaded, then the replayed
            // location is pushed into it at once through a second subscription.
            if (isForResult) {
                startLocate(true, false);
            }
        }
        // The page's getLatLng receives coordinates as plain number text produced by string
        // concatenation of the doubles.
        if (isNotifymap) {
            if (l != null) {
                Logger.d(l);
                aMapLocation = l;
                if (isNavigation) {
                    // In navigation mode the stored plant coordinates take priority over the
                    // device location; without a plant the device fix is used.
                    if (infoBean != null && infoBean.getPlant() != null) {
                        String js = String.format("javascript:getLatLng(%s, %s)", infoBean.getPlant().getLat() + "", infoBean.getPlant().getLon() + "");
                        webView.loadUrl(js);
                    } else {
                        String js = String.format("javascript:getLatLng(%s, %s)", l.getLatitude() + "", l.getLongitude() + "");
                        webView.loadUrl(js);
                    }
                } else {
                    String js = String.format("javascript:getLatLng(%s, %s)", l.getLatitude() + "", l.getLongitude() + "");
                    webView.loadUrl(js);
                }
            } else {
                //定位失败，按语言传默认经纬度
                int languaeType = AppUtil.getLanInt(mAppContext);
                // Failed lookup: language code 2 selects the first fixed pair, and any other code
                // the second.
                if (languaeType == 2) {
                    String js = String.format("javascript:getLatLng(%s, %s)", "52.5200066", "13.404954");
                    webView.loadUrl(js);
                } else {
                    String js = String.format("javascript:getLatLng(%s, %s)", "31.508301", "120.362177");
                    webView.loadUrl(js);
                }
            }
        }
    }

    /**
     * After the settings screen, the old connection is dropped and a fresh replay is built and
     * connected, so a newly granted permission leads to a new lookup instead of the cached
     * refusal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET) {// 从应用设置返回
            language = AppUtil.getLanInt(mAppContext) == 2 ? "en" : "zh";
            // Unsubscribing first stops the previous source before the replacement starts.
            if (locateConnection != null) {
                locateConnection.unsubscribe();
            }
            // A new replay is needed because the old one would replay the earlier error or
            // location to any new subscriber.
            locateObservable = locateSource.replay();
            locateConnection = locateObservable.connect();
            if (infoBean == null) {// 创建电站
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_14));
                startLocate(false, true);
            } else {// 修改电站
                toolbar.setRightText(mAppContext.getString(R.string.plantlocationactivity_14));
                startLocate(false, true);
            }
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // Request code 17 with RESULT_OK passes the "ret" text through to this screen's own
            // caller and closes it.
            String value = data.getStringExtra("ret");
            handRet(value);
        }
    }

    /**
     * The Enter key is consumed to run the page's searchPosition script, so it never reaches the
     * focused view; every other key takes the normal path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            webView.loadUrl("javascript:searchPosition()");
            ret = true;
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Unsubscribes from the location source before tearing down the WebView, so a late result
     * can't reach a destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locateConnection != null) {
            locateConnection.unsubscribe();
        }
        // The WebView is detached from its container before destroy().
        lyWebView.removeAllViews();
        webView.destroy();
    }

    /**
     * Runs the page's getPlantPositionInfo script; the result is left to the page.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }

    /**
     * Walks back through the WebView's own history first and only leaves the screen when there is
     * none.
     */
    @Override
    public void onBackKey() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackKey();
        }
    }

    /**
     * Keeps in the WebView only https links whose host equals BASE_URL's host and hands every
     * other link to the system as ACTION_VIEW.
     */
    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String baseHost = Uri.parse(BASE_URL).getHost();
            // Both the scheme and the host must match: an http link to the same host still opens
            // outside, and a null base host sends every link outside.
            if ("https".equalsIgnoreCase(uri.getScheme()) && baseHost != null && baseHost.equalsIgnoreCase(uri.getHost())) {
                view.loadUrl(url);
                return true;
            }
            // With no app to open the link, the exception is reported and nothing else happens.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
            // Returns true in both branches, so the WebView never loads an outside link itself.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }
    }

    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 100 the bar shows the percentage; at 100 it is hidden and the divider under
            // the toolbar is revealed.
            if (newProgress < 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                divideLine.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Methods here are called by page script through the "control" name; they do not run on the
     * main thread, so each one moves its UI work onto the main thread.
     */
    public class JsInteration {
        // 供页面 JS 调用，Android 4.2 及以上需要该注解
        @JavascriptInterface
        public void sharePositionInfo(final String latitude, final String longitude, final String addr) {
            // An empty latitude or longitude makes the call a no-op, with nothing sent on.
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                return;
            }
            final double lat = StringUtil.getDoubleValue(latitude);
            final double lon = StringUtil.getDoubleValue(longitude);
            // The area string comes from MapUtil.createRectString using the parsed latitude and
            // longitude.
            final String path = MapUtil.createRectString(lat, lon);
            // Create mode goes on to the parameter screen, edit mode to the address editor; both
            // pass the fixed area "100" and the original text coordinates.
            if (infoBean == null) {// 预览、创建电站
                // Observable.just(1) is used only to hop onto the main thread before starting
                // another activity.
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        toParamActivity(path, "100", latitude, longitude, addr);
                    }
                });
            } else {
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        doModify(path, "100", latitude, longitude, addr);
                    }
                });
            }
        }

        /**
         * Waits 300 ms and then, when a plant is present, runs the page's editPlantPosition with
         * the stored coordinates and address; without a plant it does nothing.
         */
        @JavascriptInterface
        public void callPath() {
            Observable.timer(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (infoBean != null && infoBean.getPlant() != null) {
                        // 地址放进 JS 字符串前转义反斜杠和引号
                        String address = infoBean.getPlant().getAddress();
                        if (address != null) {
                            // Backslashes are escaped before quotes, so a"b becomes a\"b, and a\
                            // becomes a\\, keeping the quoted script argument intact.
                            address = address.replace("\\", "\\\\").replace("\"", "\\\"");
                        }
                        String js = String.format("javascript:editPlantPosition(%s, %s, \"%s\")", infoBean.getPlant().getLat() + "", infoBean.getPlant().getLon() + "", address);
                        webView.loadUrl(js);
                    }
                }
            });
        }

        /**
         * Reuses the replayed location and pushes it into the page through getLatLng, without
         * reloading the page.
         */
        @JavascriptInterface
        public void callCurrentPosition() {
            startLocate(true, false);
        }
    }

    /**
     * The text coordinates are parsed to doubles again here, because PlantParamActivity.startFrom
     * takes numbers.
     */
    private void toParamActivity(String path, String area, String latitude, String longitude, String addr) {
        PlantParamActivity.startFrom(this, path, area, StringUtil.getDoubleValue(latitude), StringUtil.getDoubleValue(longitude), addr);
    }

    /**
     * Needs infoBean and its plant to be non-null; it copies the plant's ids into an update bean
     * and opens the address editor with it.
     */
    private void doModify(String path, String area, String latitude, String longitude, String addr) {
        UserBean userBean = UserDao.getInStance().getUserBean();
        UpdatePlantAreaRetBean updatePlantAreaRetBean = new UpdatePlantAreaRetBean();
        updatePlantAreaRetBean.setPlantId(infoBean.getPlant().getPlantId() + "");
        // With no stored user, the uid is sent as "0".
        updatePlantAreaRetBean.setUid(userBean == null ? 0 + "" : userBean.getUid() + "");
        updatePlantAreaRetBean.setCountryId(infoBean.getPlant().getCountryId() + "");
        updatePlantAreaRetBean.setStateId(infoBean.getPlant().getStateId() + "");
        updatePlantAreaRetBean.setCityId(infoBean.getPlant().getCityId() + "");
        updatePlantAreaRetBean.setTimezoneId(infoBean.getPlant().getTimezoneId() + "");
        updatePlantAreaRetBean.setLon(longitude);
        updatePlantAreaRetBean.setLat(latitude);
        // A null address from the page is stored as an empty string in the update bean, while the
        // editor still receives the raw addr.
        updatePlantAreaRetBean.setAddress(addr == null ? "" : addr);
        updatePlantAreaRetBean.setRectangle(path);
        // The editor gets the plant id, the area and the filled bean, and edits the address in
        // MODIFY_PLANT_ADDRESS mode.
        SingleEditTextActivity.startFromPlantAddress(mPActivity, mAppContext.getString(R.string.plant_location_activity_2), addr, infoBean.getPlant().getPlantId(), SingleEditTextActivity.EditType.MODIFY_PLANT_ADDRESS, area, updatePlantAreaRetBean);
    }

    /**
     * Passes the value to the caller as RESULT_OK and closes this screen.
     */
    private void handRet(String value) {
        setOkResult(value);
        AppUtil.finish_(mPActivity);
    }

    /**
     * The caller reads the value from the "ret" extra.
     */
    private void setOkResult(String value) {
        Intent intent = new Intent();
        intent.putExtra("ret", value);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Needs a plant and a finished location fix; then builds the app list once and either launches
     * the only app, launches the one remembered in MAP_TYPE, or shows the choice popup.
     */
    @OnClick(R.id.btnNav)
    void onNav() {
        if (infoBean == null || infoBean.getPlant() == null) {
            return;
        }
        // Without a successful fix there is no route start, so only a toast is shown.
        if (aMapLocation == null) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_3), -1);
            return;
        }
        // An empty list is built again on each tap, so an app installed later can appear.
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            navigationEntities = formatNavigationList();
        }
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_4), -1);
            return;
        }
        // A single installed app is launched directly, and the remembered choice is not consulted.
        if (navigationEntities.size() == 1) {
            if (navigationEntities.get(0) != null) {
                startNav(navigationEntities.get(0).getType(), false);
            }
        } else {
            // MAP_TYPE 0 means no choice has been remembered yet; startNav also falls back to the
            // popup when the remembered app is not in the list.
            int type = SharedPrefUtil.getInt(mAppContext, SharedPreKey.MAP_TYPE, 0);
            if (type == 0) {
                showPop();
            } else {
                startNav(type, false);
            }
        }
    }

    /**
     * Adds one entry per installed map app, in type order 1, 2, 3, each running from the current
     * fix to the plant; it needs aMapLocation and the plant to be non-null, which onNav checks
     * first.
     */
    private List<NavigationEntity> formatNavigationList() {
        List<NavigationEntity> entities = new ArrayList<>();

        // Type 1 is the only type startNav sends to startNavBaidu.
        String baiduPackage = "com.baidu.BaiduMap";
        if (AppUtil.isAvilible(mAppContext, baiduPackage)) {
            NavigationEntity entity = new NavigationEntity(1, getResources().getString(R.string.plant_location_activity_5),
                    aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(),
                    infoBean.getPlant().getLat(), infoBean.getPlant().getLon(), infoBean.getPlant().getAddress(),
                    getResources().getString(com.draradex.gis.R.string.app_name));
            entities.add(entity);
        }

        String amapPackage = "com.autonavi.minimap";
        if (AppUtil.isAvilible(mAppContext, amapPackage)) {
            NavigationEntity entity = new NavigationEntity(2, getResources().getString(R.string.plant_location_activity_6),
                    aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(),
                    infoBean.getPlant().getLat(), infoBean.getPlant().getLon(), infoBean.getPlant().getAddress(),
                    getResources().getString(com.draradex.gis.R.string.app_name));
            entities.add(entity);
        }

        String googlePackage = "com.google.android.apps.maps";
        if (AppUtil.isAvilible(mAppContext, googlePackage)) {
            NavigationEntity entity = new NavigationEntity(3, getResources().getString(R.string.plant_location_activity_7),
                    aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAddress(),
                    infoBean.getPlant().getLat(), infoBean.getPlant().getLon(), infoBean.getPlant().getAddress(),
                    getResources().getString(com.draradex.gis.R.string.app_name));
            entities.add(entity);
        }

        // The list may be empty when none of the three packages is installed.
        return entities;
    }

    /**
     * Looks up the first entry whose type equals mode and launches the matching app. When none is
     * found, a direct call shows the popup, while a popup call goes on with null, which the
     * launchers ignore.
     */
    private void startNav(int mode, boolean isFromPop) {
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }
        final NavigationEntity navigationEntity;
        NavigationEntity temp = null;
        // The first match wins, so a duplicate type never launches twice.
        for (int i = 0; i < navigationEntities.size(); i++) {
            NavigationEntity entity = navigationEntities.get(i);
            if (entity != null && entity.getType() == mode) {
                temp = entity;
                break;
            }
        }
        // The isFromPop check prevents a popup click on a missing entry from reopening the popup
        // again and again.
        if (temp == null && !isFromPop) {
            showPop();
            return;
        }
        navigationEntity = temp;
        switch (mode) {
            case 1:
                startNavBaidu(navigationEntity);
                break;
            case 2:
                startNavAmap(navigationEntity);
                break;
            case 3:
                startNavGoogle(navigationEntity);
                break;
            // An unknown mode, such as a stale stored value, shows the popup unless the call
            // already came from it.
            default:
                if (!isFromPop) {
                    showPop();
                }
                break;
        }
    }

    /**
     * Checks the install again, because the cached list can be out of date, remembers type 1 in
     * MAP_TYPE, and opens a driving route from the current fix to the plant.
     */
    private void startNavBaidu(NavigationEntity entity) {
        if (entity == null) {
            return;
        }
        String baiduPackage = "com.baidu.BaiduMap";
        if (AppUtil.isAvilible(mAppContext, baiduPackage)) {
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.MAP_TYPE, 1);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(baiduPackage);
            // Addresses are URI-encoded, while coordinates and the app name are appended as they
            // are; coord_type=gcj02 tells the app how to read the coordinates.
            intent.setData(Uri.parse("baidumap://map/direction?region=" + Uri.encode(entity.getStartAddr()) + "&origin=latlng:" + entity.getStartLat() + "," + entity.getStartLon() + "|name:" + Uri.encode(entity.getStartAddr()) + "&destination=latlng:" + entity.getEndLat() + "," + entity.getEndLon() + "|name:" + Uri.encode(entity.getEndAddr()) + "&src=" + entity.getAppName() + "&mode=driving&coord_type=gcj02"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_8), -1);
        }
    }

    /**
     * Same pattern as startNavBaidu with type 2: it remembers the choice, then opens a route-plan
     * URI with start and end coordinates and names.
     */
    private void startNavAmap(NavigationEntity entity) {
        if (entity == null) {
            return;
        }
        String amapPackage = "com.autonavi.minimap";
        if (AppUtil.isAvilible(mAppContext, amapPackage)) {
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.MAP_TYPE, 2);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(amapPackage);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // sid and did are sent empty, so the route uses only the coordinates and names; dev=0
            // and t=0 are the fixed route options.
            intent.setData(Uri.parse("amapuri://route/plan/?sid=&slat=" + entity.getStartLat() + "&slon=" + entity.getStartLon() + "&sname=" + Uri.encode(entity.getStartAddr()) + "&did=&dlat=" + entity.getEndLat() + "&dlon=" + entity.getEndLon() + "&dname=" + Uri.encode(entity.getEndAddr()) + "&dev=0&t=0"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_9), -1);
        }
    }

    /**
     * Remembers type 3 and opens turn-by-turn navigation; only the destination is sent, so the app
     * supplies the start itself.
     */
    private void startNavGoogle(NavigationEntity entity) {
        if (entity == null) {
            return;
        }
        String googlePackage = "com.google.android.apps.maps";
        if (AppUtil.isAvilible(mAppContext, googlePackage)) {
            SharedPrefUtil.putInt(mAppContext, SharedPreKey.MAP_TYPE, 3);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setPackage(googlePackage);
            // The destination is plain text "lat,lon", with mode=d for driving.
            intent.setData(Uri.parse("google.navigation:q=" + entity.getEndLat() + "," + entity.getEndLon() + "&mode=d"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ExceptionUtil.handleException(e);
            }
        } else {
            ToastUtil.showViewToastShort(mAppContext, getResources().getString(R.string.plant_location_activity_10), -1);
        }
    }

    /**
     * Replaces any popup already open with a list of the installed apps plus a closing entry; it
     * does nothing when there are no apps.
     */
    private void showPop() {
        if (listPop != null && listPop.isShowing()) {
            listPop.dismiss();
        }
        if (navigationEntities == null || navigationEntities.isEmpty()) {
            return;
        }
        final List<ListPopEntity> entityList = new ArrayList<>();
        for (int i = 0; i < navigationEntities.size(); i++) {
            NavigationEntity navigationEntity = navigationEntities.get(i);
            if (navigationEntity != null) {
                ListPopEntity entity = new ListPopEntity(navigationEntity.getName(), navigationEntity.getType());
                entityList.add(entity);
            }
        }
        if (entityList.isEmpty()) {
            return;
        }
        // The extra entry uses type -1, which the click listener treats as "just close".
        ListPopEntity dissmissHolder = new ListPopEntity(getResources().getString(R.string.plant_location_activity_11), -1);
        entityList.add(dissmissHolder);
        listPop = new ListPop(mAppContext, entityList, -1, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is checked against the list size before the entry is read; a real
                // entry calls startNav with isFromPop true, and every click dismisses the popup.
                if (entityList.size() > position && entityList.get(position) != null) {
                    if (entityList.get(position).getType() != -1) {
                        startNav(entityList.get(position).getType(), true);
                    }
                }
                listPop.dismiss();
            }
        }, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Anchored to the bottom of the root layout with no offset.
        listPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
    }
}
