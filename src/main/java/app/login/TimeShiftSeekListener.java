package app.login;

import com.tv.core.ui.custom.SeekView;

/**
 * The seek bar's listener: a seek to a time (0 = live) plays from there.
 */
public class TimeShiftSeekListener implements SeekView.OnSeekListener {
    public final ShiftController controller;

    public TimeShiftSeekListener(ShiftController controller) {
        this.controller = controller;
    }

    public void onSeek(long time) {
        ShiftController.onRetry(controller);
        controller.view.seekToTime(time);
    }
}
