/*
 * Sends the login-expired broadcast through LocalBroadcastManager, which makes the activity show
 * CommonTipDialog with the expired message and the confirm text focused. OK then replaces the tip
 * with LoginDialog. A second tip, shown directly with showCommonTipDialog, is closed with cancel,
 * and the test checks only that it is gone.
 */
package com.sylatro.live9;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.login.ActionConstants;

import com.dornelio.tv.settings.CommonTipView;
import com.sylatro.R;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.CommonTipDialog;
import common.LoginDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TipJobTest {

    /** The common tip (CommonTipView) shows the message with confirm focused; OK confirms; cancel only closes it. */
    @Test
    public void tipConfirmAndCancel() throws Exception {
        LiveActivity a = Live9Screen.start(true);
        // The broadcast is local, so only receivers registered with LocalBroadcastManager in this
        // process get it; the 500 ms run lets the dialog be shown.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent(ActionConstants.loginExpiredAction));
        Live9Screen.run(500);
        CommonTipDialog tip = (CommonTipDialog) a.getDialogManager().findByTag("CommonTipDialog");
        CommonTipView view = (CommonTipView) tip.getView();
        assertEquals(a.getString(R.string.activate_login_expired_tip), view.tipText.getText().toString());
        // Confirm has focus, so the OK below clicks confirm.
        assertTrue(view.confirmText.isFocused());
        // press sends the key to the top showing dialog, which here is the tip.
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(a.getDialogManager().findByTag("LoginDialog") instanceof LoginDialog);
        assertNull(a.getDialogManager().findByTag("CommonTipDialog"));

        a.showCommonTipDialog("tip", null);
        Live9Screen.run(500);
        view = (CommonTipView) ((CommonTipDialog) a.getDialogManager().findByTag("CommonTipDialog")).getView();
        // Cancel does not have focus, so it is clicked directly instead of reached with keys.
        view.cancelText.performClick();
        Live9Screen.run(500);
        assertNull(a.getDialogManager().findByTag("CommonTipDialog"));
    }
}
