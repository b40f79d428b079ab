/*
 * Stand-in for the VJPlayer (vjms://) P2P engine (native, not served): a plain engine that hands the
 * stream on to its host as an http url (vjms://host/path -> http://host/path) through b.onUrlChanged.
 */
package com.nagasoft.player;

import android.content.Context;

public class VJPlayer {
    private final Context context;
    private String url;

    public VJPlayer(Context context) {
        this.context = context;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void start() {
        if (url != null && context instanceof b) {
            ((b) context).onUrlChanged(url.replaceFirst("^vjms://", "http://"));
        }
    }

    public void stop() {
        url = null;
    }

    public void _release() {
        url = null;
    }
}
