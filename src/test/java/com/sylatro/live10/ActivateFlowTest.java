/*
 * Drives the expired-activation path on the live screen. A broadcast brings up the expiry tip, and
 * the centre key opens the activation view. The test then checks that the QR poll is refused with
 * error 5007 and a typed code with error 4.
 */
package com.sylatro.live10;

import android.view.KeyEvent;

import com.dornelio.tv.activate.ActivateView;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.ActionConstants;
import app.login.ActivationApi;

import static com.sylatro.live10.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivateFlowTest {

    /** Expiry tip, then the activation screen: the QR poll and a typed code are both refused. */
    @Test
    public void expiredActivationLeadsToActivationScreenWhereQrAndCodeAreRefused() throws Exception {
        LiveActivity activity = startLive();
        broadcast(activity, ActionConstants.activateExpiredAction);
        assertTrue(dialogText(), dialogText().contains("激活已过期"));

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        ActivateView view = find(ActivateView.class);
        assertNotNull(dialogText(), view);
        String shown = awaitText("激活失败（错误 5007）");
        assertTrue(shown, shown.contains("激活失败（错误 5007）"));

        // Pressing i % 10 over twenty rounds types 0 to 9 twice; the next assert shows the field
        // keeps all twenty digits in order.
        for (int i = 0; i < 20; i++) {
            view.boardController.numberBoard.press(i % 10);
        }
        assertEquals("01234567890123456789", view.boardController.contentView.getText().toString());
        view.boardController.actionLayout.performClick();
        shown = awaitText("激活码无效（错误 4）");
        assertTrue(shown, shown.contains("激活码无效（错误 4）"));
        // The API's status must still be 0 after both refusals.
        assertEquals(0, ActivationApi.instance.getStatus());
    }
}
