/*
 * Covers the two ways the live screen leads to exit. The first test sets a time shift and checks
 * that one Back returns to live without a dialog. A second Back must bring up ExitDialog with the
 * banner text and picture, and its action finishes the activity. The second test calls
 * ExitCallback with a null result, which must bring up ExitConfirmDialog instead, and picks the
 * choice that keeps the screen open.
 */
package com.sylatro.live8;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.login.ChannelController;

import com.sylatro.R;
import com.tv.core.main.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.BaseDialog;
import common.ExitCallback;
import common.ExitConfirmDialog;
import common.ExitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveExitTest {

    @After
    public void tearDown() {
        LiveScreen.destroy();
    }

    /**
     * Back in time shift returns to live; otherwise it opens the exit dialog with the exit
     * banner, whose action finishes the live screen.
     */
    @Test
    public void backReturnsToLiveThenExitDialogFinishes() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        // A non-zero time shift of 600000 ms gives the first Back something to undo; afterwards
        // getElapsedTime must read 0 and no exit dialog may be open.
        ChannelController.INSTANCE.timeShift = 600000L;
        LiveScreen.press(a, KeyEvent.KEYCODE_BACK);
        assertEquals(0L, ChannelController.INSTANCE.getElapsedTime());
        assertNull(a.getDialogManager().findByTag("ExitDialog"));

        LiveScreen.press(a, KeyEvent.KEYCODE_BACK);
        // Waits a further second, on top of the 300 ms that press already runs, before looking the
        // dialog up.
        LiveScreen.run(1000);
        BaseDialog dialog = a.getDialogManager().findByTag("ExitDialog");
        assertTrue(dialog instanceof ExitDialog && dialog.isVisibleDialog());
        TextView action = dialog.getView().findViewById(R.id.tv_exit_action);
        assertEquals("精彩节目 不要错过", action.getText().toString());
        assertNotNull("the banner's picture", ((ImageView) dialog.getView().findViewById(R.id.iv_exit_ad)).getDrawable());
        action.performClick();
        LiveScreen.run(300);
        assertTrue(a.isFinishing());
        // LiveActivity.destroyed is a static flag that LiveScreen.launch resets to false, so true
        // here can only come from this test's exit.
        assertTrue(LiveActivity.destroyed.get());
    }

    /** Without an exit banner the exit confirmation asks: "stay" keeps the live screen. */
    @Test
    public void noBannerAsksToConfirm() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        // Calling onResult with null mirrors a result with no banner, which must lead to the
        // confirmation dialog rather than ExitDialog.
        new ExitCallback(a).onResult(null);
        LiveScreen.run(300);
        BaseDialog dialog = a.getDialogManager().findByTag("ExitDialog");
        assertTrue(dialog instanceof ExitConfirmDialog && dialog.isVisibleDialog());
        ListView choices = dialog.getView().findViewById(R.id.lv_retain_choices);
        // Position and id 1 pick the second choice, which must close the dialog without finishing
        // the activity.
        choices.performItemClick(null, 1, 1);
        LiveScreen.run(300);
        assertNull(a.getDialogManager().findByTag("ExitDialog"));
        assertFalse(a.isFinishing());
    }
}
