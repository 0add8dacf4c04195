/*
 * Each call to call wraps one stream with its own progress dialog. The dialog is shown when the
 * stream is subscribed and dismissed on the main thread after the stream completes or fails. The
 * chain is also cut when the activity is destroyed.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Shows a progress dialog on subscribe and dismisses it only when the stream terminates; the
 * chain is unsubscribed when the activity is destroyed.
 */
public class ProgressClosedByTerminateTf<T> implements Observable.Transformer<T, T> {

    private AbstractActivity ctx;

    public ProgressClosedByTerminateTf(AbstractActivity ctx) {
        this.ctx = ctx;
    }

    @Override
    public Observable<T> call(Observable<T> source) {
        // One dialog per composed stream, shared by every subscription to that stream.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return source.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // singletonShow is passed a fixed tag for the dialog.
                dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // observeOn above puts this on the main thread, and
                        // dismissAllowingStateLoss does not throw if the activity has already
                        // saved its state.
                        dialog.dismissAllowingStateLoss();
                    }
                }).compose(ctx.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
