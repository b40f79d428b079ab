/*
 * Starts the promote plugin. It finds the plugin file, extracts the built-in copy when the file is
 * absent, then calls the static startUp method of the named class with the context and flag.
 */
package app.login;

import android.content.Context;

import java.io.File;

public class PromoteStarter {
    public static final String PROMOTE_CLASS_NAME = BitmapUtil.decodeBase64("Y29tLmRpYW5zaGlqaWEucHJvbW90ZS5Qcm9tb3RlQWdlbnQ=");
    public static final PromoteStarter INSTANCE = new PromoteStarter();

    public final void start(Context context, boolean z) {
        PluginManager pluginManager = PluginManager.instance;
        File pluginFile = pluginManager.getPluginFile(context, "promote");
        // The built-in copy is only extracted when no file is present, so an existing file is used
        // as it is.
        if (!pluginFile.exists()) {
            pluginManager.extractBuiltIn(context, pluginFile, "promote");
        }
        new PluginInvoker(context, PROMOTE_CLASS_NAME, pluginFile).invokeStatic("startUp", context, z);
    }
}
