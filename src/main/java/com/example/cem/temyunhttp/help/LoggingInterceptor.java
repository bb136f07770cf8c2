package com.example.cem.temyunhttp.help;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and each response status. JSON answers are logged through a capped
 * peekBody copy; other bodies (the streamed report download) only by type and length, so the
 * body the caller reads is never consumed here.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";
    private static final long PEEK_LIMIT = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        MediaType type = response.body() == null ? null : response.body().contentType();
        String body;
        if (type != null && "json".equals(type.subtype())) {
            body = response.peekBody(PEEK_LIMIT).string();
        } else {
            body = "(" + type + ", " + (response.body() == null ? 0 : response.body().contentLength()) + " bytes)";
        }
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + " ms) " + body);
        return response;
    }
}
