package com.draradex.rxassist;

import android.os.Looper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Helpers for Observables that wrap Android callbacks.
 */
public class RxAssist {

    /**
     * A Subscription whose unsubscribe runs onUnsubscribe on the main thread: directly when
     * unsubscribed there, otherwise posted to it. Used to release receivers, listeners and
     * dialogs that must be touched from the UI thread.
     */
    public static Subscription unsubscribeInUiThread(final Action0 onUnsubscribe) {
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    onUnsubscribe.call();
                } else {
                    AndroidSchedulers.mainThread().createWorker().schedule(onUnsubscribe);
                }
            }
        });
    }
}
