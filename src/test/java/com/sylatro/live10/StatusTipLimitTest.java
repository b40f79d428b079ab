/*
 * Counts how many times the activity shows its CommonTipDialog when the same status broadcast is
 * sent more often than the tip may appear. timesShown sends the action, looks for a visible tip
 * and dismisses it after each showing, so the next broadcast can open it again.
 */
package com.sylatro.live10;

import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.ActionConstants;
import common.BaseDialog;

import static com.sylatro.live10.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatusTipLimitTest {

    /** The activation-expired tip shows at most 6 times, the bind tip at most 11 times. */
    @Test
    public void statusTipsStopAfterTheirCount() throws Exception {
        LiveActivity activity = startLive();
        // Eight sends of the activation-expired action, two more than its limit, so the count must
        // stop at 6.
        assertEquals(6, timesShown(activity, ActionConstants.activateExpiredAction, 8));
        assertEquals(11, timesShown(activity, ActionConstants.loginBindActivateAction, 13));
    }

    /**
     * Returns the number of sends after which a visible tip was found; a send that leaves no tip,
     * or a hidden one, adds nothing.
     */
    private static int timesShown(LiveActivity activity, String action, int sent) throws Exception {
        int shown = 0;
        for (int i = 0; i < sent; i++) {
            broadcast(activity, action);
            BaseDialog tip = activity.getDialogManager().findByTag("CommonTipDialog");
            if (tip != null && tip.isVisibleDialog()) {
                shown++;
                tip.dismissDialog();
                // The 200 ms settle lets the dismissal finish before the next broadcast.
                settle(200);
            }
        }
        return shown;
    }
}
