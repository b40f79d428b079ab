package app;

import com.tv.core.ui.exit.IExiRetainView;

/**
 * The retain view's callback: hands its focus changes to the exit controller.
 */
public class ExitFocusCallback implements IExiRetainView.RetainCallback {
    public final ExitController controller;

    public ExitFocusCallback(ExitController controller) {
        this.controller = controller;
    }
}
