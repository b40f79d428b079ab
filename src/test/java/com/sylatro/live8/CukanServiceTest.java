/*
 * Checks that CukanService's life follows ServiceManager from the kanku SDK. After create the
 * manager must report the service running, a start command must return START_NOT_STICKY, and after
 * destroy the manager must no longer report it running.
 */
package com.sylatro.live8;

import android.app.Service;

import com.google.kanku.lite.ServiceManager;
import com.google.kanku.lite.service.CukanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CukanServiceTest {

    /** CukanService hands its whole life to the kanku SDK's ServiceManager. */
    @Test
    public void lifeGoesToServiceManager() {
        ServiceController<CukanService> c = Robolectric.buildService(CukanService.class).create();
        CukanService service = c.get();
        assertTrue(ServiceManager.getInstance().isRunning(service));
        // START_NOT_STICKY means the system does not restart the service by itself after killing
        // it; a null intent with start id 1 is enough to get it.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        c.destroy();
        assertFalse(ServiceManager.getInstance().isRunning(service));
    }
}
