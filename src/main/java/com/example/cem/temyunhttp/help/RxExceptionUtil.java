/*
 * Converts a thrown Throwable into an ErrorApi entry so callers can report network, timeout, HTTP
 * status, parsing and file-path failures through one type. Checks run in a fixed order, and
 * anything unmatched falls through to Unknown_Error.
 */
package com.example.cem.temyunhttp.help;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import com.google.gson.JsonParseException;

import retrofit2.adapter.rxjava.HttpException;

public class RxExceptionUtil {


    /**
     * A null argument matches no instanceof test and yields Unknown_Error.
     */
    public static ErrorApi exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return ErrorApi.Net_Error;
        } else if (e instanceof SocketTimeoutException) {
            return ErrorApi.OutTime_Error;
        } else if (e instanceof HttpException) {
            return convertStatusCode((HttpException) e);
        } else if (e instanceof ParseException || e instanceof JSONException
                || e instanceof JsonParseException) {
            return ErrorApi.Data_Error;
        } else if (e instanceof FileNotFoundException) {
            return ErrorApi.FilePath_Error;
        } else {
            return ErrorApi.Unknown_Error;
        }
    }

    /**
     * 处理网络返回 非成功状态码
     *
     * @param httpException 捕捉到的异常
     * @return 对应的错误码
     */
    private static ErrorApi convertStatusCode(HttpException httpException) {
        // Maps status ranges: 503 gives ServerRequest_Error, 404 gives ServerProcess_Error and 302
        // gives Redirected_Error.
        if (httpException.code() >= 500 && httpException.code() < 600) {
            return ErrorApi.ServerRequest_Error;
        } else if (httpException.code() >= 400 && httpException.code() < 500) {
            return ErrorApi.ServerProcess_Error;
        } else if (httpException.code() >= 300 && httpException.code() < 400) {
            return ErrorApi.Redirected_Error;
        } else {
            // Codes outside 300 to 599, such as 600 or 204, end up here.
            return ErrorApi.Unknown_Error;
        }
    }
}
