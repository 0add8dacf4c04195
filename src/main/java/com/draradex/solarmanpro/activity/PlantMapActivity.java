/*
 * Lets the user pick or confirm a plant's map position in a web page and returns it to the caller
 * as an activity result. A static starter puts start coordinates and a mode into the intent.
 * onCreate sets up the WebView and starts a replayed chain that requests location permission and
 * then gets one location fix. startLocate subscribes to that chain so loadUrl can choose the page
 * and its region flag from the fix. The page calls back through the JsInteration object registered
 * as "control": it asks for the start coordinates and finally reports a position, which ends the
 * activity with RESULT_OK.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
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
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.Subscription;

public class PlantMapActivity extends AbstractActivity {
    @BindView(R.id.btnNav)
    SubButton btnNav;
    @BindView(R.id.lyNavigation)
    LinearLayout lyNavigation;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;
    /**
     * Despite the id, this is only the FrameLayout container; the real WebView is created in
     * onCreate and added into it.
     */
    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.divideLine)
    View divideLine;
    /**
     * Created in code rather than inflated, so onDestroy removes it from lyWebView and destroys it
     * explicitly.
     */
    private WebView webView;
    /**
     * Start coordinates from the intent extras, 0 when absent; loadLatLon and callPath send them
     * to the page, latitude first.
     */
    private double lat, lon;
    /**
     * Becomes "en" when AppUtil.getLanInt returns 2, otherwise "zh"; sent as the language query
     * parameter.
     */
    private String language = "zh";
    /**
     * Read from shared preferences in onCreate, but loadUrl declares its own local variable of the
     * same name and does not read this field.
     */
    private int local = 1;//1 中国国内,2 国外
    /**
     * Holds the request code passed by the starter; loadUrl picks the page from it, and any other
     * value loads no page.
     */
    private int type = 0; //20 编辑地图, 21 创建地图, 22 扫描数采

    //权限对话框创建的时间控制 1S
    private PublishSubject<? extends AMapLocation> dialogSubject = PublishSubject.create();
    //权限相关
    private ConnectableObservable<AMapLocation> locateObservable;
    /**
     * Handle returned by connect(); unsubscribing it in onDestroy stops the shared permission and
     * location chain.
     */
    private Subscription locateConnection;

    /**
     * Last fix with error code 0, stored by loadUrl.
     */
    private AMapLocation aMapLocation = null;

    /**
     * Non-null only while the settings dialog is showing; the dismiss listener resets it, so
     * repeated signals never stack dialogs.
     */
    private CustomAlertDialog permissionDialog;

    //编辑地图
    public static void startFromEdit(Activity ctx,double lon, double lat){
        // Each starter uses one request code both for the type extra and for
        // startActivityForResult, so the caller can tell the modes apart and loadUrl picks the
        // page from the same value.
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", ActivityRequestCode.REQUEST_EDIT_STATION_MAP);

        AppUtil.startActivityForResult_(ctx, PlantMapActivity.class, bundle, ActivityRequestCode.REQUEST_EDIT_STATION_MAP);
    }

    public static void startFromEditFragment(Activity ctx, AbstractFragment fragment,double lon, double lat){
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", ActivityRequestCode.REQUEST_EDIT_STATION_MAP);

        AppUtil.startActivityForResult_(ctx, fragment, PlantMapActivity.class, bundle, ActivityRequestCode.REQUEST_EDIT_STATION_MAP);
    }
    //编辑创建
    public static void startFromCreate(Activity ctx, double lon, double lat){
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", ActivityRequestCode.REQUEST_CREATE_STATION_MAP);

        AppUtil.startActivityForResult_(ctx, PlantMapActivity.class, bundle, ActivityRequestCode.REQUEST_CREATE_STATION_MAP);
    }

    //扫描数采
    public static void startFromScanDatalogger(Activity ctx, double lon, double lat){
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP);

        AppUtil.startActivityForResult_(ctx, PlantMapActivity.class, bundle, ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP);
    }

    public static void startFromScanDatalogger(Activity ctx, Fragment frag, double lon, double lat){
        Bundle bundle = new Bundle();
        bundle.putDouble("lon", lon);
        bundle.putDouble("lat", lat);
        bundle.putInt("type", ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP);

        AppUtil.startActivityForResult_(ctx, frag, PlantMapActivity.class, bundle, ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP);
    }

    /**
     * Order matters: views must be bound before the WebView is added to lyWebView, and the WebView
     * must exist before startLocate, whose results call loadUrl on it.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        ActivityManager mangager = ActivityManager.getStackManager();
        mangager.pushActivity(this);
        local = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LOCATION, 1);
        Intent intent = getIntent();
        lat = intent.getDoubleExtra("lat", 0);
        lon = intent.getDoubleExtra("lon", 0);
        type = intent.getIntExtra("type", 0);

        if (AppUtil.getLanInt(mAppContext) == 2) {
            language = "en";
        } else {
            language = "zh";
        }
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);

        WebSettings settings = webView.getSettings();
        //设置能够解析Javascript
        settings.setJavaScriptEnabled(true);
        settings.getDatabasePath();
        //设置使用够使用localStorage
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);


        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(true);


        // Exposes JsInteration to page scripts as control; WebView calls those methods off the
        // main thread, which is why they hop back before touching the activity.
        webView.addJavascriptInterface(new JsInteration(), "control");

        webView.setInitialScale(25);
        webView.requestFocus();
        // Navigation and SSL policy live in SubWebViewClient, progress display in
        // SubWebChromeClient.
        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());
        // Each permission result that PermissionTransformer passes on becomes a single
        // high-accuracy AMap fix subscribed on the io scheduler. replay() caches whatever the
        // chain emits, an error included, so later subscribers get the same outcome without a new
        // prompt.
        locateObservable = new RxPermissions(mPActivity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                      .compose(PermissionTransformer.<Permission>retryTransformer(this, 1,
                              mAppContext.getString(R.string.plantlocationactivity_1),
                              mAppContext.getString(R.string.plantlocationactivity_2),
                              mAppContext.getString(R.string.plantlocationactivity_3),
                              mAppContext.getString(R.string.plantlocationactivity_4))
                      )
                      .observeOn(AndroidSchedulers.mainThread())
                      .flatMap(new Func1<Permission, Observable<? extends AMapLocation>>() {
                          @Override
                          public Observable<? extends AMapLocation> call (Permission permission) {
                              AMapLocationClientOption locationOption = new AMapLocationClientOption();
                              locationOption.setNeedAddress(true);
                              // Once-location with onceLocationLatest off asks for a single fix,
                              // and the HTTP timeout below is 10 * 1000 = 10000 ms.
                              locationOption.setOnceLocation(true);
                              locationOption.setWifiActiveScan(true);
                              locationOption.setOnceLocationLatest(false);
                              locationOption.setGpsFirst(false);
                              locationOption.setHttpTimeOut(10*1000);
                              locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                              return OnSubscribeAmapLocation.createObservable(PlantMapActivity.this, locationOption)
                                      .subscribeOn(Schedulers.io());
                          }
                      })
                      .replay();
        // connect() starts the permission request right away in onCreate, before anyone
        // subscribes; replay keeps the result until startLocate subscribes.
        locateConnection = locateObservable.connect();

        // A one-second debounce turns a burst of never-ask signals into one dialog, shown one
        // second after the last signal.
        dialogSubject
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AMapLocation>() {
                    @Override public void call (AMapLocation location) {
                        if (permissionDialog == null) {
                            permissionDialog = new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.plantlocationactivity_5))
                                    .setMessage(mAppContext.getString(R.string.plantlocationactivity_6))
                                    .setPositiveButton(mAppContext.getString(R.string.plantlocationactivity_7), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick (DialogInterface dialog, int which) {
                                            // Opens this app's system settings page, started under
                                            // REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET.
                                            Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                                            mPActivity. startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);
                                        }
                                    })
                                    .setNegativeButton(mAppContext.getString(R.string.plantlocationactivity_8), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick (DialogInterface dialog, int which) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_9), -1);
                                            // No setResult has run on this path, so the caller
                                            // gets the default RESULT_CANCELED.
                                            AppUtil.finish_(mPActivity);
                                        }
                                    }).create();
                            permissionDialog.show();
                            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss (DialogInterface dialog) {
                                    permissionDialog = null;
                                }
                            });
                        }
                    }
                });
        // The navigation bar is hidden; the right toolbar text is the confirm action handled in
        // onRightClick.
        lyNavigation.setVisibility(View.GONE);
        toolbar.setMidText(mAppContext.getString(R.string.plant_location_activity_1));
        toolbar.setRightViewVisiable(View.VISIBLE);
        toolbar.setRightText(mAppContext. getString(R.string.plantlocationactivity_11));
        // false makes loadUrl actually load a page; true would make it do nothing.
        startLocate(false);
    }

    /**
     * Subscribes to the replayed chain and always ends in loadUrl. A fix is passed as is, and
     * every error, listed here or not, becomes one null item, so the page still loads with the
     * fallback region.
     */
    private void startLocate(boolean isNotifymap){
            locateObservable
                    .onErrorResumeNext(throwable -> {
                        if (throwable instanceof PermissionRefuseException) {
                            //直接关闭这个activity, 给个提示
                            ToastUtil.showViewToastShort(mAppContext, mAppContext. getString(R.string.plantlocationactivity_12), -1);
                            AppUtil.finish_(mPActivity);
                        } else if (throwable instanceof PermissionRefusedNeverAskException) {
                            // A never-ask refusal only signals dialogSubject; the debounced
                            // subscriber in onCreate shows the settings dialog.
                            dialogSubject.onNext(null);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(mAppContext, mAppContext. getString(R.string.plantlocationactivity_13), -1);
                        }
                        return Observable.just(null);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Action1<AMapLocation>() {
                        @Override
                        public void call ( AMapLocation l) {
                            loadUrl(l, isNotifymap);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call (Throwable throwable) {
                            // The error path also loads the page, the same as a failed fix.
                            loadUrl(null, isNotifymap);
                        }
                    });
    }

    /**
     * Sets the region flag and loads the page for type, or does nothing when isNotifymap is true.
     * The flag is 1 when a successful fix lies where AMap data is available and 2 outside it; with
     * no usable fix it is 2 for English and 1 otherwise. Example: edit mode, English, fix outside
     * coverage gives baseUrl +
     * /app/v_1_2_4/plant-create-iframe-app.html?editType=edit&language=en&local=2.
     */
    private void loadUrl (AMapLocation l, boolean isNotifymap) {
        if(!isNotifymap) {
            int local;
            // Error code 0 marks a successful AMap fix; any other code, or the null from
            // startLocate's error mapping, goes to the language fallback.
            if (l != null && l.getErrorCode() == 0) {
                aMapLocation = l;
                CoordinateConverter coordinateConverter = new CoordinateConverter(mAppContext);
                boolean isAMapDataAvailable = CoordinateConverter.isAMapDataAvailable(l.getLatitude(), l.getLongitude());
                if(isAMapDataAvailable){
                    local = 1;
                }else{
                    local = 2;
                }
            } else {
                if(AppUtil.getLanInt(mAppContext) == 2) {
                    local = 2;
                }else{
                    local = 1;
                }
            }

            // The base address comes from the api.web.url system property, with a built-in default
            // when it is unset.
            String baseUrl = System.getProperty("api.web.url", "https://api.plantmap.example");
            // Create and edit share one page and differ only in editType; scan mode uses the
            // geolocation page.
            if(type == ActivityRequestCode.REQUEST_CREATE_STATION_MAP) {
                String url = baseUrl + "/app/v_1_2_4/plant-create-iframe-app.html?editType=add&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            }else if(type == ActivityRequestCode.REQUEST_EDIT_STATION_MAP){
                String url = baseUrl + "/app/v_1_2_4/plant-create-iframe-app.html?editType=edit&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            }else if(type == ActivityRequestCode.REQUEST_SCAN_DATALOGGER_STATION_MAP){
                String url = baseUrl + "/app/v_1_2_4/common-geolocation-iframe-app.html?type=scan&language=" + language + "&local=" + local;
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Waits 300 ms, then on the main thread calls the page's getLatLng with the start latitude and
     * longitude as Java double strings, e.g. 30.5 and 120.25 give javascript:getLatLng(30.5,
     * 120.25).
     */
    private void loadLatLon(){
        Observable.timer(300,TimeUnit.MILLISECONDS)
                .observeOn( AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override public void call ( Long aLong) {
                        String js = String.format("javascript:getLatLng(%s, %s)", ""+lat, ""+lon);
                        webView.loadUrl(js);
                    }
                });
    }

    /**
     * Methods the page's scripts call under the name control. Each one reaches the main thread
     * through Rx before it calls setResult, finish or loadUrl.
     */
    public class JsInteration{

        @JavascriptInterface
        public void sharePositionInfo (String latitude, String longitude){
            // Null or empty coordinates are ignored, so the screen stays open until the page
            // reports both.
            if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)){
                return;
            }

            double lat = StringUtil.getDoubleValue(latitude);
            double lon = StringUtil.getDoubleValue(longitude);
            // The parsed doubles only feed the rectangle path; the result extras keep the page's
            // original strings.
            String path = MapUtil.createRectString(lat, lon);

            // Observable.just(1) serves only to hop to the main thread, where the result is set
            // and the activity finished.
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override public void call (Integer integer) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lon", longitude);
                            intent.putExtra("path", path);
                            setResult(Activity.RESULT_OK, intent);
                            AppUtil.finish_(mPActivity);
                        }
                    });
        }

        @JavascriptInterface
        public void sharePositionInfo (String latitude, String longitude, String addr){
            if(TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)){
                return;
            }

            double lat = StringUtil.getDoubleValue(latitude);
            double lon = StringUtil.getDoubleValue(longitude);
            String path = MapUtil.createRectString(lat, lon);

            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override public void call (Integer integer) {
                            Intent intent = new Intent();
                            intent.putExtra("lat", latitude);
                            intent.putExtra("lon", longitude);
                            intent.putExtra("address", addr);
                            intent.putExtra("path", path);
                            setResult(Activity.RESULT_OK, intent);
                            AppUtil.finish_(mPActivity);
                        }
                    });
        }

        @JavascriptInterface
        public void callPath(){
            // After 300 ms, on the main thread, passes the start coordinates to the page's
            // editPlantPosition, with an empty string as the quoted third argument.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn( AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override public void call ( Long aLong) {
                            String js = String. format("javascript:editPlantPosition(%s, %s, \"%s\")", ""+ lat, ""+ lon, "");
                            webView.loadUrl(js);
                        }
                    });
        }

        @JavascriptInterface
        public void callCurrentPosition(){
            // Same delay and coordinates as loadLatLon, but calls getLatLng instead.
            loadLatLon();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;

        // Each event with the Enter key code, key down and key up alike, runs the page's
        // searchPosition and is consumed, so Enter never reaches the default handling.
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_ENTER:
                // 回车键
                webView.loadUrl("javascript:searchPosition()");
                result = true;
                break;
            default:
                result = super.dispatchKeyEvent(event);
                break;
        }

        return result;
    }

    /**
     * Disconnects the replayed chain, then detaches the WebView from its container before
     * destroying it.
     */
    protected void onDestroy(){
        super.onDestroy();
        if (locateConnection != null) {
            locateConnection.unsubscribe();
        }
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onRightClick () {
        super.onRightClick();
        // The toolbar confirm runs the page's getPlantPositionInfo inside the WebView.
        webView.loadUrl("javascript:getPlantPositionInfo()");
    }

    @Override
    public void onBackKey () {
        // Back steps through the page's history first; only with no history does the default back
        // handling run.
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackKey();
        }
    }

    /**
     * Returns the given text under ret with RESULT_OK and closes the screen.
     */
    private void handRet(String address){
        setOkResult(address);
        AppUtil.finish_(mPActivity);
    }

    private void setOkResult(String value){
        Intent intent = new Intent();
        intent.putExtra("ret", value);
        setResult(Activity.RESULT_OK, intent);
    }

    private class SubWebViewClient extends WebViewClient{

        /**
         * Returning true means the WebView never navigates by itself: https links, matched
         * case-insensitively, are reloaded in this view, and any other URL is dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            }else {
                url = request.toString();
            }
            if (isHttpsUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        private boolean isHttpsUrl(String url) {
            // regionMatches is false for strings shorter than eight characters, so null and short
            // URLs do not count as https.
            return url != null && url.regionMatches(true, 0, "https://", 0, 8);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时不继续加载
            handler.cancel();
        }
    }

    private class SubWebChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(newProgress < 100){
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }else{
                divideLine.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

}
