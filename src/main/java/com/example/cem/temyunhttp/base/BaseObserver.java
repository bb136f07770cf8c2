/*
 * Base RxJava observer for BaseResponse calls. onNext passes the data to onSuccess when the code
 * equals ErrorApi.Success's code; otherwise it calls onFailure with a null Throwable and the
 * ErrorApi mapped from the code. Transport errors arrive in onError, where RxExceptionUtil
 * translates the Throwable before onFailure is called.
 */
package com.example.cem.temyunhttp.base;

import android.util.Log;

import com.example.cem.temyunhttp.help.ErrorApi;
import com.example.cem.temyunhttp.help.RxExceptionUtil;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {


    private static final String TAG = "BaseObserver";


    @Override
    public void onCompleted() {
        Log.e(TAG, "onComplete: ");
    }


    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        //只要不是 SUCCESS code码  一律视为异常code
        if (tBaseResponse.getCode().equals(ErrorApi.Success.code)) {
            onSuccess(tBaseResponse.getData());
        } else {
            ErrorApi errorApi = ErrorApi.valueOf2(tBaseResponse.getCode());
            // For codes that map to Unknown_Error, the server's message is written into that
            // shared constant before the failure is reported.
            if (errorApi == ErrorApi.Unknown_Error) {
                errorApi.message = tBaseResponse.getMsg();
            }
            onFailure(null, errorApi);
        }


    }


    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
        Log.e(TAG, "Throwable: " + e.getMessage());
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, ErrorApi errorCode);


}
