/*
 * Serves media bytes from an in-memory ByteBuffer through Android's MediaDataSource, reporting the
 * buffer's limit as the total size.
 */
package app.login;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {
    // 缓冲区
    public final ByteBuffer buffer;

    // 以缓冲区构造数据源
    public ByteBufferMediaDataSource(MediaSourceHolder.Source source, ByteBuffer byteBuffer) {
        // 初始化缓冲区
        this.buffer = byteBuffer;
    }

    // 读取数据
    @Override
    public int readAt(long p, byte[] buffer, int offset, int size) {
        // 越界处理
        if (p >= this.buffer.limit()) {
            return -1;
        }
        // 位置处理
        ((Buffer) this.buffer).position((int) p);
        // Reads stop at the limit. For example, with limit 100, p 90 and size 32, only 10 bytes
        // are copied into buffer at offset and 10 is returned. A p at or past the limit returns -1
        // instead, which marks end of stream.
        int readSize = Math.min(size, this.buffer.remaining());
        // 获取数据
        this.buffer.get(buffer, offset, readSize);
        // 返回
        return readSize;
    }

    // 获取大小
    @Override
    public long getSize() {
        return buffer.limit();
    }

    // 关闭
    @Override
    public void close() {
        /* nothing to do */
    }
}
