/*
 * Wraps a two-button alert dialog in a cold RxJava 1 Observable: every subscription builds a new
 * dialog, wires its buttons and back key to that subscriber, and shows it. The message lives in an
 * instance field that the dialog reads at subscription time. Whichever of setMsg or
 * showOKAndCancelDialog ran last before subscribing therefore decides the text. Unsubscribing,
 * which also follows completion, dismisses the dialog.
 */
package com.draradex.configlib.rxjava;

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
 * Shows a two-button dialog on subscribe and emits one Boolean, then completes: true for positive,
 * false for negative, or for back only when CanceledOnBack is true.
 */
public class RxDialog {

    /**
     * Message used by the next dialog built; it is read when a subscriber arrives, not when the
     * Observable is created.
     */
    private String msg;

    public RxDialog(){

    }

    /**
     * Calling this after showOKAndCancelDialog but before subscribing replaces the message that
     * dialog will show.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Observable<Boolean> showOKAndCancelDialog(final Activity activity, final String title, final String msg, final String posBtnStr, final String negaBtnStr){
        // With CanceledOnBack false the back key never emits, so only a button press produces a
        // value.
        return showOKAndCancelDialog(activity,false,false,title,msg,posBtnStr,negaBtnStr);
    }

    public Observable<Boolean> showOKAndCancelDialog(final Activity activity,final boolean canceledOnTouchOutside,final boolean CanceledOnBack,final String title, final String msg, final String posBtnStr, final String negaBtnStr){
        this.msg=msg;
        Observable<Boolean> observable= Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity).setTitle(title).setMessage(RxDialog.this.msg).setCancelOnTouchOutSide(canceledOnTouchOutside).setCancelByBackKey(CanceledOnBack);
                // A null label leaves that button off; with neither label, the back key is the
                // only source of a value, and only when CanceledOnBack is true.
                if (posBtnStr != null){
                    builder = builder.setPositiveButton(posBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The isUnsubscribed check keeps a late click from emitting after the
                            // subscriber has already completed or gone away.
                            if (!subscriber.isUnsubscribed()){
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                if (negaBtnStr != null){
                    builder = builder.setNegativeButton(negaBtnStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!subscriber.isUnsubscribed()){
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        }
                    });
                }
                final Dialog alertDialog = builder.create();
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Emits false only when CanceledOnBack is set; returning false leaves the back
                        // key to the dialog's own handling, while every other key is consumed.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (CanceledOnBack && !subscriber.isUnsubscribed()){
                                subscriber.onNext(false);
                                subscriber.onCompleted();
                            }
                        }else{
                            return  true;
                        }
                        return false;
                    }
                });
                // When the subscriber unsubscribes, including the automatic unsubscribe that
                // follows onCompleted, this action dismisses the dialog.
                subscriber.add(RxAssist.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        alertDialog.dismiss();
                    }
                }));
                alertDialog.show();
            }
        });
        return observable;
    }
}
