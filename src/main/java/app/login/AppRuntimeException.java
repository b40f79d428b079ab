/*
 * Unchecked exception carrying a message, optionally with the underlying cause it wraps.
 */
package app.login;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String str) {
        super(str);
    }
    public AppRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
