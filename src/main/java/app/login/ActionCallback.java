/*
 * Callback that receives a context, an action event and its extras.
 */
package app.login;

import android.content.Context;

@Deprecated
public interface ActionCallback {
    void onResult(Context context, ActionEvent event, ActionExtras extras);
}
