/*
 * Stand-in for the iFlytek Xiri voice assistant SDK (not served). The app tells the assistant which
 * channel plays; with no assistant on the device there is no one to tell, so the call does nothing.
 */
package com.iflytek.xiri;

import android.content.Context;

public class AppService {

    /** Reports the current channel to the voice assistant (none here). */
    public static void Ԩ(Context context, String channel, Boolean playing) {
    }
}
