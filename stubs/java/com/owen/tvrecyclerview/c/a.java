/* Stand-in for tv-recyclerview's logger (obfuscated com.owen.tvrecyclerview.c.a, Loger): c(msg) = Loger.i. */
package com.owen.tvrecyclerview.c;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void c(String msg) {
        Log.i("TvRecyclerView", msg);
    }
}
