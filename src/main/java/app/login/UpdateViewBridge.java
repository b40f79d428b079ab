package app.login;

import com.tv.core.ui.update.IUpdateView;

/**
 * Holds the presenter and adds no methods of its own.
 */
public class UpdateViewBridge implements IUpdateView.Listener {

    public final UpdatePresenter presenter;

    public UpdateViewBridge(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

}
