package com.brilano.net.exception;

/**
 * A failed request: the server's code (or one of ExceptionMapper's) and its message.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
