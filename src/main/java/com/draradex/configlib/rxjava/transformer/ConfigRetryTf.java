/*
 * Retries the source through retryWhen when it fails with one of a fixed set of socket, timeout,
 * offline, missing-element or Wi-Fi connecting exceptions, waiting intervalSec seconds between
 * attempts. Each error is logged and zipped with a counter from 1 to maxRetryCount + 1. A listed
 * type yields the counter, and any other type yields -1. A -1, or a counter past maxRetryCount,
 * stops retrying; the optional exception, when set, is the error sent in place of the original
 * one.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.OfflineReqErrorException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingTimeOutException;
import com.orhanobut.logger.Logger;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ConfigRetryTf<T> implements Observable.Transformer<T, T> {
    private final static int DEFAULT_RETRY_DELAY_SEC = 1; // 默认重传间隔时间
    private final static int DEFAULT_RETRY_MAX_COUNT = 5; // 默认重传次数

    private final int maxRetryCount;    // 最大允许重传的次数
    private final int intervalSec;      // 每次重传间隔的时间
    /**
     * Error to raise once retrying stops; null keeps the source's own throwable.
     */
    private final Exception exception;


    public ConfigRetryTf(int maxRetryCount, int intervalSec,Exception exception) {
        this.maxRetryCount = maxRetryCount;
        this.intervalSec = intervalSec;
        this.exception = exception;
    }


    public ConfigRetryTf(int maxRetryCount, int intervalSec) {
        this.maxRetryCount = maxRetryCount;
        this.intervalSec = intervalSec;
        this.exception = null;
    }

    /**
     * Defaults: up to five retries, one second apart.
     */
    public ConfigRetryTf() {
        this.maxRetryCount = DEFAULT_RETRY_MAX_COUNT;
        this.intervalSec = DEFAULT_RETRY_DELAY_SEC;
        this.exception = null;
    }

    @Override
    public Observable<T> call(Observable<T> source) {

        return source.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                // Example with defaults: five SocketTimeoutExceptions pair with 1 to 5, and each
                // leads to a one-second wait and then resubscription. A sixth pairs with 6, which
                // is above 5, and ends retrying.
                return errors
                        .zipWith(Observable.range(1, maxRetryCount + 1),
                                new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable, Integer integer) {
                                        Logger.d("exception: "+throwable.toString());

                                        // Only these types earn another try; an
                                        // IllegalStateException, for example, maps to -1 on its
                                        // first occurrence.
                                        if (throwable instanceof SocketTimeoutException
                                                || throwable instanceof  OfflineReqErrorException
                                                || throwable instanceof SocketException
                                                || throwable instanceof NoSuchElementException
                                                || throwable instanceof TimeoutException
                                                || throwable instanceof WiFiConnectingException
                                                || throwable instanceof WiFiConnectingTimeOutException){
                                            return integer;
                                        } else {
                                            return -1;
                                        }

                                    }
                                }).flatMap(new Func1<Integer, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Integer retryCount) {
                                //  结束本轮轮询
                                if (retryCount == -1 || retryCount > maxRetryCount) {
                                    // When a replacement exception is set, it is the error callers
                                    // see instead of the cause.
                                    if (ConfigRetryTf.this.exception != null){
                                        return Observable.error(ConfigRetryTf.this.exception);
                                    }

                                    // Without a replacement no tick is returned; the error stream
                                    // is mapped so each throwable it carries becomes an error
                                    // signal.
                                    return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                        @Override
                                        public Observable<Long> call(Throwable throwable) {
                                            return Observable.error(throwable);
                                        }
                                    });
                                }

                                //  开始下一轮轮询
                                if (intervalSec > 0){
                                    // The retry tick is delivered on the Android main thread, so
                                    // resubscription starts there unless the source sets its own
                                    // scheduler.
                                    return Observable.timer(intervalSec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                                }
                                // A zero or negative interval retries immediately.
                                return Observable.just(1L).observeOn(AndroidSchedulers.mainThread());
                            }
                        });
            }
        });
    }
}
