/*
 * Each subscription to the composed stream appends the given log line plus a newline to a shared
 * StringBuffer, with subscription moved to the Android main thread.
 */
package com.draradex.configlib.rxjava.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ConfigLogTf<T> implements Observable.Transformer<T, T> {

    private StringBuffer logBuffer;
    private String log;

    public ConfigLogTf(StringBuffer logBuffer,String log) {
        this.logBuffer = logBuffer;
        this.log=log;
    }

    @Override
    public Observable<T> call(Observable<T> source) {

        return source.subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once per subscription, so a resubscribed stream adds the line
                        // again.
                        logBuffer.append(log + "\n");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread());
    }
}
