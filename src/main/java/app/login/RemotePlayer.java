/*
 * Plays each path on a new MediaPlayer that carries the listeners held in callbacks, and passes
 * playback commands to it; with no player they do nothing. Reports such as buffering, stream
 * failures and channel changes go to LiveHost's static methods, each only while LiveHost.playBack
 * is set, and are dropped otherwise. The three decoder choices have no effect.
 */
package app.login;

import android.app.Service;
import android.media.MediaPlayer;
import android.net.Uri;

import com.tv.core.player.LiveHost;

import java.util.Map;

/**
 * The player of the remote play process: plays the stream the plugin gives on a MediaPlayer and
 * hands the plugin's reports on to the live screen's player (LiveHost) when one is set.
 */
public class RemotePlayer implements PlaybackController {
    public final Service service;
    /**
     * Its fields are read when a player is made, so listeners must be set before setVideoPath; a
     * later change reaches only the next player.
     */
    public final Callbacks callbacks = new Callbacks();
    public MediaPlayer mediaPlayer;

    public RemotePlayer(Service service) {
        this.service = service;
    }

    /** The listeners set on each new MediaPlayer. */
    public static class Callbacks {
        public StreamListener streamListener;
        public PlayerInfoListener infoListener;
        public ErrorListener errorListener;
        public CompletionListener completionListener;
    }

    @Override
    public void setVideoPath(String path, Map<String, String> headers) {
        // The old player is released first, so only one exists at a time.
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(callbacks.streamListener);
        mediaPlayer.setOnInfoListener(callbacks.infoListener);
        mediaPlayer.setOnErrorListener(callbacks.errorListener);
        mediaPlayer.setOnCompletionListener(callbacks.completionListener);
        try {
            // prepareAsync returns at once and the stream listener hears when the stream is ready;
            // a bad path or a source that throws here is reported as an invalid stream.
            mediaPlayer.setDataSource(service, Uri.parse(path), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onStreamInvalid();
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            // MediaPlayer takes the position in milliseconds.
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field makes start, pause and seekTo do nothing until the next
            // setVideoPath.
            mediaPlayer = null;
        }
    }

    /** Only the system decoder is at hand here. */
    @Override
    public void useHardPlayer() {
    }

    @Override
    public void useSoftPlayer() {
    }

    @Override
    public void setMediaCodec(int codec) {
    }

    @Override
    public void nextChannel() {
        if (LiveHost.playBack != null) {
            LiveHost.nextChannel();
        }
    }

    @Override
    public void onNegativeChangeStream(int position) {
        if (LiveHost.playBack != null) {
            LiveHost.onNegativeChangeStream(position);
        }
    }

    @Override
    public void onBufferStart() {
        if (LiveHost.playBack != null) {
            LiveHost.onBufferStart();
        }
    }

    @Override
    public void onBufferEnd() {
        if (LiveHost.playBack != null) {
            LiveHost.onBufferEnd();
        }
    }

    @Override
    public void onObtainStreamsFail() {
        if (LiveHost.playBack != null) {
            LiveHost.onObtainStreamsFail();
        }
    }

    @Override
    public void onPlayDefaultStreams(Map<String, String> streams) {
        if (LiveHost.playBack != null) {
            LiveHost.onPlayDefaultStreams(streams);
        }
    }

    @Override
    public void onPlay() {
        if (LiveHost.playBack != null) {
            LiveHost.onPlay();
        }
    }

    @Override
    public void onPlayTimeShiftFail() {
        if (LiveHost.playBack != null) {
            LiveHost.onPlayTimeShiftFail();
        }
    }

    @Override
    public void onStreamInvalid() {
        if (LiveHost.playBack != null) {
            LiveHost.onStreamInvalid();
        }
    }

    @Override
    public void onStreamLimited() {
        if (LiveHost.playBack != null) {
            LiveHost.onStreamLimited();
        }
    }
}
