/*
 * Stand-in for an internal of the Dangbei ad SDK (not served; see DangbeiAdManager): the start-up hook
 * AdSystem runs once. The stand-in SDK has nothing to set up.
 */
package com.db.android.api;

final class a_2 {
    private a_2() {
    }

    static void a() {
    }
}
