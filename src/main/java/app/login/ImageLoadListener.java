package app.login;

/**
 * Told how an ImageLoader request ended; returning true means the listener set the image itself.
 */
public interface ImageLoadListener {
    boolean onResourceReady(Object resource, Object model, DataSourceType dataSource, LoadRequest request, boolean isFirstResource);

    boolean onLoadFailed(LoadTarget target, Object model, DataSourceType dataSource, boolean isFirstResource);
}
