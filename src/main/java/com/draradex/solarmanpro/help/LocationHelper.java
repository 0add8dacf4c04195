/*
 * Builds an Observable that first asks for fine location and external storage read/write
 * permissions, then yields one location result from OnSubscribeAmapLocation. Permission results
 * pass through PermissionTransformer.retryTransformer, with 1 and four prompt strings, before the
 * location step. The location observable is subscribed on the io scheduler and delivered on the
 * main thread. Errors never reach the subscriber; each handled error is turned into a single null
 * item, after a toast and, for refused permissions, after AppUtil.finish_ on the activity.
 */
package com.draradex.solarmanpro.help;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.gis.exception.LocationFailedException;
import com.draradex.gis.location.amap.OnSubscribeAmapLocation;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.draradex.solarmanpro.rxjava.transformer.PermissionTransformer;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationHelper {
    public static Observable<AMapLocation> locObservale(final AbstractActivity ctx) {

        // requestEach emits one Permission per requested permission, and last() keeps only the
        // final one. The location request therefore starts only after every prompt is answered.
        // The flatMap ignores the granted flag of that final Permission.
        return new RxPermissions(ctx)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(PermissionTransformer.retryTransformer(ctx, 1,
                        ctx.getString(R.string.plantlocationactivity_1),
                        ctx.getString(R.string.plantlocationactivity_2),
                        ctx.getString(R.string.plantlocationactivity_3),
                        ctx.getString(R.string.plantlocationactivity_4))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .last()
                .flatMap(new Func1<Permission, Observable<AMapLocation>>() {
                    @Override
                    public Observable<AMapLocation> call(Permission permission) {

                        // Runs the location work on the io scheduler; the observeOn after the
                        // flatMap moves delivery back to the main thread.
                        return OnSubscribeAmapLocation.createObservable(ctx).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AMapLocation>>() {
                    @Override
                    public Observable<? extends AMapLocation> call(Throwable throwable) {
                        // Both refusal exceptions show the same toast and call AppUtil.finish_ on
                        // ctx. A LocationFailedException goes to ExceptionUtil and shows the
                        // toast, but ctx is not finished. Any other error gets no message at all.
                        if (throwable instanceof PermissionRefuseException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.plantlocationactivity_13), -1);
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof PermissionRefusedNeverAskException)

                        {

                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.plantlocationactivity_13), -1);
                            AppUtil.finish_(ctx);
                        } else if (throwable instanceof LocationFailedException) {
                            ExceptionUtil.handleException((LocationFailedException) throwable);

                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.plantlocationactivity_13), -1);
                        }
                        // Each error ends in one null item followed by completion, so subscribers
                        // must check the location for null rather than rely on onError.
                        return Observable.just(null);
                    }
                });


    }
}
