/*
 * Retries the source through retryWhen only while it fails with HaveNotConnectToSomeWiFiException,
 * up to maxRetryCount times and intervalSec seconds apart, with each retry tick observed on the
 * Android main thread. Every error is logged and zipped with a counter from 1 to maxRetryCount +
 * 1. Another error type, or a counter above maxRetryCount, stops retrying.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.HaveNotConnectToSomeWiFiException;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ConnectWiFiBySetRetryTf<T> implements Observable.Transformer<T, T> {
    private final static int DEFAULT_RETRY_DELAY_SEC = 2; // 默认重传间隔时间
    private final static int DEFAULT_RETRY_MAX_COUNT = 5; // 默认重传次数

    private final int maxRetryCount;    // 最大允许重传的次数
    private final int intervalSec;      // 每次重传间隔的时间


    /**
     * Values are used as given: an interval of 0 or less retries immediately, and a count of 0
     * allows no retry.
     */
    public ConnectWiFiBySetRetryTf(int maxRetryCount, int intervalSec) {
        this.maxRetryCount = maxRetryCount;
        this.intervalSec = intervalSec;
    }

    /**
     * Defaults: five retries, two seconds apart.
     */
    public ConnectWiFiBySetRetryTf() {
        this.maxRetryCount = DEFAULT_RETRY_MAX_COUNT;
        this.intervalSec = DEFAULT_RETRY_DELAY_SEC;
    }

    @Override
    public Observable<T> call(Observable<T> source) {

        return source.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                // Example with defaults: errors pair with 1, 2, 3 and so on. Each of the first
                // five waits two seconds before resubscribing, and the sixth, paired with 6, ends
                // retrying.
                return errors
                        .zipWith(Observable.range(1, maxRetryCount + 1),
                                new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable, Integer integer) {
                                        Logger.d("exception: "+throwable.toString());

                                        if (throwable instanceof HaveNotConnectToSomeWiFiException){
                                            return integer;
                                        }
                                        return -1;
                                    }
                                }).flatMap(new Func1<Integer, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(Integer retryCount) {

                                //  结束本轮轮询
                                if (retryCount == -1 || retryCount > maxRetryCount) {
                                    // No tick is returned; the error stream is mapped so each
                                    // throwable it carries becomes an error signal.
                                    return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
                                        @Override
                                        public Observable<Long> call(Throwable throwable) {
                                            return Observable.error(throwable);
                                        }
                                    });
                                }

                                //  开始下一轮轮询
                                if (intervalSec > 0){
                                    return Observable.timer(intervalSec, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                                }
                                // Without a delay the tick comes right away, but still on the main
                                // thread.
                                return Observable.just(1L).observeOn(AndroidSchedulers.mainThread());
                            }
                        });
            }
        });
    }
}
