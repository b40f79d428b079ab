/*
 * Groups what image header parsing needs: a list of Glide ImageHeaderParser instances, an image
 * registry, a byte ArrayPool for temporary buffers, a ContentResolver and an options factory.
 */
package app.login;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public class ImageParserContext {

    public static final OptionsFactory defaultOptionsFactory = new OptionsFactory();

    public final List<ImageHeaderParser> parsers;

    public final ImageRegistry registry;

    public final ArrayPool arrayPool;

    public final ContentResolver contentResolver;

    public final OptionsFactory optionsFactory;

    public ImageParserContext(List<ImageHeaderParser> parsers, ImageRegistry registry, ArrayPool arrayPool, ContentResolver contentResolver) {
        // Every instance shares the single static default factory; the constructor takes no
        // factory argument.
        this.optionsFactory = defaultOptionsFactory;
        this.registry = registry;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
