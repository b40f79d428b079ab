/*
 * Ties a TimeShiftView in a dialog to the playing channel: start works out the shifted time (the
 * clock less the player's elapsed time), loads that day's guide and passes the result to the view
 * and its programme row. A main-thread handler holds a single close task; onRetry re-arms it,
 * onPaused cancels it, onResumed re-arms it, and close cancels it before dismissing.
 */
package app.login;

import android.os.Handler;
import android.os.Looper;

import com.dornelio.tv.timeshift.TimeShiftView;
import com.tv.core.entity.ContentEntity;

import java.util.List;

import common.BaseDialog;

/**
 * Runs the time-shift overlay: loads the guide of the day being played, fills the overlay from it,
 * and closes the overlay after 20 s without use (not while paused).
 */
public class ShiftController {
    public static final long IDLE_CLOSE = 20000L;
    public final BaseDialog dialog;
    public final TimeShiftView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable closeTask = this::close;
    public boolean paused;

    public ShiftController(BaseDialog dialog, TimeShiftView view) {
        this.dialog = dialog;
        this.view = view;
        view.callback = new ShiftControllerListener(this);
        view.seekPresenter.seekView.setOnSeekListener(new TimeShiftSeekListener(this));
    }

    public void start() {
        final ProgramInfo channel = ChannelController.currentChannel;
        view.programPresenter.channel = channel;
        final long now = AppSettings.instance.getCurrentTime();
        final long time = now - ChannelController.INSTANCE.getElapsedTime();
        final String day = BitmapUtil.formatTime(time, "yyyyMMdd");
        // Set before loading, so the programme row accepts this day's answer.
        view.programPresenter.currentId = day;
        EpgLoader.INSTANCE.load(channel, day, programs -> {
            // Example: at a shifted time of 20:30, a list holding a 20:00–21:00 programme hands
            // that programme over; a failed load passes null for both the list and the programme,
            // and the row is left as it was.
            view.onEpgLoaded(now, time, false, find(programs, time));
            if (programs != null) {
                view.programPresenter.onProgramsLoaded(day, 0, programs);
            }
        });
        // Arms the idle close.
        onRetry(this);
    }

    public static ContentEntity find(List<ContentEntity> programs, long time) {
        if (programs != null) {
            for (ContentEntity entity : programs) {
                if (entity.getStartTime() <= time && time < entity.getEndTime()) {
                    return entity;
                }
            }
        }
        return null;
    }

    public void close() {
        handler.removeCallbacks(closeTask);
        dialog.dismissDialog();
    }

    /** The overlay is in use: the idle close starts over. */
    public static void onRetry(ShiftController controller) {
        controller.handler.removeCallbacks(controller.closeTask);
        // Example: used at 5 s, the overlay closes at 25 s unless it is used again; while paused
        // it stays open.
        if (!controller.paused) {
            controller.handler.postDelayed(controller.closeTask, IDLE_CLOSE);
        }
    }

    public static void onPaused(ShiftController controller) {
        controller.paused = true;
        controller.handler.removeCallbacks(controller.closeTask);
    }

    public static void onResumed(ShiftController controller) {
        controller.paused = false;
        onRetry(controller);
    }
}
