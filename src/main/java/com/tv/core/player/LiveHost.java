/*
 * Routes playback commands and player events through static methods to one shared
 * PlaybackController held in playBack, so callers can reach the player without holding a reference
 * to it. Every method forwards its arguments unchanged and returns nothing. playBack must
 * therefore be assigned before the first call, or that call throws NullPointerException.
 */
package com.tv.core.player;

import app.login.PlaybackController;

import java.util.Map;

public class LiveHost {

    /**
     * Every forwarding method uses this one target. Nothing in this class assigns it, so it must
     * be set from outside.
     */
    public static PlaybackController playBack;


    public LiveHost() {
    }


    public static void nextChannel() {
        playBack.nextChannel();
    }

    public static void onNegativeChangeStream(int i) {
        playBack.onNegativeChangeStream(i);
    }

    public static void onBufferEnd() {
        playBack.onBufferEnd();
    }

    public static void onBufferStart() {
        playBack.onBufferStart();
    }

    public static void onObtainStreamsFail() {
        playBack.onObtainStreamsFail();
    }

    public static void onPlayDefaultStreams(Map<String, String> streams) {
        playBack.onPlayDefaultStreams(streams);
    }

    public static void onPlay() {
        playBack.onPlay();
    }

    public static void onPlayTimeShiftFail() {
        playBack.onPlayTimeShiftFail();
    }

    public static void onStreamInvalid() {
        playBack.onStreamInvalid();
    }

    public static void onStreamLimited() {
        playBack.onStreamLimited();
    }

    public static void pause() {
        playBack.pause();
    }

    /**
     * The position is passed straight through, in whatever unit the controller's seekTo expects.
     */
    public static void seekTo(int i) {
        playBack.seekTo(i);
    }

    public static void setMediaCodec(int i) {
        playBack.setMediaCodec(i);
    }

    public static void setVideoPath(String str, Map<String, String> streams) {
        playBack.setVideoPath(str, streams);
    }

    public static void start() {
        playBack.start();
    }

    public static void stopPlayback() {
        playBack.stopPlayback();
    }

    public static void useHardPlayer() {
        playBack.useHardPlayer();
    }

    public static void useSoftPlayer() {
        playBack.useSoftPlayer();
    }
}
