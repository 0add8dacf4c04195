/*
 * Shows plants, inverters or collectors on a web map hosted in a WebView, and picks the map source
 * from the device's location. onCreate builds the WebView and a replayed observable that asks for
 * fine-location permission and makes one AMap location request. startLocate subscribes to that
 * observable, sets local from the result or from the app language, and only then calls loadUrl.
 * The page calls back through the "control" JavaScript bridge to open a detail screen. A debounced
 * subject shows a dialog that leads to the app settings when permission was refused permanently.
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
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.constant.ActivityRequestCode;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.view.ClickableWebView;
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

public class PlantsInMapActivity extends AbstractActivity {


    @BindView(R.id.webView)
    FrameLayout lyWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.lyNavigation)
    LinearLayout lyNavigation;
    /**
     * Each emission asks for the settings dialog. The emitted value is ignored, and only null is
     * ever sent.
     */
    private PublishSubject<? extends AMapLocation> dialogSubject = PublishSubject.create();
    /**
     * Non-null while the dialog is showing. The dismiss listener resets it so that a later refusal
     * can show the dialog again.
     */
    private CustomAlertDialog permissionDialog;
    /**
     * This is a replay, so the permission and location outcome reaches a subscriber that attaches
     * after it was produced.
     */
    private ConnectableObservable<AMapLocation> locateObservable;
    /**
     * Kept so onDestroy can disconnect the shared location source.
     */
    private Subscription locateConnection;
    private long companyId = 0L;
    private WebView webView;
    private String language = "zh";
    /**
     * Sent as the page's local parameter. The value is 1 or 2 and is chosen in startLocate.
     */
    private int local = 1;
    /**
     * -1 means no logged-in user. A uid of 0 is also sent as -1 by loadUrl.
     */
    private long uid = -1L;
    private Type type;

    public enum Type {
        PLANT,
        LOGGER,
        INTERTER
    }

    /**
     * The type travels as a Serializable extra, and onCreate casts it back.
     */
    public static void startFrom(Activity context, Type type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        AppUtil.startActivity_(context, PlantsInMapActivity.class, bundle);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_location_activity);
        ButterKnife.bind(this);
        // The stored preference is only an initial value: startLocate always overwrites local
        // before it calls loadUrl.
        local = SharedPrefUtil.getInt(mAppContext, SharedPreKey.LOCATION, 1);
        type = (Type) getIntent().getSerializableExtra("type");
        UserBean userBean = UserDao.getInStance().getUserBean();
        if (userBean != null) {
            companyId = userBean.getCompanyId();
            uid = userBean.getUid();
        }


        // App language code 2 maps to "en". Every other code maps to "zh".
        if (AppUtil.getLanInt(mAppContext) == 2) {
            language = "en";
        } else {
            language = "zh";
        }


        // The WebView is created in code and added to the frame so that onDestroy can remove and
        // destroy it explicitly.
        webView = new ClickableWebView(this);
        lyWebView.addView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.getDatabasePath();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);

        webSettings.setGeolocationEnabled(true);
        webSettings.setBuiltInZoomControls(true);


        // Exposes JsInteration to page scripts under the name "control". Only its
        // @JavascriptInterface methods are callable from the page.
        webView.addJavascriptInterface(new JsInteration(), "control");
        // Starts the page at 25 percent scale, which works together with the wide viewport
        // setting.
        webView.setInitialScale(25);
        webView.requestFocus();

        webView.setWebViewClient(new SubWebViewClient());
        webView.setWebChromeClient(new SubWebChromeClient());


        // Builds a cold chain: a permission request, the retry transformer, then one AMap location
        // per emitted Permission. Errors in the chain, such as refusal or a failed fix, are
        // handled by startLocate.
        locateObservable = new RxPermissions(mPActivity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .compose(PermissionTransformer.retryTransformer(
                        this,
                        1,
                        mAppContext.getString(R.string.plantlocationactivity_1),
                        mAppContext.getString(R.string.plantlocationactivity_2),
                        mAppContext.getString(R.string.plantlocationactivity_3),
                        mAppContext.getString(R.string.plantlocationactivity_4)))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {
                        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
                        aMapLocationClientOption.setNeedAddress(true);
                        // Requests a single fix with a 10-second HTTP timeout. GPS is not
                        // preferred, so network positioning can answer first.
                        aMapLocationClientOption.setOnceLocation(true);
                        aMapLocationClientOption.setWifiActiveScan(true);
                        aMapLocationClientOption.setOnceLocationLatest(false);
                        aMapLocationClientOption.setGpsFirst(false);
                        aMapLocationClientOption.setHttpTimeOut(10000);
                        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        // The location request itself runs on the io scheduler, while the flatMap
                        // callback runs on the main thread.
                        return OnSubscribeAmapLocation.createObservable(PlantsInMapActivity.this, aMapLocationClientOption)
                                .subscribeOn(Schedulers.io())
                                ;
                    }
                })
                .replay()
        ;
        // Connecting here starts the permission prompt at once. The replay lets startLocate's
        // later subscription still receive the result.
        locateConnection = locateObservable.connect();

        // Debounced so that only one settings dialog is shown at a time
        dialogSubject
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // This check keeps a second dialog from opening while one is already
                        // showing.
                        if (permissionDialog == null) {
                            permissionDialog = new CustomAlertDialog.Builder(mPActivity)
                                    .setTitle(mAppContext.getString(R.string.plantlocationactivity_5))
                                    .setMessage(mAppContext.getString(R.string.plantlocationactivity_6))
                                    .setPositiveButton(mAppContext.getString(R.string.plantlocationactivity_7), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the system settings page for the app package,
                                            // which is taken from the R class's package.
                                            Intent intent = CompatUtil.openApplicationSettings(R.class.getPackage().getName());
                                            mPActivity.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET);
                                        }
                                    })
                                    .setNegativeButton(mAppContext.getString(R.string.plantlocationactivity_8), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_9), -1);
                                            // Declining the dialog shows a toast and closes the
                                            // map screen.
                                            AppUtil.finish_(mPActivity);
                                        }
                                    })
                                    .create();
                            permissionDialog.show();
                            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    permissionDialog = null;
                                }
                            });
                        }
                    }
                });


        // Passing false makes the location result choose the map source and trigger the first page
        // load.
        startLocate(false);


        toolbar.setMidText(mAppContext.getString(R.string.plantsinmapactivity_1));
        lyNavigation.setVisibility(View.GONE);

    }


    private void loadUrl() {
        UserBean userBean1 = UserDao.getInStance().getUserBean();
        if (userBean1 != null) {
            companyId = userBean1.getCompanyId();
            uid = userBean1.getUid();
        } else {
            companyId = 0;
            uid = -1;
        }

        // The base URL can be overridden by the api.web.url system property.
        String urlRaw = System.getProperty("api.web.url", "http://api.vendor.example");
        String version = "v_1_2_4";
        // The three cases differ only in mapInfo: plant, inverter or collector. For example,
        // companyId 5, language "en", local 2 and uid 0 give
        // ...?companyId=5&mapInfo=plant&language=en&local=2&uid=-1.
        switch (type) {
            case PLANT:
                String url = urlRaw + "/app/" + version + "/device-list-iframe-app.html?companyId=" + companyId + "&mapInfo=plant&language=" + language + "&local=" + local + "&uid=" + (uid == 0 ? -1 : uid);
                webView.loadUrl(url);
                break;
            case INTERTER:
                url = urlRaw + "/app/" + version + "/device-list-iframe-app.html?companyId=" + companyId + "&mapInfo=inverter&language=" + language + "&local=" + local + "&uid=" + (uid == 0 ? -1 : uid);
                webView.loadUrl(url);
                break;
            case LOGGER:
                url = urlRaw + "/app/" + version + "/device-list-iframe-app.html?companyId=" + companyId + "&mapInfo=collector&language=" + language + "&local=" + local + "&uid=" + (uid == 0 ? -1 : uid);
                webView.loadUrl(url);
                break;
        }
    }

    /**
     * When isNotifymap is true, the location result is received but ignored, and no page is
     * loaded.
     */
    private void startLocate(final boolean isNotifymap) {
        locateObservable
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        if (throwable instanceof PermissionRefuseException) {
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_12), -1);
                            // The screen is finished, but the null emission that follows still
                            // reaches loadUrl.
                            AppUtil.finish_(mPActivity);
                        } else if (throwable instanceof PermissionRefusedNeverAskException) {
                            dialogSubject.onNext(null);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);
                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.plantlocationactivity_13), -1);
                        }
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        if (isNotifymap) {

                        } else {
                            // A location with error code 0 counts as a fix. Anything else,
                            // including the null from an error, falls through to the language
                            // rule.
                            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                                CoordinateConverter coordinateConverter = new CoordinateConverter(mAppContext);
                                // Checks whether the coordinates lie where AMap has map data. That
                                // decides between source 1 and source 2.
                                boolean aMapDataAvailable = CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                                if (aMapDataAvailable) {
                                    local = 1; // 高德
                                } else {
                                    local = 2; // 谷歌
                                }
                            } else {
                                // With no fix, English gets local 2 and every other language gets
                                // 1.
                                if (AppUtil.getLanInt(mAppContext) == 2) {
                                    local = 2;
                                } else {
                                    local = 1;
                                }
                            }
                            loadUrl();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting stops the replayed permission and location chain, which the DESTROY
        // binding does not cover.
        if (locateConnection != null) {
            locateConnection.unsubscribe();
        }
        // The WebView is detached from its parent before destroy is called.
        lyWebView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onBackKey() {
        // The back key first walks back through the WebView's history and only leaves the screen
        // when there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackKey();
        }
    }


    private class SubWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is loaded inside this WebView, and returning true stops the system
            // from handling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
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
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any certificate error cancels the load, so the page never continues past it.
            handler.cancel();
            super.onReceivedSslError(view, handler, error);


        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        }
    }


    private class SubWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Once progress reaches 100, the bar is hidden. Nothing in this class shows it again
            // for later page loads.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Bridge methods are called on a WebView background thread. Each one therefore moves to the
     * main thread through Observable.just(...).observeOn before it starts an activity.
     */
    public class JsInteration {


        @JavascriptInterface
        public void shareDeviceInfo(final String name, final String id, final String status) {


            Observable.just(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {

                            try {
                                switch (type) {
                                    case PLANT:
                                        int plantId = Integer.parseInt(id);

                                        PlantMainActivity.startFrom(PlantsInMapActivity.this, plantId);
                                        break;
                                    default:
                                        break;
                                }


                            } catch (NumberFormatException e) {
                                ExceptionUtil.handleException(e);
                            }
                        }
                    });
        }


        @JavascriptInterface
        public void shareDeviceInfo(final String name, final String id) {


            Observable.just(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                switch (type) {
                                    case INTERTER:
                                        InverterDetailNewActivity.startFrom(PlantsInMapActivity.this, id, name);
                                        break;
                                    case LOGGER:
                                        CollectorDetailActivity.startFrom(PlantsInMapActivity.this, id, name);
                                        break;
                                    default:
                                        break;
                                }


                            } catch (NumberFormatException e) {
                                ExceptionUtil.handleException(e);
                            }
                        }
                    });

        }


    }
}
