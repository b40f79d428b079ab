/*
 * Opens the share-code entry from the channel menu, types a code digit by digit and submits it
 * with the board's OK key. It then checks the refusal: the mismatch toast, the input hint
 * restored, and no share codes saved in AppSettings' preferences.
 */
package com.sylatro.live10;

import android.view.KeyEvent;

import com.dornelio.tv.shared.SharedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.login.AppSettings;

import static com.sylatro.live10.AccountTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    /** The menu's Shared entry: a typed share code is sent and refused: match error, and the hint comes back. */
    @Test
    public void typedShareCodeIsRefused() throws Exception {
        clickMenuEntry(startLive(), "分享");
        SharedView view = find(SharedView.class);
        for (int key : new int[]{KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_7}) {
            press(key);
        }
        assertEquals("427", SharedView.getPlainText(view));
        view.board.press(com.tv.core.ui.custom.NumberBoardView.KEY_OK);
        // Waits at most 50 × 100 ms for any toast; ShadowToast keeps the latest one shown.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) settle(100);
        assertEquals("分享码不匹配", ShadowToast.getTextOfLatestToast());
        // The extra 500 ms gives the input time to return to its hint after the toast.
        settle(500);
        assertEquals("请输入分享码", view.contentView.getText().toString());
        assertNull(AppSettings.instance.prefs.preferences.getString(AppSettings.KEY_SHARED_CODES, null));
    }
}
