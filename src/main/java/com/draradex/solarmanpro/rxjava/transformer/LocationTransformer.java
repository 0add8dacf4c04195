/*
 * Wraps a location request so that a location progress dialog is visible while it runs.
 * Subscribing shows the dialog, and it is dismissed both when the subscription is cancelled and
 * after the stream terminates. Results arrive on the main thread, and the stream ends with the
 * activity's DESTROY event.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.LocationProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 订阅时展示定位框去定位
 * 定位结束或取消订阅后需要关闭定位框
 */

public class LocationTransformer<T> implements Observable.Transformer<T, T> {

    private AbstractActivity ctx;

    public LocationTransformer(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // A new dialog is made on each call, so every composed observable gets its own dialog
        // rather than sharing one.
        final LocationProgressDialog dialog = new LocationProgressDialog();
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {//订阅时显示定位框
                    @Override
                    public void call() {
                        dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
                    }
                }).doOnUnsubscribe(new Action0() {//取消订阅时关闭定位框
                    @Override
                    public void call() {
                        if (dialog != null && dialog != null) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {//当定位信息已经获取
                    @Override
                    public void call() {
                        if (dialog != null && dialog != null) {
                            dialog.dismissAllowingStateLoss();
                        }

                    }
                })
                .compose(ctx.bindUntilEvent(ActivityEvent.DESTROY));
    }
}
