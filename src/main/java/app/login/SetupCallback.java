/*
 * Callback that lets code adjust a GlideBuilder, given a Context, during setup.
 */
package app.login;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface SetupCallback {
    void onSetup(Context context, GlideBuilder glide);
}
