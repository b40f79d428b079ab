/*
 * The three nested classes each offer the same null-or-zero-length test. Whitespace is not
 * trimmed, so " " is not empty.
 */
package app.login;

public class FieldValidator {

    public static class TextChecks {

        public static boolean isEmpty(String s) {
            return s == null || s.length() == 0;
        }
    }

    public static class Companion {

        public static boolean isEmpty(String s) {
            return s == null || s.length() == 0;
        }
    }

    public static class StringUtils extends com.sylatro.utils.StringUtils {

        public static boolean isEmpty(String s) {
            return s == null || s.length() == 0;
        }
    }
}
