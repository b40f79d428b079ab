/*
 * Callback reporting when a view gains or loses focus.
 */
package app.login;

import android.view.View;

public interface OnItemFocusListener {
    void onFocusChanged(View view, boolean z);
}
