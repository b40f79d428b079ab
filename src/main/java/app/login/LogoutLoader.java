/*
 * Loader for the logout request. Its request goes to the endpoint URL that RequestConfig gives for
 * API_LO. The response parser turns the reply into an integer status, or null when there is no
 * usable reply.
 */
package app.login;

import android.util.Log;

import org.json.JSONObject;

public class LogoutLoader extends AbstractLoader<String, Integer> {
    @Override
    public Integer parseResponse(HttpResponse response, Throwable error) {
        String msg;
        try {
            // A non-null response means the call went through. Only a missing response leads to
            // the logged transport error below.
            if (response != null) {
                ResponseBody result = response.body;
                if (result != null) {
                    JSONObject json = new JSONObject(result.string());
                    // Reads the status from the JSON body, and gives -1 when the key is absent or
                    // not numeric.
                    return json.optInt(ActionConstants.statusKey, -1);
                }
                // A response without a body returns null without logging anything.
                return null;
            }
            Object[] objArr = new Object[1];
            objArr[0] = error == null ? "Unknown" : error.getMessage();
            msg = String.format("Logout error: %s", objArr);
        } catch (Throwable e2) {
            msg = String.format("Logout error: %s", e2.getMessage());
        }
        Log.e("HttpLoader", msg);
        return null;
    }

    @Override
    public HttpResult buildRequest(String... request) {
        // The varargs request arguments are not used. The request depends only on the configured
        // endpoint and its tag.
        RequestConfig requestConfig = RequestConfig.INSTANCE;
        HttpResult.Builder builder = new HttpResult.Builder();
        builder.url(requestConfig.getUrl(ApiEndpoint.API_LO));
        return RequestHelper.build(builder, ApiEndpoint.API_LO.tag);
    }
}
