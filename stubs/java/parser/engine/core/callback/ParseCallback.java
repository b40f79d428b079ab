/*
 * Stand-in for the JS parser engine's ParseCallback (the engine can't be had): the outcome of one
 * address resolution.
 */
package parser.engine.core.callback;

public interface ParseCallback {
    void onSuccess(String result);

    void onError(String msg);
}
