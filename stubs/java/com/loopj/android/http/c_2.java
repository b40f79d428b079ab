/*
 * The obfuscated name the app calls android-async-http's text response handler by: the real
 * TextHttpResponseHandler's outcomes handed to k(body) and e(error).
 */
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

public class c_2 extends TextHttpResponseHandler {

    public void k(String content) {
    }

    public void e(Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        k(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        e(throwable);
    }
}
