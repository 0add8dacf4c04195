package com.draradex.solarmanpro.http.api.interceptor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draradex.solarmanpro.exception.RetryableApiException;
import com.draradex.solarmanpro.exception.TokenInvalideException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Looks at the result code of each API answer before it is converted. Result -400 (token missing
 * or expired) becomes a TokenInvalideException, so TokenInvalidRetryFun fetches a new token and
 * repeats the request; result -500 (server busy) becomes a RetryableApiException, which the retry
 * functions repeat after a pause. Both codes are therefore never toasted by CommonSubscriber.
 */
public class PreprocessInterceptor implements Interceptor {

    public static final String RESULT_TOKEN_INVALID = "-400";

    public static final String RESULT_SERVER_BUSY = "-500";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            return response;
        }
        JSONObject json;
        try {
            json = JSON.parseObject(response.peekBody(Long.MAX_VALUE).string());
        } catch (RuntimeException e) {
            return response;
        }
        if (json == null) {
            return response;
        }
        String result = json.getString("result");
        String message = json.getString("message");
        if (RESULT_TOKEN_INVALID.equals(result)) {
            response.close();
            throw new TokenInvalideException(message == null ? "token invalid" : message);
        } else if (RESULT_SERVER_BUSY.equals(result)) {
            response.close();
            throw new RetryableApiException(message == null ? "server busy" : message);
        }
        return response;
    }
}
