/*
 * Mutable holder for text, its segments, an index and a start–end range.
 */
package app.login;

public class TextInfo {
    public CharSequence[] segments;
    public String text;
    public int index;
    public int start;
    public int end;
}
