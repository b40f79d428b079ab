/*
 * Forwards ijkplayer info events to Logger, but only while the holder has a listener set;
 * returning false reports the event as not handled.
 */
package app.activate;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
    public final MediaPlayerHolder host;

    public PlayerInfoListener(MediaPlayerHolder host) {
        this.host = host;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        MediaPlayerHolder.Listener listener = host.listener;
        if (listener != null) {
            Logger.onPlayerInfo(what, extra);
        }

        return false;
    }
}
