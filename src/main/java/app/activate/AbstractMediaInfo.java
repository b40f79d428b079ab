package app.activate;

/** A named media item with its path (MediaEntry). */
public abstract class AbstractMediaInfo {
    public abstract String getName();

    public abstract MediaSource getInfo();

    public abstract String getPath();
}
