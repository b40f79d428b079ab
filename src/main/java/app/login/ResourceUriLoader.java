/*
 * Glide decoder that turns android.resource URIs into bitmaps. It first decodes the URI to a
 * drawable through the wrapped ResourceDrawableDecoder. Then it converts that drawable to a
 * bitmap, drawing on the shared bitmap pool, at the requested width and height.
 */
package app.login;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.DrawableResources;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

public class ResourceUriLoader implements ResourceDecoder<Uri, Bitmap> {
    public final BitmapPool bitmapPool;
    public final ResourceDrawableDecoder drawableCache;

    public ResourceUriLoader(ResourceDrawableDecoder drawableCache, BitmapPool bitmapPool) {
        this.drawableCache = drawableCache;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(Uri uri, Options options) {
        // Constant-first equals keeps a URI with no scheme from throwing; it is simply not
        // handled.
        return "android.resource".equals(uri.getScheme());
    }

    @Override
    public Resource<Bitmap> decode(Uri uri, int i, int i2, Options options) {
        Resource resource = this.drawableCache.decode(uri, i, i2, options);
        Resource<Bitmap> result;
        // When the drawable decoder yields nothing, null is passed back to Glide instead of a
        // converted bitmap.
        if (resource == null) {
            result = null;
        } else {
            Drawable drawable = (Drawable) resource.get();
            // The requested width and height are passed on as the target size of the conversion.
            result = DrawableResources.convert(this.bitmapPool, drawable, i, i2);
        }
        return result;
    }
}
