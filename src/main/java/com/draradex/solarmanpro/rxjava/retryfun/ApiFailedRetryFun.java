/*
 * Decides, for a failing RxJava request passed to retryWhen, whether to resubscribe after a delay
 * or to give up with the original error. Each error is paired with an attempt number from a
 * bounded range and classified into a code. onException then turns that code into either a timer,
 * which triggers a retry, or an error, which stops. Subclasses override onException to add cases
 * such as a token refresh.
 */
package com.draradex.solarmanpro.rxjava.retryfun;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.exception.RetryableApiException;
import com.draradex.solarmanpro.exception.TokenInvalideException;
import com.orhanobut.logger.Logger;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Details:Api异常，程序如何处理
 */

public class ApiFailedRetryFun implements Func1<Observable<? extends Throwable>, Observable<?>> {

    protected AbstractActivity ctx;
    private final int RETRY_INTERVAL = 1;
    private final int RETRY_COUNT = 3;
    protected long retryInterval;
    protected int retryCount;

    public ApiFailedRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        this.retryInterval = retryInterval;
        this.retryCount = retryCount;
        this.ctx = ctx;
    }

    public ApiFailedRetryFun(AbstractActivity ctx) {
        this.ctx = ctx;
        this.retryInterval = RETRY_INTERVAL;
        // These defaults give three retries one second apart, so at most four attempts in total.
        retryCount = RETRY_COUNT;
    }

    @Override
    public Observable<?> call(final Observable<? extends Throwable> observable) {
        // The range holds retryCount + 1 numbers so that the error after the last permitted retry
        // still gets a number and can become -1. For example, with 3, errors numbered 1 to 3 may
        // retry and error 4 stops.
        return observable.zipWith(Observable.range(1, (retryCount + 1)), new Func2<Throwable, Integer, Integer>() {

            @Override
            public Integer call(Throwable t1, Integer t2) {
                Logger.d(t1.toString());
                if (t2 > retryCount) {
                    return -1;
                } else if (t1 instanceof SocketTimeoutException || t1 instanceof ConnectTimeoutException
                        || t1 instanceof RetryableApiException) {
                    // In this class any code other than -1 means retry; 100 only has to differ
                    // from -1 and 1.
                    return 100;
                } else if (t1 instanceof TokenInvalideException) {
                    return 1;//修改此处可传递Token异常，详情onException方法
                } else {
                    return -1;
                }
            }
        }).flatMap(new Func1<Integer, Observable<? extends Long>>() {

            @Override
            public Observable<? extends Long> call(Integer count) {
                return onException(observable, count);
            }
        });
    }

    /**
     * 程序出现异常处理
     */
    protected Observable<? extends Long> onException(Observable<? extends Throwable> throwable, long count) {
        // Flat-mapping the error stream into Observable.error makes the handler itself fail, and
        // retryWhen passes that failure to the subscriber instead of resubscribing. The timer
        // emits once after retryInterval seconds, and that emission triggers the resubscription.
        return count == -1 ? throwable.flatMap(new Func1<Throwable, Observable<Long>>() {
            @Override
            public Observable<Long> call(Throwable throwable) {
                return Observable.error(throwable);
            }
        }) : Observable.timer(retryInterval, TimeUnit.SECONDS);
    }
}
