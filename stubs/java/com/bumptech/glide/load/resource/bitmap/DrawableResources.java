/*
 * Hands app.login.ResourceUriLoader's DrawableResources.convert on to Glide's own
 * drawable-to-bitmap conversion (DrawableToBitmapConverter, which is package-private there).
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableResources {
    public static Resource<Bitmap> convert(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        return DrawableToBitmapConverter.convert(bitmapPool, drawable, width, height);
    }
}
