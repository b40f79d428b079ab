/*
 * Turns the account server's sign-in JSON into a result code and, when a "data" object is present,
 * the account's user id, authorization and phone number.
 */
package app.login;

import org.json.JSONObject;

/**
 * The account server's answer to a sign-in: its code and, when signed in, the account.
 */
public class ApiResponse {
    public int code;
    public ApiCredentials credentials;

    /** The signed-in account. */
    public static class ApiCredentials {
        public String userId;
        public String authorization;
        public String phoneNumber;
    }

    public static ApiResponse parse(JSONObject json) {
        ApiResponse response = new ApiResponse();
        // errCode defaults to -1 when it is absent. Credentials stay null without "data", and any
        // field missing inside it stays null.
        response.code = json.optInt("errCode", -1);
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            response.credentials = new ApiCredentials();
            response.credentials.userId = data.optString("userId", null);
            response.credentials.authorization = data.optString("authorization", null);
            response.credentials.phoneNumber = data.optString("phoneNumber", null);
        }
        return response;
    }
}
