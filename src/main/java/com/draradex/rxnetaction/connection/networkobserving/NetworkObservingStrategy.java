package com.draradex.rxnetaction.connection.networkobserving;

import android.content.Context;

import com.draradex.rxnetaction.connection.Connectivity;

import rx.Observable;

/**
 * A way of watching the network: emits the connectivity at each change.
 */
public interface NetworkObservingStrategy {

    Observable<Connectivity> observeNetworkConnectivity(Context context);

    void onError(String error, Exception exception);
}
