/*
 * Provides a retryWhen Transformer for control requests and a Transformer that ties a stream to
 * the activity lifecycle on the main thread. The retry policy pairs each failure with its attempt
 * number. It retries socket failures, an empty result and an invalid received frame up to
 * maxRetryCount times with an optional delay, and otherwise ends with the original failure.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.exception.CtrlRecvInvalidFrameException;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class CtrlTransformer {
    /**
     * These defaults allow three retries one second apart, which is up to four attempts.
     */
    private static final int DEFAULT_RETRY_MAX_COUNT = 3;
    private static final int DEFAULT_RETRY_DELAY_SEC = 1;

    public static <T> Observable.Transformer<T, T> ctrlRetryTransformer() {
        return ctrlRetryTransformer(DEFAULT_RETRY_MAX_COUNT, DEFAULT_RETRY_DELAY_SEC);
    }

    public static <T> Observable.Transformer<T, T> ctrlRetryTransformer(final int maxRetryCount, final int retryDelaySec) {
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
                                                // A bad reply frame is retried in the same way as a
                                                // socket fault; any other type returns -1 and stops
                                                // at once.
                                                boolean needRetry = (throwable instanceof SocketTimeoutException)
                                                        || (throwable instanceof SocketException)
                                                        || (throwable instanceof NoSuchElementException)
                                                        || (throwable instanceof CtrlRecvInvalidFrameException);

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
                                        if (retryCount != -1 && retryCount <= maxRetryCount) {
                                            if (retryDelaySec > 0) {
                                                // The single timer emission after retryDelaySec
                                                // seconds, delivered on the main thread, is the
                                                // signal that resubscribes the source.
                                                return Observable.timer(retryDelaySec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                                            }

                                            // With a delay of zero or less, the retry is signalled
                                            // immediately.
                                            return Observable.just(1L).observeOn(AndroidSchedulers.mainThread());
                                        }

                                        // Unlike ConfigTransformer, there is no substitute
                                        // exception: the error stream is flat-mapped into
                                        // Observable.error, so the actual failure ends the handler
                                        // and reaches the subscriber.
                                        return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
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

    public static <T> Observable.Transformer<T, T> commonTrans(final AbstractActivity ctx) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                // bindUntilEvent is applied first here, so the stream ends when the activity
                // reaches DESTROY; subscription and delivery both happen on the main thread.
                return tObservable
                        .compose(ctx.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
