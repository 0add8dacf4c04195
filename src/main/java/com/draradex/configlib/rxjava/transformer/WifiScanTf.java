package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;

/**
 * Wi-Fi scan progress: the Wi-Fi progress dialog shows while the scan runs and closes at its
 * result or end.
 */
public class WifiScanTf<T> extends WiFiProgressClosedByNextAndTerminateTf<T> {

    public WifiScanTf(AbstractActivity ctx) {
        super(ctx);
    }
}
