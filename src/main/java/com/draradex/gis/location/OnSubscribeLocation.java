package com.draradex.gis.location;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe of a location request: each subscription starts one request through doLocation,
 * which delivers the fix to the subscriber.
 */
public abstract class OnSubscribeLocation<T> implements Observable.OnSubscribe<T> {

    @Override
    public void call(Subscriber<? super T> subscriber) {
        doLocation(subscriber);
    }

    protected abstract void doLocation(Subscriber<? super T> subscriber);
}
