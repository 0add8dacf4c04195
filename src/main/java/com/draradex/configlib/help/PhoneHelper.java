/*
 * Requests the CALL_PHONE permission through RxPermissions and PermissionTransformer, then opens
 * the dialer with the given number; a refusal shows a toast and the error ends in a printed stack
 * trace.
 */
package com.draradex.configlib.help;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.R;
import com.draradex.configlib.activity.DefaultInputParamActivity;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class PhoneHelper {


    public static void callPhone(final AbstractActivity ctx, final String phone){
        // requestEach emits one Permission per requested permission; the transformer receives the
        // string resources and DefaultInputParamActivity.proPackageName.
        new RxPermissions(ctx).requestEach(Manifest.permission.CALL_PHONE).compose(PermissionTransformer.retryTransformer(ctx,ctx.getString(R.string.configlib_phone_1),ctx.getString(R.string.configlib_phone_2),ctx.getString(R.string.configlib_phone_3),ctx.getString(R.string.configlib_phone_4),ctx.getString(R.string.configlib_phone_1),ctx.getString(R.string.configlib_phone_5),ctx.getString(R.string.configlib_phone_6),ctx.getString(R.string.configlib_phone_7), DefaultInputParamActivity.proPackageName))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends Permission>>() {
                    @Override
                    public Observable<? extends Permission> call(Throwable throwable) {
                        // Only the two refusal exceptions show the toast; other errors pass
                        // without a toast to the error action.
                        if (throwable instanceof PermissionRefuseException || throwable instanceof PermissionRefusedNeverAskException) {
                            ToastUtil.showViewToastShort(ctx, ctx.getString(R.string.configlib_phone_8), -1);
                        }
                        // Re-emits the same error so the subscriber's error action still runs
                        // after the toast.
                        return Observable.error(throwable);
                    }
                }).subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission aBoolean) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors end here with a printed stack trace; the caller gets no result
                        // from this void method.
                        throwable.printStackTrace();
                    }
                });
    }

}
