/*
 * Turns the MediaPlayer's buffering start and end notices into the RemotePlayer's onBufferStart
 * and onBufferEnd; every other info code is ignored.
 */
package app.login;

import android.media.MediaPlayer;

/** Buffering of the remote player's stream. */
public class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final RemotePlayer player;

    public PlayerInfoListener(RemotePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            player.onBufferStart();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            player.onBufferEnd();
        }
        // Returning false reports the notice as not handled.
        return false;
    }
}
