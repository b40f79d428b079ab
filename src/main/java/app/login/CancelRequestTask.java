/*
 * Named task that cancels one outstanding request on a StreamConnection. It sends a CANCEL code
 * for the request id through the connection's dispatcher, then drops that id from the connection's
 * pending table.
 */
package app.login;

import java.io.IOException;
import java.util.List;

public class CancelRequestTask extends NamedTask {

    public final StreamConnection client;

    public final int requestId;

    public final List params;

    public final boolean cancelable;

    public CancelRequestTask(StreamConnection client, String str, Object[] varArgs, int requestId, List list, boolean z) {
        super(str, varArgs);
        this.client = client;
        this.requestId = requestId;
        this.params = list;
        this.cancelable = z;

    }

    @Override
    public void cancelRequest() {
        StreamConnection xmlClient = this.client;
        PushHandler xmlParser = xmlClient.connection;
        int id = this.requestId;
        // A null connection ends the call with a NullPointerException before anything is sent.
        if (xmlParser == null) {
            throw null;
        } else {
            try {
                if (false) {
                    throw ((IOException) null);
                } else {
                    // If send throws IOException, the removal below is skipped and the exception
                    // is swallowed, so the id stays pending.
                    xmlClient.dispatcher.send(id, StreamErrorCode.CANCEL);
                    // The pending table is changed only while holding the client's monitor.
                    synchronized (this.client) {
                        this.client.pending.remove(this.requestId);
                    }

                }
            } catch (IOException exception) {
            }
        }
    }
}
