/*
 * Puts one interface over three image sources: a ByteBuffer, an InputStream and a
 * ParcelFileDescriptor. Each implementation rewinds its source to the start before every read, so
 * getImageType, getOrientation and decodeBitmap can be called repeatedly and in any order. Header
 * probing goes through Glide's ImageHeaderParserUtils with the parser list, and the ArrayPool
 * supplies scratch arrays where a call accepts one. stopGrowingBuffers has an effect only for the
 * stream source, whose rewinding relies on buffering the bytes already read.
 */
package app.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * 图像读取器接口，用于处理BitmapFactory.Options和位图生成。
 */
public interface ImageReader {

    // 解码位图数据
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    // 返回图像方向
    int getOrientation() throws IOException;

    // 获取图像类型
    ImageHeaderParser.ImageType getImageType() throws IOException;

    // 停止缓冲区增长
    void stopGrowingBuffers();

    // 处理ByteBuffer图像读取
    final class ByteBufferImageReader implements ImageReader {
        /**
         * Every method below starts from ByteBufferUtil.rewind(buffer) and never reads the buffer
         * field directly.
         */
        public final ByteBuffer buffer;
        /**
         * ImageHeaderParserUtils tries these in list order until one gives an answer.
         */
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool arrayPool;

        public ByteBufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.arrayPool = arrayPool;
        }

        // 解码位图
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) {
            ByteBuffer byteBuffer = ByteBufferUtil.rewind(buffer);
            // toStream exposes the rewound buffer as an InputStream, because BitmapFactory has no
            // ByteBuffer overload.
            return BitmapFactory.decodeStream(ByteBufferUtil.toStream(byteBuffer), null, options);
        }

        // 获取图像方向
        @Override
        public int getOrientation() throws IOException {
            ByteBuffer byteBuffer = ByteBufferUtil.rewind(buffer);
            // A null result from the rewind gives UNKNOWN_ORIENTATION without asking any parser.
            if (byteBuffer == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION;
            }
            return ImageHeaderParserUtils.getOrientation(parsers, byteBuffer, arrayPool);
        }

        // 获取图像类型
        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            ByteBuffer byteBuffer = ByteBufferUtil.rewind(buffer);
            // The rewound buffer is passed on directly, and this type probe takes no array pool.
            return ImageHeaderParserUtils.getType(parsers, byteBuffer);
        }

        @Override
        public void stopGrowingBuffers() {
            // ByteBuffer 不需要停止
        }
    }

    // 处理流图像读取
    final class StreamImageReader implements ImageReader {
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final InputStreamRewinder bufferedStream;

        public StreamImageReader(InputStream inputStream, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            // Both null checks run before the rewinder is built, so a null pool or parser list
            // fails here rather than on the first read.
            Preconditions.checkNotNull(arrayPool, "Argument must not be null");
            this.arrayPool = arrayPool;
            Preconditions.checkNotNull(parsers, "Argument must not be null");
            this.parsers = parsers;
            // The rewinder buffers the stream with arrays from the pool and marks its start; each
            // rewindAndGet returns to that mark.
            this.bufferedStream = new InputStreamRewinder(inputStream, arrayPool);
        }

        // 解码位图
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Each call returns to the stream's start, so a decode after the header probes still
            // begins at byte 0.
            return BitmapFactory.decodeStream(bufferedStream.rewindAndGet(), null, options);
        }

        // 获取图像方向
        @Override
        public int getOrientation() throws IOException {
            return ImageHeaderParserUtils.getOrientation(parsers, bufferedStream.rewindAndGet(), arrayPool);
        }

        // 获取图像类型
        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, bufferedStream.rewindAndGet(), arrayPool);
        }

        /**
         * Once the mark limit is fixed, later reads stop enlarging the buffer, so header probing
         * should come before this call.
         */
        @Override
        public void stopGrowingBuffers() {
            // 将标记上限固定为当前缓冲区大小
            bufferedStream.fixMarkLimits();
        }
    }

    // 处理 ParcelFileDescriptor 图像读取
    final class ParcelImageReader implements ImageReader {
        public final ArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        public ParcelImageReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
            Preconditions.checkNotNull(arrayPool, "Argument must not be null");
            this.arrayPool = arrayPool;
            Preconditions.checkNotNull(parsers, "Argument must not be null");
            this.parsers = parsers;
            // Each rewindAndGet moves the descriptor's offset back to 0.
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        // 解码位图
        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Decodes straight from the descriptor returned by rewinder.rewindAndGet(), so arrayPool is not
            // used on this path.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        // 获取图像方向
        @Override
        public int getOrientation() throws IOException {
            // The rewinder itself is passed on so the utilities can rewind before each parser.
            return ImageHeaderParserUtils.getOrientation(parsers, rewinder, arrayPool);
        }

        // 获取图像类型
        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(parsers, rewinder, arrayPool);
        }

        @Override
        public void stopGrowingBuffers() {
            // 无需实现
        }
    }
}
