package app.login;

import com.dornelio.tv.shared.SharedView;

/**
 * The share-code screen a share request reports back to.
 */
public final class ViewCallback {
    public final SharedView view;

    public ViewCallback(SharedView view) {
        this.view = view;
    }
}
