/*
 * Answers whether a channel id appears in any category of ChannelController.categories by a linear
 * scan. A null category list or null item lists are skipped, so nothing loaded gives false.
 */
package app.activate;

import app.login.ChannelController;
import app.login.ProgramEntry;
import app.login.ProgramInfo;

import java.util.List;

/** The loaded channels, looked up by id. */
public class ChannelStore {
    public static final ChannelStore instance = new ChannelStore();

    public boolean contains(String id) {
        List<ProgramEntry> categories = ChannelController.categories;
        if (categories != null) {
            for (ProgramEntry entry : categories) {
                if (entry.items != null) {
                    for (ProgramInfo ch : entry.items) {
                        // A null id argument matches nothing, since equals is called on the stored
                        // channel id.
                        if (ch.channelId.equals(id)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
