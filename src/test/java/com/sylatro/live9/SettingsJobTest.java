/*
 * Turns reverse up/down off in the stored preferences, opens the settings with MENU, and moves
 * down with arrow keys until the option list reaches index 6 and the content list reaches index 3.
 * OK then switches the option on. The test checks the shown label, the stored boolean, and that
 * UP, after BACK closes the settings, plays the next channel of the current category instead of
 * the previous one.
 */
package com.sylatro.live9;

import android.view.KeyEvent;

import app.login.AppSettings;
import app.login.ChannelController;
import app.login.ProgramInfo;

import com.dornelio.tv.settings.SettingsView;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import common.SettingsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /** MENU opens the settings; "上下键反转" (reverse up/down) is saved and UP then plays the next channel. */
    @Test
    public void menuOpensSettingsAndReverseUpDownTakesEffect() throws Exception {
        // Starts from a known off state, so the single OK below turns the option on instead of
        // off.
        AppSettings.instance.prefs.editor.putBoolean("key_up_down_reverse", false).commit();
        LiveActivity a = Live9Screen.start(true);
        Live9Screen.press(a, KeyEvent.KEYCODE_MENU);
        SettingsDialog settings = (SettingsDialog) a.getDialogManager().findByTag("SettingsDialog");
        SettingsView view = (SettingsView) settings.settingsView;
        // (the first arrow in touch mode only brings the list's selection back)
        for (int i = 0; i < 8 && view.selectedOption != 6; i++) {
            Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_DOWN); // to "更多"
        }
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Each loop has a bound, so if the wanted position is never reached the assertions below
        // fail instead of the test hanging.
        for (int i = 0; i < 5 && view.contentListView.getSelectedItemPosition() != 3; i++) {
            Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_DOWN); // to "上下键反转"
        }
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        List<String> texts = Live9Screen.texts(settings.getView());
        // The label and its state are joined by two spaces; on failure the message lists every
        // visible text.
        assertTrue(texts.toString(), texts.contains("上下键反转  开"));
        assertTrue(AppSettings.instance.prefs.preferences.getBoolean("key_up_down_reverse", false));

        // BACK closes the settings, so the UP below reaches the activity and not the settings
        // dialog.
        Live9Screen.press(a, KeyEvent.KEYCODE_BACK);
        ProgramInfo before = ChannelController.currentChannel;
        List<ProgramInfo> channels = ChannelController.categories.get(ChannelController.currentCategoryIndex).items;
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_UP);
        assertNotEquals(before, ChannelController.currentChannel);
        // With the reverse option on, UP goes one index forward and wraps. With 4 channels and
        // before at index 3, (3 + 1) % 4 = 0 gives the first channel.
        assertEquals(channels.get((channels.indexOf(before) + 1) % channels.size()), ChannelController.currentChannel);
    }
}
