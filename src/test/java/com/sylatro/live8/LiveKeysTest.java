/*
 * Sends remote-control keys to the started live screen and checks the channel changes. Digit keys
 * build a channel number that is shown on screen, and the switch comes only after a pause. The up
 * and down keys step through the list, and their direction flips once the key_up_down_reverse
 * preference is set.
 */
package com.sylatro.live8;

import android.view.KeyEvent;
import android.view.View;

import app.login.AppSettings;
import app.login.ChannelController;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveKeysTest {

    @After
    public void tearDown() {
        LiveScreen.destroy();
    }

    /** Digits show the typed number and switch to that channel 3 s after the last one. */
    @Test
    public void digitsSwitchToTypedChannelAfterThreeSeconds() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        LiveView view = (LiveView) a.liveView;
        LiveScreen.press(a, KeyEvent.KEYCODE_2);
        LiveScreen.press(a, KeyEvent.KEYCODE_1);
        // Each press already runs the looper for 300 ms, so after both digits the number is shown
        // but the first channel is still playing.
        assertEquals("21", view.numberView.getText().toString());
        assertEquals("cctv1", ChannelController.playingChannel.channelId);
        // 3500 ms covers the 3 s wait after the last digit with room to spare; number 21 must map
        // to hunan, and the number view must be hidden again.
        LiveScreen.run(3500);
        assertEquals("hunan", ChannelController.playingChannel.channelId);
        assertEquals(View.GONE, view.numberView.getVisibility());
    }

    /** Down is next and up is previous, swapped by the up/down reverse setting. */
    @Test
    public void upDownChangeChannelAndFollowReverseSetting() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        LiveScreen.press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("cctv2", ChannelController.playingChannel.channelId);
        LiveScreen.press(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("cctv1", ChannelController.playingChannel.channelId);
        // The flag is written straight into the shared preferences and the next up press must read
        // it, so from cctv1, up now moves forward to cctv2.
        AppSettings.instance.prefs.editor.putBoolean("key_up_down_reverse", true).commit();
        LiveScreen.press(a, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("cctv2", ChannelController.playingChannel.channelId);
    }
}
