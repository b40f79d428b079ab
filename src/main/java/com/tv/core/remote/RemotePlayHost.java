/*
 * Forwards static playback commands and player events to the PlaybackController registered through
 * setPlayBack, giving code that holds no player reference a single entry point. setPlayBack must
 * run before any other method, because each one dereferences sPlayBack without a null check and
 * would throw NullPointerException. The class is annotated @Keep, so code shrinking keeps it and
 * its members under these names.
 */
package com.tv.core.remote;

import app.login.PlaybackController;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class RemotePlayHost {

  public static PlaybackController sPlayBack;

  /**
   * Replaces the current target outright, so the last controller registered receives every later
   * call.
   */
  public static void setPlayBack(PlaybackController playBack) {
    sPlayBack = playBack;
  }

  public static void nextChannel() {
    sPlayBack.nextChannel();
  }

  public static void onNegativeChangeStream(int position) {
    sPlayBack.onNegativeChangeStream(position);
  }

  public static void onBufferEnd() {
    sPlayBack.onBufferEnd();
  }

  public static void onBufferStart() {
    sPlayBack.onBufferStart();
  }

  public static void onObtainStreamsFail() {
    sPlayBack.onObtainStreamsFail();
  }

  public static void onPlayDefaultStreams(Map<String, String> map) {
    sPlayBack.onPlayDefaultStreams(map);
  }

  public static void onPlay() {
    sPlayBack.onPlay();
  }

  public static void onPlayTimeShiftFail() {
    sPlayBack.onPlayTimeShiftFail();
  }

  public static void onStreamInvalid() {
    sPlayBack.onStreamInvalid();
  }

  public static void onStreamLimited() {
    sPlayBack.onStreamLimited();
  }

  public static void pause() {
    sPlayBack.pause();
  }

  public static void seekTo(int i) {
    sPlayBack.seekTo(i);
  }

  /**
   * The integer goes through unchanged, and choosing a codec from it is left to the controller.
   */
  public static void setMediaCodec(int position) {
    sPlayBack.setMediaCodec(position);
  }

  public static void setVideoPath(String str, Map<String, String> map) {
    sPlayBack.setVideoPath(str, map);
  }

  public static void start() {
    sPlayBack.start();
  }

  public static void stopPlayback() {
    sPlayBack.stopPlayback();
  }

  public static void useHardPlayer() {
    sPlayBack.useHardPlayer();
  }

  public static void useSoftPlayer() {
    sPlayBack.useSoftPlayer();
  }
}
