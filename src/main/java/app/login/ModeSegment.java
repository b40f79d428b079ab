/*
 * An Encodable that holds a mutable long value and a shared table of six characters.
 */
package app.login;

public class ModeSegment implements Encodable {

    public static final char[] LETTERS = {'M', 'O', 'D', 'S', 'E', 'Q'};

    public long value;
}
