/*
 * Stand-in for an internal of the Dangbei ad SDK (not served; see DangbeiAdManager): the SDK's init with
 * the device number and application id. The stand-in SDK, having no ads, needs no set-up.
 */
package com.dangbei.euthenia.c;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context, String deviceNo, String applicationId) {
    }
}
