package com.draradex.solarmanpro.http.api.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.solarmanpro.util.SharedPrefUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API token that TokenInvalidRetryFun keeps under the preference "token" to every
 * request as the query parameter "token". Without a stored token the request goes out unchanged,
 * the server answers "token invalid" and the retry function fetches one.
 */
public class AddTokenInterceptor implements Interceptor {

    private Context context;

    public AddTokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPrefUtil.getString(context, "token", "");
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().setQueryParameter("token", token).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
