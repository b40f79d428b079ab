/*
 * Joins ApiUrls' base URL and an endpoint's path, adding no separator.
 */
package app.login;

import com.sylatro.api.ApiUrls;

public final class RequestConfig {
    public static final RequestConfig INSTANCE = new RequestConfig();

    public String getUrl(ApiEndpoint endpoint) {
        return ApiUrls.getBaseUrl() + endpoint.path;
    }
}
