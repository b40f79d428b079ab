/*
 * Player operations for implementations to provide: the data source and the prepare, start, stop,
 * reset and release lifecycle, plus pause and resume, volume, speed, looping, channel stepping,
 * controls and error reporting.
 */
package app.activate;

import java.util.Map;

public interface PlayerControl {
    void pause();

    void seekTo(int position);

    void start();

    void stop();

    void prepare();

    void reset();

    void release();

    boolean isPlaying();

    void setDataSource(String path, Map<String, String> headers);

    void pausePlayback();

    void resumePlayback();

    void mute();

    void setVolume(int volume);

    void setOptions(Map<String, String> options);

    boolean isPaused();

    void setSpeed(int speed);

    boolean isBuffering();

    void showControls();

    void toggleFullScreen();

    void nextChannel();

    void reportError(String message, int code, String videoInfo);

    void previousChannel();

    void setLooping(String url, boolean looping);
}
