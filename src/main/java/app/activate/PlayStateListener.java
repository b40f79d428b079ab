/*
 * Callback for changes in whether playback is running and whether it is buffering.
 */
package app.activate;

public interface PlayStateListener {
    void onPlayStateChanged(boolean isPlaying);

    void onBufferStateChanged(boolean isBuffering);
}
