/*
 * Declares a byte sink that is both an okio Sink and a WritableByteChannel; the write and emit
 * methods declared here return a ByteSink, so calls can be chained.
 */
package app.login;

import java.nio.channels.WritableByteChannel;

import okio.Buffer;
import okio.Sink;

public interface ByteSink extends Sink, WritableByteChannel {

    Buffer buffer();

    ByteSink write(byte[] source);

    ByteSink emit();

    ByteSink writeUtf8(String string);

    ByteSink writeByte(int b) ;

    ByteSink writeShort(int s) ;

    ByteSink writeInt(int i) ;

    ByteSink writeDecimalLong(long v) ;

    ByteSink writeHexadecimalLong(long v) ;

    @Override
    void flush() ;
}
