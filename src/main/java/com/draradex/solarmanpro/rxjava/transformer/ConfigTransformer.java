/*
 * Provides Transformers for configuration traffic: a retryWhen policy for network and Wi-Fi
 * connection failures, one that writes a progress text on subscribe, and one that keeps
 * subscription and delivery on the main thread. The retry policy numbers each failure and retries
 * the listed exception types up to a maximum, with an optional delay. Otherwise it ends with
 * either the original failure or a caller-supplied exception.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import android.widget.TextView;

import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingTimeOutException;
import com.draradex.solarmanpro.exception.OfflineReqErrorException;
import com.orhanobut.logger.Logger;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

public class ConfigTransformer {
    /**
     * These defaults allow five retries one second apart, which is up to six attempts.
     */
    private static final int DEFAULT_RETRY_MAX_COUNT = 5;
    private static final int DEFAULT_RETRY_DELAY_SEC = 1;

    public static <T> Observable.Transformer<T, T> configRetryTransformer() {
        return configRetryTransformer(DEFAULT_RETRY_MAX_COUNT, DEFAULT_RETRY_DELAY_SEC);
    }

    public static <T> Observable.Transformer<T, T> configRetryTransformer(int maxCount, int delaySec) {
        // Passing null as the exception keeps the original failure as the final error.
        return configRetryTransformer(maxCount, delaySec, null);
    }

    public static <T> Observable.Transformer<T, T> configRetryTransformer(final int maxRetryCount, final int retryDelaySec,
                                                                          final Exception exception) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> observable) {
                return observable.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(final Observable<? extends Throwable> observable) {
                        return observable
                                .zipWith(
                                        Observable.range(1, maxRetryCount + 1),
                                        new Func2<Throwable, Integer, Integer>() {

                                            @Override
                                            public Integer call(Throwable throwable, Integer retryCount) {
                                                Logger.d("exception: " + throwable.toString());
                                                // Only these types are retried; any other throwable
                                                // gives -1 and stops the stream at its first
                                                // occurrence.
                                                boolean needRetry = (throwable instanceof SocketTimeoutException)
                                                        || (throwable instanceof OfflineReqErrorException)
                                                        || (throwable instanceof SocketException)
                                                        || (throwable instanceof NoSuchElementException)
                                                        || (throwable instanceof WiFiConnectingException)
                                                        || (throwable instanceof WiFiConnectingTimeOutException);

                                                if (needRetry) {
                                                    return retryCount;
                                                } else {
                                                    return -1;
                                                }
                                            }
                                        })
                                .flatMap(new Func1<Integer, Observable<Long>>() {
                                    @Override
                                    public Observable<Long> call(Integer retryCount) {
                                        // A retry needs both a retryable type and a number within
                                        // the limit; -1 or a count above maxRetryCount falls
                                        // through to the error branch.
                                        if (retryCount != -1 && retryCount <= maxRetryCount) {
                                            if (retryDelaySec > 0) {
                                                // The timer emits once after the delay, on the main
                                                // thread, and that single emission is what makes
                                                // retryWhen resubscribe the source.
                                                return Observable.timer(retryDelaySec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                                            }

                                            // With a delay of zero or less, the retry is signalled
                                            // at once with a single value.
                                            return Observable.just(1L).observeOn(AndroidSchedulers.mainThread());
                                        }

                                        // A supplied exception replaces the real cause as the
                                        // final error. Without one, the error stream is
                                        // flat-mapped into Observable.error so that the failing
                                        // throwable itself ends the handler and reaches the
                                        // subscriber.
                                        return exception != null
                                                ? Observable.error(exception)
                                                : observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                            @Override
                                            public Observable<Long> call(Throwable throwable) {
                                                return Observable.error(throwable);
                                            }
                                        });
                                    }
                                });
                    }
                });
            }
        };
    }

    public static <T> Observable.Transformer<T, T> configProgressTrans(final TextView tv, final String progress) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // subscribeOn(mainThread) sits downstream of doOnSubscribe, so setText runs on the
                // main thread even when subscribe is called from another thread.
                return tObservable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tv.setText(progress);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> configCommonTrans() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // Subscription and delivery are both pinned to the main thread, so upstream work
                // runs there unless the upstream sets its own subscribeOn.
                return tObservable
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
