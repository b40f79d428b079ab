/*
 * Listener for the update view that holds the Updater passed in, unchanged.
 */
package app.login;

import com.tv.core.ui.update.IUpdateView;

import common.Updater;

public class UpdateViewBridge implements IUpdateView.Listener {

    public final Updater presenter;

    public UpdateViewBridge(Updater presenter) {
        this.presenter = presenter;
    }

}
