/*
 * Reports network connectivity changes on API 21 and later as an Observable of Connectivity
 * snapshots. On subscribe it emits the current state through startWith, then registers a
 * NetworkCallback whose onAvailable and onLost each emit a fresh snapshot. distinctUntilChanged
 * drops any snapshot equal to the one before it. Unsubscribing unregisters the callback held in
 * the shared field.
 */
package com.draradex.rxnetaction.connection.networkobserving.strategy;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.draradex.rxnetaction.connection.Connectivity;
import com.draradex.rxnetaction.connection.networkobserving.NetworkObservingStrategy;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

@TargetApi(value = LOLLIPOP)
public class LollipopNetworkObservingStrategy implements NetworkObservingStrategy {

    /**
     * Holds the callback of the most recent subscription, and tryToUnregisterCallback unregisters
     * whatever it holds at that moment.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public Observable<Connectivity> observeNetworkConnectivity(final Context context) {
        final ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return Observable.create(new Observable.OnSubscribe<Connectivity>() {
            @Override
            public void call(final Subscriber<? super Connectivity> subscriber) {
                networkCallback = createNetworkCallback(subscriber, context);
                // An unconfigured builder gives the platform's default request rather than one
                // limited to a single transport such as Wi‑Fi.
                NetworkRequest networkRequest = new NetworkRequest.Builder().build();
                manager.registerNetworkCallback(networkRequest, networkCallback);
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                tryToUnregisterCallback(manager);
            }
        }).startWith(Connectivity.create(context)).distinctUntilChanged();
    }

    private void tryToUnregisterCallback(ConnectivityManager manager) {
        try {
            // Unregister failures are passed to onError instead of reaching the subscriber, so
            // teardown does not throw on them.
            manager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            // e.g. the callback was never registered
            onError("could not unregister network callback", e);
        }
    }

    @Override
    public void onError(String error, Exception exception) {

    }

    @SuppressWarnings("NullableProblems")
    private ConnectivityManager.NetworkCallback createNetworkCallback(final Subscriber<? super Connectivity> subscriber, final Context context) {
        return new ConnectivityManager.NetworkCallback() {

            @Override
            public void onAvailable(Network network) {
                // Both callbacks build the snapshot from the context rather than from the Network
                // argument, so each emission reflects whatever the context reports at that moment.
                subscriber.onNext(Connectivity.create(context));
            }

            @Override
            public void onLost(Network network) {
                subscriber.onNext(Connectivity.create(context));
            }
        };
    }
}
