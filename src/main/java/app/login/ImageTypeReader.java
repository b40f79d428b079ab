package app.login;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Reads an image type with a given header parser (Glide's ImageHeaderParserUtils.TypeReader, which is not public). */
public interface ImageTypeReader {
    ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
}
