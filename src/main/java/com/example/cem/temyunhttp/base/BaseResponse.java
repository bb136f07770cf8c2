package com.example.cem.temyunhttp.base;

/**
 * Envelope of every API answer: {"code": "E_0000_0000", "msg": "...", "data": ...}. Only code
 * decides success (BaseObserver compares it with ErrorApi.Success.code).
 */
public class BaseResponse<T> {

    private String code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
