/*
 * Holds one shared zero-length Object array for empty argument lists.
 */
package app.activate;

public final class ArgsUtil {
    public static final Object[] EMPTY_ARGS = new Object[0];
}
