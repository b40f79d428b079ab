/*
 * Contract for a consumer of byte chunks that can be reset and closed.
 */
package app.activate;

public interface ByteSink {
    void reset();
    void close();
    boolean accept(byte[] chunk);
}
