/*
 * AbstractMediaInfo holding a source, name and path that are set once in the constructor and
 * returned unchanged by the getters.
 */
package app.activate;

public class MediaEntry extends AbstractMediaInfo {
    public final MediaSource info;
    public final String name;
    public final String path;
    public MediaEntry(MediaSource info, String name, String path){
        this.info=info;
        this.name=name;
        this.path=path;
    }
    @Override
    public String getName() {
        return name;
    }
    @Override
    public MediaSource getInfo() {
        return info;
    }
    @Override
    public String getPath() {
        return path;
    }
}
