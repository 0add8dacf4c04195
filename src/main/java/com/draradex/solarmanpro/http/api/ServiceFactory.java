/*
 * Builds one shared Retrofit instance for the main API and hands out service interfaces from it.
 * The singleton is created eagerly when the class loads, and its constructor reads the application
 * context, so MyApplication must be initialized before any factory method is first called. Each
 * request passes through the token and preprocessing interceptors and is decoded by the FastJson
 * converter. The RxJava call adapter lets service methods return rx Observables, which subscribers
 * such as CommonSubscriber consume.
 */
package com.draradex.solarmanpro.http.api;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.http.api.adapter.IgenFastJsonConverterFactory;
import com.draradex.solarmanpro.http.api.interceptor.AddTokenInterceptor;
import com.draradex.solarmanpro.http.api.interceptor.PreprocessInterceptor;
import com.draradex.solarmanpro.http.api.service.AlarmService;
import com.draradex.solarmanpro.http.api.service.CommonService;
import com.draradex.solarmanpro.http.api.service.CompanyService;
import com.draradex.solarmanpro.http.api.service.InverterService;
import com.draradex.solarmanpro.http.api.service.LoggerService;
import com.draradex.solarmanpro.http.api.service.PlantService;
import com.draradex.solarmanpro.http.api.service.SearchService;
import com.draradex.solarmanpro.http.api.service.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceFactory {

    public static final String BASE_URL = "http://api.vendor.example";

    /**
     * The port and a trailing slash are appended; Retrofit resolves relative endpoint paths
     * against this base, so the slash must stay.
     */
    public static final String URL = BASE_URL + ":18015/";

    private static ServiceFactory instance = new ServiceFactory();

    private Retrofit retrofit;

    private ServiceFactory() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The "api.url" system property, when set, replaces the default; a value with a path must
        // end in "/" or Retrofit's baseUrl throws IllegalArgumentException.
        String url = System.getProperty("api.url", URL);
        // Application interceptors run in the order they are added, so the token interceptor sees
        // each request before PreprocessInterceptor does.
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

    public static PlantService instancePlantService() {
        // Each call creates a new proxy, but all proxies share this one Retrofit and its OkHttp
        // client, connection pool included.
        return instance.retrofit.create(PlantService.class);
    }

    public static UserService instanceUserService() {
        return instance.retrofit.create(UserService.class);
    }

    public static InverterService instanceInverterService() {
        return instance.retrofit.create(InverterService.class);
    }

    public static LoggerService instanceLoggerService() {
        return instance.retrofit.create(LoggerService.class);
    }

    public static CommonService instanceCommonService() {
        return instance.retrofit.create(CommonService.class);
    }

    public static AlarmService instanceAlarmService() {
        return instance.retrofit.create(AlarmService.class);
    }

    public static SearchService instanceSearchService() {
        return instance.retrofit.create(SearchService.class);
    }

    public static CompanyService instanceCompanyService() {
        return instance.retrofit.create(CompanyService.class);
    }
}
