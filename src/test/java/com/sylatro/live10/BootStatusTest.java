/*
 * Checks the boot path for a kept session. With the content server running and a user id and
 * authorization already saved in AppSettings, starting the live screen must end in the
 * sign-in-expired tip, and confirming that tip must bring up the LoginView.
 */
package com.sylatro.live10;

import android.view.KeyEvent;

import com.dornelio.tv.login.LoginView;
import com.sylatro.server.ContentServer;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.AppSettings;

import static com.sylatro.live10.AccountTestSupport.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BootStatusTest {

    /** A kept session the licence server no longer knows: the boot check tips, and sign-in opens. */
    @Test
    public void bootCheckOfUnknownSessionTipsAndOpensSignIn() throws Exception {
        ContentServer.start();
        AppSettings.instance.setUserId("u1");
        AppSettings.instance.setAuthorization("token-from-an-earlier-sign-in");
        LiveActivity activity = startLive();
        // Polls at most 50 times with a 100 ms settle each, which gives the tip about 5 s to
        // appear; the loop stops as soon as a dialog tagged CommonTipDialog is found.
        for (int i = 0; i < 50 && activity.getDialogManager().findByTag("CommonTipDialog") == null; i++) {
            settle(100);
        }
        // dialogText() is also the failure message, so a failed check prints what was on screen.
        assertTrue(dialogText(), dialogText().contains("登录已过期"));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(dialogText(), find(LoginView.class));
    }
}
