/*
 * String joining helpers. format appends the digit's decimal text, so format("12", 3) gives "123".
 */
package app.activate;

public final class StringUtil {

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** text with the digit appended. */
    public static String format(String text, int digit) {
        return text + digit;
    }
}
