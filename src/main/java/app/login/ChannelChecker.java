package app.login;

/**
 * Tells whether a channel is played by the plugin host (which then drives the player itself).
 */
public class ChannelChecker {
    public static final ChannelChecker INSTANCE = new ChannelChecker();

    public boolean isPlayable(ProgramInfo channel) {
        PluginActivator p = PluginHolder.plugin;
        return p != null && p.clazz != null;
    }
}
