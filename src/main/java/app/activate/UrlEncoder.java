/*
 * Form-encodes a value as UTF-8. Null gives "", and a failed encoding returns the raw value.
 */
package app.activate;

import java.net.URLEncoder;

public final class UrlEncoder {

    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
