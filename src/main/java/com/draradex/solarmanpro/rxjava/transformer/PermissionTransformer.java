/*
 * Turns a stream of runtime permission results into one that passes granted permissions through
 * and, after a refusal, can ask the user in a dialog whether to try again. Each Permission is
 * mapped to itself or to one of two refusal exceptions, and retryWhen numbers the failures. A
 * plain refusal within the retry limit shows a dialog: its positive button resubscribes the source
 * and its negative button ends with a refusal error. A never-ask refusal or an exhausted limit
 * ends with the original error.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import android.content.DialogInterface;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.PermissionRefuseException;
import com.draradex.solarmanpro.exception.PermissionRefusedNeverAskException;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class PermissionTransformer {
    private static final int DEFAULT_RETRY_MAX_COUNT = 1;

    public static Observable.Transformer<Permission, Permission> retryTransformer(
            AbstractActivity ctx,
            int maxRetryCount,
            final String title,
            final String msg,
            final String posBtnStr,
            final String nagBtnStr) {

        final AbstractActivity activity = ctx;
        // maxRetryCount bounds how many times the dialog may be offered; with 1, it appears at
        // most once.
        final int retryCount = maxRetryCount;

        return new Observable.Transformer<Permission, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Permission> observable) {

                // Results are moved to the main thread before they are examined, so each
                // Permission is inspected on the UI thread.
                return observable.observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<Permission, Observable<Permission>>() {
                            @Override
                            public Observable<Permission> call(Permission permission) {
                                // Of the two refusal errors, only PermissionRefuseException is
                                // retried below; the never-ask case always ends the stream.
                                if (permission.granted) {
                                    // `permission.name` is granted !
                                    return Observable.just(permission);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // Denied permission without ask never again
                                    return Observable.error(new PermissionRefuseException("refuse permmission, when scan wifi"));
                                } else {
                                    // Denied permission with ask never again
                                    // Need to go to the settings
                                    return Observable.error(new PermissionRefusedNeverAskException("refuse permmission, when scan wifi"));
                                }
                            }
                        })
                        .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                            @Override
                            public Observable<?> call(final Observable<? extends Throwable> observable) {
                                return observable
                                        .zipWith(
                                                Observable.range(1, retryCount + 1),
                                                new Func2<Throwable, Integer, Integer>() {
                                                    @Override
                                                    public Integer call(Throwable err, Integer retry) {
                                                        Logger.d("exception: " + err.toString());
                                                        // Any other error, including
                                                        // PermissionRefusedNeverAskException or a failure
                                                        // from the source itself, returns -1 and ends the
                                                        // stream at once.
                                                        if (err instanceof PermissionRefuseException) {
                                                            return retry;
                                                        } else {
                                                            return -1;
                                                        }
                                                    }
                                                })
                                        .flatMap(new Func1<Integer, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(final Integer retry) {
                                                if (retry != -1 && retry <= retryCount) {
                                                    // The create body runs when flatMap subscribes to
                                                    // it, and subscribeOn(mainThread) makes the dialog
                                                    // be built and shown on the main thread.
                                                    return Observable.defer(new Func0<Observable<Long>>() {
                                                        @Override
                                                        public Observable<Long> call() {
                                                            return Observable.create(new Observable.OnSubscribe<Long>() {
                                                                @Override
                                                                public void call(final Subscriber<? super Long> subscriber) {
                                                                    new CustomAlertDialog.Builder(activity)
                                                                            .setTitle(title)
                                                                            .setMessage(msg)
                                                                            .setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    // The positive button emits one value, which makes
                                                                                    // retryWhen resubscribe the permission source for
                                                                                    // another attempt; the value itself does not matter,
                                                                                    // and no completion is sent.
                                                                                    subscriber.onNext(Long.valueOf(1));
                                                                                }
                                                                            })
                                                                            .setNegativeButton(nagBtnStr, new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    // The negative button fails the handler with a new
                                                                                    // PermissionRefuseException, so the subscriber gets
                                                                                    // a refusal error instead of another retry.
                                                                                    subscriber.onError(new PermissionRefuseException("refuse permmission, when scan wifi"));
                                                                                }
                                                                            })
                                                                            .create()
                                                                            .show();
                                                                }
                                                            }).subscribeOn(AndroidSchedulers.mainThread());
                                                        }
                                                    });
                                                }

                                                // When the limit is passed or the error is not
                                                // retryable, the error stream is flat-mapped into
                                                // Observable.error so that the failure itself
                                                // reaches the subscriber.
                                                return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                                    @Override
                                                    public Observable<Long> call(Throwable throwable) {
                                                        return Observable.error(throwable);
                                                    }
                                                });
                                            }
                                        });
                            }
                        })
                ;
            }
        };
    }
}
