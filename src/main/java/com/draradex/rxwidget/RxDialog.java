/*
 * Each subscription builds and shows its own dialog, and every listener routes to the same
 * subscriber. The listeners check isUnsubscribed before emitting, which keeps a later callback
 * from emitting twice. A teardown added to the subscriber dismisses the dialog.
 */
package com.draradex.rxwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.rxassist.RxAssist;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

/**
 * Wraps a dialog as an Observable that emits one Boolean and then completes. It emits true for the
 * positive button and false for the negative button, for the back key when CanceledOnBack is true,
 * or when the dialog is otherwise cancelled. Unsubscribing dismisses the dialog.
 */
public class RxDialog {
    /**
     * Nothing is built until subscribe; the dialog is created and shown inside call, so
     * subscription must happen on the UI thread.
     */
    public static Observable<Boolean> showOKAndCancelDialog(final Activity activity, final boolean canceledOnTouchOutside, final boolean CanceledOnBack, final String title, final String msg, final String posBtnStr, final String negaBtnStr) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelOnTouchOutSide(canceledOnTouchOutside)
                        .setCancelByBackKey(CanceledOnBack);

                // A null label leaves that button off; for example, with only posBtnStr given,
                // false can come only from a cancel or the back key.
                if (posBtnStr != null) {
                    b = b.setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // The guard stops a second emission once the subscriber is
                            // unsubscribed, for example a cancel arriving after a button result.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }

                        }
                    });
                }
                if (negaBtnStr != null) {
                    b = b.setNegativeButton(negaBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }

                        }
                    });
                }
                Dialog d = b.create();
                // This catches any cancel of the dialog, which the button listeners do not cover.
                d.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                            subscriber.onCompleted();
                        }
                    }
                });
                d.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Runs before the dialog's own back handling; back emits false only
                        // when CanceledOnBack is true. Returning false still lets the dialog
                        // process the key.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (CanceledOnBack && !subscriber.isUnsubscribed()) {
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                            return false;
                        }
                        // Every key other than back is reported as handled, so the dialog never
                        // processes it.
                        return true;

                    }
                });
                // The dismiss is tied to the subscription, so it runs when the subscriber is
                // unsubscribed, including early by the caller before any button is pressed.
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        d.dismiss();
                    }
                }));
                // The dialog is shown last so all listeners and the teardown are in place before
                // the user can act.
                d.show();

            }
        });
    }

    /**
     * This shorthand turns off touch-outside and back-key cancellation; with CanceledOnBack false,
     * a back press never emits from onKey.
     */
    public static Observable<Boolean> showOKAndCancelDialog(Activity activity, final String title, final String msg, final String posBtnStr, final String negaBtnStr) {

        return showOKAndCancelDialog(activity, false, false, title, msg, posBtnStr, negaBtnStr);
    }
}
