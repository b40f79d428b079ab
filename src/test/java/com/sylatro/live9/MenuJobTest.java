/*
 * Drives the live screen with the remote's OK key. After a start with the guide not yet shown, the
 * first OK brings up the guide tip, the second closes it, and the third opens the channel menu.
 * The menu's visible texts and its programme adapter are checked against ChannelController's
 * static categories and current channel, so the checks rely on start having waited until a channel
 * plays.
 */
package com.sylatro.live9;

import android.view.KeyEvent;

import app.login.ChannelController;

import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import common.GuideTipDialog;
import common.MenuDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {

    /** The first key shows the guide once; OK then opens the channel menu with today's guide. */
    @Test
    public void guideThenMenuWithChannelsAndProgrammes() throws Exception {
        // false means the guide has not been shown yet, so the first key below shows the guide tip
        // instead of acting on the channel.
        LiveActivity a = Live9Screen.start(false);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(a.getDialogManager().findByTag("GuideTipDialog") instanceof GuideTipDialog);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        // No dialog is left showing, so press sends the next OK to the activity itself, not to a
        // dialog.
        assertNull(Live9Screen.topDialog(a));

        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        MenuDialog menu = (MenuDialog) a.getDialogManager().findByTag("MenuDialog");
        // The menu is a DialogFragment whose views live in the dialog's own window, so its texts
        // come from that window's decor view; views that are not VISIBLE are left out.
        List<String> texts = Live9Screen.texts(menu.getDialog().getWindow().getDecorView());
        System.out.println(texts);
        assertTrue(texts.contains(ChannelController.categories.get(0).title));
        assertTrue(texts.contains(ChannelController.currentChannel.title));
        // The programme adapter is bound to the playing channel itself, compared with equals.
        assertEquals(ChannelController.currentChannel, menu.programAdapter.programInfo);
        assertTrue(menu.programAdapter.getCount() > 0);
    }
}
