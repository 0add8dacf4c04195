package com.draradex.rxassist.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Delivers the upstream's results on the main thread. The subscription stays on the caller's
 * thread, since callers compose it onto view streams (RxView.clicks) that must be subscribed on
 * the main thread.
 */
public class CommonTf<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.observeOn(AndroidSchedulers.mainThread());
    }
}
