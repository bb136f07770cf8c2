/*
 * Bundles a request kind, an error entry and an untyped payload into one message object. The
 * fields are public and also have getters and setters, so direct access and accessor calls read
 * and write the same state.
 */
package com.example.cem.temyunhttp.help;

public class ConnectMsgObj {
    public RequestEnum requestEnum;
    //错误码描述
    public ErrorApi errorApi;
    //数据
    public Object data;

    public ConnectMsgObj() {
    }

    public ConnectMsgObj(RequestEnum requestEnum, ErrorApi errorApi, Object data) {
        this.requestEnum = requestEnum;
        this.errorApi = errorApi;
        this.data = data;
    }

    public RequestEnum getRequestEnum() {
        return requestEnum;
    }

    public void setRequestEnum(RequestEnum requestEnum) {
        this.requestEnum = requestEnum;
    }

    public ErrorApi getErrorApi() {
        return errorApi;
    }

    public void setErrorApi(ErrorApi errorApi) {
        this.errorApi = errorApi;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
