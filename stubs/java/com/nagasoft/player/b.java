/* Stand-in for the VJPlayer engine's url callback (obfuscated b): the engine hands on the url to play. */
package com.nagasoft.player;

public interface b {
    void onUrlChanged(String url);
}
