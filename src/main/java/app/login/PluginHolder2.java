package app.login;

/**
 * The player plugin as the remote play process sees it.
 */
public class PluginHolder2 {

    /** Asks the plugin to play a channel; without a loaded plugin there is nothing to ask. */
    public static void playChannel(String channelId) {
        PluginActivator p = PluginHolder.plugin;
        if (p != null && p.clazz != null) {
            try {
                BitmapUtil.invoke(null, p.clazz, "playChannel", new Object[]{channelId});
            } catch (Throwable ignored) {
            }
        }
    }
}
