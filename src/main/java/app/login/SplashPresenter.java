/*
 * Ends the splash once and switches the live activity into play mode. onSplashEnd, reached
 * directly or through finishSplash, flips a one-shot flag, then on the UI thread dismisses the
 * splash view, installs the channel number input and a gesture detector, and hands channel-control
 * setup to the shared executor. A single tap opens the menu dialog and a mostly vertical fling
 * steps to the next or previous channel.
 */
package app.login;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.activate.ChannelNumberInput;

import com.tv.core.entity.ad.AdJump;
import com.tv.core.main.LiveActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ends the splash and starts live play: key and touch routing, network checks and the channel
 * controller.
 */
public class SplashPresenter {
    public final LiveActivity activity;
    public AdJump jump;
    /**
     * One-shot guard: the splash end may be reported more than once, for example by the countdown
     * and by a jump, possibly from different threads.
     */
    private final AtomicBoolean ended = new AtomicBoolean(false);

    public SplashPresenter(LiveActivity activity) {
        this.activity = activity;
    }

    public void finishSplash() {
        onSplashEnd();
    }

    public void onSplashEnd() {
        // compareAndSet lets only the first caller through; every later call returns here without
        // touching the activity again.
        if (!ended.compareAndSet(false, true)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.splashView.dismiss();
                activity.liveMode = true;
                activity.numberInputHandler = new ChannelNumberInput(activity);
                activity.gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        activity.showMenuDialog();
                        return true;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // Mostly horizontal flings are not consumed. For example, velocityX 900
                        // with velocityY 300 returns false, so the fling is left to other
                        // handlers.
                        if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                            return false;
                        }
                        boolean down = velocityY > 0;
                        // A downward fling plays the next channel unless the settings reverse up
                        // and down; with the reversal on, down plays the previous channel and up
                        // plays the next.
                        if (down != AppSettings.instance.isUpDownReversed(false)) {
                            ChannelController.INSTANCE.playNextChannel();
                        } else {
                            ChannelController.INSTANCE.playPreviousChannel();
                        }
                        return true;
                    }
                });
                // Channel control is set up off the UI thread, after the splash has already been
                // dismissed.
                AppSettings.instance.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        LiveActivity.initChannelControl(activity);
                    }
                });
            }
        });
    }
}
