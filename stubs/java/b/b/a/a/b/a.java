/*
 * Stand-in for zhy okhttputils' OkHttpRequestBuilder under its obfuscated name (the library is not
 * served): a(url) is url(), c() is build().
 */
package b.b.a.a.b;

public abstract class a {
    protected String url;

    public a a(String url) {
        this.url = url;
        return this;
    }

    public RequestCall c() {
        return new RequestCall(url);
    }
}
