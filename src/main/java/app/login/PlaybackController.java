package app.login;

import java.util.Map;

/**
 * A player as the player plugin drives it: the stream to play and its controls, and the plugin's
 * reports about the streams.
 */
public interface PlaybackController {
    void setVideoPath(String path, Map<String, String> headers);

    void start();

    void pause();

    void seekTo(int position);

    void stopPlayback();

    void useHardPlayer();

    void useSoftPlayer();

    void setMediaCodec(int codec);

    void nextChannel();

    void onNegativeChangeStream(int position);

    void onBufferStart();

    void onBufferEnd();

    void onObtainStreamsFail();

    void onPlayDefaultStreams(Map<String, String> streams);

    void onPlay();

    void onPlayTimeShiftFail();

    void onStreamInvalid();

    void onStreamLimited();
}
