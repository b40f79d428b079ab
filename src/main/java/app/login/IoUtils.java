/*
 * Closes a Closeable that may be null and ignores any Throwable that close throws.
 */
package app.login;

import java.io.Closeable;

public class IoUtils {

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
