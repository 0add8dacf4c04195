/*
 * Wraps an AMap location request in an RxJava Observable that emits one AMapLocation or fails with
 * LocationFailedException. createObservable builds the Observable around one
 * OnSubscribeAmapLocation, and a flatMap turns null results and nonzero error codes into errors.
 * For each subscription, doLocation reuses or recreates the shared client, passes on the first
 * callback result and then completes. On unsubscribe it destroys that client and clears the field
 * if the field still holds it.
 */
package com.draradex.gis.location.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.OnSubscribeLocation;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class OnSubscribeAmapLocation extends OnSubscribeLocation<AMapLocation> {

    private AMapLocationClient mAMapLocationClient;
    private final Context ctx;
    private final AMapLocationClientOption mLocationOption;

    public static Observable<AMapLocation> createObservable(Context ctx, AMapLocationClientOption locationOption) {
        return Observable.create(new OnSubscribeAmapLocation(ctx, locationOption))
                .flatMap(new Func1<AMapLocation, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(AMapLocation l) {
                        // Error code 0 means success. Otherwise the message joins the code and the
                        // info with no separator, so code 12 with info "abc" reads "12abc".
                        Observable<AMapLocation> observable;
                        if (l == null) {
                            observable = Observable.error(new LocationFailedException("return null"));
                        } else {
                            switch (l.getErrorCode()) {
                                case 0:
                                    observable = Observable.just(l);
                                    break;
                                default:
                                    observable = Observable.error(new LocationFailedException(l.getErrorCode() + l.getErrorInfo()));
                            }
                        }
                        return observable;
                    }
                });
    }

    /**
     * The default options ask for one high-accuracy fix with an address, Wi‑Fi scanning and the
     * cache turned on, GPS not preferred, and an HTTP timeout of 30 000 ms.
     */
    public static Observable<AMapLocation> createObservable(Context ctx) {
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        locationOption.setGpsFirst(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationOption.setHttpTimeOut(30 * 1000);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        return createObservable(ctx, locationOption);
    }

    /**
     * One instance is shared by every subscription to the returned Observable, and a new client is
     * made once the previous one has been destroyed.
     */
    private OnSubscribeAmapLocation(Context ctx, AMapLocationClientOption locationOption) {
        this.ctx = ctx;
        this.mLocationOption = locationOption;
        mAMapLocationClient = new AMapLocationClient(ctx.getApplicationContext());
        mAMapLocationClient.setLocationOption(locationOption);
    }

    @Override
    protected void doLocation(final Subscriber<? super AMapLocation> subscriber) {
        // The field is null after an earlier subscription's teardown has destroyed its client, so
        // a new client is built with the same option object.
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(ctx.getApplicationContext());
            mAMapLocationClient.setLocationOption(mLocationOption);
        }
        // Captured in a local so that the listener and the teardown act on this subscription's
        // client, even if the field is replaced later.
        final AMapLocationClient client = mAMapLocationClient;
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Once unsubscribed, a late callback emits nothing. Otherwise the first result is
                // passed on and the stream completes.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(aMapLocation);
                    subscriber.onCompleted();
                }
            }
        });
        client.startLocation();

        subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
            @Override
            public void call() {
                client.onDestroy();
                // Clears the field only if no later subscription has put a new client there, so
                // that newer client is not lost.
                if (mAMapLocationClient == client) {
                    mAMapLocationClient = null;
                }
            }
        }));
    }
}
