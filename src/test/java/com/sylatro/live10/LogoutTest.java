package com.sylatro.live10;

import com.sylatro.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.LogoutLoader;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** Signing out a session the account server does not know is refused with its status. */
    @Test
    public void logoutOfUnknownSessionIsRefused() throws Exception {
        ContentServer.start();
        assertEquals(Integer.valueOf(6), new LogoutLoader().execute());
    }
}
