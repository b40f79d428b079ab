package app.login;

import com.tv.core.ui.timeshift.ITimeShiftView;

/**
 * The time-shift overlay's callback: links the view to its controller.
 */
public class ShiftControllerListener implements ITimeShiftView.Callback {
    public final ShiftController controller;

    public ShiftControllerListener(ShiftController controller) {
        this.controller = controller;
    }
}
