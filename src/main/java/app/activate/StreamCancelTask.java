/*
 * Named task that cancels an HTTP/2 push stream. It writes RST_STREAM with CANCEL for streamId,
 * then removes that id from currentPushRequests while holding the connection's lock.
 */
package app.activate;

import java.io.IOException;
import java.util.List;

public class StreamCancelTask extends Call {
    public final Http2Connection connection;
    public final boolean outFinished;
    public final List requestHeaders;
    public final int streamId;

    public StreamCancelTask(Http2Connection connection, String name, Object[] args, int streamId,
                            List requestHeaders, boolean outFinished) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
        this.outFinished = outFinished;
    }

    @Override
    public void cancel() {
        // getClass() on a null pushObserver throws before anything is written.
        this.connection.pushObserver.getClass();
        try {
            // If this write throws IOException, the removal is skipped and the error is swallowed.
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException iOException) {
        }
    }
}
