/*
 * Retrofit streaming GET for any full URL, returning the raw body without buffering it.
 */
package com.example.cem.temyunhttp.base;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface LoadDownServer {

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);

}
