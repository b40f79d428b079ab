package app.login;

import java.nio.charset.StandardCharsets;

import app.activate.AccountRequest;

/**
 * The answer to a request: its body, or none for an error status.
 */
public class HttpResponse {
    public ResponseBody body;

    public static HttpResponse get(HttpResult request) throws Exception {
        HttpResponse response = new HttpResponse();
        byte[] bytes = BitmapUtil.readBody(BitmapUtil.buildRequest(request.url, AccountRequest.headers(), false));
        response.body = bytes == null ? null : new ResponseBody(new String(bytes, StandardCharsets.UTF_8));
        return response;
    }
}
