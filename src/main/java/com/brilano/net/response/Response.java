/*
 * Holds one HTTP reply: status code, message, payload of type T and a time value that
 * ResponseTransformer reads as milliseconds; the message accessors read and write the field named
 * msg.
 */
package com.brilano.net.response;

/**
 * 请求响应实体类
 */

public class Response<T> {

    private int code;
    private String msg;
    private T data;
    private long time;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public long getTime()
    {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.msg = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTime(long time)
    {
        this.time = time;
    }
}
