/*
 * Builds the standard Transformer for API calls. Work is subscribed on the io scheduler, and a
 * progress dialog can be shown on subscribe and dismissed after termination. Failures go through a
 * retryWhen function, results are observed on the main thread, and the stream is cut when the
 * activity is destroyed. The two shorter overloads both use TokenInvalidRetryFun: the first always
 * shows the dialog and the second shows it as requested.
 */
package com.draradex.solarmanpro.rxjava.transformer;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.dialog.ProgressFragDialog;
import com.draradex.solarmanpro.rxjava.retryfun.TokenInvalidRetryFun;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiTransformer {

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractActivity activity) {
        return apiTransformer(activity, true, new TokenInvalidRetryFun(activity));
    }

    public static <T> Observable.Transformer<T, T> apiTransformer(AbstractActivity activity, boolean isShowDialog) {
        return apiTransformer(activity, isShowDialog, new TokenInvalidRetryFun(activity));
    }

    /**
     * 请求网络回调，重试机制
     */
    public static <T> Observable.Transformer<T, T> apiTransformer(final AbstractActivity activity, final boolean isShowDialog, final Func1<Observable<? extends Throwable>, Observable<?>> func1) {
        // One dialog instance is made per transformer, so every observable composed with the same
        // transformer shares it.
        final ProgressFragDialog dialog = new ProgressFragDialog();
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                observable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (isShowDialog) {
                                    dialog.singletonShow(activity.getSupportFragmentManager(), "FragmentDialog");
                                }
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {

                            }
                        });
                if (func1 != null) {
                    // retryWhen sits after doOnSubscribe, so each retry resubscribes through it
                    // and asks the dialog to show again. When func1 is null, failures reach the
                    // subscriber with no retry.
                    observable = observable.retryWhen(func1);
                }
                // doAfterTerminate is placed after observeOn, so the dialog is dismissed on the
                // main thread once the final result or error has been delivered.
                return observable.observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isShowDialog && dialog != null) {
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                })
                        .compose
                                (activity
                                        .bindUntilEvent
                                                (ActivityEvent.DESTROY));
            }
        };
    }
}
