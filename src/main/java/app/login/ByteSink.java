package app.login;

import java.nio.channels.WritableByteChannel;

public interface ByteSink extends DataSink, WritableByteChannel {

    /**
     * Every write returns a ByteSink, so calls can be chained.
     */
    SinkBuffer buffer();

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
