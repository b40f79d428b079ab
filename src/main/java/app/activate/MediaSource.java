package app.activate;

/** The media a MediaEntry points at. */
public interface MediaSource {
}
