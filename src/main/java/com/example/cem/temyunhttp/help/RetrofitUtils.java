/*
 * Lazily builds one OkHttpClient and one Retrofit instance and keeps both in static fields shared
 * by all callers. getRetrofit calls initRetrofit, which first ensures the client exists and then
 * builds Retrofit on top of it using ServiceApi's base URL, an RxJava call adapter and a Gson
 * converter. Once built, neither instance is rebuilt, so later calls return the same objects.
 */
package com.example.cem.temyunhttp.help;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit相关类的封装
 */

public class RetrofitUtils {

    /**
     * Read only when the client is first built; changing it after the first getRetrofit call has
     * no effect on logging.
     */
    public static boolean interceptorFlag = true;
    private static Retrofit retrofit;
    private static OkHttpClient client;


    private RetrofitUtils() {
    }



    /**
     * 获取Retrofit实例
     *
     * @return Retrofit
     */
    public static Retrofit getRetrofit() {
        return initRetrofit();
    }

    @NonNull
    private static Retrofit initRetrofit() {
        // Runs before the Retrofit null check so the client field is set before the builder passes
        // it in; the return value is unused, since the call runs for its side effect on the field.
        initOkHttp();
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(ServiceApi.baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


    @NonNull
    private static OkHttpClient initOkHttp() {
        if (client == null) {
            // All three timeouts use ServiceApi.DEFAULT_TIME, read as seconds.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .readTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)//超时时间
                    .connectTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)//超时时间
                    .writeTimeout(ServiceApi.DEFAULT_TIME, TimeUnit.SECONDS)// 设置写的超时时间
                    .retryOnConnectionFailure(true);//错误重连
            if (interceptorFlag) {
                //打印请求信息
                builder.addInterceptor(new LoggingInterceptor());
            }
            client = builder.build();
        }
        return client;
    }
}
