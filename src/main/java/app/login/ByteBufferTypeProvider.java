/*
 * Adapts a ByteBuffer to ImageTypeReader, so a Glide ImageHeaderParser can detect the image type
 * by reading the buffered bytes.
 */
package app.login;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferTypeProvider implements ImageTypeReader {
	
	public ByteBufferTypeProvider(ByteBuffer byteBuffer) {
		buffer = byteBuffer;
	}
	
	public final ByteBuffer buffer;
	
	@Override
	public ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
		return imageHeaderParser.getType(buffer);
	}
}
