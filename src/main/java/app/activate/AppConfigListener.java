package app.activate;

import com.tv.core.ui.exit.IExitView;

/**
 * The exit view's callback: hands the exit action to its controller.
 */
public class AppConfigListener implements IExitView.ExitCallback {
    public final ExitController controller;

    public AppConfigListener(ExitController controller) {
        this.controller = controller;
    }
}
