package com.draradex.rxnetaction.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Snapshot of the active network: its state and type. With no active network the state is
 * DISCONNECTED and the type -1. Two snapshots are equal when both match, so a stream of them can
 * drop repeats.
 */
public class Connectivity {
    private final NetworkInfo.State state;
    private final int type;

    private Connectivity(NetworkInfo.State state, int type) {
        this.state = state;
        this.type = type;
    }

    public static Connectivity create(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return new Connectivity(NetworkInfo.State.DISCONNECTED, -1);
        }
        return new Connectivity(info.getState(), info.getType());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Connectivity)) return false;
        Connectivity that = (Connectivity) o;
        return type == that.type && state == that.state;
    }

    @Override
    public int hashCode() {
        return 31 * state.hashCode() + type;
    }
}
