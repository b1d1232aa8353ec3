/*
 * Holds one decoded answer; Gson, set up in RetrofitFactory, fills code, msg and result from the
 * JSON body, and RequestCallBack branches on code.
 */
package com.obterex.baselibrary.retrofit;

import java.io.Serializable;

/**
 * The clinic platform's answer envelope: code 200 is success and carries the data in result;
 * CODE_LOGIN_EXPIRED means the token is missing or no longer valid; any other code is a failure
 * whose reason is in msg.
 */
public class HttpResult<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_LOGIN_EXPIRED = 401;

    /**
     * Stays 0 when the body has no code member, so RequestCallBack treats such an answer as a
     * failure.
     */
    private int code;
    private String msg;
    /**
     * Stays null when the answer has no result member; RequestCallBack passes it to onSuccess
     * unchanged.
     */
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
