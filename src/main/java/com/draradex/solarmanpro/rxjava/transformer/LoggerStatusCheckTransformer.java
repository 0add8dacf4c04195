package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.solarmanpro.exception.ConfigServerVerfyNoEnoughDataException;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Polls the logger's server status: while the server has no newer data from the logger
 * (ConfigServerVerfyNoEnoughDataException) the request is repeated every CHECK_INTERVAL_SEC
 * seconds. Other errors pass on at once. Polling ends when the configuration run unsubscribes.
 */
public class LoggerStatusCheckTransformer<T> implements Observable.Transformer<T, T> {

    private static final int CHECK_INTERVAL_SEC = 10;

    @Override
    public Observable<T> call(Observable<T> source) {
        return source.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> errors) {
                return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        if (throwable instanceof ConfigServerVerfyNoEnoughDataException) {
                            return Observable.timer(CHECK_INTERVAL_SEC, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        });
    }
}
