/*
 * Stand-in for the dianshijia player library's MediaService (vendor library, not served): the base
 * of a service that hosts a player; here a plain Service that binds to nothing.
 */
package com.dianshijia.player.ijkwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MediaService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
