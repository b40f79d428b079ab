package app.login;

/** Holds the source kind a ByteBufferMediaDataSource is made for (Glide's VideoDecoder initializer, which is not public). */
public class MediaSourceHolder {
    public interface Source {
    }
}
