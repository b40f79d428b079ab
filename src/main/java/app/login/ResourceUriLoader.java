package app.login;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Turns android.resource URIs into bitmaps by way of the drawable cache.
 */
public class ResourceUriLoader implements ModelLoader<Uri, Bitmap> {
    public final BitmapPool bitmapPool;
    public final DrawableCache drawableCache;

    public ResourceUriLoader(DrawableCache drawableCache, BitmapPool bitmapPool) {
        this.drawableCache = drawableCache;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean canHandle(Uri uri, Options options) {
        // Any other scheme, including file and content, is left to other loaders.
        return "android.resource".equals(uri.getScheme());
    }

    @Override
    public Resource<Bitmap> decode(Uri uri, int i, int i2, Options options) {
        Resource resource = this.drawableCache.get(uri);
        Resource<Bitmap> result;
        // A cache miss yields null, not an error.
        if (resource == null) {
            result = null;
        } else {
            Drawable drawable = (Drawable) resource.get();
            result = DrawableResources.convert(this.bitmapPool, drawable, i, i2);
        }
        return result;
    }
}
