package app.login;

import android.media.MediaPlayer;

/** A stream that fails to play is reported invalid. */
public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final RemotePlayer player;

    public ErrorListener(RemotePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.onStreamInvalid();
        return true;
    }
}
