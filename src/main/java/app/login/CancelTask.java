/*
 * A named task whose cancel resets the owner connection's stream at index with a CANCEL error
 * code, then drops that index from the owner's pending requests.
 */
package app.login;

import java.io.IOException;
import java.util.List;

public class CancelTask extends NamedTask
{
    public final StreamConnection owner;
    public final int index;
    public final List items;
    
    public CancelTask(final StreamConnection owner, final String s, final Object[] array, final int index, final List items) {
        super(s, array);
        this.owner = owner;
        this.index = index;
        this.items = items;
    }
    
    @Override
    public void cancel() {
        try {
            // Removal comes after the reset, so an IOException from the reset leaves the pending
            // entry in place.
            this.owner.writer.resetStream(this.index, StreamErrorCode.CANCEL);
            synchronized (this.owner) {
                this.owner.pendingRequests.remove(this.index);
            }
        }
        catch (IOException ex) {}
    }
}
