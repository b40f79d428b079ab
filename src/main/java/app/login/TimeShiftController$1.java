package app.login;

import com.dornelio.tv.timeshift.TimeShiftView;
import com.tv.core.ui.custom.SeekView;

/**
 * The seek bar's listener: a seek to a time (0 = live) plays from there.
 */
public class TimeShiftController$1 implements SeekView.OnSeekListener {
    public final ShiftController this$0;

    public TimeShiftController$1(ShiftController controller) {
        this.this$0 = controller;
    }

    public void onSeek(long time) {
        ShiftController.onRetry(this$0);
        ((TimeShiftView) this$0.view).seekToTime(time);
    }
}
