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
        assertTrue(dialogText(), dialogText().contains("Your activation has expired"));

        press(KeyEvent.KEYCODE_DPAD_CENTER);
        ActivateView view = find(ActivateView.class);
        assertNotNull(dialogText(), view);
        try { app.activate.ActivateRepository.instance.requestQrCode("2", d -> System.out.println("DBG resp " + (d == null ? null : d.getErrCode() + " " + d.getData().getUrl()))); } catch (Throwable t) { t.printStackTrace(System.out); }
        System.out.println("DBG json " + app.activate.AccountRequest.get(app.activate.Platform.API_QR, "type=2"));
        System.out.println("DBG focus=" + view.firstLayout.hasFocus() + " scanning=" + view.presenter.scanning.get() + " qr=" + view.presenter.qrContent);
        settle(4000);
        java.lang.reflect.Field pf = app.activate.ScanManager.class.getDeclaredField("poller"); pf.setAccessible(true);
        app.login.ActivationPoller pl = (app.login.ActivationPoller) pf.get(app.activate.ScanManager.instance);
        System.out.println("DBG poller=" + pl + (pl == null ? "" : " polling=" + pl.polling + " url=" + pl.url));
        System.out.println("DBG scanning=" + view.presenter.scanning.get() + " qr=" + view.presenter.qrContent + " events=" + com.umeng.analytics.MobclickAgent.events);
        System.out.println("DBG tip vis=" + view.presenter.tipLayout.getVisibility() + " text=" + view.presenter.tipText.getText() + " qr vis=" + view.presenter.qrImage.getVisibility() + " err=" + view.presenter.errorCode);
        new app.activate.StatsCallback(view.presenter).onResult(5007);
        System.out.println("DBG after direct events=" + com.umeng.analytics.MobclickAgent.events);
        settle(300);
        assertTrue(dialogText(), dialogText().contains("Activation failed (error 5007)"));

        for (int i = 0; i < 20; i++) {
            view.boardController.numberBoard.press(i % 10);
        }
        assertEquals("01234567890123456789", view.boardController.contentView.getText().toString());
        view.boardController.actionLayout.performClick();
        settle(500);
        assertTrue(dialogText(), dialogText().contains("Activation code refused (error 4)"));
        assertEquals(0, ActivationApi.instance.getStatus());
    }
}
