package app;

import android.widget.ListView;

import common.BaseDialog;

/**
 * Exit controller of the exit confirmation: its choices start on "stay".
 */
public class ExitController extends app.activate.ExitController {
    public ListView choices;

    public ExitController(BaseDialog dialog) {
        super(dialog);
    }

    /** When the choices take the focus, "stay" is selected. */
    public static void handleFocus(ExitController controller) {
        ListView list = controller.choices;
        if (list != null && list.hasFocus()) {
            list.setSelection(1);
        }
    }
}
