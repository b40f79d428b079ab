/*
 * Applies settings received by a connection reader: it merges the flagged values into the
 * connection's peer settings, sends them back through the writer, and shifts every open stream's
 * window by the change in initial window size. Locks are taken writer first, then connection.
 */
package app.login;

import java.io.IOException;
import java.util.Arrays;

public class SettingsAckTask extends NamedTask {
    public final boolean clearPrevious;
    public final Settings settings;
    public final Connection.Reader reader;

    public SettingsAckTask(Connection.Reader reader, String name, Object[] args, boolean clearPrevious, Settings settings) {
        super(name, args);
        this.reader = reader;
        this.clearPrevious = clearPrevious;
        this.settings = settings;
    }

    @Override public void execute() {
        Stream[] streamsToNotify = null;
        long delta = 0;
        synchronized (reader.connection.writer) {
            synchronized (reader.connection) {
                int priorWriteWindowSize = reader.connection.peerSettings.getInitialWindowSize();
                // Resets every value, so an unset window size then reads as the 65535 default.
                if (clearPrevious) {
                    // Clear extraneous values.
                    Settings previous = reader.connection.peerSettings;
                    previous.flags = 0;
                    Arrays.fill(previous.values, 0);
                }
                Settings peerSettings = reader.connection.peerSettings;
                // Only ids whose bit is set in the incoming flags are copied; others keep their
                // value.
                for (int i = 0; i < 10; ++i) {
                    boolean shouldSetting = ((1 << i) & settings.flags) != 0;
                    if (shouldSetting) {
                        peerSettings.setValue(i, settings.values[i]);
                    }
                }
                int peerInitialWindowSize = reader.connection.peerSettings.getInitialWindowSize();

                // E.g. prior 65535 and new 131070 give delta 65535 for each stream; a shrink gives
                // a negative delta.
                if (peerInitialWindowSize != -1 && peerInitialWindowSize != priorWriteWindowSize) {
                    delta = peerInitialWindowSize - priorWriteWindowSize;
                    if (!reader.connection.streams.isEmpty()) {
                        streamsToNotify = reader.connection.streams.values().toArray(new Stream[reader.connection.streams.size()]);
                    }
                }
            }
            try {
                reader.connection.writer.sendSettings(reader.connection.peerSettings);
            } catch (IOException e) {
                Connection.failConnection(reader.connection);
            }
        }
        if (streamsToNotify != null) {
            for (Stream stream : streamsToNotify) {
                synchronized (stream) {
                    // Stream windows change outside the connection lock, and waiters wake only
                    // when the window grew.
                    stream.window += delta;
                    if (delta > 0) stream.notifyAll();
                }
            }
        }
        Connection.executor.execute(new ConnectionNamedTask(reader, "OkHttp %s settings", reader.connection.hostname));
    }
}
