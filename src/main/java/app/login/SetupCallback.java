package app.login;

import android.content.Context;

/**
 * Receives the context and the setup object before image loading is used.
 */
@Deprecated
public interface SetupCallback {
    void onSetup(Context context, ImageLoaderSetup glide);
}
