/*
 * Drives retryWhen so that a failure with TimeoutException is retried up to retryCount times,
 * retryInterval seconds apart. Any other error, or the failure after the last retry, ends
 * retrying. Each error is zipped with a counter from 1 to retryCount + 1 and mapped to a code: 100
 * means retry and -1 means stop.
 */
package com.draradex.configlib.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ConcurrentTimeOutRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * Defaults for the one-argument constructor: no delay and a single retry.
     */
    private final int RETRY_INTERVAL=0;
    private final int RETRY_COUNT=1;
    protected long retryInterval;
    protected int retryCount;
    protected AbstractActivity ctx;


    public ConcurrentTimeOutRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    public ConcurrentTimeOutRetryFun (AbstractActivity ctx) {
        this.ctx=ctx;
        this.retryInterval = RETRY_INTERVAL;
        this.retryCount = RETRY_COUNT;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {

        // Example with the defaults: the first TimeoutException pairs with 1, becomes 100 and
        // retries at once; the second error pairs with 2, which exceeds retryCount 1, and becomes
        // -1.
        return observable
                .zipWith(
                        Observable.range(1, retryCount + 1),
                        new Func2<Throwable, Integer, Integer>() {
                            @Override
                            public Integer call(Throwable throwable, Integer integer) {
                                if (integer > retryCount) {
                                    return -1;
                                }
                                if (throwable instanceof TimeoutException) {
                                    return 100;
                                } else {
                                    return -1;
                                }
                            }
                        }
                )
                .flatMap(new Func1<Integer, Observable<? extends Long>>() {
                    @Override
                    public Observable<? extends Long> call(Integer aInteger) {
                        // On -1 no tick is emitted; the error stream is mapped so each throwable
                        // it carries becomes an error signal rather than a retry.
                        if (aInteger == -1) {
                            return observable.flatMap(new Func1<Throwable, Observable<Long>>() {
                                @Override
                                public Observable<Long> call(Throwable throwable) {
                                    return Observable.error(throwable);
                                }
                            });
                        }
                        // A positive interval is counted in seconds; for example, 3 waits three
                        // seconds before resubscribing.
                        if (retryInterval > 0) {
                            return Observable.timer(retryInterval, TimeUnit.SECONDS);
                        }
                        return Observable.just(1L);
                    }
                });
    }
}
