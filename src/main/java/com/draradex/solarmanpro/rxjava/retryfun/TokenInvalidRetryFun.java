/*
 * Extends the API retry rule so that a token-invalid failure (code 1) fetches a new token before
 * retrying instead of just waiting. The token request is subscribed on the io scheduler and
 * wrapped by ApiTransformer without a progress dialog and with the plain ApiFailedRetryFun. On
 * success it stores the token and then emits the value that makes retryWhen resubscribe the
 * original request.
 */
package com.draradex.solarmanpro.rxjava.retryfun;

import android.text.TextUtils;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.http.api.ServiceImpl.CommonServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.GetTokenRetBean;
import com.draradex.solarmanpro.rxjava.transformer.ApiTransformer;
import com.draradex.solarmanpro.util.SharedPrefUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Details:Token异常,程序处理
 */

public class TokenInvalidRetryFun extends ApiFailedRetryFun {

    public TokenInvalidRetryFun(long retryInterval, int retryCount, AbstractActivity ctx) {
        super(retryInterval, retryCount, ctx);
    }

    public TokenInvalidRetryFun(AbstractActivity ctx) {
        super(ctx);
    }

    @Override
    protected Observable<? extends Long> onException(Observable<? extends Throwable> throwable, long count) {
        // Code -1 covers a non-retryable error or retries that are used up; it ends the retry with
        // that failure, as the parent does.
        if (count == -1) {
            return throwable.flatMap(new Func1<Throwable, Observable<Long>>() {
                @Override
                public Observable<Long> call(Throwable throwable) {
                    return Observable.error(throwable);
                }
            });
        } else if (count == 1) {
            return CommonServiceImpl.getToken("2").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(ApiTransformer.apiTransformer(ctx, false, new ApiFailedRetryFun(ctx)))
                    .flatMap(new Func1<GetTokenRetBean, Observable<Long>>() {
                        @Override
                        public Observable<Long> call(GetTokenRetBean getTokenRetBean) {
                            Observable<Long> observable;

                            // Only a result of "1" with a non-empty token counts as success; the
                            // token is saved under the "token" key before the retry is signalled.
                            if (getTokenRetBean != null && getTokenRetBean.getResult().equals("1")
                                    && !TextUtils.isEmpty(getTokenRetBean.getToken())) {
                                SharedPrefUtil.putString(ctx, "token", getTokenRetBean.getToken());
                                observable = Observable.just(1L);
                            } else {
                                // Any other response fails the whole chain with a plain Exception,
                                // which replaces the original token error.
                                observable = Observable.error(new Exception());
                            }
                            return observable;
                        }
                    });
        } else {
            return Observable.timer(retryInterval, TimeUnit.SECONDS);
        }
    }
}
