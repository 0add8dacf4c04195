package com.draradex.solarmanpro.help;

/**
 * Receives the data of one chart page; onFinish follows every request, with or without data.
 */
public interface OnPageDataReceiveListener<T> {
    void onSuccess(T pageData);

    void onFinish();
}
