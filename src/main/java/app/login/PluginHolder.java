package app.login;

import android.util.Log;

/**
 * The loaded player plugin, if any. No plugin is loaded when the engine can't be had; the app then
 * plays the channels' streams with its own player.
 */
public class PluginHolder {
    public static PluginActivator plugin;

    /** Lets the plugin host take over the player. */
    public static void prepareHost() {
        call("prepareHost", new Object[0]);
    }

    public static void applyDecoderType(DecoderType type) {
        call("setDecoderType", new Object[]{type.ordinal()});
    }

    /** Stops the plugin's player and the app's own. */
    public static void stopPlayer() {
        call("stopPlayer", new Object[0]);
        ChannelController controller = ChannelController.INSTANCE;
        controller.state = 1;
        if (controller.player != null) {
            controller.player.stop();
        }
    }

    private static void call(String name, Object[] args) {
        synchronized (PluginHolder.class) {
            PluginActivator p = plugin;
            if (p != null && p.clazz != null) {
                try {
                    BitmapUtil.invoke(null, p.clazz, name, args);
                } catch (Throwable e) {
                    Log.e("Plugin", "", e);
                }
            }
        }
    }
}
