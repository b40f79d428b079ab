/*
 * Holds a response's text; string() returns it unchanged.
 */
package app.login;

public class ResponseBody {
    private final String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    public String string() {
        return text;
    }
}
