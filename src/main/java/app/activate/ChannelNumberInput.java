/*
 * Gathers remote-control digits into a channel number and plays it three seconds after the last
 * press. Each press shows the growing number on the UI thread and replaces the pending timer task.
 * That task runs on the timer thread and takes and clears the buffer under the same lock as
 * onDigitPressed. It then asks the controller to play the number, hides the number and, if no
 * channel matched, shows a not-found message.
 */
package app.activate;

import app.login.ChannelController;

import com.tv.core.main.LiveActivity;

import java.util.Timer;
import java.util.TimerTask;

public class ChannelNumberInput {
    public static boolean enabled;

    public final LiveActivity activity;
    public final Timer switchTimer = new Timer();
    public int digitBuffer;
    public TimerTask switchTask;

    public ChannelNumberInput(LiveActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns whether the controller's current channel id is in the channel store; any exception,
     * such as no current channel, yields false.
     */
    public static boolean checkChannel(ChannelNumberInput input) {
        boolean result = false;
        try {
            String uniqueId = ChannelController.currentChannel.channelId;
            result = ChannelStore.instance.contains(uniqueId);
        } catch (Throwable ignore) {

        }

        return result;
    }

    public final synchronized void onDigitPressed(final ChannelController controller, int digit) {
        digitBuffer = digitBuffer * 10 + digit;
        // Keeps at most four digits: typing 5 after 1234 gives 12345, so the buffer restarts at 5.
        if (digitBuffer > 9999)
            digitBuffer = digit;

        activity.runOnUiThread(new ShowNumberTask(activity, digitBuffer));
        if (switchTask != null) {
            switchTask.cancel();
            switchTask = null;
        }

        switchTask = new TimerTask() {
            @Override
            public void run() {
                int number;
                synchronized (ChannelNumberInput.this) {
                    // A task superseded by a later press (cancelled too late to stop it starting)
                    // returns without touching the buffer.
                    if (switchTask != this)
                        return;
                    number = digitBuffer;
                    digitBuffer = 0;
                }
                boolean ok = controller.playChannelByNumber(number);
                activity.runOnUiThread(new HideNumberTask(activity));

                if (!ok) {
                    activity.runOnUiThread(new NumberNotFoundTask(activity));
                }
            }
        };

        switchTimer.schedule(switchTask, 3000L);
    }
}
