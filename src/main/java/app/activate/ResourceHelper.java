package app.activate;

import com.sylatro.api.ApiUrls;

/**
 * Addresses of the account server's endpoints.
 */
public final class ResourceHelper {
    public static final ResourceHelper instance = new ResourceHelper();

    public String getString(Platform endpoint) {
        return ApiUrls.getBaseUrl() + endpoint.path;
    }
}
