/*
 * Drives the sign-in screen of the live activity with remote-control keys and checks the refusals
 * it shows. The first test reaches LoginView through the sign-in-expired broadcast and its tip,
 * waits for the QR poll's error text, then types a phone number on the number board and sends the
 * verify-code request. The second test opens LoginView from the channel menu's account entry.
 */
package com.sylatro.live10;

import android.view.KeyEvent;

import com.dornelio.tv.login.LoginView;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.ActionConstants;
import app.login.AuthSession;

import static com.sylatro.live10.AccountTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /** Sign-in-expired tip, then the sign-in screen: the QR poll and the verify-code request are refused. */
    @Test
    public void expiredSignInLeadsToSignInScreenWhereQrAndVerifyCodeAreRefused() throws Exception {
        LiveActivity activity = startLive();
        broadcast(activity, ActionConstants.loginExpiredAction);
        assertTrue(dialogText(), dialogText().contains("登录已过期"));

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        LoginView view = find(LoginView.class);
        assertNotNull(dialogText(), view);
        String shown = awaitText("登录失败（错误 5007）");
        assertTrue(shown, shown.contains("登录失败（错误 5007）"));

        // One right press must give the account board's number board focus, because the digit keys
        // below go to whatever holds focus.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(view.accountBoard.numberBoard.hasFocus());
        for (char c : "13800138000".toCharArray()) {
            // Maps each digit character to its key code: KEYCODE_0 to KEYCODE_9 are consecutive,
            // so '8' gives KEYCODE_0 + 8.
            press(KeyEvent.KEYCODE_0 + (c - '0'));
        }
        assertTrue(dialogText(), dialogText().contains("13800138000"));
        view.accountBoard.actionLayout.performClick();
        shown = awaitText("验证码发送失败（错误 4）");
        assertTrue(shown, shown.contains("验证码发送失败（错误 4）"));
        // Neither refusal may leave a signed-in session behind.
        assertFalse(AuthSession.instance.isAuthenticated());
    }

    /** The channel menu's Account entry (no one signed in) opens the sign-in screen. */
    @Test
    public void menuAccountEntryOpensSignIn() throws Exception {
        clickMenuEntry(startLive(), "账号");
        assertNotNull(dialogText(), find(LoginView.class));
    }
}
