/*
 * Turns activation responses into RequestCallback calls: start and network errors map straight
 * through, while a response body is decoded, parsed and turned into success, rejection or a
 * numbered failure. A positive timeout in a code-0 response is stored through the ActivationApi
 * before success is reported.
 */
package app.login;

    public class ResponseHandler implements ResponseCallbackHandler
    {
        public final ActivationApi timeoutStore;
        public final RequestCallback callback;
        
        public ResponseHandler(final ActivationApi activationApi, final RequestCallback callback) {
            this.timeoutStore = activationApi;
            this.callback = callback;
        }
        
        @Override
        public void onBegin() {
            this.callback.onStart();
        }
        
        @Override
        public boolean onResponse(final byte[] array) {
            // A null body is reported like a network error, with code -1, and returns false.
            if (array == null) {
                this.callback.onFailure(-1);
                return false;
            }
            try {
                final ParsedResponse parseResponse = ApiCallLoader.parseResponse(new String(MalwareChecker.decode(array)));
                final int code = parseResponse.code;
                if (code == 0) {
                    if (parseResponse.timeout > 0L) {
                        this.timeoutStore.setTimeout(parseResponse.timeout, true);
                        this.callback.onSuccess();
                    }
                    else {
                        // Code 0 without a positive timeout reports -2 but still returns true.
                        this.callback.onFailure(-2);
                    }
                    return true;
                }
                // 5006 calls onRejected yet returns false, as do unlisted codes, which trigger no
                // callback at all.
                if (code == 5006) {
                    this.callback.onRejected();
                }
                else if (code == 5007 || code == 4) {
                    this.callback.onFailure(code);
                    return true;
                }
                return false;
            }
            catch (Throwable t) {
                // Any decode or parse failure is only printed; the callback is not told, and false
                // is returned.
                t.printStackTrace();
            }
            return false;
        }
        
        @Override
        public void onNetworkError() {
            this.callback.onFailure(-1);
        }
    }
