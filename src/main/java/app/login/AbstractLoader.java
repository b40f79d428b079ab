package app.login;

/**
 * One request to the account server: the subclass builds it and reads the answer (or the error).
 */
public abstract class AbstractLoader<P, R> {

    public abstract HttpResult buildRequest(P... request);

    public abstract R parseResponse(HttpResponse response, Throwable error);

    /** Sends the request (network: not on the main thread) and returns what parseResponse makes of it. */
    @SafeVarargs
    public final R execute(P... request) {
        HttpResult result = buildRequest(request);
        try {
            return parseResponse(HttpResponse.get(result), null);
        } catch (Throwable t) {
            return parseResponse(null, t);
        }
    }
}
