/*
 * Classifies a thrown error as an ApiException with a code and a fixed message. An ApiException
 * passes through unchanged; JSON parse failures, socket timeouts, and refused connections or
 * unknown hosts get codes 1001, 1003 and 1002; anything else gets 1000.
 */
package com.brilano.net.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns what a request threw into an ApiException the screens can show.
 */
public class ExceptionMapper {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT = 1003;

    public static ApiException map(Throwable e) {
        // This check comes first so that a server's own code and message are kept rather than
        // being reclassified as unknown.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT, "连接超时");
        }
        // A refused connection and a failed host lookup both map to the same network error code.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }
}
