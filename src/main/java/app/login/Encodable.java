package app.login;

/** What ModeSegment implements; it declares nothing of its own. */
public interface Encodable {
}
