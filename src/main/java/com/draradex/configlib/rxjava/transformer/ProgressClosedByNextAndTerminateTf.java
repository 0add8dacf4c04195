/*
 * Shows a progress dialog fragment when the source is subscribed. It dismisses the dialog on the
 * first item and again after the stream completes or fails, with both dismissals running on the
 * Android main thread. The chain is bound to the activity so that it ends at DESTROY.
 */
package com.draradex.configlib.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class ProgressClosedByNextAndTerminateTf<T> implements Observable.Transformer<T, T> {

    private AbstractActivity ctx;

    public ProgressClosedByNextAndTerminateTf(AbstractActivity ctx) {
        this.ctx = ctx;
    }


    @Override
    public Observable<T> call(Observable<T> source) {
        // One dialog exists per application of the transformer, not per subscription, so every
        // subscription of the returned stream shows and dismisses the same instance.
        final ProgressFragDialog dialog=new ProgressFragDialog();
        return source.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                dialog.singletonShow(ctx.getSupportFragmentManager(), "FragmentDialog");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        if (dialog!=null){
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                })
                .doAfterTerminate(new Action0() {
            @Override
            public void call() {
                if (dialog!=null){
                    dialog.dismissAllowingStateLoss();
                }
            }
        }).compose(ctx.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }
}
