/*
 * The obfuscated name the app calls android-async-http's AsyncHttpClient by; hands on to the real
 * client (com.loopj.android:android-async-http, served).
 */
package com.loopj.android.http;

public class a extends AsyncHttpClient {

    public RequestHandle c(String url, c_2 responseHandler) {
        return get(url, responseHandler);
    }
}
