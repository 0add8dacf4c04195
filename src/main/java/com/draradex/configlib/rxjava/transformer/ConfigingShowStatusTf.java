package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;

import rx.Observable;
import rx.functions.Action0;

/**
 * Reports a configuration step's status text to the listener, on the UI thread, each time the
 * step is subscribed (a retried step reports again).
 */
public class ConfigingShowStatusTf<T> implements Observable.Transformer<T, T> {

    private AbstractActivity ctx;
    private ConfigProgressListener listener;
    private String status;

    public ConfigingShowStatusTf(AbstractActivity ctx, ConfigProgressListener listener, String status) {
        this.ctx = ctx;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        return source.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressListener(status);
                    }
                });
            }
        });
    }

    public interface ConfigProgressListener {
        void onProgressListener(String progressStr);
    }
}
