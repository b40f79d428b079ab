/*
 * Requests the AA endpoint and parses its answer. createRequest fills urlFormat with a machine
 * code and an operator and sends it through HttpClient. parseResponse turns the returned body into
 * a ParsedResponse, and yields null and logs an error when anything fails.
 */
package app.login;

import android.util.Log;

public class ApiRequestLoader extends AbstractLoader<String, ParsedResponse> {
    public static final String urlFormat = StringHelper.Codec.trim(StringHelper.Codec.fromMaskedCodes(120, 62, 126,
            64, 143, 107, 154, 171, 132, 127, 122, 125, 141, 127, 61, 154, 120, 123, 126, 172, 112, 155, 116, 166, 132,
            107, 125, 71, 112, 130, 115, 75));


    @Override
    public HttpResult createRequest(String[] args) {
        String machineCode = "";

        // A first argument of "-1" counts as no machine code, so the initial empty string is left
        // in the URL.
        if (args.length > 0 && !"-1".equals(args[0])) {
            machineCode = args[0];
        }

        String operator = "";
        if (args.length > 1) {
            operator = args[1];
        }


        RequestConfig requestConfig = RequestConfig.DEFAULT;


        // The arguments fill urlFormat's placeholders in order: machine code first, then operator.
        String aaUrl = String.format(urlFormat, machineCode, operator);

        HttpResult.Builder result = new HttpResult.Builder();

        HttpClient.send(requestConfig, ApiEndpoint.API_AA, new StringBuilder(), aaUrl, result);

        return HttpClient.toResult(result, ApiEndpoint.API_AA.path);
    }


    @Override
    public ParsedResponse parseResponse(HttpResponse rawResponse, Throwable throwable) {
        // Stays null when there is no response or no body, or when reading or parsing throws.
        ParsedResponse data = null;

        String tag = "HttpLoader";
        if (rawResponse != null) {
            try {
                ResponseBody body = rawResponse.body;
                if (body != null) {
                    String text = body.string();
                    data = JsonParser.parseResponse(text);

                }


            } catch (Throwable e) {
                Log.e(tag, String.format("AA error: %s", e.getMessage()));
            }
        } else {
            Log.e(tag, String.format("AA error: %s", null != throwable ? throwable.getMessage() : "Unknown"));
        }


        return data;
    }
}
