package com.sylatro.live8;

import android.view.KeyEvent;
import android.widget.TextView;

import app.login.ChannelController;

import com.sylatro.R;
import com.tv.core.main.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import common.BaseDialog;
import common.ExitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveExitTest {

    @After
    public void tearDown() {
        LiveScreen.destroy();
    }

    /**
     * Job 13: Back in time shift returns to live; otherwise it opens the exit dialog with the exit
     * banner, whose action finishes the live screen.
     */
    @Test
    public void backReturnsToLiveThenExitDialogFinishes() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        ChannelController.INSTANCE.timeShift = 600000L;
        LiveScreen.press(a, KeyEvent.KEYCODE_BACK);
        assertEquals(0L, ChannelController.INSTANCE.getElapsedTime());
        assertNull(a.getDialogManager().findByTag("ExitDialog"));

        LiveScreen.press(a, KeyEvent.KEYCODE_BACK);
        LiveScreen.run(1000);
        BaseDialog dialog = a.getDialogManager().findByTag("ExitDialog");
        assertTrue(dialog instanceof ExitDialog && dialog.isVisibleDialog());
        TextView action = dialog.getView().findViewById(R.id.tv_exit_action);
        assertEquals("Exit banner", action.getText().toString());
        action.performClick();
        LiveScreen.run(300);
        assertTrue(a.isFinishing());
        assertTrue(LiveActivity.destroyed.get());
    }
}
