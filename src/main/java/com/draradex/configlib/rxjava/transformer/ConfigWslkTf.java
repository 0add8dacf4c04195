/*
 * Retries the source through retryWhen only when it fails with LoggerConfigWslkException, waiting
 * intervalSec seconds between attempts on a timer whose tick is observed on the Android main
 * thread. Errors are logged and zipped with a counter from 1 to maxRetryCount + 1. Any other type,
 * or a counter past maxRetryCount, stops retrying.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.configlib.exception.LoggerConfigWslkException;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class ConfigWslkTf<T> implements Observable.Transformer<T, T> {
    private final static int DEFAULT_RETRY_DELAY_SEC = 10; // 默认重传间隔时间
    private final static int DEFAULT_RETRY_MAX_COUNT = 5; // 默认重传次数

    private final int maxRetryCount;    // 最大允许重传的次数
    private final int intervalSec;      // 每次重传间隔的时间


    /**
     * Arguments are normalized: a negative count becomes 5 and a zero or negative interval becomes
     * 10, so the wait is always at least one second. A count of 0 is kept and means no retry,
     * because the first error pairs with 1, which is above 0.
     */
    public ConfigWslkTf(int maxRetryCount, int intervalSec) {
        if (maxRetryCount < 0) {
            this.maxRetryCount = DEFAULT_RETRY_MAX_COUNT;
        } else {
            this.maxRetryCount = maxRetryCount;
        }

        if (intervalSec <= 0) {
            this.intervalSec = DEFAULT_RETRY_DELAY_SEC;
        } else {
            this.intervalSec = intervalSec;
        }
    }

    /**
     * Defaults: five retries, ten seconds apart.
     */
    public ConfigWslkTf() {
        this.maxRetryCount = DEFAULT_RETRY_MAX_COUNT;
        this.intervalSec = DEFAULT_RETRY_DELAY_SEC;
    }

    @Override
    public Observable<T> call(Observable<T> source) {

        return source.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(final Observable<? extends Throwable> errors) {
                return errors
                        .zipWith(Observable.range(1, maxRetryCount + 1),
                                new Func2<Throwable, Integer, Integer>() {
                                    @Override
                                    public Integer call(Throwable throwable, Integer integer) {
                                        Logger.d("exception: "+throwable.toString());

                                        // Example with defaults: the fifth
                                        // LoggerConfigWslkException pairs with 5 and still
                                        // retries; the sixth pairs with 6 and ends retrying.
                                        if (throwable instanceof LoggerConfigWslkException){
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
                                return Observable
                                        .timer(intervalSec, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread());
                            }
                        });
            }
        });
    }
}
