/*
 * Builds a second, separate Retrofit instance used only for UpdateService, with its own base
 * address and OkHttp client. The interceptors, converter, RxJava adapter and timeouts are the same
 * as in ServiceFactory. As there, the eager singleton reads the application context when the class
 * first loads.
 */
package com.draradex.solarmanpro.http.api;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.http.api.adapter.IgenFastJsonConverterFactory;
import com.draradex.solarmanpro.http.api.interceptor.AddTokenInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.PreprocessInterceptor;
import com.draradex.solarmanpro.http.api.service.UpdateService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class UpdateServiceFactory {

    public static final String URL_UPDATE = "http://203.0.113.10:12301";

    private static UpdateServiceFactory instance = new UpdateServiceFactory();

    private Retrofit retrofit;

    private UpdateServiceFactory() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Can be overridden through the "api.update.url" system property; the default has no path,
        // which Retrofit accepts as the root.
        String url = System.getProperty("api.update.url", URL_UPDATE);
        httpClientBuilder.addInterceptor(new AddTokenInterceptor(MyApplication.getAppContext()));
        httpClientBuilder.addInterceptor(new PreprocessInterceptor());
        //超时时间
        httpClientBuilder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        httpClientBuilder.readTimeout(45000, TimeUnit.MILLISECONDS);
        httpClientBuilder.writeTimeout(45000, TimeUnit.MILLISECONDS);

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(IgenFastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url);

        retrofit = builder.build();
    }

    public static UpdateService instanceUpdateService() {
        // Returns a new proxy on each call, all backed by the shared Retrofit instance.
        return instance.retrofit.create(UpdateService.class);
    }

}
